/*
 * Provides the ButterKnife binding for WebHomeView. The constructor looks up seven required views
 * by id, casts them to their field types and attaches click listeners to the search and clear
 * icons. unbind nulls those fields, removes both listeners and may run only once.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;

public class WebHomeView_ViewBinding implements Unbinder {
    public WebHomeView target;

    public View viewIvWebSearch;
    public View viewIvClear;

    @UiThread
    public WebHomeView_ViewBinding(WebHomeView target, View source) {
        this.target = target;

        View view;
        target.mLayoutClipboardPrompt = Utils.findRequiredViewAsType(source, R.id.layout_clipboard_prompt, "field 'mLayoutClipboardPrompt'", ClipboardPromptView.class);
        target.mViewBgEditText = Utils.findRequiredView(source, R.id.view_bg_edit_text, "field 'mViewBgEditText'");
        // The search icon is kept both in mIvSearch and in viewIvWebSearch so unbind can remove
        // its listener. The clear icon is handled the same way.
        view = Utils.findRequiredView(source, R.id.iv_web_search, "field 'mIvSearch' and method 'performSearch'");
        target.mIvSearch = Utils.castView(view, R.id.iv_web_search, "field 'mIvSearch'", ImageView.class);
        this.viewIvWebSearch = view;
        view.setOnClickListener(new PerformSearchClickListener(this, target));

        // The search field, shortcut grid and ad view get no listeners here;
        // WebHomeView.setupViews wires the first two.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clearSearch'");
        target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        this.viewIvClear = view;
        view.setOnClickListener(new ClearSearchClickListener(this, target));

        target.mRvShortcut = Utils.findRequiredViewAsType(source, R.id.rv_shortcut, "field 'mRvShortcut'", FixedRecyclerView.class);
        target.mNativeAdTemplateView = Utils.findRequiredViewAsType(source, R.id.native_ad_template_view, "field 'mNativeAdTemplateView'", NativeAdTemplateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Fields are cleared through this local copy because this.target is nulled first. A second
        // call throws IllegalStateException.
        WebHomeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutClipboardPrompt = null;
        target.mViewBgEditText = null;
        target.mIvSearch = null;
        target.mEtSearch = null;
        target.mIvClear = null;
        target.mRvShortcut = null;
        target.mNativeAdTemplateView = null;

        viewIvWebSearch.setOnClickListener(null);
        viewIvWebSearch = null;
        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
    }
}
