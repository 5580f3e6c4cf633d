/*
 * Per-row click handler that copies a toggle's checked state into the adapter's selection and
 * announces the change. After select or deselect it posts a changeSelectCount message on the
 * default EventBus, so subscribers can refresh the selected count.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import com.calvira.downvideodownloaderer.adapter.RecyclerBaseDownloadAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * A row's checkbox in edit mode. ToggleImageView has already flipped its state when this runs, so
 * the new state decides between select and deselect.
 */
public final class CheckboxClickListener<T> implements View.OnClickListener {
    private final RecyclerBaseDownloadAdapter<T> adapter;
    private final ToggleImageView selectView;
    private final T item;

    public CheckboxClickListener(RecyclerBaseDownloadAdapter<T> adapter, ToggleImageView selectView, T item) {
        this.adapter = adapter;
        this.selectView = selectView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (selectView.isChecked()) {
            adapter.select(item);
        } else {
            adapter.deselect(item);
        }
        // Posted on every click, even when the adapter's selection ends up unchanged; the message
        // carries no data.
        EventBus.getDefault().post(new EventMessage("changeSelectCount", null));
    }
}
