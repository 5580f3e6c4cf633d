/*
 * Fixed English texts for the ad hiding views. Each getter returns the same literal whatever
 * Context is passed, so these texts do not follow the device language.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;

/**
 * Texts of the ad hiding views.
 */
public final class AdHidingStrings {
    private AdHidingStrings() {
    }

    public static String getReportedText(Context context) {
        return "Ad reported";
    }

    public static String getHideAdText(Context context) {
        return "Hide ad";
    }

    public static String getFeedbackText(Context context) {
        return "Thanks for your feedback. We'll use it to improve the ads you see.";
    }

    public static String getReportAdText(Context context) {
        return "Report ad";
    }

    public static String getAdChoicesText(Context context) {
        return "AdChoices";
    }
}
