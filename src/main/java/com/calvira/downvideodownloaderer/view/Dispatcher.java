/*
 * A class that cannot be instantiated and holds Action, whose two ad callbacks do nothing unless
 * overridden.
 */
package com.calvira.downvideodownloaderer.view;

public final class Dispatcher {
    private Dispatcher() {
    }

    public abstract static class Action {
        public void onAdShown() {
        }

        public void onImpression() {
        }
    }
}
