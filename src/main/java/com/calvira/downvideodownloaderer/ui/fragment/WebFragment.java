/*
 * Browser tab that switches between a home view and an AgentWeb page. The home view counts as
 * shown while it is visible or unbound. navigate sends a URL to the home view in that state and to
 * loadUrl otherwise. loadUrl turns plain text into a search and updates the activity's title,
 * search and download controls, and resetToHome reverses that. handleBackPressed tries home edit
 * mode, full-screen content, page history and then home, in that order. The host must be a
 * MainActivity, cast in onAttach and used inside initViews, and the static helpers expose the
 * fragment's state to other classes.
 */
package com.calvira.downvideodownloaderer.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.ui.activity.MainActivity;
import com.calvira.downvideodownloaderer.view.CustomWebView;
import com.calvira.downvideodownloaderer.view.WebCacheRegistry;
import com.calvira.downvideodownloaderer.view.WebHomeView;
import com.calvira.downvideodownloaderer.view.CustomViewHelper;
import com.calvira.downvideodownloaderer.view.TextUtil;
import com.calvira.downvideodownloaderer.view.MiddlewareWebClient;
import com.calvira.downvideodownloaderer.view.MiddlewareChromeClient;
import com.calvira.downvideodownloaderer.view.WebFragmentChromeClient;
import com.calvira.downvideodownloaderer.view.AppUtils;
import com.calvira.downvideodownloaderer.view.BookmarkItem;
import com.just.agentweb.AgentWeb;
import com.lzy.okgo.OkGo;

public class WebFragment extends BaseFragment {

  @BindView(R.id.layout_home) public WebHomeView mLayoutHome;
  @BindView(R.id.layout_webview) public ViewGroup mLayoutWebview;

  public AgentWeb agentWeb;
  public CustomViewHelper customViewHelper;
  public MainActivity activity;

  /**
   * These flags are set through the static setters; only webReady has a getter here.
   */
  public boolean webReady;
  public boolean homeLoaded;

  @Override public int getLayoutId() {
    return R.layout.fragment_web;
  }

