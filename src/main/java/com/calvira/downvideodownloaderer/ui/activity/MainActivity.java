/*
 * Hosts a tabbed in-app browser. It holds a ViewPager of up to nine WebFragment windows, a bottom
 * toolbar, an address bar with a clipboard prompt, and a floating download button. parseUrl picks
 * a VideoParser by the page's URL prefix, and found media are kept in WebCacheRegistry per
 * fragment; the button turns active when the current tab has entries. Clicking it requests storage
 * permission, and onActivityResult then opens showDownloadDialog, which fetches unknown sizes with
 * HEAD requests on a thread pool and posts them back through updateFileSize. EventBus messages
 * refresh the running-download badge and the home URL, and closeWindow and resetWindows open a
 * fresh window when the last one goes.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.adapter.RecyclerMultiMediaAdapter;
import com.calvira.downvideodownloaderer.adapter.ViewPagerListAdapter;
import com.calvira.downvideodownloaderer.ui.fragment.GuideFragment;
import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;
import com.calvira.downvideodownloaderer.view.TwitterParser;
import com.calvira.downvideodownloaderer.view.BottomSheetMainMenu;
import com.calvira.downvideodownloaderer.view.BottomSheetMultiWindow;
import com.calvira.downvideodownloaderer.view.DownloadClickListener;
import com.calvira.downvideodownloaderer.view.ClipboardPromptView;
import com.calvira.downvideodownloaderer.view.VimeoUrlResolver;
import com.calvira.downvideodownloaderer.view.YoutubeParser;
import com.calvira.downvideodownloaderer.view.MultiDownloadListener;
import com.calvira.downvideodownloaderer.view.DismissClickListener;
import com.calvira.downvideodownloaderer.view.CancelDialogClickListener;
import com.calvira.downvideodownloaderer.view.AppDialog;
import org.greenrobot.eventbus.EventBus;
import com.calvira.downvideodownloaderer.view.BookmarkDbHelper;
import com.calvira.downvideodownloaderer.view.DownloadUtils;
import com.calvira.downvideodownloaderer.view.OverlayFabView;
import com.calvira.downvideodownloaderer.view.WebCacheRegistry;
import org.greenrobot.eventbus.Subscribe;
import com.calvira.downvideodownloaderer.view.Permissions;
import com.calvira.downvideodownloaderer.view.CommonUtils;
import com.calvira.downvideodownloaderer.view.ActionGate;
import com.calvira.downvideodownloaderer.view.AppUtils;
import com.calvira.downvideodownloaderer.view.CustomDialog;
import com.calvira.downvideodownloaderer.view.MediaItem;
import com.calvira.downvideodownloaderer.view.PermissionChecker;
import com.calvira.downvideodownloaderer.view.EventMessage;
import com.calvira.downvideodownloaderer.view.BookmarkItem;
import com.calvira.downvideodownloaderer.view.DailymotionParser;
import com.calvira.downvideodownloaderer.view.MediaVideoParser;
import com.calvira.downvideodownloaderer.view.ClipboardPromptHandler;
import com.calvira.downvideodownloaderer.view.VideoParser;
import com.calvira.downvideodownloaderer.view.PageChangeListener;
import com.calvira.downvideodownloaderer.view.StoragePermissionCallback;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity
{
    /**
     * Caps the number of browser windows. It is also the pager's offscreen limit, so every open
     * window stays alive while another is selected.
     */
    private static final int MAX_WINDOW_COUNT = 9;

    @BindView(R.id.et_search)
    public EditText mEtSearch;
    @BindView(R.id.tv_window_count)
    public TextView mTvWindowCount;
    @BindView(R.id.iv_web_back)
    public ImageView mIvWebBack;
    @BindView(R.id.iv_web_home)
    public ImageView mIvWebHome;
    @BindView(R.id.tv_web_title)
    public TextView mTvWebTitle;
    @BindView(R.id.tv_downloading_count)
    public TextView mTvDownloadingCount;
    @BindView(R.id.vp_main)
    public ViewPager mVpMain;
    @BindView(R.id.layout_tools)
    public ViewGroup mLayoutTools;
    @BindView(R.id.layout_edit_text)
    public ViewGroup mLayoutEditText;
    @BindView(R.id.layout_clipboard_prompt)
    public ClipboardPromptView mLayoutClipboardPrompt;
    @BindView(R.id.layout_multi_window)
    public ViewGroup mLayoutMultiWindow;
    @BindView(R.id.layout_web_title)
    public ViewGroup mLayoutWebTitle;
    /**
     * Opened in initView and handed out through getBookmarkDbHelper.
     */
    public BookmarkDbHelper bookmarkDbHelper;
    /**可以下载的任务时显示，默认隐藏*/
    public OverlayFabView downloadButton;
    public ViewPagerListAdapter pagerAdapter;
    /**
     * The most recently shown download dialog. onActivityResult reads it to write a picked folder
     * into its path field.
     */
    public CustomDialog downloadDialog;
    /**
     * Cached pool that runs the HEAD requests for media whose size is not yet known, keeping
     * network work off the main thread.
     */
    public ExecutorService threadPool = Executors.newCachedThreadPool();

    @Override public int getLayoutId()
    {
        return R.layout.activity_main;
    }

    /**
     * Order matters here. The adapter must be set and addWindow called before updateNavigation,
     * since getCurrentFragment reads the pager's current item. The direct downloadStateChanged
     * call fills the download badge before any event arrives.
     */
    @Override public void initView()
    {
        bookmarkDbHelper = new BookmarkDbHelper(this);
        initDownloadButton();
        downloadStateChanged(new EventMessage("downloadStateChanged", true));
        // Below Lollipop the multi-window entry is hidden and the home button is shown in its
        // place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            //隐藏多窗口入口
            mIvWebHome.setVisibility(View.VISIBLE);
            mLayoutMultiWindow.setVisibility(View.GONE);
        }
        // Only the keyboard's Go action loads the trimmed text; returning true consumes it, and
        // any other action falls through to default handling.
        mEtSearch.setOnEditorActionListener((view, action, event) -> {
            if (action == EditorInfo.IME_ACTION_GO)
            {
                String url = mEtSearch.getText().toString().trim();
                // The current tab is resolved when Go is pressed, so the URL loads in whichever
                // window is showing.
                getCurrentFragment().loadUrl(url);
                return true;
            }
            return false;
        });
        // Returning false lets the EditText still receive the touch after the search bar is shown.
        mEtSearch.setOnTouchListener((view, motionEvent) -> {
            showSearchBar();
            return false;
        });
        // Focus drives the clipboard prompt: gaining focus checks the clipboard, losing it hides
        // the prompt.
        mEtSearch.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus)
            {
                mLayoutClipboardPrompt.checkClipboard();
            }
            else
            {
                mLayoutClipboardPrompt.hide();
            }
        });
        mLayoutClipboardPrompt.setOnOperateListener(new ClipboardPromptHandler(this));
        pagerAdapter = new ViewPagerListAdapter(getSupportFragmentManager());
        mVpMain.setAdapter(pagerAdapter);
        mVpMain.setOffscreenPageLimit(MAX_WINDOW_COUNT);
        // Tab switches are handled by PageChangeListener; closeWindow also calls its
        // onPageSelected directly.
        mVpMain.addOnPageChangeListener(new PageChangeListener(this));
        // The first window must exist before updateNavigation, which reads the current fragment.
        addWindow();
        updateNavigation();
        EventBus.getDefault().register(this);
        // Show guide if this is the first time user opens the app, otherwise show the interstitial ads
        if (DownloadUtils.prefs.getBoolean("FIRST_OPEN_APP", true))
        {
            // Writing false before showing the guide sends every later launch to the else branch.
            DownloadUtils.prefs.edit().putBoolean("FIRST_OPEN_APP", false).apply();
            FragmentManager manager = getSupportFragmentManager();
            GuideFragment fragment = new GuideFragment();
            // On first launch the interstitial waits until the guide is dismissed; on later
            // launches it is shown at once.
            fragment.setDismissListener(() -> DownloadUtils.showInterstitial(MainActivity.this));
            fragment.showGuide(manager);
        }
        else
        {
            DownloadUtils.showInterstitial(this);
        }
        //兼容从其它浏览器打开
        mVpMain.post(() -> handleViewIntent(getIntent()));
    }

    /**
     * 添加标签页（浏览器窗口）
     */
    public void addWindow()
    {
        // Adds a new WebFragment and switches to it without animation, or only shows a toast once
        // nine windows are open. Example: with 3 windows the new one gets index 3 and the counter
        // shows 4.
        if (pagerAdapter.getCount() < MAX_WINDOW_COUNT)
        {
            pagerAdapter.addFragment(new WebFragment());
            mVpMain.setCurrentItem(pagerAdapter.getCount() - 1, false);
            mTvWindowCount.setText(String.valueOf(pagerAdapter.getCount()));
        }
        else
        {
            Toast.makeText(MainActivity.this, R.string.already_max_windows, Toast.LENGTH_SHORT).show();
        }
    }

    private void initDownloadButton()
    {
        downloadButton = new OverlayFabView(this);
        downloadButton.setActivated(false); //默认不激活
        downloadButton.setOnClickListener(v -> {
            WebFragment fragment = getCurrentFragment();
            if (WebCacheRegistry.getTasks(fragment).isEmpty())
            {
                boolean showYouTubeDialog = false;
                String url = fragment.getUrl();
                try
                {
                    // A null or malformed page URL throws here and leaves showYouTubeDialog false,
                    // so the report dialog is shown. Only hosts are compared, so a watch page on
                    // m.youtube.com matches whatever its path.
                    URL current = new URL(url);
                    URL urlA = new URL("https://www.youtube.com/");
                    URL urlB = new URL("https://m.youtube.com/");
                    if (TextUtils.equals(current.getHost(), urlA.getHost())
                            || TextUtils.equals(current.getHost(), urlB.getHost()))
                    {
                        showYouTubeDialog = true;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                if (showYouTubeDialog)
                {
                    CustomDialog.DialogBuilder builder = new AppDialog(MainActivity.this);
                    builder.setView(R.layout.dialog_sorry_youtube, false);
                    builder.cancelable = false;
                    builder.cancelListener = dialog -> AppDialog.logYoutubeOk(MainActivity.this, dialog);
                    CustomDialog dialog = builder.show();
                    dialog.findViewById(R.id.btn_ok).setOnClickListener(new CancelDialogClickListener(dialog));
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                else
                {
                    CustomDialog.DialogBuilder builder = new AppDialog(MainActivity.this);
                    builder.setView(R.layout.dialog_sorry_report, false);
                    builder.cancelable = false;
                    builder.cancelListener = dialog -> AppDialog.logTipsOk(MainActivity.this, dialog);
                    CustomDialog dialog = builder.show();
                    dialog.findViewById(R.id.btn_report).setOnClickListener(
                            v2 -> AppDialog.showReportDialog(dialog, MainActivity.this, url, v2));
                    dialog.findViewById(R.id.btn_ok).setOnClickListener(new CancelDialogClickListener(dialog));
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
            }
            else
            {
                // When we show the dialog, we first check the permission, then after permission granted we call
                // showDownloadDialog, e.g. in onActivityResult
                AppUtils.requestPermissions(this, new StoragePermissionCallback(this), Permissions.storage);
            }
            CommonUtils.logEvent(MainActivity.this, "download", "button");
        });
    }

    public void selectWindow(int index)
    {
        // Indexes outside 0 to count-1 are ignored.
        if (index >= 0 && index < pagerAdapter.getCount())
        {
            mVpMain.setCurrentItem(index, false);
        }
    }

    /**
     * Handles ACTION_VIEW intents. A tab still on its home page is reused. Otherwise a new window
     * opens when fewer than nine exist; with nine open, the URL replaces the page in the current
     * tab. Any exception, such as from a null intent, is printed and ignored.
     */
    public final void handleViewIntent(Intent intent)
    {
        try
        {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_VIEW))
            {
                String url = intent.getDataString();
                if (!TextUtils.isEmpty(url))
                {
                    WebFragment fragment = getCurrentFragment();
                    if (!fragment.isHomeShown())
                    {
                        if (pagerAdapter.getCount() < MAX_WINDOW_COUNT)
                        {
                            addWindow(); //如果当前页面已经打开网页，则新建窗口打开新页面
                        }
                        // Read the current fragment again: addWindow switches to the new window,
                        // or leaves the current one when the limit is reached.
                        fragment = getCurrentFragment();
                    }
                    fragment.navigate(url);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // The WEBSITE_URL extra loads straight into the current tab, skipping the home-page check
        // that handleViewIntent makes.
        if (intent.hasExtra("WEBSITE_URL"))
        {
            String url = intent.getStringExtra("WEBSITE_URL");
            WebFragment fragment = getCurrentFragment();
            fragment.navigate(url);
        }
        else
        {
            handleViewIntent(intent);
        }
    }

    /**
     * 显示下载按钮
     */
    public void showDownloadButton()
    {
        downloadButton.show();
    }

    /**
     * 隐藏下载按钮
     */
    public void hideDownloadButton()
    {
        downloadButton.setInvisible();
    }

    /**
     * 设置地址输入框内容
     *
     * @param url 网址
     */
    public void setSearchText(String url)
    {
        mEtSearch.setText(url);
    }

    /**
     * 接收多线程推送来的网址信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUrlFromWebCache(EventMessage message)
    {
        // Both subscribers take EventMessage, so EventBus delivers every message to each; the tag
        // decides which one acts.
        if (message.tag.equals("loadUrlFromWebCache"))
        {
            String url = (String) message.data;
            WebFragment fragment = getCurrentFragment();
            // The URL goes to whichever tab is current when the event is delivered on the main
            // thread.
            fragment.updateHomeUrl(url);
        }
    }

    /**
     * 显示网页标题（并且关键字能跳转）
     */
    public void showWebTitle(String title)
    {
        WebFragment fragment = getCurrentFragment();
        // Titles are shown only while the current tab is off its home page; otherwise the title
        // bar is left as it is.
        if (!fragment.isHomeShown())
        {
            mLayoutWebTitle.setVisibility(View.VISIBLE);
            mTvWebTitle.setText(title);
        }
    }

    /**
     * 隐藏网页标题
     */
    public void hideWebTitle()
    {
        mLayoutWebTitle.setVisibility(View.GONE);
    }

    /**
     * 显示地址栏输入区域
     */
    public final void showSearchBar()
    {
        // INVISIBLE rather than GONE keeps the toolbar's space in the layout.
        mLayoutTools.setVisibility(View.INVISIBLE);
        mLayoutEditText.setVisibility(View.VISIBLE);
        // hideSearchBar turns focusability off, so it is restored here before focus is requested;
        // a field that is already focusable keeps its current focus state.
        if (!mEtSearch.isFocusable())
        {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
        }
        CommonUtils.showKeyboard(this, mEtSearch);
    }

    /**
     * 隐藏地址栏输入区域
     */
    public void hideSearchBar()
    {
        CommonUtils.hideKeyboard(this);
        // With focusability off, the field cannot take focus again until showSearchBar restores
        // it.
        mEtSearch.setFocusable(false);
        mEtSearch.setFocusableInTouchMode(false);
        mLayoutTools.setVisibility(View.VISIBLE);
        mLayoutEditText.setVisibility(View.GONE);
    }

    /**
     * 删除当前窗口
     */
    public void closeWindow(int index)
    {
        // The registry entry is dropped first, while getItem(index) still returns the closing
        // fragment. updateWindowCount then adds a fresh window if this was the last one.
        WebCacheRegistry.removeFragment(pagerAdapter.getItem(index));
        pagerAdapter.removeFragment(index);
        updateWindowCount();
        // Closing the current tab keeps the pager index, so no page change tells the bars.
        new PageChangeListener(this).onPageSelected(getCurrentPosition());
    }

    /**
     * 清除全部窗口
     */
    public void resetWindows()
    {
        // Drops cached media for every tab and all fragments; updateWindowCount then sees zero and
        // opens one new window, which becomes current.
        WebCacheRegistry.clearAll();
        pagerAdapter.clearFragments();
        updateWindowCount();
    }

    public void resetDownloadButton()
    {
        // Hidden and inactive until a parser result calls setActivated(true) again.
        downloadButton.hide();
        downloadButton.setActivated(false);
    }

    /**
     * 更新多窗口按钮上的窗口数
     */
    public final void updateWindowCount()
    {
        // At zero windows this calls addWindow, which also sets the counter; otherwise it only
        // refreshes the displayed count.
        if (pagerAdapter.getCount() <= 0)
        {
            addWindow();
        }
        else
        {
            mTvWindowCount.setText(String.valueOf(pagerAdapter.getCount()));
        }
    }

    public WebFragment getCurrentFragment()
    {
        // Needs at least one window in the adapter; initView adds one before the first call.
        return pagerAdapter.getItem(getCurrentPosition());
    }

    public int getCurrentPosition()
    {
        return mVpMain.getCurrentItem();
    }

    public BookmarkDbHelper getBookmarkDbHelper()
    {
        return bookmarkDbHelper;
    }

    /**
     * 获取全部标签页
     */
    public List<BookmarkItem> getWebWindows()
    {
        List<BookmarkItem> list = new ArrayList<>();
        // SparseArray.valueAt walks entries in ascending key order, giving one entry per window in
        // the adapter's key order.
        SparseArray<WebFragment> fragments = pagerAdapter.getFragments();
        for (int i = 0; i < fragments.size(); i++)
        {
            WebFragment fragment = fragments.valueAt(i);
            list.add(fragment.getCurrentEntry());
        }
        return list;
    }

    public String getWebTitle()
    {
        return mTvWebTitle.getText().toString();
    }

    /**
     * Refreshes toolbar state for the current tab. Back is enabled only while a web page is shown,
     * and home only away from the home page. The download button is shown off the home page,
     * hidden again when the tab has no cached media, and its activated state mirrors whether media
     * exist.
     */
    public void updateNavigation()
    {
        WebFragment fragment = getCurrentFragment();
        mIvWebBack.setEnabled(fragment.isWebShown());
        mIvWebHome.setEnabled(!fragment.isHomeShown());
        if (!fragment.isHomeShown())
        {
            showDownloadButton();
        }
        else
        {
            hideDownloadButton();
        }
        boolean hasTask = !WebCacheRegistry.getTasks(fragment).isEmpty();
        if (!hasTask)
        {
            downloadButton.hide();
        }
        downloadButton.setActivated(hasTask);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadStateChanged(EventMessage message)
    {
        // Counts downloads whose status is LOADING or WAITING in the download manager; any other
        // status is not counted.
        if (message.tag.equals("downloadStateChanged"))
        {
            int count = 0;
            List<Progress> progresses = DownloadManager.getInstance().getAll();
            for (Progress progress : progresses)
            {
                if (progress.status == Progress.LOADING || progress.status == Progress.WAITING)
                {
                    count++;
                }
            }
            // Zero hides the badge but keeps its space. Two-digit counts shrink the text: 3 shows
            // at 12sp, 10 at 7sp.
            mTvDownloadingCount.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
            mTvDownloadingCount.setText(String.valueOf(count));
            mTvDownloadingCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, count >= 10 ? 7 : 12);
        }
    }

    /**
     * 显示文件下载对话框，需要存储权限
     */
    public void showDownloadDialog()
    {
        // Returns without a dialog when the tab has no cached media. One item gets a dialog with
        // an editable name, several get a selectable list. Both keep the raw folder in the path
        // view's tag and a display form in its text, and afterwards sizes still unknown are
        // fetched.
        WebFragment fragment = getCurrentFragment();
        List<MediaItem> list = WebCacheRegistry.getTasks(fragment);
        if (list.isEmpty()) return;

        if (list.size() == 1)
        {
            MediaItem task = list.get(0);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_download_single_media, null);
            CustomDialog.DialogBuilder builder = new AppDialog(this);
            builder.setView(view, false);
            downloadDialog = builder.show();
            //文件名
            String fileType = MimeTypeMap.getFileExtensionFromUrl(task.url);
            String fileName = DownloadUtils.guessFileName(task.url);
            //把猜测的文件名后缀去掉
            if (!TextUtils.isEmpty(fileType))
            {
                fileName = fileName.replace("." + fileType, "");
            }
            EditText etName = view.findViewById(R.id.et_name);
            etName.setText(fileName);
            etName.selectAll();
            //文件尺寸
            TextView tvSize = view.findViewById(R.id.tv_size);
            // A negative size means not known yet; a loading label stays until updateFileSize
            // fills in the value.
            long size = task.size;
            if (size >= 0)
            {
                tvSize.setText(CommonUtils.formatSize(size));
            }
            else
            {
                tvSize.setText(R.string.loading);
            }
            //存放路径
            String defaultFolder = DownloadUtils.getDefaultFolder();
            TextView tvPath = view.findViewById(R.id.tv_path);
            tvPath.setText(DownloadUtils.toSdcardPath(defaultFolder));
            // The tag holds the unconverted folder next to the display text; onActivityResult
            // writes both again when another folder is picked.
            tvPath.setTag(defaultFolder);
            tvPath.setOnClickListener(v -> {
                AppDialog.pickFolderForView(this, tvPath, v);
            });
            //取消
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new DismissClickListener(downloadDialog));
            //删除重新下载
            boolean hasDownloaded = DownloadUtils.hasMediaRecord(this, task.url);
            TextView tvDownload = view.findViewById(R.id.tv_download);
            tvDownload.setText(hasDownloaded ? R.string.re_download : R.string.download);
            tvDownload.setOnClickListener(new DownloadClickListener(this, etName, fileType, tvPath, task, hasDownloaded,
                    downloadDialog));
            downloadDialog.showListener = v -> {
                //自动弹出键盘
                AppDialog.showKeyboardWithContext(etName, this, v);
            };
            downloadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        else
        {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_download_multi_media, null);
            CustomDialog.DialogBuilder builder = new AppDialog(this);
            builder.setView(view, false);
            downloadDialog = builder.show();
            RecyclerView rvMedia = view.findViewById(R.id.rv_media);
            rvMedia.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            RecyclerMultiMediaAdapter adapter = new RecyclerMultiMediaAdapter(this, list);
            rvMedia.setAdapter(adapter);
            ToggleButton tbSelectAll = view.findViewById(R.id.tb_select_all);
            tbSelectAll.setOnClickListener(v -> {
                AppDialog.toggleSelectAll(tbSelectAll, adapter, v);
            });
            // Selection changes in the list set the select-all toggle's checked state.
            adapter.setListener(tbSelectAll::setChecked);
            //存放路径
            String defaultFolder = DownloadUtils.getDefaultFolder();
            TextView tvPath = view.findViewById(R.id.tv_path);
            tvPath.setText(DownloadUtils.toSdcardPath(defaultFolder));
            tvPath.setTag(defaultFolder);
            tvPath.setOnClickListener(v -> {
                AppDialog.pickFolderForView(this, tvPath, v);
            });
            //取消
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new DismissClickListener(downloadDialog));
            //全部下载
            TextView tvDownload = view.findViewById(R.id.tv_download);
            tvDownload.setOnClickListener(new MultiDownloadListener(this, adapter, tvPath, downloadDialog));
            downloadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Only items with size exactly -1 are looked up. An m3u8 playlist gets 0 without any
        // request; other URLs get a HEAD request on the pool.
        for (MediaItem item : list)
        {
            if (item.size == -1)
            {
                String mediaUrl = item.url;
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(mediaUrl);
                if (fileExtension.equals("m3u8")) // Special cases
                {
                    updateFileSize(fragment, downloadDialog, list, item, mediaUrl, 0);
                }
                else
                {
                    threadPool.execute(() -> {
                        HttpURLConnection connection = null;
                        try
                        {
                            connection = (HttpURLConnection) new URL(mediaUrl).openConnection();
                            connection.setRequestMethod("HEAD");
                            connection.getInputStream();
                            // getContentLength returns -1 when the server sends no length, and
                            // that value is stored unchanged. Any failure is printed and leaves
                            // the item at -1.
                            int size = connection.getContentLength();
                            updateFileSize(fragment, downloadDialog, list, item, mediaUrl, size);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        finally
                        {
                            // The finally block disconnects even after an exception, so a failed
                            // lookup releases its connection.
                            if (connection != null)
                            {
                                connection.disconnect();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 更新缓存中的文件大小，并刷新仍在显示的下载对话框
     */
    public final void updateFileSize(final WebFragment fragment,
                                     final CustomDialog dialog,
                                     List<MediaItem> items,
                                     final MediaItem item,
                                     final String mediaUrl,
                                     final long size)
    {
        // Called from pool threads as well as the main thread, so all work is posted to the UI
        // thread. The cache is updated first. The dialog is refreshed only if the activity is
        // alive and that same dialog still shows: the single layout re-reads item.size, the list
        // layout just redraws.
        runOnUiThread(() -> {
            WebCacheRegistry.updateSize(fragment, mediaUrl, size);
            if (!isDestroyed() && dialog != null && dialog.isShowing())
            {
                View view = dialog.contentHolder.contentView;
                if (items.size() == 1)
                {
                    TextView tvSize = view.findViewById(R.id.tv_size);
                    tvSize.setText(CommonUtils.formatSize(item.size));
                }
                else
                {
                    RecyclerView rvMedia = view.findViewById(R.id.rv_media);
                    rvMedia.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 follows the storage permission request, and the dialog opens only if the
        // permission is now granted. Request 1111 returns a folder in the data extra, which is
        // written into the open download dialog.
        if (requestCode == 1000)
        {
            if (PermissionChecker.hasPermissions(this, Permissions.storage))
            {
                showDownloadDialog(); //这时候再检测一次就知道权限状况了
            }
        }
        else if (requestCode == 1111)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                if (data.hasExtra("data"))
                {
                    String folder = data.getStringExtra("data");
                    // An empty folder, a destroyed activity or a dismissed dialog leaves
                    // everything unchanged.
                    if (!TextUtils.isEmpty(folder) && !isDestroyed())
                    {
                        if (downloadDialog != null && downloadDialog.isShowing())
                        {
                            runOnUiThread(() -> {
                                TextView tvPath = downloadDialog.contentHolder.contentView.findViewById(R.id.tv_path);
                                tvPath.setText(DownloadUtils.toSdcardPath(folder));
                                tvPath.setTag(folder);
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        WebFragment fragment = getCurrentFragment();
        // The tab gets the back press first; the activity's default back runs only when the tab
        // reports it did not handle it.
        if (!fragment.handleBackPressed())
        {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void cancelSearch()
    {
        hideSearchBar();
        CommonUtils.logEvent(MainActivity.this, "copyhint", "cancel");
    }

    @OnClick(R.id.iv_clear)
    public void clearSearch()
    {
        mEtSearch.setText("");
        CommonUtils.logEvent(MainActivity.this, "copyhint", "clear");
    }

    @OnClick({R.id.iv_web_back, R.id.iv_web_window, R.id.iv_web_menu,
             R.id.layout_web_download, R.id.layout_web_title, R.id.iv_web_home})
    public void onClick(View view)
    {
        // Back, window, menu and download log a numbered bottom-menu event; home and title log
        // nothing.
        switch (view.getId())
        {
            case R.id.iv_web_back:
                getCurrentFragment().handleBackPressed();
                CommonUtils.logEvent(getApplicationContext(), "click_bottom_menu", "1back");
                break;
            case R.id.iv_web_window:
                new BottomSheetMultiWindow(this).show();
                CommonUtils.logEvent(getApplicationContext(), "click_bottom_menu", "2window");
                break;
            case R.id.iv_web_menu:
                new BottomSheetMainMenu(this).show();
                CommonUtils.logEvent(getApplicationContext(), "click_bottom_menu", "3menu");
                break;
            case R.id.iv_web_home:
                getCurrentFragment().resetToHome();
                break;
            case R.id.layout_web_download:
                // The download screen is started through ActionGate.run, with its event logged
                // inside the same block.
                ActionGate.run(() -> {
                    startActivity(new Intent(this, DownloadActivity.class));
                    CommonUtils.logEvent(getApplicationContext(), "click_bottom_menu", "4download");
                });
                break;
            case R.id.layout_web_title:
                showSearchBar();
                break;
            default:
                break;
        }
    }

    @Override public void onDestroy()
    {
        super.onDestroy();
        // Unregistering stops EventBus delivery to this activity; the media registry and the
        // mobile-data flag are reset along with it.
        EventBus.getDefault().unregister(this);
        WebCacheRegistry.clearAll();
        DownloadUtils.mobileDataAllowed = false;
    }

    public void parseUrl(String currUrl, String url)
    {
        // A null page URL is treated as empty, which always falls through to MediaVideoParser.
        if (currUrl == null) currUrl = "";
        VideoParser parser;
        if (currUrl.startsWith("https://www.youtube.com/") || currUrl.startsWith("https://m.youtube.com/"))
        {
            parser = new YoutubeParser();
        }
        else if (currUrl.startsWith("https://vimeo.com"))
        {
            parser = new VimeoUrlResolver();
        }
        else if (currUrl.startsWith("https://www.dailymotion.com"))
        {
            parser = new DailymotionParser();
        }
        else if (currUrl.startsWith("https://twitter.com/") || currUrl.startsWith("https://mobile.twitter.com/"))
        {
            parser = new TwitterParser();
        }
        else
        {
            parser = new MediaVideoParser();
        }
        WebFragment fragment = getCurrentFragment();
        // Activates the button only if the result comes from the tab still on screen and that
        // tab's URL still equals the reported page URL. Results that arrive after a tab switch or
        // a navigation are therefore dropped. External results also call updateState first.
        VideoParser.ParseListener listener = (source, parserUrl, isExternal) -> {
            WebFragment currFragment = getCurrentFragment();
            String currTabUrl = currFragment.getUrl();
            if (source == currFragment && TextUtils.equals(parserUrl, currTabUrl))
            {
                if (isExternal) downloadButton.updateState();
                downloadButton.setActivated(true);
            }
        };
        if (parser.canHandle(url))
        {
            //不要重复解析
            if (!WebCacheRegistry.containsUrl(fragment, url))
            {
                parser.parse(fragment, url, listener);
            }
            else if (listener != null)
            {
                listener.onParsed(fragment, fragment.getUrl(), false);
            }
        }
    }
}
