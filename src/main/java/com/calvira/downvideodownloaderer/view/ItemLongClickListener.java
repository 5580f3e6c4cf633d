package com.calvira.downvideodownloaderer.view;

import android.view.View;

import com.calvira.downvideodownloaderer.adapter.RecyclerBaseDownloadAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * A long press outside edit mode enters it with the pressed row selected.
 */
public final class ItemLongClickListener<T> implements View.OnLongClickListener {
    private final RecyclerBaseDownloadAdapter<T> adapter;
    private final T item;

    public ItemLongClickListener(RecyclerBaseDownloadAdapter<T> adapter, T item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        // enterEditMode may refuse; then nothing is selected, redrawn or posted.
        if (!adapter.isEditMode() && adapter.enterEditMode()) {
            adapter.select(item);
            // All rows are redrawn, not only this one, and then subscribers get
            // "changeSelectCount" with a null payload.
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new EventMessage("changeSelectCount", null));
        }
        // Returning true consumes the press, so no click follows it, even when nothing changed.
        return true;
    }
}