  @Override public void initViews() {
    int color = Color.parseColor("#FDC811");
    // CustomWebView is used only above KitKat. The page starts on about:blank.
    agentWeb = AgentWeb.with(this)
        .setAgentWebParent(mLayoutWebview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        .useDefaultIndicator(color)
        .setWebView(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT
            ? new CustomWebView(getActivity()) : null)
        .setMainFrameErrorView(View.inflate(activity, R.layout.layout_webview_error, null))
        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
        .interceptUnkownUrl()
        .setWebChromeClient(new WebFragmentChromeClient(this))
        .useMiddlewareWebChrome(new MiddlewareChromeClient(this))
        .useMiddlewareWebClient(new MiddlewareWebClient(this))
        .createAgentWeb()
        .ready()
        .go("about:blank");
    // The WebView that AgentWeb created, which is the CustomWebView above when the SDK is newer
    // than KitKat.
    WebView webView = agentWeb.getWebCreator().getWebView();
    customViewHelper = new CustomViewHelper(webView, mLayoutWebview);

    // setup WebView settings
    WebSettings settings = webView.getSettings();
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setGeolocationEnabled(false);

    // Switches straight to the home view, so the user never sees the about:blank page loaded
    // above.
    resetToHome();

    mLayoutHome.setActivity(activity);
    mLayoutHome.setFragment(this);
    mLayoutHome.setAgentWeb(agentWeb);
    // The home view receives the activity, fragment and AgentWeb before setupViews runs.
    mLayoutHome.setupViews();
  }

  public void navigate(String url) {
    if (isHomeShown()) {
      updateHomeUrl(url);
    } else {
      loadUrl(url);
    }
  }

  public void resetToHome() {
    // Nothing to reset once the views are unbound.
    if (mLayoutHome == null) return;

    mLayoutHome.setVisibility(View.VISIBLE);
    // stop the current page by loading a blank one
    agentWeb.getUrlLoader().loadUrl("about:blank");
    activity.updateNavigation();
    activity.resetDownloadButton();
    activity.hideDownloadButton();
    activity.hideWebTitle();
    activity.hideSearchBar();
    // Cancels the OkGo requests tagged with this fragment and removes the fragment from
    // WebCacheRegistry.
    OkGo.getInstance().cancelTag(this);
    WebCacheRegistry.removeFragment(this);
  }

  public void updateHomeUrl(String url) {
    if (mLayoutHome != null) {
      mLayoutHome.loadUrl(url);
    }
  }

  public void loadUrl(String url) {
    // With empty text, or no AgentWeb yet, nothing loads and the activity's controls stay
    // unchanged.
    if (TextUtils.isEmpty(url) || agentWeb == null) {
      return;
    }
    if (!AppUtils.isUrl(url)) {
      // not a url: search the text with Google
      url = TextUtil.concat("https://www.google.com/search?q=", Uri.encode(url));
    }
    if (!AppUtils.hasScheme(url)) {
      // ensure url has a scheme
      url = TextUtil.concat("https://", url);
    }
    activity.showDownloadButton();
    // The title is shown only when the target differs from the WebView's current URL, so reloading
    // the same address leaves the title as it is.
    if (!TextUtils.equals(agentWeb.getWebCreator().getWebView().getUrl(), url)) {
      activity.showWebTitle(url);
    }
    activity.setSearchText(url);
    activity.hideSearchBar();
    agentWeb.getUrlLoader().loadUrl(url);
  }

  public boolean isWebShown() {
    return !isHomeShown();
  }

  public BookmarkItem getCurrentEntry() {
    return new BookmarkItem(getTitle(), getUrl());
  }

  /**
   * Like getCurrentEntry, plus the current time in milliseconds.
   */
  public BookmarkItem getCurrentEntryWithTime() {
    return new BookmarkItem(getTitle(), getUrl(), System.currentTimeMillis());
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    activity = (MainActivity) context;
  }

  @Override public void onDestroyView() {
    // The null checks cover a fragment whose initViews never ran or whose home view is already
    // unbound.
    if (agentWeb != null) {
      agentWeb.getWebLifeCycle().onDestroy();
    }
    if (mLayoutHome != null) {
      mLayoutHome.recycleNativeAd();
    }
    super.onDestroyView();
  }

  @Override public void onPause() {
    if (agentWeb != null) {
      agentWeb.getWebCreator().getWebView().onPause();
    }
    super.onPause();
  }

  @Override public void onResume() {
    if (agentWeb != null) {
      agentWeb.getWebCreator().getWebView().onResume();
    }
    super.onResume();
  }

  /**
   * Pauses the WebView when the fragment becomes hidden from the user and resumes it when it
   * becomes visible, in addition to onPause and onResume.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (agentWeb != null) {
      if (isVisibleToUser) {
        agentWeb.getWebCreator().getWebView().onResume();
      } else {
        agentWeb.getWebCreator().getWebView().onPause();
      }
    }
  }

  public String getTitle() {
    if (isHomeShown()) {
      return activity != null ? activity.getString(R.string.home_title) : "";
    }
    if (agentWeb != null) {
      return agentWeb.getWebCreator().getWebView().getTitle();
    }
    return "";
  }

  /**
   * On home this returns null; with no AgentWeb it returns an empty string. Callers must handle
   * both.
   */
  public String getUrl() {
    if (isHomeShown()) {
      return null;
    }
    if (agentWeb != null) {
      return agentWeb.getWebCreator().getWebView().getUrl();
    }
    return "";
  }

  public boolean isHomeShown() {
    // An unbound home view counts as shown, so after the views go, getUrl returns null and
    // getTitle returns the home title.
    return mLayoutHome == null || mLayoutHome.getVisibility() == View.VISIBLE;
  }

  public boolean isHomeEditMode() {
    return mLayoutHome != null && mLayoutHome.isEditMode();
  }

  /**
   * Returns true when the back press was consumed. On home it only leaves edit mode. On a page it
   * closes full-screen content first, then steps back in WebView history after clearing the
   * registry tasks for the page being left, and only then returns to home.
   */
  public boolean handleBackPressed() {
    if (isHomeShown()) {
      if (isHomeEditMode()) {
        mLayoutHome.exitEditMode();
        return true;
      }
      return false;
    }

    if (customViewHelper != null && customViewHelper.customView != null) {
      customViewHelper.onHideCustomView();
      return true;
    }

    if (agentWeb != null && agentWeb.getWebCreator().getWebView().canGoBack()) {
      WebCacheRegistry.clearTasks(this, getUrl());
      // Passes on AgentWeb's own result for the back step.
      return agentWeb.back();
    }

    if (!isHomeShown()) {
      resetToHome();
      return true;
    }
    return false;
  }

  public void reload() {
    if (agentWeb != null) {
      WebView webView = agentWeb.getWebCreator().getWebView();
      // A blank page (e.g. after resetToHome) has nothing to reload, so the activity's web title
      // text is loaded again through loadUrl.
      if (TextUtils.equals(webView.getUrl(), "about:blank")) {
        loadUrl(activity.getWebTitle());
      } else {
        webView.reload();
      }
    }
  }

  /**
   * Takes the fragment explicitly. Resets the download button, cancels the fragment's OkGo
   * requests and clears the registry tasks for url.
   */
  public static void resetPageState(WebFragment fragment, String url) {
    fragment.activity.resetDownloadButton();
    OkGo.getInstance().cancelTag(fragment);
    WebCacheRegistry.clearTasks(fragment, url);
  }

  public static MainActivity getMainActivity(WebFragment fragment) {
    return fragment.activity;
  }

  /**
   * Returns the value it stored, so the call can sit inside an expression; setHomeLoaded works the
   * same way.
   */
  public static boolean setWebReady(WebFragment fragment, boolean webReady) {
    fragment.webReady = webReady;
    return webReady;
  }

  public static boolean isWebReady(WebFragment fragment) {
    return fragment.webReady;
  }

  public static boolean setHomeLoaded(WebFragment fragment, boolean homeLoaded) {
    fragment.homeLoaded = homeLoaded;
    return homeLoaded;
  }

  public static AgentWeb getAgentWeb(WebFragment fragment) {
    return fragment.agentWeb;
  }

  public static CustomViewHelper getCustomViewHelper(WebFragment fragment) {
    return fragment.customViewHelper;
  }
}
