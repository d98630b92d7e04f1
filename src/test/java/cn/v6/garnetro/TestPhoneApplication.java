package cn.v6.garnetro;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;

/**
 * Robolectric starts the manifest's PhoneApplication through this subclass (it looks for "Test" + the
 * application's name on the test class path). It gives the process what a device has and Robolectric
 * leaves out: a native library folder (empty), which Fresco's SoLoader reads when the app initialises it.
 * It also starts each test's process with no content provider left from the test before it in the JVM: a thread of
 * that test (a network answer writing the session through {@code Provider}) that reached the content resolver once
 * that test's application was gone left a {@code Provider} with no context, and this test's first read or write of
 * the session then failed.
 */
public class TestPhoneApplication extends PhoneApplication {

    @Override
    protected void attachBaseContext(Context base) {
        ShadowContentResolver.reset();
        ApplicationInfo info = base.getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            File lib = new File(info.dataDir, "lib");
            lib.mkdirs();
            info.nativeLibraryDir = lib.getAbsolutePath();
        }
        super.attachBaseContext(base);
    }
}
