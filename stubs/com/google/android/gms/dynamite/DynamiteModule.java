// Stand-in for play-services' com.google.android.gms.dynamite.DynamiteModule: the served one lacks the
// members called. It finds the version of a module bundled with the app; there is no remote module loader.
package com.google.android.gms.dynamite;

import android.content.Context;

public final class DynamiteModule {
    private DynamiteModule() {
    }

    /**
     * The version of the module bundled with the app, or 0 if it has none.
     */
    public static int a(Context context, String moduleId) {
        try {
            Class<?> descriptor = context.getClassLoader().loadClass("com.google.android.gms.dynamite.descriptors." + moduleId + ".ModuleDescriptor");
            return descriptor.getDeclaredField("MODULE_VERSION").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * The version of the module that Google Play services offers: none, here.
     */
    public static int a(Context context, String moduleId, boolean forceStaging) {
        return 0;
    }

    public interface b {
        interface a {
            int a(Context context, String moduleId);

            int a(Context context, String moduleId, boolean forceStaging);
        }
    }
}
