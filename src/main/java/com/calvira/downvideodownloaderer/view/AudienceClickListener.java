/*
 * Click listener that takes the host's listener from DownloadController.getListener and, when that
 * listener's a.get() returns non-null, passes that object and the stored placementId to
 * AudienceNetworkActivity.a.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import com.facebook.ads.AudienceNetworkActivity;

public class AudienceClickListener implements View.OnClickListener {

    public final DownloadController host;
    public final String placementId;

    public AudienceClickListener(DownloadController host, String placementId) {
        this.host = host;
        this.placementId = placementId;
    }

    @Override
    public void onClick(View v) {
        AdActivityContainer.Listener listener = DownloadController.getListener(host);
        String placementId = this.placementId;
        // The cast fails unless the host's listener is an AudienceNetworkActivity.b.
        if (((AudienceNetworkActivity.b) listener).a.get() != null) {
            AudienceNetworkActivity.a(((AudienceNetworkActivity.b) listener).a.get(), placementId, true, null);
        }
    }
}
