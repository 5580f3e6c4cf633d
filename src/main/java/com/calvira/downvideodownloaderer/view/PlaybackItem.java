/*
 * Has no fields or methods, so it serves only as a type.
 */
package com.calvira.downvideodownloaderer.view;

public class PlaybackItem {
}
