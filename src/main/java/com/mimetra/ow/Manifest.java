/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package com.mimetra.ow;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.mimetra.ow.permission.JPUSH_MESSAGE";
    }
}
