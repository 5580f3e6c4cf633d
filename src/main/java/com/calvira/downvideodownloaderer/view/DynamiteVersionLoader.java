/*
 * Implements DynamiteModule.b.a by passing each of its two a(...) calls, with the same arguments,
 * to the matching static DynamiteModule.a overload and returning its int.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionLoader implements DynamiteModule.b.a {

    @Override
    public final int a(Context context, String moduleId) {
        return DynamiteModule.a(context, moduleId);
    }

    @Override
    public final int a(Context context, String moduleId, boolean flag) {
        return DynamiteModule.a(context, moduleId, flag);
    }
}
