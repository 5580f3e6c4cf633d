/*
 * Non-instantiable holder for the Action enum: hiding or reporting an ad.
 */
package com.calvira.downvideodownloaderer.view;

public final class AdHidingMenu {
    private AdHidingMenu() {
    }

    public enum Action {
        HIDE, REPORT
    }
}
