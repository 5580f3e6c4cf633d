/*
 * Opens an ad's click target when the view is clicked and passes the stored referrer along.
 */
package com.calvira.downvideodownloaderer.view;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

public class OpenUrlClickListener implements View.OnClickListener {
    public final AdInfoLayout view;
    public final AdLinkData ad;
    public final String referrer;

    public OpenUrlClickListener(final AdInfoLayout view, final AdLinkData ad, final String referrer) {
        this.view = view;
        this.ad = ad;
        this.referrer = referrer;
    }

    @Override
    public void onClick(final View view) {
        final String clickUrl;
        // A non-empty override URL from ClickUrlSettings takes precedence over the ad's own click
        // URL.
        if (!TextUtils.isEmpty(ClickUrlSettings.getOverrideUrl(this.view.getContext()))) {
            clickUrl = ClickUrlSettings.getOverrideUrl(this.view.getContext());
        } else {
            clickUrl = ad.clickUrl;
        }
        // When the chosen URL is empty or null, the click does nothing.
        if (!TextUtils.isEmpty(clickUrl)) {
            UrlOpener.open(new UrlOpener(), this.view.getContext(), Uri.parse(clickUrl), referrer);
        }
    }
}
