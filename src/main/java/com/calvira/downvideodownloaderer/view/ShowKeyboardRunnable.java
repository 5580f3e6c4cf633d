/*
 * A Runnable wrapper that lets CommonUtils.showKeyboard run later, on whatever posts it, with the
 * stored activity and field.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.widget.EditText;

/**
 * Focuses the field and shows the soft keyboard for it; posted once the field is laid out.
 */
public class ShowKeyboardRunnable implements Runnable {
    public final EditText editText;
    public final Activity activity;

    public ShowKeyboardRunnable(EditText editText, Activity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonUtils.showKeyboard(activity, editText);
    }
}
