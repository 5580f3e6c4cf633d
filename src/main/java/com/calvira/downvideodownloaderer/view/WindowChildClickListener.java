/*
 * Handles child taps in the tabs sheet's adapter. It acts only on the delete icon, matched by view
 * id, and ignores other child views.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import com.calvira.downvideodownloaderer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The delete icon of a row closes that tab and drops the row. Closing the last tab opens a fresh
 * one, which the list does not show, so the sheet closes then.
 */
public class WindowChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final BottomSheetMultiWindow window;

    public WindowChildClickListener(BottomSheetMultiWindow window) {
        this.window = window;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            // The tab closes first, while position still lines up with the activity's tabs. Then
            // the row at the same position leaves the adapter.
            BottomSheetMultiWindow.getActivity(window).closeWindow(position);
            BottomSheetMultiWindow.getAdapter(window).remove(position);
            // An empty list means the last tab was closed, and that is the case in which the sheet
            // dismisses.
            if (BottomSheetMultiWindow.getAdapter(window).getData().isEmpty()) {
                window.dismiss();
            }
        }
    }
}
