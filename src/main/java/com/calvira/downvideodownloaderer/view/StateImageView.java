/*
 * An AppCompatImageView with only the Context constructor, so it can be created in code but not
 * inflated from XML.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image laid over the floating button's icon while its state animation plays.
 */
public class StateImageView extends AppCompatImageView {
    public StateImageView(Context context) {
        super(context);
    }
}
