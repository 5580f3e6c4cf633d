/*
 * Click handler that parses a fixed page address and opens it through UrlOpener with the card's
 * context, whichever view was clicked.
 */
package com.calvira.downvideodownloaderer.view;

import android.net.Uri;
import android.view.View;

/**
 * Opens the page that explains the ads.
 */
public class AdChoicesClickListener implements View.OnClickListener {
    public static final String AD_CHOICES_URL = "https://www.facebook.com/ads/about";
    public final AdCardView card;
    public final AdOptionButton button;

    public AdChoicesClickListener(AdCardView card, AdOptionButton button) {
        this.card = card;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        UrlOpener.open(new UrlOpener(), card.getContext(), Uri.parse(AD_CHOICES_URL), null);
    }
}
