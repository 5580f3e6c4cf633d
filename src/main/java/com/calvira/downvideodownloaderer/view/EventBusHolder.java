package com.calvira.downvideodownloaderer.view;

/**
 * The ad SDK's event logger; DefaultEventBus is the one implementation.
 */
public interface EventBusHolder {
}
