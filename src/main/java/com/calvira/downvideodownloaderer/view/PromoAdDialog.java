/*
 * Builds every view in the constructor and keeps each one in a public field, through which the
 * content is set and listeners such as PromoAdClickListener and PromoDialogCloseListener are
 * attached. The layout is one vertical LinearLayout.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The promotion interstitial, built in code: icon, title, description, an open button and a
 * close button.
 */
public class PromoAdDialog extends Dialog {
    public final View closeButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final View actionButton;

    public PromoAdDialog(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(activity);
        // The labels come from the platform's cancel and ok strings, so they follow the device
        // language.
        close.setText(android.R.string.cancel);
        Button action = new Button(activity);
        action.setText(android.R.string.ok);
        closeButton = close;
        iconView = new ImageView(activity);
        titleView = new TextView(activity);
        descriptionView = new TextView(activity);
        actionButton = action;
        // The views stack from top to bottom in the order they are added: close, icon, title,
        // description, then action.
        layout.addView(closeButton);
        layout.addView(iconView);
        layout.addView(titleView);
        layout.addView(descriptionView);
        layout.addView(actionButton);
        setContentView(layout);
    }
}
