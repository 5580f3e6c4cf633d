/*
 * Settings screen: it shows and edits the download folder and the Wi-Fi-only download preference,
 * and offers history, cookie and cache clearing, a guide, store feedback, sharing and a policy
 * page. initView uses the three bound fields, so they must be bound first; it syncs the switch and
 * the path label from DownloadUtils. Choosing a folder starts a picker with request code 1111, and
 * onActivityResult stores the returned folder and refreshes the label. Most taps end by logging a
 * "settings" event whose action name is chosen in onClick.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.ui.fragment.GuideFragment;
import com.calvira.downvideodownloaderer.view.AppDialog;
import com.calvira.downvideodownloaderer.view.AppUtils;
import com.calvira.downvideodownloaderer.view.CommonUtils;
import com.calvira.downvideodownloaderer.view.CustomDialog;
import com.calvira.downvideodownloaderer.view.DialogAction;
import com.calvira.downvideodownloaderer.view.DownloadUtils;
import com.calvira.downvideodownloaderer.view.MarketUtils;
import com.calvira.downvideodownloaderer.view.PolicyDismissListener;
import com.calvira.downvideodownloaderer.view.PolicyShowListener;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_path)
    public TextView mTvPath;

    @BindView(R.id.switch_wifi)
    public SwitchButton mSwitchWifi;

    @BindView(R.id.tool_bar)
    public Toolbar mToolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> finish());

        // The stored value is set before the listener is attached and without firing change
        // events, so showing it neither writes it back nor logs a toggle.
        mSwitchWifi.setCheckedImmediatelyNoEvent(DownloadUtils.isDownloadOnlyWifi());
        mSwitchWifi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each user toggle is written straight to the preference key; apply queues the write
            // without blocking the UI thread.
            DownloadUtils.prefs.edit().putBoolean("DOWNLOAD_ONLY_WIFI", isChecked).apply();
            // log
            CommonUtils.logEvent(SettingActivity.this, "settings", isChecked ? "wifi_on" : "wifi_off");
        });

        // toSdcardPath turns the stored folder into the text shown; the same expression refreshes
        // the label after a new folder is picked.
        mTvPath.setText(DownloadUtils.toSdcardPath(DownloadUtils.getDefaultFolder()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 matches the request code used when onClick starts the folder picker.
        if (requestCode == 1111) {
            // resultCode is tested first, so a canceled picker is rejected before data is touched;
            // a missing or empty "data" extra also leaves the folder unchanged.
            if (resultCode == RESULT_OK && data.hasExtra("data")) {
                String folder = data.getStringExtra("data");
                if (!TextUtils.isEmpty(folder)) {
                    DownloadUtils.setDefaultFolder(folder);
                    // The label is rebuilt from getDefaultFolder rather than from folder, so it
                    // shows what DownloadUtils actually stored.
                    mTvPath.setText(DownloadUtils.toSdcardPath(DownloadUtils.getDefaultFolder()));
                }
            }
        }
    }

    @OnClick({R.id.layout_default_path, R.id.layout_only_wifi, R.id.tv_clear_history,
                 R.id.tv_clear_cookies, R.id.tv_clear_cache, R.id.tv_guide,
                 R.id.tv_feedback, R.id.tv_share, R.id.tv_policy})
    public void onClick(View view) {
        // Every case that breaks sets a non-empty name; the empty value only survives on paths
        // that return before the log call.
        String eventAction = "";
        switch (view.getId()) {
        case R.id.layout_default_path:
            Intent intent = new Intent(this, FolderPickerActivity.class);
            intent.putExtra("DEFAULT_LOCATION", DownloadUtils.getDefaultFolder());
            // The current folder goes to the picker under DEFAULT_LOCATION; its answer arrives in
            // onActivityResult under the same 1111 code.
            startActivityForResult(intent, 1111);
            eventAction = "folder";
            break;

        case R.id.layout_only_wifi:
            // Forwards the row tap to the switch, which toggles as on a direct tap, so the switch
            // listener stores and logs the change; returning here avoids a second event.
            mSwitchWifi.performClick();
            return; // no event, return

        case R.id.tv_clear_history:
            AppDialog.confirmDeleteAllHistories(this);
            eventAction = "clear_history";
            break;

        case R.id.tv_clear_cookies:
            CustomDialog.DialogBuilder dialogBuilder = new AppDialog(this);
            dialogBuilder.content(R.string.dialog_confirm_clear_web_cookies_msg);
            dialogBuilder.negativeText(android.R.string.cancel);
            dialogBuilder.positiveText(R.string.clear);
            dialogBuilder.positiveColor(Color.parseColor("#FF3939"));
            // Clearing runs only from the positive button, but "clear_cookie" is logged below as
            // soon as the dialog is shown, whether or not the user confirms.
            dialogBuilder.onPositiveCallback = (dialog, which) -> {
                AppDialog.clearWebCookies(this, dialog, which);
            };
            dialogBuilder.show();
            eventAction = "clear_cookie";
            break;

        case R.id.tv_clear_cache:
            CustomDialog.DialogBuilder builder = new AppDialog(this);
            builder.content(R.string.dialog_confirm_clear_web_cache_msg);
            builder.negativeText(android.R.string.cancel);
            builder.positiveText(R.string.clear);
            builder.positiveColor(Color.parseColor("#FF3939"));
            // As with cookies, "clear_cache" is logged when the dialog is shown, not when the user
            // confirms.
            builder.onPositiveCallback = (dialog, which) -> {
                AppDialog.clearWebCache(this, dialog, which);
            };
            builder.show();
            eventAction = "clear_cache";
            break;

        case R.id.tv_guide:
            new GuideFragment().showGuide(getSupportFragmentManager());
            return; // no event, return

        case R.id.tv_feedback:
            MarketUtils.openMarket(this, getPackageName());
            eventAction = "feedback";
            break;

        case R.id.tv_share:
            AppUtils.shareText(this, "https://play.google.com/store/apps/details?id=" + getPackageName());
            eventAction = "share";
            break;

        case R.id.tv_policy:
            WebView wv = new WebView(this);
            // Reuses the builder variable declared in the cache case, which is in scope because
            // all cases share one switch block; a new builder is assigned, so nothing carries
            // over.
            builder = new CustomDialog.DialogBuilder(this);
            builder.setView(wv, false);
            builder.positiveText(R.string.close);
            builder.setOnDismissListener(new PolicyDismissListener(wv));
            builder.showListener = new PolicyShowListener(wv);
            builder.cancelable = false;
            builder.canceledOnTouchOutside = false;
            // Built instead of shown directly, so the positive button colour and the window
            // background can be set on the dialog before show.
            CustomDialog dialog = builder.build();
            dialog.getActionButton(DialogAction.POSITIVE).setTextColor(Color.BLACK);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.show();
            eventAction = "policy";
            break;

        default:
            return;
        }

        // Reached only through break, with eventAction set by the matching case.
        CommonUtils.logEvent(this, "settings", eventAction);
    }
}
