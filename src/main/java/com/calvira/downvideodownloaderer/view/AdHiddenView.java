/*
 * Vertical, centred confirmation panel built from a Builder. It shows a bold title row whose text
 * takes accentColor, then the reason text and the subtitle as plain centred lines. The view reads
 * the builder's fields once, in its constructor, so changing the builder afterwards does not
 * change a view that is already built.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirms that an ad was hidden or reported.
 */
public class AdHiddenView extends LinearLayout {
    public final EventLogger eventLogger;

    public AdHiddenView(Builder builder) {
        super(builder.context);
        this.eventLogger = builder.eventLogger;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(builder.clickable);
        // The title row is added first, so it always sits above both text lines.
        AdIconText title = new AdIconText(builder.context);
        title.set(builder.title, builder.icon);
        title.text.setTextColor(builder.accentColor);
        title.text.setTypeface(Typeface.DEFAULT_BOLD);
        addView(title);
        // A null reasonText or subtitle still adds a TextView, which shows as empty.
        addText(builder.reasonText);
        addText(builder.subtitle);
    }

    /**
     * Each line is a fresh centred TextView appended below the views already added.
     */
    private void addText(String s) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(s);
        addView(view);
    }

    public static class Builder {
        public final Context context;
        public EventLogger eventLogger;
        public String title;
        public String subtitle;
        public String reasonText;
        public boolean clickable;
        public boolean showHeader;
        public boolean showFooter;
        public AdIconType icon;
        public int accentColor;

        public Builder(Context context) {
            this.context = context;
        }

        public AdHiddenView build() {
            return new AdHiddenView(this);
        }
    }
}
