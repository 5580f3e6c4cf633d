/*
 * Checkable list of media found for download. The selection lives in selectedItems. A row click
 * forwards to its checkbox, and each checkbox toggle tells the listener whether everything is now
 * selected. Each bind checks the download records. That check shows a "new" tag on the first row
 * only if it is not yet downloaded, shows a downloaded tag otherwise, and adjusts the size text's
 * top margin. The name comes from the URL without its extension.
 */
package com.calvira.downvideodownloaderer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.view.CommonUtils;
import com.calvira.downvideodownloaderer.view.DownloadUtils;
import com.calvira.downvideodownloaderer.view.MediaItem;
import com.calvira.downvideodownloaderer.view.ToggleImageView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerMultiMediaAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> {

    public List<MediaItem> selectedItems = new ArrayList<>();
    public SelectionListener listener;

    public RecyclerMultiMediaAdapter(@NonNull Context context, @NonNull List<MediaItem> data) {
        super(R.layout.recycler_item_multi_media, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MediaItem item) {
        ToggleImageView selectView = helper.getView(R.id.iv_select);
        selectView.setChecked(selectedItems.contains(item));
        selectView.setOnClickListener(v -> {
            // The checkbox's checked state at click time decides whether the item is added or
            // removed.
            if (selectView.isChecked()) select(item);
            else deselect(item);
            // Compares counts only: 3 selected out of 3 items reports true.
            if (listener != null) listener.onSelectionChanged(selectedItems.size() >= mData.size());
        });

        // Looked up on every bind, so the tags follow the current download records.
        boolean hasDownloaded = DownloadUtils.hasMediaRecord(mContext, item.url);
        helper.setGone(R.id.iv_tag_new, helper.getLayoutPosition() == 0 && !hasDownloaded);

        String suffix = MimeTypeMap.getFileExtensionFromUrl(item.url);
        String filename = DownloadUtils.guessFileName(item.url);
        if (!TextUtils.isEmpty(suffix)) {
            // replace removes every occurrence of the suffix, not only a trailing one.
            filename = filename.replace("." + suffix, "");
        }
        helper.setText(R.id.tv_name, filename);

        TextView mediaSize = helper.getView(R.id.tv_size);
        if (item.size > 0) {
            mediaSize.setText(CommonUtils.formatSize(item.size));
        } else {
            // A size of 0 means unknown; a negative size means it is still being fetched and shows
            // "loading".
            mediaSize.setText(item.size == 0 ? R.string.unknown_size : R.string.loading);
        }
        if (!TextUtils.isEmpty(item.extra)) {
            mediaSize.setText(mediaSize.getText() + "   |   " + item.extra);
        }

        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) mediaSize.getLayoutParams());
        // A smaller top margin is used when the downloaded tag is shown.
        layoutParams.topMargin = CommonUtils.dpToPx(mContext, hasDownloaded ? 1 : 7);
        helper.setGone(R.id.tv_tag_downloaded, hasDownloaded);

        // A row click runs the checkbox's own handler, so both go through the same selection path.
        helper.itemView.setOnClickListener(v -> selectView.performClick());
    }

    public void selectAll() {
        // Neither selectAll nor clearSelection notifies the selection listener.
        selectedItems.clear();
        selectedItems.addAll(mData);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public void select(MediaItem newItem) {
        if (!selectedItems.contains(newItem)) {
            selectedItems.add(newItem);
        }
    }

    public void deselect(MediaItem newItem) {
        selectedItems.remove(newItem);
    }

    public List<MediaItem> getSelectedItems() {
        // Returns the live list, so changes made by callers change the selection.
        return selectedItems;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean selectedAll);
    }
}
