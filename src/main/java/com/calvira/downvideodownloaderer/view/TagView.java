/*
 * A TextView built in code that centres its text horizontally and vertically.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tag of a horizontal tag list.
 */
public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }
}
