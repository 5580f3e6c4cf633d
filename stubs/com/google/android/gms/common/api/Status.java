// Stand-in for play-services' com.google.android.gms.common.api.Status: the served one lacks the fields
// e (status code) and f (message) that the code reads.
package com.google.android.gms.common.api;

import androidx.annotation.Nullable;

public final class Status {
    public final int e;
    @Nullable
    public final String f;

    public Status(int statusCode, @Nullable String statusMessage) {
        this.e = statusCode;
        this.f = statusMessage;
    }
}
