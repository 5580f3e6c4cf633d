/*
 * History list that works like the bookmark list but reads TABLE_HISTORY, builds a history adapter
 * and reloads on "notifyHistoryData" events.
 */
package com.calvira.downvideodownloaderer.ui.fragment;

import com.calvira.downvideodownloaderer.adapter.RecyclerWebCacheAdapter;
import com.calvira.downvideodownloaderer.adapter.RecyclerWebHistoryAdapter;
import org.greenrobot.eventbus.Subscribe;
import com.calvira.downvideodownloaderer.view.EventMessage;
import com.calvira.downvideodownloaderer.view.BookmarkItem;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class WebHistoryFragment extends BaseWebCacheFragment {

  @Override public List<BookmarkItem> loadItems() {
    return webCacheHelper.queryTable("TABLE_HISTORY");
  }

  @Override public RecyclerWebCacheAdapter createAdapter() {
    // Each new adapter starts from a fresh query of the history table.
    return new RecyclerWebHistoryAdapter(loadItems());
  }

  /**
   * Runs on the main thread and ignores events whose tag is not "notifyHistoryData", so the
   * bookmark list's events do not refresh this one.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void notifyHistoryData(EventMessage message) {
    if (message.tag.equals("notifyHistoryData")) {
      refreshData();
    }
  }
}
