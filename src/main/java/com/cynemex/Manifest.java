/*
 * Holds two custom permission name strings as constants, grouped under a nested permission class.
 */
package com.cynemex;

public final class Manifest {

    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.cynemex.permission.MIPUSH_RECEIVE";
        public static final String XGPUSH_RECEIVE = "com.cynemex.permission.XGPUSH_RECEIVE";
    }
}
