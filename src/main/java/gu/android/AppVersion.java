package gu.android;

public final class AppVersion {

    /**
     * These hold the same values as BuildConfig, so keep them in step.
     */
    public static int versionCode = 10008;

    public static String versionName = "1.0.8";

}
