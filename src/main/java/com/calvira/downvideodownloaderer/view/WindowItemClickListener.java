/*
 * The adapter position is passed as the tab index, so the sheet's rows must stay in the activity's
 * tab order. The sheet is dismissed after the switch.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on a row of the tabs sheet switches to that tab and closes the sheet.
 */
public class WindowItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BottomSheetMultiWindow window;

    public WindowItemClickListener(BottomSheetMultiWindow window) {
        this.window = window;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BottomSheetMultiWindow.getActivity(window).selectWindow(position);
        window.dismiss();
    }
}
