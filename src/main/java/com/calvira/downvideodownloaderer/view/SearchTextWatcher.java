/*
 * A TextWatcher that acts only after each edit; the callbacks before and during the change are
 * empty.
 */
package com.calvira.downvideodownloaderer.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the home search box's clear icon while the box holds text.
 */
public class SearchTextWatcher implements TextWatcher {
    public final WebHomeView view;

    public SearchTextWatcher(WebHomeView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the hidden icon takes no space; deleting the last
        // character hides it, and typing one shows it again.
        view.mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
