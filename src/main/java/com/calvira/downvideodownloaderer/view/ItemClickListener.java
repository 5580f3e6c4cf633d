package com.calvira.downvideodownloaderer.view;

import android.view.View;

import com.calvira.downvideodownloaderer.adapter.RecyclerBaseDownloadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A tap on a row: in edit mode it toggles the row's checkbox, otherwise it runs the adapter's
 * item action.
 */
public final class ItemClickListener<T> implements View.OnClickListener {
    private final RecyclerBaseDownloadAdapter<T> adapter;
    private final ToggleImageView selectView;
    private final BaseViewHolder helper;
    /**
     * The row's item, passed to onItemAction together with the row's holder.
     */
    private final T item;

    public ItemClickListener(RecyclerBaseDownloadAdapter<T> adapter, ToggleImageView selectView, BaseViewHolder helper, T item) {
        this.adapter = adapter;
        this.selectView = selectView;
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The mode is read on every tap, so a listener made before edit mode changed still follows
        // the current mode.
        if (adapter.isEditMode()) {
            // Same path as a tap on the checkbox itself.
            selectView.performClick();
        } else {
            adapter.onItemAction(helper, item);
        }
    }
}
