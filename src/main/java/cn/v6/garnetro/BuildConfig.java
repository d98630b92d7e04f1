package cn.v6.garnetro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "App";
    public static final int VERSION_CODE = 147;
    public static final String VERSION_NAME = "1.3.8";
    // Fields from build type: release
    public static final String BUILD_TYPE = "release";
    // Fields from the variant
    public static final String APPLICATION_ID = "com.mizhi.radio";
}
