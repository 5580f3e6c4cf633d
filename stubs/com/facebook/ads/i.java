// Stand-in for the Facebook Audience Network SDK's ad error, com.facebook.ads.i (AdError).
package com.facebook.ads;

import com.calvira.downvideodownloaderer.view.ErrorInfo;

public class i {
    public static final i b = new i(2001, "Internal Error");

    private final int code;
    private final String message;

    public i(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static i a(ErrorInfo error) {
        return new i(error.code, error.message);
    }

    public String getErrorMessage() {
        return message;
    }
}
