/*
 * Looks up the main screen's views in a source view tree, stores them in the activity's fields and
 * attaches click listeners, and unbind undoes all of it. The constructor must run on the UI thread
 * after a layout holding every listed id has been inflated, because each lookup is required and
 * fails if an id is absent or a view has the wrong type. Each listener is built from this binding
 * and the activity. Each clickable view is also kept in a field here so unbind can detach its
 * listener; unbind works once, and a second call throws.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.view.ClipboardPromptView;
import com.calvira.downvideodownloaderer.view.CancelSearchClickListener;
import com.calvira.downvideodownloaderer.view.ClearSearchClickListener;
import com.calvira.downvideodownloaderer.view.MainActivityClickListener;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public MainActivity target;

    /**
     * These eight views get click listeners in the constructor and are kept here only so unbind
     * can clear them; five of them (cancel, clear, window, menu, download) have no activity field,
     * so these are the only references to them.
     */
    public View viewIvWebBack;
    public View viewIvWebHome;
    public View viewLayoutWebTitle;
    public View viewTvCancel;
    public View viewIvClear;
    public View viewIvWebWindow;
    public View viewIvWebMenu;
    public View viewLayoutWebDownload;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: one findRequiredView result feeds both the typed
        // activity field, through castView, and the listener, so each id is looked up once.
        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
        // is missing or the view is not the given class, so a layout change surfaces at bind time
        // rather than as a null field later.
        target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVpMain'", ViewPager.class);
        target.mLayoutTools = Utils.findRequiredViewAsType(source, R.id.layout_tools, "field 'mLayoutTools'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.iv_web_back, "field 'mIvWebBack' and method 'onClick'");
        target.mIvWebBack = Utils.castView(view, R.id.iv_web_back, "field 'mIvWebBack'", ImageView.class);
        viewIvWebBack = view;
        view.setOnClickListener(new MainActivityClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.iv_web_home, "field 'mIvWebHome' and method 'onClick'");
        target.mIvWebHome = Utils.castView(view, R.id.iv_web_home, "field 'mIvWebHome'", ImageView.class);
        viewIvWebHome = view;
        view.setOnClickListener(new MainActivityClickListener(this, target));

        target.mLayoutMultiWindow = Utils.findRequiredViewAsType(source, R.id.layout_multi_window, "field 'mLayoutMultiWindow'", ViewGroup.class);
        target.mTvWindowCount = Utils.findRequiredViewAsType(source, R.id.tv_window_count, "field 'mTvWindowCount'", TextView.class);
        target.mTvDownloadingCount = Utils.findRequiredViewAsType(source, R.id.tv_downloading_count, "field 'mTvDownloadingCount'", TextView.class);

        view = Utils.findRequiredView(source, R.id.layout_web_title, "field 'mLayoutWebTitle' and method 'onClick'");
        target.mLayoutWebTitle = Utils.castView(view, R.id.layout_web_title, "field 'mLayoutWebTitle'", ViewGroup.class);
        viewLayoutWebTitle = view;
        view.setOnClickListener(new MainActivityClickListener(this, target));

        target.mTvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTvWebTitle'", TextView.class);
        target.mLayoutEditText = Utils.findRequiredViewAsType(source, R.id.layout_edit_text, "field 'mLayoutEditText'", ViewGroup.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mLayoutClipboardPrompt = Utils.findRequiredViewAsType(source, R.id.layout_clipboard_prompt, "field 'mLayoutClipboardPrompt'", ClipboardPromptView.class);

        // Cancel and clear have no activity field; the quoted method name is used only in the
        // error text if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelSearch'");
        viewTvCancel = view;
        view.setOnClickListener(new CancelSearchClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'clearSearch'");
        viewIvClear = view;
        view.setOnClickListener(new ClearSearchClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.iv_web_window, "method 'onClick'");
        viewIvWebWindow = view;
        view.setOnClickListener(new MainActivityClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.iv_web_menu, "method 'onClick'");
        viewIvWebMenu = view;
        view.setOnClickListener(new MainActivityClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.layout_web_download, "method 'onClick'");
        viewLayoutWebDownload = view;
        view.setOnClickListener(new MainActivityClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        final MainActivity target = this.target;
        // A second unbind finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before anything else, so this binding stops referencing the activity and any
        // later unbind hits the check above.
        this.target = null;

        // Every view field set in the constructor is nulled so the activity does not keep views of
        // a torn-down layout.
        target.mVpMain = null;
        target.mLayoutTools = null;
        target.mIvWebBack = null;
        target.mIvWebHome = null;
        target.mLayoutMultiWindow = null;
        target.mTvWindowCount = null;
        target.mTvDownloadingCount = null;
        target.mLayoutWebTitle = null;
        target.mTvWebTitle = null;
        target.mLayoutEditText = null;
        target.mEtSearch = null;
        target.mLayoutClipboardPrompt = null;

        // Each listener holds this binding and the activity, so it is detached before the view
        // reference is dropped; otherwise a surviving view would keep both reachable.
        viewIvWebBack.setOnClickListener(null);
        viewIvWebBack = null;
        viewIvWebHome.setOnClickListener(null);
        viewIvWebHome = null;
        viewLayoutWebTitle.setOnClickListener(null);
        viewLayoutWebTitle = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
        viewIvWebWindow.setOnClickListener(null);
        viewIvWebWindow = null;
        viewIvWebMenu.setOnClickListener(null);
        viewIvWebMenu = null;
        viewLayoutWebDownload.setOnClickListener(null);
        viewLayoutWebDownload = null;
    }
}
