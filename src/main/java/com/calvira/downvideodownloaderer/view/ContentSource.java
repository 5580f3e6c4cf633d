/*
 * Holds ContentException, the IOException raised with a message when content cannot be provided.
 */
package com.calvira.downvideodownloaderer.view;

import java.io.IOException;

public final class ContentSource {
    public static class ContentException extends IOException {
        public ContentException(String message) {
            super(message);
        }
    }
}
