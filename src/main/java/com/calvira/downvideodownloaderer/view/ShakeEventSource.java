/*
 * A non-instantiable holder of ShakeCallback, a ShakeDetector listener that declares onShake.
 */
package com.calvira.downvideodownloaderer.view;

public final class ShakeEventSource {
    private ShakeEventSource() {
    }

    public interface ShakeCallback extends ShakeDetector.ShakeListener {
        void onShake();
    }
}
