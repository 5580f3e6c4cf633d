/*
 * A checked IOException whose only state is the message passed through to IOException.
 */
package com.calvira.downvideodownloaderer.view;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String description) {
        super(description);
    }
}
