/*
 * Exposes one shared DefaultImpl instance as the interface constant DEFAULT.
 */
package com.calvira.downvideodownloaderer.view;

public interface DefaultHolder {
    DefaultHolder DEFAULT = new DefaultImpl();
}
