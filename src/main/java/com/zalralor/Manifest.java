/*
 * Exposes the app's own C2D_MESSAGE permission name as a constant under Manifest.permission.
 */
package com.zalralor;

public final class Manifest {
    public static final class permission {
        /**
         * To receive Google push notifications
         */
        public static final String C2D_MESSAGE ="com.zalralor.permission.C2D_MESSAGE";
    }
}
