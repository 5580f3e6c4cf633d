/*
 * Returns one shared registry with no extensions, which is passed through to message parsing.
 */
package com.calvira.downvideodownloaderer.view;

public final class ExtensionRegistryLite {
    private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    public static ExtensionRegistryLite getEmptyRegistry() {
        return EMPTY;
    }
}
