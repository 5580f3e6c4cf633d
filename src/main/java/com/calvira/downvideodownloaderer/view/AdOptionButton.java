/*
 * An icon-and-text row that is clickable from construction.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;

public class AdOptionButton extends AdIconText {
    public AdOptionButton(Context context) {
        super(context);
        setClickable(true);
    }
}
