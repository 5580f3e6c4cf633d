/*
 * Starts an ACTION_VIEW intent for ad.url from the clicked view's context, then dismisses the
 * dialog. If no app can handle the URL, startActivity throws before the dialog closes.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the promoted target and closes the dialog.
 */
public class PromoAdClickListener implements View.OnClickListener {
    public final PromoAdDialog dialog;
    public final PromoAd ad;

    public PromoAdClickListener(PromoAdDialog dialog, PromoAd ad) {
        this.dialog = dialog;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.url)));
        dialog.dismiss();
    }
}
