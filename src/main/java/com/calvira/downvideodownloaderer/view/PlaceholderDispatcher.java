/*
 * Ties the controller to PlaceholderBottomSheet events by passing that class to
 * ControllerDispatcher.
 */
package com.calvira.downvideodownloaderer.view;

public class PlaceholderDispatcher extends ControllerDispatcher<PlaceholderBottomSheet> {
    public PlaceholderDispatcher(PlayerEventController controller) {
        super(controller, PlaceholderBottomSheet.class);
    }
}
