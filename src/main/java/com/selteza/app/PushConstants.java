/*
 * Holds the permission name string used for the push service.
 */
package com.selteza.app;

public final class PushConstants {

    public static final class GetuiPermissions {
        public static final String GETUI_SERVICE_PERMISSION
                = "getui.permission.GetuiService";
    }
}
