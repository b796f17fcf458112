package com.github.gm.in.utils;

import android.content.Context;

/**
 * Finds the library's resources by name, in the context's own package.
 */
public class ResourceUtil {

    public static int getLayoutResourceId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    public static int getIdResourceId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    /**
     * Returns 0 when the package has no resource of that name and type.
     */
    private static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
