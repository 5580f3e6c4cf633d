/*
 * Provides the home page of the in-app browser, with a search field, a grid of saved site
 * shortcuts, a clipboard prompt and a native ad. The owner sets the activity, fragment and
 * AgentWeb, then calls setupViews, which wires the field, reads shortcuts from the database,
 * attaches the grid and starts the ad load. Searches and shortcut taps both end in loadUrl.
 * loadUrl turns the text into a URL, hands it to AgentWeb, hides this view and updates the
 * activity. While attached, the view listens for a notifyShortcutData message and rebuilds the
 * grid from the database.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.adapter.RecyclerShortcutAdapter;
import com.calvira.downvideodownloaderer.ui.activity.MainActivity;
import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.just.agentweb.AgentWeb;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebHomeView extends NestedScrollView {
    /**
     * Must be set before setupViews, since the grid layout manager, shortcut database helper,
     * dialogs and analytics use it. loadUrl also dereferences it.
     */
    public MainActivity activity;
    public WebFragment fragment;
    /**
     * While this is null, loadUrl does nothing.
     */
    public AgentWeb agentWeb;
    /**
     * Created in setupViews; exitEditMode, isEditMode and loadUrl dereference it, so they need
     * setupViews to have run.
     */
    public RecyclerShortcutAdapter shortcutAdapter;

    @BindView(R.id.layout_clipboard_prompt)
    public ClipboardPromptView mLayoutClipboardPrompt;
    @BindView(R.id.view_bg_edit_text)
    public View mViewBgEditText;
    @BindView(R.id.iv_web_search)
    public ImageView mIvSearch;
    @BindView(R.id.et_search)
    public EditText mEtSearch;
    @BindView(R.id.iv_clear)
    public ImageView mIvClear;
    @BindView(R.id.rv_shortcut)
    public FixedRecyclerView mRvShortcut;
    @BindView(R.id.native_ad_template_view)
    public NativeAdTemplateView mNativeAdTemplateView;

    public WebHomeView(Context context) {
        super(context, null, 0);
    }

    public WebHomeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public WebHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static MainActivity getActivity(WebHomeView view) {
        return view.activity;
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setFragment(WebFragment fragment) {
        this.fragment = fragment;
    }

    public void setAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public void exitEditMode() {
        shortcutAdapter.disableEditMode();
    }

    /**
     * Before ButterKnife binding the field is null and this call does nothing.
     */
    public void recycleNativeAd(){
        if(mNativeAdTemplateView != null){
            mNativeAdTemplateView.destroy();
        }
    }

    public void setupViews() {
        // Only the Go action is handled, and only while the activity is neither finishing nor
        // destroyed. The trimmed text reaches loadUrl through ActionGate.runAsync, and returning
        // false reports the action as not consumed.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_GO:
                    if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
                        CommonUtils.hideKeyboard(activity);
                        String key = mEtSearch.getText().toString().trim();
                        ActionGate.runAsync(() -> {
                            loadUrl(key);
                        });
                    }
                    break;
            }
            return false;
        });

        // loadUrl makes the field non-focusable. A touch restores focus, and returning false
        // passes the touch on.
        mEtSearch.setOnTouchListener((v, event) -> {
            if (!mEtSearch.isFocusable()) {
                mEtSearch.setFocusable(true);
                mEtSearch.setFocusableInTouchMode(true);
            }
            return false;
        });

        mEtSearch.addTextChangedListener(new SearchTextWatcher(this));

        mEtSearch.setOnFocusChangeListener((v, hasFocus) -> {
            // On focus the input background grows by 1.3% horizontally and 4.3% vertically and the
            // search icon is activated. Losing focus restores scale 1 and hides the clipboard
            // prompt.
            mViewBgEditText.setScaleX(hasFocus ? 1.013f : 1f);
            mViewBgEditText.setScaleY(hasFocus ? 1.043f : 1f);
            mIvSearch.setActivated(hasFocus);
            if (hasFocus) {
                mLayoutClipboardPrompt.checkClipboard();
                CommonUtils.logEvent(activity, "homepage_click", "input");
            } else {
                mLayoutClipboardPrompt.hide();
            }
        });

        mLayoutClipboardPrompt.setOnOperateListener(new ClipboardOperateListener(this));

        // Four columns, the same span count given to the divider decoration further down.
        mRvShortcut.setLinearLayoutManager(new GridLayoutManager(activity, 4));
        shortcutAdapter = new RecyclerShortcutAdapter(getShortcutList());
        mRvShortcut.setAdapter(shortcutAdapter);
        // The tile type picks the action. Type 2 is the add tile appended by getShortcutList, type
        // 1 a saved site and type 3 a promoted app.
        shortcutAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShortcutItem shortcutItem = shortcutAdapter.getData().get(position);
            switch (shortcutItem.type) {
                case 2:
                    Activity context = activity;
                    // Shows an empty add-shortcut dialog; AppDialog.saveShortcut receives both
                    // fields and the dialog on save.
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_add_shortcut, null);
                    CustomDialog.DialogBuilder builder = new AppDialog(context);
                    builder.setView(dialogView, false);
                    CustomDialog dialog = builder.show();
                    EditText etTitle = dialogView.findViewById(R.id.et_title);
                    EditText etUrl = dialogView.findViewById(R.id.et_url);
                    dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(dialog));
                    dialogView.findViewById(R.id.tv_save).setOnClickListener(v -> AppDialog.saveShortcut(etTitle, etUrl, context, dialog, v));
                    dialog.showListener = v -> AppDialog.requestFocusWithActivity(etTitle, context, v);
                    dialog.setOnDismissListener(v -> AppDialog.showKeyboardWithContext(etTitle, context, v));
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    CommonUtils.logEvent(activity, "homepage_click", "add");
                    break;
                case 3:
                    // Launch the promoted app if installed, otherwise open its store page
                    List<PackageInfo> installedPackages = activity.getPackageManager().getInstalledPackages(0);
                    List<String> packageNames = new ArrayList<>();
                    if (installedPackages != null) {
                        for (int i = 0; i < installedPackages.size(); i++) {
                            packageNames.add(installedPackages.get(i).packageName);
                        }
                    }
                    // launched starts true and is cleared when the package is absent or
                    // startActivity throws. Either case falls back to the store page with a
                    // referrer holding this app's package and the shortcut campaign.
                    boolean launched = true;
                    if (packageNames.contains("")) {
                        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("");
                        try {
                            activity.startActivity(launchIntent);
                        } catch (Exception e) {
                            launched = false;
                        }
                    } else {
                        launched = false;
                    }
                    if (!launched) {
                        MarketUtils.openMarket(activity, TextUtil.concatToBuilder("", "&referrer=utm_source%3D").append(activity.getPackageName())
                                .append("%26utm_campaign%3D").append("shortcut").toString());
                    }
                    CommonUtils.logEvent(activity, "homepage_click", "ad_90saver");
                    break;
                case 1:
                    CommonUtils.hideKeyboard(activity);
                    ActionGate.runAsync(() -> {
                        loadUrl(shortcutItem.url);
                    });

                    try {
                        String key = new URL(shortcutItem.url).getHost();
                        if (TextUtils.equals(key, (new URL("https://www.facebook.com").getHost()))
                                || TextUtils.equals(key, (new URL("https://m.facebook.com").getHost()))) {
                            CommonUtils.logEvent(activity, "homepage_click", "fb");
                        } else if (TextUtils.equals(key, (new URL("https://www.instagram.com").getHost()))) {
                            CommonUtils.logEvent(activity, "homepage_click", "ins");
                        } else if (TextUtils.equals(key, (new URL("https://www.google.com/").getHost()))) {
                            CommonUtils.logEvent(activity, "homepage_click", "google");
                        } else if (TextUtils.equals(key, (new URL("https://twitter.com/").getHost()))
                                || TextUtils.equals(key, (new URL("https://mobile.twitter.com/").getHost()))) {
                            CommonUtils.logEvent(activity, "homepage_click", "twitter");
                        } else if (TextUtils.equals(key, (new URL("https://www.dailymotion.com").getHost()))) {
                            CommonUtils.logEvent(activity, "homepage_click", "dailymotion");
                        } else if (TextUtils.equals(key, (new URL("https://tubidy.mobi").getHost()))) {
                            CommonUtils.logEvent(activity, "homepage_click", "tubidy");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        });

        // A long press on any tile toggles edit mode, and both branches consume the press.
        shortcutAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            if (isEditMode()) {
                shortcutAdapter.disableEditMode();
                return true;
            }
            shortcutAdapter.enableEditMode();
            return true;
        });

        // The 34, 10 and 2 dp sizes are converted to pixels for the screen density before building
        // the 4-column vertical decoration.
        int sizeRight = CommonUtils.dpToPx(activity, 34);
        int sizeItem = CommonUtils.dpToPx(activity, 10);
        int sizeBottom = CommonUtils.dpToPx(activity, 2);
        int sizeTop = sizeBottom;
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(4, RecyclerView.VERTICAL, sizeBottom, sizeRight, sizeTop, sizeItem, false);
        mRvShortcut.addItemDecoration(decoration);
        // Requests one native ad for the home position, with video starting muted and the
        // AdChoices icon top-right. NativeAdLoadListener receives the result.
        AdHelper.loadNativeAd(getContext(), AdPosition.homeAdPosition, new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build(), 1, new NativeAdLoadListener(this));
    }

    @OnClick(R.id.iv_web_search)
    public void performSearch() {
        // Goes through the editor-action listener set in setupViews, so an icon tap gets the same
        // activity check, trimming and loading as the keyboard Go key.
        mEtSearch.onEditorAction(EditorInfo.IME_ACTION_GO);
        CommonUtils.logEvent(activity, "homepage_click", "search");
    }

    @OnClick(R.id.iv_clear)
    public void clearSearch() {
        mEtSearch.setText("");
    }

    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url) && this.agentWeb != null) {
            if (!AppUtils.isUrl(url)) {
                url = TextUtil.concat("https://www.google.com/search?q=", Uri.encode(url));
            }

            if (!AppUtils.hasScheme(url)) {
                url = TextUtil.concat("https://", url);
            }
            this.fragment.webReady = true;
            this.agentWeb.getUrlLoader().loadUrl(url);
            // After the load starts, edit mode ends and the field is cleared. The field stays
            // non-focusable until the touch listener restores it, this view is hidden, and the
            // activity shows the final URL as title and search text.
            this.shortcutAdapter.disableEditMode();
            this.mEtSearch.setText("");
            this.mEtSearch.setFocusable(false);
            this.mEtSearch.setFocusableInTouchMode(false);
            CommonUtils.hideKeyboard(this.activity);
            this.setVisibility(View.GONE);
            this.activity.updateNavigation();
            this.activity.showWebTitle(url);
            this.activity.setSearchText(url);

        }
    }

    /**
     * Each TABLE_SHORTCUT row becomes a type-1 tile in query order. An add tile is appended only
     * while fewer than 8 sites are saved, so an empty or unreadable table yields just the add
     * tile. Database errors are printed and the rows read so far are kept.
     */
    private List<ShortcutItem> getShortcutList() {
        ShortcutDatabaseHelper dbHelper = new ShortcutDatabaseHelper(activity);
        List<ShortcutItem> shortcuts = new ArrayList<>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("TABLE_SHORTCUT", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                String title = cursor.getString(cursor.getColumnIndex("web_title"));
                String url = cursor.getString(cursor.getColumnIndex("web_url"));
                shortcuts.add(new ShortcutItem(title, url, 1));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shortcuts.size() < 8) {
            shortcuts.add(new ShortcutItem(2));
        }
        return shortcuts;

    }

    public boolean isEditMode() {
        return shortcutAdapter.isEditMode();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister in onDetachedFromWindow, so only an attached view receives bus
        // events.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyShortcutData(EventMessage event) {
        // Other tags are ignored; a match reloads the whole list from the database.
        if (event.tag.equals("notifyShortcutData")) {
            shortcutAdapter.replaceData(this.getShortcutList());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

}
