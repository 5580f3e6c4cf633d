/*
 * Computes a provider's value on the first get and reuses it afterwards, using double-checked
 * locking on volatile fields. UNSET marks a value not yet computed, so a null result still counts
 * as computed.
 */
package com.calvira.downvideodownloaderer.view;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LazyValue<T> implements Provider<T> {
    public static final Object UNSET = new Object();
    public volatile Object value = UNSET;
    public volatile Provider<T> initializer;

    public LazyValue(Provider<T> initializer) {
        this.initializer = initializer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object currentValue = value;
        if (currentValue == UNSET) {
            synchronized (this) {
                currentValue = value;
                if (currentValue == UNSET) {
                    currentValue = initializer.get();
                    value = currentValue;
                    // The initializer is dropped once the value is stored; it is never called
                    // again because value is no longer UNSET. If get throws, value stays UNSET and
                    // the next call retries.
                    initializer = null;
                }
            }
        }
        return (T) currentValue;
    }
}
