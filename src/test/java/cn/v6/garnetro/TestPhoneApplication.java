package cn.v6.garnetro;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

/**
 * Robolectric starts the manifest's PhoneApplication through this subclass (it looks for "Test" + the
 * application's name on the test class path). It only gives the process what a device has and Robolectric
 * leaves out: a native library folder (empty), which Fresco's SoLoader reads when the app initialises it.
 */
public class TestPhoneApplication extends PhoneApplication {

    @Override
    protected void attachBaseContext(Context base) {
        ApplicationInfo info = base.getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            File lib = new File(info.dataDir, "lib");
            lib.mkdirs();
            info.nativeLibraryDir = lib.getAbsolutePath();
        }
        super.attachBaseContext(base);
    }
}
