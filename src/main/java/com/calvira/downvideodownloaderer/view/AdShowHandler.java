/*
 * Passes the ad-shown event of one media view on to that view's ad listener, if it has one.
 */
package com.calvira.downvideodownloaderer.view;

public class AdShowHandler extends AdShownSubscriber {
    public final AdMediaView owner;

    public AdShowHandler(AdMediaView video) {
        owner = video;
    }

    @Override
    public void onEvent(Event event) {
        AdShownEvent abstractEvent = (AdShownEvent) event;
        if (AdMediaView.getAdListener(owner) != null) {
            ((com.facebook.ads.C) AdMediaView.getAdListener(owner)).c();
        }
    }
}
