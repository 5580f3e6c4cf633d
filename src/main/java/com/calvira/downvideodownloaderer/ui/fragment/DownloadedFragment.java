/*
 * Lists finished downloads from the shared download manager, newest entries first, with the
 * current save folder shown above the list. Tapping the path icon opens a folder picker, and its
 * result updates the stored default folder and the label. Edit mode, selection and the delete flow
 * come from the base class; deletion is confirmed through a dialog whose callback receives a copy
 * of the selected items.
 */
package com.calvira.downvideodownloaderer.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.adapter.RecyclerBaseDownloadAdapter;
import com.calvira.downvideodownloaderer.adapter.RecyclerDownloadedAdapter;
import com.calvira.downvideodownloaderer.ui.activity.FolderPickerActivity;
import com.calvira.downvideodownloaderer.view.AppDialog;
import org.greenrobot.eventbus.EventBus;
import com.calvira.downvideodownloaderer.view.DownloadUtils;
import com.calvira.downvideodownloaderer.view.DeleteCallback;
import com.calvira.downvideodownloaderer.view.AdPosition;
import com.calvira.downvideodownloaderer.view.CommonUtils;
import com.calvira.downvideodownloaderer.view.AdHelper;
import com.calvira.downvideodownloaderer.view.EventMessage;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.List;

public class DownloadedFragment extends BaseDownloadFragment {

  public RecyclerDownloadedAdapter adapter;

  @BindView(R.id.rv_downloaded)
  public RecyclerView mRvDownloaded;

  @BindView(R.id.tv_path)
  public TextView mTvPath;

  @Override
  public void initViews() {
    updatePathText();
    mRvDownloaded.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new RecyclerDownloadedAdapter(loadDownloadedList());
    adapter.setEmptyView(R.layout.layout_empty_downloaded, mRvDownloaded);
    // Registering this fragment as the empty-state listener lets the adapter end edit mode when
    // the list empties.
    adapter.setEmptyStateListener(this);
    mRvDownloaded.setAdapter(adapter);
    AdHelper.showBanner(getActivity(), mAdView, AdPosition.DOWNLOADED);
    EventBus.getDefault().register(this);
  }

  /**
   * All records come from DownloadManager.getAll, and only those that DownloadUtils.isDownloaded
   * accepts are kept. Inserting each at index 0 reverses the order: with A, B, C stored and A and
   * C finished, the result is C, A.
   */
  public final List<Progress> loadDownloadedList() {
    List<Progress> tempList = new ArrayList<>();
    List<Progress> progressList = DownloadManager.getInstance().getAll();
    for (Progress progress : progressList) {
      if (DownloadUtils.isDownloaded(progress)) {
        // reverse the stored order
        tempList.add(0, progress);
      }
    }

    return tempList;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_downloaded;
  }

  public final void updatePathText() {
    // The label shows the default folder in its sdcard form, prefixed by the default_path string
    // and a colon.
    String pathDisplayText = getString(R.string.default_path) + ": "
        + DownloadUtils.toSdcardPath(DownloadUtils.getDefaultFolder());
    mTvPath.setText(pathDisplayText);
  }

  @OnClick(R.id.iv_change_path)
  public void changeBaseSdcardPath() {
    Activity activity = getActivity();
    // A detached fragment has no activity, so the picker is not opened then.
    if (activity == null) {
      return;
    }
    Intent intent = new Intent(activity, FolderPickerActivity.class);
    intent.putExtra("DEFAULT_LOCATION", DownloadUtils.getDefaultFolder());
    // Request code 1111 must match the check in onActivityResult. The picker starts at the current
    // default folder.
    startActivityForResult(intent, 1111);
    CommonUtils.logEvent(getActivity(), "more_menu", "path");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result for code 1111 that carries a data extra is used. An empty folder string
    // leaves the previous folder and label unchanged.
    if (requestCode == 1111 && resultCode == Activity.RESULT_OK && data.hasExtra("data")) {
      String folderLocation = data.getExtras().getString("data");
      if (!TextUtils.isEmpty(folderLocation)) {
        DownloadUtils.setDefaultFolder(folderLocation);
        updatePathText();
      }
    }
  }

  @Override
  public RecyclerBaseDownloadAdapter getAdapter() {
    return adapter;
  }

  @Override
  public void refreshData() {
    // Reloading replaces the adapter's items. The count handler is then called directly with a
    // matching tag, so the selection label reflects the new data.
    adapter.setNewData(loadDownloadedList());
    changeSelectCount(new EventMessage("changeSelectCount", null));
  }

  @Override
  public void deleteSelected() {
    Activity activity = getActivity();
    // Nothing happens when the activity is gone or destroyed, since the dialog needs a live
    // context.
    if (activity == null || activity.isDestroyed()) {
      return;
    }
    // The selection is copied into a new list, so the dialog and callback keep their own items
    // even if the adapter's selection changes while the dialog is open.
    final ArrayList<Progress> selectedItems = new ArrayList<>(adapter.getSelectedItems());

    DeleteCallback callback = new DeleteCallback(this, selectedItems);
    AppDialog.showDeleteConfirm(getContext(), selectedItems, callback);
  }
}
