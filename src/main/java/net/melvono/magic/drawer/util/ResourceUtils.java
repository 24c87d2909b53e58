/*
 * Resolves resources of the application's own package by name or by ID through the application
 * context.
 */
package net.melvono.magic.drawer.util;

import net.melvono.magic.drawer.BaseApp;

public class ResourceUtils {

    /**
     * getIdentifier returns 0 when no resource with that name and type exists. Check for 0 before
     * passing the result to getStringById.
     */
    private static int getResourceId(String name, String resType) {
        return BaseApp.getApp().getResources().getIdentifier(name, resType, BaseApp.getApp().getPackageName());
    }

    public static int getStringResId(String name) {
        return getResourceId(name, "string");
    }

    public static String getStringById(int id) {
        return BaseApp.getApp().getString(id);
    }

}
