/*
 * Binds a list of bookmark items as numbered cards for a window switcher and highlights the card
 * at selectedPosition. The highlighted card gets a light background, no elevation and dark text,
 * and every other card gets a dark background, a 2dp elevation and light text. Deleting through
 * remove shifts the highlight index so the same item stays highlighted.
 */
package com.calvira.downvideodownloaderer.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.view.BookmarkItem;
import com.calvira.downvideodownloaderer.view.CommonUtils;

import java.util.List;

public class RecyclerMultiWindowAdapter extends BaseQuickAdapter<BookmarkItem, BaseViewHolder> {

    /**
     * Layout index of the highlighted card; convert compares it to each holder's layout position,
     * so it must be kept in step with removals.
     */
    public int selectedPosition;

    public RecyclerMultiWindowAdapter(@NonNull List<BookmarkItem> data, int selectedPosition) {
        super(R.layout.recycler_item_multi_window, data);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void remove(int position) {
        // Only removals before the highlight shift it. For example, with selection 3, removing 1
        // moves the selection to 2. Removing the selected index itself leaves the value alone, so
        // the item that slides into that slot becomes highlighted.
        if (this.selectedPosition > position) {
            this.selectedPosition--;
        }
        super.remove(position);
    }

    @Override
    public void convert(BaseViewHolder helper, BookmarkItem item) {
        String deleteIconColor;
        String contentColor;
        // The branch sets the card colours and the serial and title text colours, and leaves the
        // URL text and delete icon colours to be applied after it.
        if (selectedPosition == helper.getLayoutPosition()) {
            CardView cardView = (CardView) helper.itemView;
            cardView.setCardBackgroundColor(Color.parseColor("#FDC811"));
            cardView.setCardElevation(0);
            deleteIconColor = "#131316";
            contentColor = "#131316";
            helper
                    .setTextColor(R.id.tv_serial, Color.parseColor(contentColor))
                    .setTextColor(R.id.tv_title, Color.parseColor("#2E2E2E"));
        } else {
            CardView cardView = (CardView) helper.itemView;
            cardView.setCardBackgroundColor(Color.parseColor("#424242"));
            cardView.setCardElevation(CommonUtils.dpToPx(mContext, 2.0F));
            deleteIconColor = "#FFFFFF";
            contentColor = "#757575";
            helper
                    .setTextColor(R.id.tv_serial, Color.parseColor("#FFFFFF"))
                    .setTextColor(R.id.tv_title, Color.parseColor("#FFFFFF"));
        }
        // These two colours are chosen in the branch above so that a single call covers both
        // states.
        helper.setTextColor(R.id.tv_url, Color.parseColor(contentColor));
        ((ImageView) helper.getView(R.id.iv_delete)).setColorFilter(Color.parseColor(deleteIconColor));
        // The serial is the one-based layout position, so position 0 shows "1.". Clicks on the
        // delete icon are routed to the adapter's child click listener, not handled here.
        helper
                .setText(R.id.tv_serial, (helper.getLayoutPosition() + 1) + ".")
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_url, item.url)
                .setGone(R.id.tv_url, item.url != null)
                .addOnClickListener(R.id.iv_delete);
    }

}
