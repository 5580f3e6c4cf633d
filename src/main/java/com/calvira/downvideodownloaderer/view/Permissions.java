/*
 * storage lists read and write access to external storage, which are asked for together in one
 * request.
 */
package com.calvira.downvideodownloaderer.view;

import android.Manifest;

/**
 * Permission groups the app asks for.
 */
public final class Permissions {
    public static final String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Permissions() {
    }
}
