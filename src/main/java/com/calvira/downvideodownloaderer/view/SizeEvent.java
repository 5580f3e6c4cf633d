/*
 * An Event subtype with no data; its class alone identifies it.
 */
package com.calvira.downvideodownloaderer.view;

public class SizeEvent extends Event {
}
