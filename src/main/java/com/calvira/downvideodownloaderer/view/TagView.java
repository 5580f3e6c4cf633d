package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One tag of a horizontal tag list.
 */
public class TagView extends AppCompatTextView {
    public TagView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    public void setTagText(String text) {
        setText(text);
    }
}
