/*
 * A LinearLayout with default settings, adding no behaviour of its own.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.widget.LinearLayout;

public class AdInfoLayout extends LinearLayout {
    public AdInfoLayout(Context context) {
        super(context);
    }
}
