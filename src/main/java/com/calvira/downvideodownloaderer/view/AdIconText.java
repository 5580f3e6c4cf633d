/*
 * Horizontal row of an ImageView followed by a TextView, centred vertically. set fills both parts,
 * taking the bitmap from AdIcons' per-type cache.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of an icon and a text, the base of the ad hiding views' rows.
 */
public class AdIconText extends LinearLayout {
    public final ImageView icon;
    public final TextView text;

    public AdIconText(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        text = new TextView(context);
        text.setTextColor(0xff1d2129);
        // 8 dp of left padding separates the text from the icon; at DENSITY 2.0 that is 16 px.
        text.setPadding((int) (8 * ViewUtils.DENSITY), 0, 0, 0);
        addView(icon);
        addView(text);
    }

    public void set(String label, AdIconType type) {
        icon.setImageBitmap(AdIcons.getBitmap(type));
        text.setText(label);
    }
}
