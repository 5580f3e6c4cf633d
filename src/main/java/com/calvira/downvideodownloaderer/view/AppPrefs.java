/*
 * Immutable holder of a single name, fixed at construction.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Names the preferences file of the ad service.
 */
public class AppPrefs {
    public final String name;

    public AppPrefs(String name) {
        this.name = name;
    }
}
