/*
 * An Event subtype with no members, which ProgressDispatcher and ProgressSubscriber key on.
 */
package com.calvira.downvideodownloaderer.view;

public class ProgressEvent extends Event {
}
