/*
 * Dispatcher that routes BufferEvent instances to the given PlayerEventController.
 */
package com.calvira.downvideodownloaderer.view;

public class BufferDispatcher extends ControllerDispatcher<BufferEvent> {
    public BufferDispatcher(PlayerEventController controller) {
        super(controller, BufferEvent.class);
    }
}
