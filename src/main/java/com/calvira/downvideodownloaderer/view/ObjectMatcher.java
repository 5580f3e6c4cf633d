/*
 * Tests whether a given object, possibly null, matches a criterion.
 */
package com.calvira.downvideodownloaderer.view;

import androidx.annotation.Nullable;

public interface ObjectMatcher {
    boolean matches(@Nullable Object other);
}
