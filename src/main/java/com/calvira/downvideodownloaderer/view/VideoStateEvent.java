/*
 * An event with no fields; its type alone is the message.
 */
package com.calvira.downvideodownloaderer.view;

public class VideoStateEvent extends Event {
}
