/*
 * Extends Parcelable and declares one shared string constant named NULL.
 */
package com.calvira.downvideodownloaderer.view;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {

    public static final String NULL = "SAFE_PARCELABLE_NULL_STRING";

}
