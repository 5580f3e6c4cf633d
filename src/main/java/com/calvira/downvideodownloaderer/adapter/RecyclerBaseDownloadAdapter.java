/*
 * Base adapter for the download lists, adding an edit mode with multi-selection and an empty-state
 * callback. convert shows or hides each row's checkbox, sets its checked state from selectedItems,
 * and wires the click handlers; subclasses add their own binding. setNewData and removeItems keep
 * the empty listener informed, and setNewData also drops selections that vanished. Edit-mode
 * changes post EventBus messages, "changeSelectCount" and "enterEditStatus", so other screens can
 * refresh.
 */
package com.calvira.downvideodownloaderer.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.view.CheckboxClickListener;
import org.greenrobot.eventbus.EventBus;
import com.calvira.downvideodownloaderer.view.EventMessage;
import com.calvira.downvideodownloaderer.view.ItemClickListener;
import com.calvira.downvideodownloaderer.view.ItemLongClickListener;
import com.calvira.downvideodownloaderer.view.ToggleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class RecyclerBaseDownloadAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Membership uses equals; select skips items already present, so each item appears at most
     * once.
     */
    public List<T> selectedItems = new ArrayList<>();

    public boolean editMode;
    public EmptyStateListener emptyListener;

    public RecyclerBaseDownloadAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public void setEmptyStateListener(EmptyStateListener listener) {
        this.emptyListener = listener;
        // Reports the current state at once, so a newly set listener does not wait for the next
        // data change.
        notifyEmptyState();
    }

    public final void notifyEmptyState() {
        if (emptyListener != null) {
            emptyListener.onEmptyStateChanged(mData.isEmpty());
        }
    }

    public interface EmptyStateListener {
        void onEmptyStateChanged(boolean isEmpty);
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        ToggleImageView selectView = helper.getView(R.id.iv_select);
        selectView.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
        // Rows are recycled, so the checked state is recomputed on every bind rather than kept in
        // the view.
        selectView.setChecked(selectedItems.contains(item));
        selectView.setOnClickListener(new CheckboxClickListener(this, selectView, item));
        helper.itemView.setOnClickListener(new ItemClickListener(this, selectView, helper, item));
        helper.itemView.setOnLongClickListener(new ItemLongClickListener(this, item));
    }

    /**
     * The row's main action, defined by each subclass; nothing in this class calls it.
     */
    public abstract void onItemAction(BaseViewHolder helper, T data);



    @Override
    public void setNewData(@Nullable List<T> data) {
        super.setNewData(data);

        // Remove selected items that no longer exist in the new dataset
        Iterator<T> iterator = getSelectedItems().iterator();
        // Pruning example: selection [A, B] with new data [B, C] leaves [B].
        while (iterator.hasNext()) {
            if (!mData.contains(iterator.next())) {
                iterator.remove();
            }
        }

        notifyEmptyState();
    }

    public void removeItems(List<T> itemsToRemove) {
        for (T item : itemsToRemove) {
            // Positions are looked up one item at a time, because each removal shifts the later
            // ones; items not in the list are skipped.
            int position = mData.indexOf(item);
            if (position != -1) {
                mData.remove(position);
                notifyItemRemoved(position);
            }
        }

        // Rebinds every remaining row after the removals so their positions are current.
        notifyItemRangeChanged(0, getItemCount());
        notifyEmptyState();
    }

    public void select(T newItem) {
        if (!selectedItems.contains(newItem)) {
            selectedItems.add(newItem);
        }
    }

    public void deselect(T newItem) {
        selectedItems.remove(newItem);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean enterEditMode() {
        if (!editMode) {
            // An empty list refuses edit mode with a toast and returns false; returns true only
            // when edit mode was actually switched on.
            if (mData.isEmpty()) {
                Toast.makeText(mContext, R.string.edit_nothing, Toast.LENGTH_SHORT).show();
                return false;
            } else {
                editMode = true;
                notifyDataSetChanged();
                EventBus.getDefault().post(new EventMessage("changeSelectCount", null));
                EventBus.getDefault().post(new EventMessage("enterEditStatus", null));
                return true;
            }
        }
        return false;
    }

    public boolean exitEditMode() {
        if (editMode) {
            editMode = false;
            // Leaving edit mode also drops the whole selection.
            selectedItems.clear();
            notifyDataSetChanged();
            EventBus.getDefault().post(new EventMessage("changeSelectCount", null));
            return true;
        }
        return false;
    }

    public boolean selectAll() {
        // Works only in edit mode; it replaces the selection with every item in the list.
        if (editMode) {
            selectedItems.clear();
            selectedItems.addAll(mData);
            notifyDataSetChanged();
            EventBus.getDefault().post(new EventMessage("changeSelectCount", null));
            return true;
        }
        return false;
    }

    public List<T> getSelectedItems() {
        // Returns the live list, not a copy, so changes made by callers change the selection.
        return selectedItems;
    }
}
