/*
 * Click handler for an ad card's report option; it passes the card a HideReason tagged "report"
 * together with the REPORT action.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

/**
 * Goes on to the reasons with the option's text.
 */
public class ReportAdClickListener implements View.OnClickListener {
    public final AdCardView card;
    public final AdOptionButton button;

    public ReportAdClickListener(AdCardView card, AdOptionButton button) {
        this.card = card;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The label is read at click time, not at construction.
        card.showReasons(new HideReason("report", button.text.getText().toString()), AdHidingMenu.Action.REPORT);
    }
}
