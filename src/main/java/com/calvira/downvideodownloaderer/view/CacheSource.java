/*
 * Holder for CacheException, an IOException that carries only a message.
 */
package com.calvira.downvideodownloaderer.view;

import java.io.IOException;

public final class CacheSource {
    public static class CacheException extends IOException {
        public CacheException(String message) {
            super(message);
        }
    }
}
