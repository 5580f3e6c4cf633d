/*
 * Full-height bottom sheet that lists MainActivity's web windows in a RecyclerView. The
 * constructor binds the list and feeds it an adapter built from the activity's window list and
 * current position. It then spaces the rows and attaches item and item-child listeners that are
 * each built from this sheet. Static accessors expose the activity and adapter to code that holds
 * a sheet instance. The header buttons either just dismiss the sheet, or add or reset windows on
 * the activity and then dismiss it.
 */
package com.calvira.downvideodownloaderer.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.adapter.RecyclerMultiWindowAdapter;
import com.calvira.downvideodownloaderer.ui.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetMultiWindow extends BottomSheetDialog {

    @BindView(R.id.rv_window)
    public RecyclerView mRvWindow;

    public MainActivity activity;
    public RecyclerMultiWindowAdapter adapter;

    public BottomSheetMultiWindow(@NonNull MainActivity activity) {
        super(activity, 0);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_multi_window, null);
        setContentView(view);
        ButterKnife.bind(this, view);


        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);

        // view.getParent() is the sheet container only once setContentView has run; using the
        // display height as the peek height makes the collapsed sheet as tall as the screen.
        BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(activity.getResources().getDisplayMetrics().heightPixels);

        mRvWindow.setLayoutManager(new LinearLayoutManager(this.activity));
        this.adapter = new RecyclerMultiWindowAdapter(this.activity.getWebWindows(), this.activity.getCurrentPosition());
        mRvWindow.setAdapter(this.adapter);

        // Three dp spacings, 25, 6 and 12, are converted to pixels; the edge value is passed twice
        // to the one-column vertical decoration.
        int crossSpacing = CommonUtils.dpToPx(this.activity, 25.0F);
        int mainSpacing = CommonUtils.dpToPx(this.activity, 6.0F);
        int edgeSpacing = CommonUtils.dpToPx(this.activity, 12.0F);
        GridDividerItemDecoration spacesItemDecoration = new GridDividerItemDecoration(1, RecyclerView.VERTICAL, edgeSpacing, crossSpacing, edgeSpacing, mainSpacing, true);
        mRvWindow.addItemDecoration(spacesItemDecoration);


        this.adapter.setOnItemClickListener(new WindowItemClickListener(this));


        this.adapter.setOnItemChildClickListener(new WindowChildClickListener(this));
    }

    /**
     * Static accessor that returns the sheet's activity to code holding the sheet; getAdapter
     * below does the same for the adapter.
     */
    public static MainActivity getActivity(BottomSheetMultiWindow window) {
        return window.activity;
    }

    public static RecyclerMultiWindowAdapter getAdapter(BottomSheetMultiWindow window) {
        return window.adapter;
    }

    @OnClick({R.id.iv_back, R.id.iv_add, R.id.iv_delete_all})
    public void onClick(View view) {
        // iv_back only dismisses; add and delete-all act on the activity first and then dismiss;
        // an unknown id returns without dismissing.
        switch (view.getId()) {
            case R.id.iv_back:
                break;
            case R.id.iv_add:
                activity.addWindow();
                break;
            case R.id.iv_delete_all:
                activity.resetWindows();
                break;
            default:
                return;
        }
        dismiss();
    }
}
