// Stand-in for AndPermission 2.x under its renamed package (com.example.permission): a small working replacement on
// platform APIs (the served com.yanzhenjie.permission 2.0.x needs androidx at compile and run time).
package com.example.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Requests runtime permissions through an invisible fragment hosted by the activity, and opens the
 * app's settings page through the same fragment; results come back as plain callbacks. with()
 * accepts only an Activity, where the library also takes a Context or a fragment. A request has no
 * rationale step either, though the library's RuntimeOption offers rationale().
 */
public final class AndPermission {

    private AndPermission() {
    }

    public static Options with(Activity activity) {
        return new Options(activity);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context, String[]... groups) {
        for (String[] group : groups) {
            if (!hasPermissions(context, group)) {
                return false;
            }
        }
        return true;
    }

    public static final class Options {
        private final Activity activity;

        Options(Activity activity) {
            this.activity = activity;
        }

        public RuntimeOption runtime() {
            return new RuntimeOption(activity);
        }
    }

    /** onGranted gets all requested permissions, onDenied the ones still missing after the system dialog. */
    public static final class RuntimeOption {
        private final Activity activity;
        private final List<String> permissions = new ArrayList<>();
        private Action granted;
        private Action denied;

        RuntimeOption(Activity activity) {
            this.activity = activity;
        }

        public RuntimeOption permission(String... permissions) {
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }

        public RuntimeOption permission(String[]... groups) {
            for (String[] group : groups) {
                permissions.addAll(Arrays.asList(group));
            }
            return this;
        }

        public RuntimeOption onGranted(Action granted) {
            this.granted = granted;
            return this;
        }

        public RuntimeOption onDenied(Action denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            if (missing().isEmpty() || Build.VERSION.SDK_INT < 23) {
                deliver();
                return;
            }
            RequestFragment.start(activity, permissions.toArray(new String[0]), new Runnable() {
                @Override
                public void run() {
                    deliver();
                }
            });
        }

        private List<String> missing() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!hasPermissions(activity, permission)) {
                    missing.add(permission);
                }
            }
            return missing;
        }

        @SuppressWarnings("unchecked")
        private void deliver() {
            List<String> missing = missing();
            if (missing.isEmpty()) {
                if (granted != null) {
                    granted.onAction(new ArrayList<>(permissions));
                }
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }

        public SettingService setting() {
            return new SettingService(activity);
        }
    }

    /** Opens the app's page in the system settings; the comeback action runs when the user returns. */
    public static final class SettingService {
        private final Activity activity;
        private Setting.Action comeback;

        SettingService(Activity activity) {
            this.activity = activity;
        }

        public SettingService onComeback(Setting.Action comeback) {
            this.comeback = comeback;
            return this;
        }

        public void start() {
            RequestFragment.start(activity, null, new Runnable() {
                @Override
                public void run() {
                    if (comeback != null) {
                        comeback.onAction();
                    }
                }
            });
        }
    }

    /** Invisible fragment that makes the request (permissions, or the settings screen when null) and reports back. */
    public static class RequestFragment extends Fragment {
        private static final String TAG = "com.example.permission.request";
        private static final int CODE_PERMISSIONS = 1;
        private static final int CODE_SETTING = 2;
        private String[] permissions;
        private Runnable callback;

        public RequestFragment() {
        }

        static void start(Activity activity, String[] permissions, Runnable callback) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.callback = callback;
            activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated after the activity was: the caller is gone.
                finish();
            } else if (permissions != null) {
                requestPermissions(permissions, CODE_PERMISSIONS);
            } else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivityForResult(intent, CODE_SETTING);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == CODE_PERMISSIONS) {
                report();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == CODE_SETTING) {
                report();
            }
        }

        private void report() {
            Runnable done = callback;
            callback = null;
            finish();
            if (done != null) {
                done.run();
            }
        }

        private void finish() {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
