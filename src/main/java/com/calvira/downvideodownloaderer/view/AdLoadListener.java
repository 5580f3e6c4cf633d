/*
 * Applies the result of an ad load to one AdContainer through its static accessors, then notifies
 * that container's listener. A failure is still reported as loaded, with loading marked finished,
 * when the container has an ad unit id.
 */
package com.calvira.downvideodownloaderer.view;

import java.util.EnumSet;

public class AdLoadListener implements AdListener {

    public final AdContainer owner;
    public final EnumSet flags;

    public AdLoadListener(AdContainer adContainer, EnumSet flags) {
        owner = adContainer;
        this.flags = flags;
    }

    @Override
    public void onSuccess() {
        // Data counts as available unless the flag set holds NONE.
        AdContainer.setDataAvailable(owner, !flags.contains(com.facebook.ads.s.NONE));
        AdContainer.setLoadFinished(owner, true);
        AdContainer.getListener(owner).onAdLoaded(owner);
    }

    @Override
    public void onFailure(com.facebook.ads.i error) {

        // Only a container without an ad unit id gets onAdFailed.
        if (!StringUtils.isNullOrEmpty(AdContainer.getAdUnitId(owner))) {
            AdContainer.setLoadFinished(owner, true);
            AdContainer.getListener(owner).onAdLoaded(owner);
        } else {
            AdContainer.getListener(owner).onAdFailed(owner, com.facebook.ads.i.b);
        }
    }
}
