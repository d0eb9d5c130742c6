/*
 * Defines the app's JPush message permission name, built as
 * com.nordaro.tcpt.permission.JPUSH_MESSAGE.
 */
package com.nordaro.tcpt;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.nordaro.tcpt"+".permission.JPUSH_MESSAGE";
    }



}
