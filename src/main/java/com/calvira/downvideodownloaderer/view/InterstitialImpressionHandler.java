/*
 * Handles an interstitial impression by recording it on the host's impression tracker, optionally
 * notifying a listener, and logging the impression with collected parameters when a client token
 * exists.
 */
package com.calvira.downvideodownloaderer.view;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class InterstitialImpressionHandler extends Dispatcher.Action {
    public final AdHost adHost;

    public InterstitialImpressionHandler(AdHost adHost) {
        this.adHost = adHost;
    }

    @Override
    public void onImpression() {
        Map<String, String> params = new HashMap<>();
        // The tracker's logged flag is checked and then set before anything else, so a later call
        // after markLogged adds no notification and no log.
        if (!AdHost.getImpressionTracker(this.adHost).isLogged()) {
            AdHost.getImpressionTracker(this.adHost).markLogged();
            if (AdHost.getListener(this.adHost) != null) {
                AdHost.getEventNotifier(this.adHost).notifyEvent("com.facebook.ads.interstitial.impression.logged");
            }
            // Logging is skipped for a null or empty token; otherwise the map is filled by the
            // collector, gets the serialized touch data under "touch", then the host's extra
            // parameters, and is sent with the token.
            if (!TextUtils.isEmpty(AdHost.getClientToken(this.adHost))) {
                AdHost.getParamsCollector(this.adHost).collect(params);
                params.put("touch", AppUtils.serialize(AdHost.getImpressionTracker(this.adHost).getTouchData()));
                AdHost.putExtraParams(this.adHost, params);
                AdHost.getEventLogger(this.adHost).logImpression(AdHost.getClientToken(this.adHost), params);
            }
        }
    }
}
