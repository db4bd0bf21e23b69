/*
 * Holds the app's custom permission name as a string constant for use in code.
 */
package com.pritatec.sdk.baozoutaikongshaML;

public final class Manifest {

    public static final class permission {

        public final static String TT_PANGOLIN = "com.cbest.bztks.mi.openadsdk.permission.TT_PANGOLIN";
    }
}
