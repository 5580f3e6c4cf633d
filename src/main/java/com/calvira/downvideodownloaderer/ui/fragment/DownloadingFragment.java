/*
 * Lists downloads that are not yet finished, newest first, and updates rows as progress events
 * arrive. Deleting takes two steps: deleteSelected only records the selection in pendingDeleteList
 * and shows an inline confirmation bar, then deleteItems removes the media, drops the rows and
 * announces the change. Cancelling just hides the bar and leaves the pending list in place until
 * the next deleteSelected clears it.
 */
package com.calvira.downvideodownloaderer.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.adapter.RecyclerBaseDownloadAdapter;
import com.calvira.downvideodownloaderer.adapter.RecyclerDownloadingAdapter;
import com.calvira.downvideodownloaderer.view.GridDividerItemDecoration;
import org.greenrobot.eventbus.EventBus;
import com.calvira.downvideodownloaderer.view.DownloadUtils;
import org.greenrobot.eventbus.Subscribe;
import com.calvira.downvideodownloaderer.view.AdPosition;
import com.calvira.downvideodownloaderer.view.CommonUtils;
import com.calvira.downvideodownloaderer.view.AdHelper;
import com.calvira.downvideodownloaderer.view.MediaItem;
import com.calvira.downvideodownloaderer.view.EventMessage;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class DownloadingFragment extends BaseDownloadFragment {

  public RecyclerDownloadingAdapter adapter;
  /**
   * Holds the items awaiting confirmation between deleteSelected and deleteItems; only those two
   * methods fill and empty it.
   */
  public List<Progress> pendingDeleteList = new ArrayList<>();

  @BindView(R.id.rv_downloading)
  public RecyclerView mRvDownloading;

  @BindView(R.id.layout_confirm_delete)
  public ViewGroup mLayoutConfirmDelete;

  @Override
  public void initViews() {
    mRvDownloading.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new RecyclerDownloadingAdapter(loadDownloadingList());
    adapter.setEmptyView(R.layout.layout_empty_downloading, mRvDownloading);
    adapter.setEmptyStateListener(this);
    mRvDownloading.setAdapter(adapter);
    // Spacing is 12dp converted to pixels for the current screen.
    int spacePx = CommonUtils.dpToPx(getActivity(), 12.0F);
    GridDividerItemDecoration decoration =
        new GridDividerItemDecoration(1, RecyclerView.VERTICAL, 0, spacePx, 0, 0, true);
    mRvDownloading.addItemDecoration(decoration);
    AdHelper.showBanner(getActivity(), mAdView, AdPosition.DOWNLOADING);
    EventBus.getDefault().register(this);
  }

  /**
   * Keeps the records DownloadUtils.isDownloaded rejects, which is the complement of the
   * downloaded list. With A, B, C stored and only B finished, the result is C, A.
   */
  public final List<Progress> loadDownloadingList() {
    List<Progress> tempList = new ArrayList<>();
    List<Progress> progressList = DownloadManager.getInstance().getAll();
    for (Progress progress : progressList) {
      if (!DownloadUtils.isDownloaded(progress)) {
        // reverse the stored order
        tempList.add(0, progress);
      }
    }

    return tempList;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_downloading;
  }

  @OnClick(R.id.tv_cancel)
  public void hideConfirmDeleteLayout() {
    mLayoutConfirmDelete.setVisibility(View.GONE);
  }

  @OnClick(R.id.tv_delete)
  public void deleteItems() {
    hideConfirmDeleteLayout();
    // Each pending record becomes a MediaItem carrying its url, its file name and the folder held
    // in extra1, which must be a String or the cast fails.
    List<MediaItem> mediaItems = new ArrayList<>();
    for (Progress progress :
            pendingDeleteList) {
      MediaItem item = new MediaItem();
      item.url = progress.url;
      item.mediaName = progress.fileName;
      item.saveFolder = (String) progress.extra1;
      mediaItems.add(item);
    }
    // Media is removed through DownloadUtils first, and then the same Progress objects are removed
    // from the adapter.
    DownloadUtils.deleteMedia(getContext(), mediaItems, true);
    adapter.removeItems(pendingDeleteList);
    // Clearing afterwards leaves nothing pending for a later confirmation.
    pendingDeleteList.clear();
    // A true payload is passed over by the base downloadStateChanged handler, so neither download
    // screen reloads because of this post.
    EventBus.getDefault().post(new EventMessage("downloadStateChanged", true));
  }

  @Override
  public RecyclerBaseDownloadAdapter getAdapter() {
    return adapter;
  }

  @Override
  public void refreshData() {
    // Replaces the items, then updates the count label through the tagged handler, the same way
    // the downloaded screen does.
    adapter.setNewData(loadDownloadingList());
    changeSelectCount(new EventMessage("changeSelectCount", null));
  }

  @Override
  public void deleteSelected() {
    // No deletion happens here. The base checkToDelete then leaves edit mode while the
    // confirmation bar stays visible with the copied items.
    List<Progress> selectedItems = adapter.getSelectedItems();
    // drop items left over from a cancelled confirmation
    pendingDeleteList.clear();
    pendingDeleteList.addAll(selectedItems);
    mLayoutConfirmDelete.setVisibility(View.VISIBLE);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateDownloadProgress(EventMessage eventMessage) {
    // Each progress event updates only the row for the posted Progress, and the payload must be a
    // Progress.
    if (eventMessage.tag.equals("updateDownloadProgress")) {
      Progress progress = (Progress) eventMessage.data;
      adapter.refreshItem(progress);
    }
  }
}
