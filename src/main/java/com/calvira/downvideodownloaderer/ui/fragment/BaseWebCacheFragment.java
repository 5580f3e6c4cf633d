/*
 * Base for bookmark-style list screens that share one layout. It picks a BookmarkDbHelper, sets up
 * a vertical list with spacing, and fills it through the subclass's adapter and loader. Subclasses
 * provide createAdapter and loadItems, and refreshData reloads the list by calling loadItems
 * again. The fragment is an EventBus subscriber from initViews until onDestroyView.
 */
package com.calvira.downvideodownloaderer.ui.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.adapter.RecyclerWebCacheAdapter;
import com.calvira.downvideodownloaderer.ui.activity.MainActivity;
import com.calvira.downvideodownloaderer.view.GridDividerItemDecoration;
import org.greenrobot.eventbus.EventBus;
import com.calvira.downvideodownloaderer.view.BookmarkDbHelper;
import com.calvira.downvideodownloaderer.view.CommonUtils;
import com.calvira.downvideodownloaderer.view.BookmarkItem;

import java.util.List;

public abstract class BaseWebCacheFragment<T extends RecyclerWebCacheAdapter> extends BaseFragment {

  public RecyclerWebCacheAdapter adapter;
  public BookmarkDbHelper webCacheHelper;

  @BindView(R.id.rv_web_cache)
  public RecyclerView mRvCache;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_web_cache;
  }

  @Override
  public void initViews() {

    FragmentActivity activity = getActivity();
    // The exact class is compared, so only a MainActivity itself shares its helper. Any other
    // activity, including a subclass of MainActivity, gets a new helper for this fragment.
    if (activity.getClass() == MainActivity.class) {
      webCacheHelper = ((MainActivity)activity).getBookmarkDbHelper();
    } else {
      webCacheHelper = new BookmarkDbHelper(activity);
    }

    mRvCache.setLayoutManager(new LinearLayoutManager(getActivity()));
    // refreshData uses this field, so it can only run after initViews has set it.
    adapter = createAdapter();
    mRvCache.setAdapter(adapter);
    // Spacing is 8dp converted to pixels for the current screen.
    int spacePx = CommonUtils.dpToPx(getActivity(), 8.0F);
    GridDividerItemDecoration decoration =
        new GridDividerItemDecoration(1, RecyclerView.VERTICAL, 0, 0, 0, spacePx, true);
    mRvCache.addItemDecoration(decoration);

    EventBus.getDefault().register(this);
  }

  public void refreshData() {
    adapter.setNewData(loadItems());
  }

  public abstract RecyclerWebCacheAdapter createAdapter();

  public abstract List<BookmarkItem> loadItems();

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }
}
