package cn.v6.garnetro.v6library.constants;

import android.os.Environment;

import java.io.File;

import cn.v6.garnetro.v6library.packageconfig.PackageConfigUtils;

/**
 * App-wide constants: the app's folder on the card and the user-agent name given to H5 pages.
 */
public class AppConstans {

    public static final String BASE_RADIO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + PackageConfigUtils.getStorePath();

    public static final String WEB_USERAGENT = "app_android";
}
