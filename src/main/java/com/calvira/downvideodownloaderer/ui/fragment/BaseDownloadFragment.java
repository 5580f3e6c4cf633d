/*
 * Shared base for the two download list screens: it runs an edit mode with a selection bar, shows
 * how many items are selected, and deletes through subclass hooks. Subclasses supply the adapter
 * and the reload and delete steps, and the adapter reports emptiness back through
 * onEmptyStateChanged. Edit-mode changes and count updates travel over the default EventBus, so
 * the fragment stays registered from view setup until its view is destroyed.
 */
package com.calvira.downvideodownloaderer.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.adapter.RecyclerBaseDownloadAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.calvira.downvideodownloaderer.view.EventMessage;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDownloadFragment extends BaseFragment
    implements RecyclerBaseDownloadAdapter.EmptyStateListener {

  @BindView(R.id.layout_select)
  public ViewGroup mLayoutSelect;

  @BindView(R.id.tv_select_count)
  public TextView mTvSelectCount;

  @BindView(R.id.adview)
  public ViewGroup mAdView;

  /**
   * Registration happens here, after the views are bound. Subclasses that override this without
   * calling super register themselves instead, because EventBus rejects registering the same
   * subscriber twice.
   */
  @Override
  public void initViews() {

    EventBus.getDefault().register(this);
  }

  public abstract RecyclerBaseDownloadAdapter getAdapter();

  public abstract void refreshData();

  public abstract void deleteSelected();

  /**
   * When the list becomes empty the fragment leaves edit mode, which hides the selection bar once
   * nothing is left to select.
   */
  @Override
  public void onEmptyStateChanged(boolean isEmpty) {
    if (isEmpty) {
      exitEditMode();
    }
  }

  public void setSelectLayoutVisible(boolean visible) {
    mLayoutSelect.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * The bar is shown and enterEditStatus is posted only when the adapter returns true, so a call
   * the adapter declines posts nothing. A missing adapter is ignored.
   */
  public void enterEditMode() {
    RecyclerBaseDownloadAdapter adapter = getAdapter();
    if (adapter == null) {
      return;
    }
    if (adapter.enterEditMode()) {
      setSelectLayoutVisible(true);
      EventBus.getDefault().post(new EventMessage("enterEditStatus", null));
    }
  }

  public void exitEditMode() {
    RecyclerBaseDownloadAdapter adapter = getAdapter();
    if (adapter == null) {
      return;
    }
    if (adapter.exitEditMode()) {
      setSelectLayoutVisible(false);
      EventBus.getDefault().post(new EventMessage("exitEditStatus", null));
    }
  }

  public boolean isEditMode() {
    RecyclerBaseDownloadAdapter adapter = getAdapter();
    if (adapter == null) {
      return false;
    }
    return adapter.isEditMode();
  }

  /**
   * Every EventMessage reaches every subscriber method, so the tag picks out this one. Zero
   * selected items gives an empty label; three gives the select_count text formatted with 3.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void changeSelectCount(EventMessage eventMessage) {
    if (eventMessage.tag.equals("changeSelectCount")) {
      RecyclerBaseDownloadAdapter adapter = getAdapter();
      int selectCount = adapter.getSelectedItems().size();
      String displayString = "";
      if (selectCount > 0) {
        displayString = getString(R.string.select_count, selectCount);
      }
      mTvSelectCount.setText(displayString);
    }
  }

  /**
   * Only a false payload reloads the list. The true payload posted after a confirmed delete in the
   * downloading screen is passed over here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void downloadStateChanged(EventMessage eventMessage) {
    if (eventMessage.tag.equals("downloadStateChanged")) {
      boolean isDownloadedChanged = (boolean) eventMessage.data;
      if (!isDownloadedChanged) {
        refreshData();
      }
    }
  }

  /**
   * With no adapter, or with nothing selected, a toast is shown instead. Otherwise the subclass
   * deletes, and edit mode is left straight after deleteSelected returns.
   */
  @OnClick(R.id.layout_delete)
  public void checkToDelete() {
    RecyclerBaseDownloadAdapter adapter = getAdapter();
    if (adapter != null && !adapter.getSelectedItems().isEmpty()) {
      deleteSelected();
      exitEditMode();
    } else {
      Toast.makeText(getContext(), R.string.select_nothing, Toast.LENGTH_SHORT).show();
    }
  }

  @OnClick(R.id.tv_select_all)
  public void selectAll() {
    getAdapter().selectAll();
  }

  /**
   * EventBus registration ends together with the view, matching the registration made in
   * initViews.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }
}
