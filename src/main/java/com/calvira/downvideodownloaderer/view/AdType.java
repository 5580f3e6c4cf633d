/*
 * Native ad kinds: full native or native banner.
 */
package com.calvira.downvideodownloaderer.view;

public enum AdType {
    NATIVE, NATIVE_BANNER
}
