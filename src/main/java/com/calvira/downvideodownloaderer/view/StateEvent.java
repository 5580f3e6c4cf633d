/*
 * A data-free Event subtype; dispatchers and subscribers select it by class.
 */
package com.calvira.downvideodownloaderer.view;

public class StateEvent extends Event {
}
