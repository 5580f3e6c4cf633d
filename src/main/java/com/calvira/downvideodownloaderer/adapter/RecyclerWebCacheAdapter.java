/*
 * Shared base for web page lists such as bookmarks and history. It binds each item's title and URL
 * and attaches listener objects for row taps and for the options icon. showOptionsPopup inflates
 * the options view, measures it and opens it next to the anchor. It places the popup below the
 * anchor if it fits on screen and above it otherwise, then hands the popup the item and the
 * window.
 */
package com.calvira.downvideodownloaderer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.view.BookmarkItem;
import com.calvira.downvideodownloaderer.view.CommonUtils;
import com.calvira.downvideodownloaderer.view.PopupHelper;
import com.calvira.downvideodownloaderer.view.WebCacheItemClickListener;
import com.calvira.downvideodownloaderer.view.WebCacheItemOptionsClickListener;
import com.calvira.downvideodownloaderer.view.WebCacheOptionsView;

import java.util.List;

public abstract class RecyclerWebCacheAdapter extends BaseQuickAdapter<BookmarkItem, BaseViewHolder> {

    public RecyclerWebCacheAdapter(@NonNull List<BookmarkItem> data) {
        super(R.layout.recycler_item_web_cache, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BookmarkItem item) {
        // A null or empty title is shown as the unknown-title string; the URL is shown as is.
        String title = item.title;
        helper
                .setText(R.id.tv_title, TextUtils.isEmpty(title) ?
                        mContext.getString(R.string.unknown_title) : title)
                .setText(R.id.tv_url, item.url)
                .getView(R.id.iv_options).setOnClickListener(new WebCacheItemOptionsClickListener(this, item));
        // The row and its options icon get separate listener objects, each holding this adapter
        // and the item.
        helper.itemView.setOnClickListener(new WebCacheItemClickListener(this, item));
    }

    public static void showOptionsPopup(RecyclerWebCacheAdapter adapter, View v, BookmarkItem item) {
        WebCacheOptionsView optionsView = (WebCacheOptionsView) LayoutInflater.from(getAdapterContext(adapter))
                .inflate(R.layout.layout_options_popup_web_cache, null);
        optionsView.setAdapter(adapter);
        // Measuring with unspecified specs gives the popup's natural height before it is shown,
        // which the fit check below needs.
        optionsView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        PopupHelper popupHelper = PopupHelper.create();
        popupHelper.setContentView(optionsView);
        popupHelper.setFocusAndOutsideEnable(true);
        popupHelper.apply();

        int offsetX = CommonUtils.dpToPx(getAdapterContext(adapter), 16.0F);
        int offsetY = CommonUtils.dpToPx(getAdapterContext(adapter), 7.0F);

        int[] location = new int[2];
        v.getLocationInWindow(location);
        // This is the anchor's top in window coordinates plus a 7dp gap. For example, at density 3
        // with the anchor at 1800, y is 1821.
        int y = offsetY + location[1];
        int gravity;
        // The check compares against the screen height. With a 400px popup, 1821 + 400 = 2221, so
        // on a 2160px screen the popup goes above.
        if (y + optionsView.getMeasuredHeight() <= CommonUtils.getScreenSize(getAdapterContext(adapter)).y) {
            // Display below.
            gravity = 3;
        } else {
            // Display above.
            gravity = 4;
            // The vertical gap is flipped so it separates the popup from the anchor in the upward
            // direction.
            offsetY = -offsetY;
        }
        popupHelper.showAtAnchorView(v, gravity, 1, offsetX, offsetY);
        // Data and the window reference are supplied after showing, so the options view can fill
        // itself and dismiss the popup.
        optionsView.setData(item);
        optionsView.setPopupWindow(popupHelper);
    }

    /**
     * Exposes the adapter's context to callers outside the adapter hierarchy.
     */
    public static Context getAdapterContext(RecyclerWebCacheAdapter adapter) {
        return adapter.mContext;
    }

}
