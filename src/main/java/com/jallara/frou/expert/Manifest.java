/*
 * Holds one permission name string for the Getui push service.
 */
package com.jallara.frou.expert;

public final class Manifest {
    public static final class permission {
        public static final String expert="getui.permission.GetuiService.com.jallara.frou.expert";
    }
}
