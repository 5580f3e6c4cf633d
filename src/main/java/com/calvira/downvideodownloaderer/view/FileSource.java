/*
 * Holds FileException, an IOException that carries only a message.
 */
package com.calvira.downvideodownloaderer.view;

import java.io.IOException;

public final class FileSource {
    public static class FileException extends IOException {
        public FileException(String message) {
            super(message);
        }
    }
}
