/*
 * Copies the build's version code and name from BuildConfig into static fields.
 */
package gu.android;

import com.pritatec.sdk.baozoutaikongshaML.BuildConfig;

public final class AppVersion {

    public static int versionCode = BuildConfig.VERSION_CODE;

    public static String versionName = BuildConfig.VERSION_NAME;

}
