/*
 * Wraps Android runtime permission requests in static helpers that each ask for a fixed set of
 * permissions and report the outcome through PermissonListener. Most request methods first report
 * onGranted straight away below Android 6.0. They return silently on a null activity, then build
 * an AndPermission runtime request whose granted and denied actions cast the reported list to
 * List<String>. On denial, every flow except location skips the listener and shows a dialog whose
 * positive button opens the app's settings page; the location flow reports onDenied instead. The
 * boolean check methods read the current grant state without prompting, and further helpers open
 * the overlay and unknown-sources settings screens.
 */
package cn.v6.garnetro.v6library.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import com.example.permission.Action;
import com.example.permission.AndPermission;
import com.example.permission.Permission;
import com.example.permission.Setting;

import java.util.List;

/**
 * All members are static. The only mutable state is the locationChecking flag, which every caller
 * of checkLocationPermission shares.
 */
public class PermissionManager {
    public final static String TAG = "PermissionManager";
    /**
     * Resolved once, when the class is initialized, so ContextHolder must already hold a context
     * by the first call into this class. It fills the first placeholder of the permission_remind
     * text in every denial dialog built from that string.
     */
    public final static String APP_NAME = ContextHolder.getContext().getResources().getString(R.string.app_name);

    /**
     * Requests the storage permissions (and the phone state permission below Android 10).
     */
    public static void checkEssentialPermissions(final Activity activity, final PermissonListener listener) {
        // Below Android 6.0 the grant is reported before the activity is looked at, so even a null
        // activity gets onGranted on those versions.
        if(isBeforeMarshmallow()){
            if (listener != null){
                listener.onGranted();
            }
            return;
        }
        // On Android 6.0 and later, a null activity ends the call with no callback at all, so a
        // caller waiting on the listener hears nothing.
        if (activity == null) return;
        LogUtils.e(TAG, "checkEssentialPermissions --- ");

        String[] strings;
        // From Android 10 on, the phone state permission is left out of the request. The boolean
        // checkEssentialPermissions() uses the same split, so the two lists must be changed
        // together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            strings = new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
            };
        } else {
            strings = new String[]{
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            };
        }

        // Nothing is requested until start() at the end of the chain. The granted and denied
        // actions receive the permission list typed as Object, which is why each one casts it
        // before use.
        AndPermission.with(activity)
                .runtime()
                .permission(strings)
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        // The unchecked cast is the only step here; handleGranted exists just to
                        // give the list a typed parameter.
                        handleGranted((List<String>) permissions);
                    }

                    public void handleGranted(@NonNull List<String> permissions) {
                        if (listener != null) {
                            listener.onGranted();
                        }
                        LogUtils.e(TAG, "checkEssentialPermissions --- onGranted()----" + permissions.toString());
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull Object permissions) {
                        showDeniedDialog((List<String>) permissions);
                    }

                    // Builds one dialog listing what was refused. The storage label is appended
                    // once even when both storage permissions were denied, because the two
                    // contains checks are joined by ||. Example: denied [READ_PHONE_STATE,
                    // WRITE_EXTERNAL_STORAGE] gives the storage label followed by the phone label,
                    // in that order whatever the list order.
                    public void showDeniedDialog(@NonNull List<String> permissions) {
                        LogUtils.e(TAG, "checkEssentialPermissions --- onDenied()----" + permissions.toString());
                        StringBuilder builder = new StringBuilder();
                        if (permissions.contains("android.permission.READ_EXTERNAL_STORAGE") ||
                                permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            builder.append(ContextHolder.getContext().getString(R.string.storage_permission));
                        }
                        if (permissions.contains("android.permission.READ_PHONE_STATE")) {
                            builder.append(ContextHolder.getContext().getString(R.string.read_phone_permission));
                        }
                        String remind = ContextHolder.getContext().getString(R.string.permission_remind);
                        // APP_NAME fills the first argument and the concatenated labels the
                        // second. The labels are joined with no separator, so any spacing between
                        // them must come from the label strings themselves.
                        String format = String.format(remind, APP_NAME, builder.toString());
                        // This flow uses createDiaglog with the message first, while the other
                        // flows use createConfirmDialog with explicit button texts.
                        Dialog dialog = new DialogUtils(activity).createDiaglog(format, "\u63d0\u793a", new DialogUtils.DialogListener() {
                            @Override
                            public void positive(int id) {

                                // Ask again once the user comes back from the settings screen
                                AndPermission.with(activity).runtime().setting().onComeback(new Setting.Action() {
                                    @Override
                                    public void onAction() {
                                        // Re-runs the whole request on return from settings. A
                                        // user who still refuses sees this dialog again, and the
                                        // cycle repeats until the permissions are granted or the
                                        // dialog is dismissed. The listener never receives
                                        // onDenied in this flow.
                                        checkEssentialPermissions(activity, listener);
                                    }
                                }).start();
                            }

                            @Override
                            public void negative(int id) {
                                //nothing to do
                            }
                        });
                        // Touching outside dismisses the dialog, and the negative button does
                        // nothing, so both leave the listener uncalled.
                        dialog.setCanceledOnTouchOutside(true);
                        // The dialog is skipped when the activity is finishing, so no window is
                        // attached to an activity that is going away; in that case nothing at all
                        // is reported.
                        if (!activity.isFinishing()) {
                            dialog.show();
                        }
                    }
                }).start();
    }

    /**
     * True from the moment a location request starts until its granted or denied action runs.
     * While it is true, every further checkLocationPermission call returns without any callback.
     * It is package-private and static, so all callers share one value.
     */
    static boolean locationChecking = false;

    public static void checkLocationPermission(final Activity activity, final PermissonListener listener) {
        LogUtils.e(TAG, "checkLocationPermission() ---- isLocation ----" + locationChecking);
        // The guard is tested before the Android 6.0 check. The pre-M and null-activity paths
        // never set it, so they never block later calls.
        if (locationChecking)
            return;
        if(isBeforeMarshmallow()){
            if (listener != null){
                listener.onGranted();
            }
            return;
        }
        if (activity == null) {
            LogUtils.e(TAG, "checkLocationPermission() ---- mActivity == null ----");
            return;
        }
        // Set only once a real request is about to start, so a repeated call made while the system
        // prompt is showing is dropped instead of stacking a second request.
        locationChecking = true;
        LogUtils.e(TAG, "checkLocationPermission() ---- AndPermission()----");
        AndPermission.with(activity)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        handleGranted((List<String>) permissions);
                    }

                    public void handleGranted(@NonNull List<String> permissions) {
                        if (listener != null) {
                            listener.onGranted();
                        }
                        // Cleared after the listener runs. A listener that calls
                        // checkLocationPermission from inside onGranted is therefore dropped by
                        // the guard.
                        locationChecking = false;
                        LogUtils.e(TAG, "checkLocationPermission() ----onGranted() ----");
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        handleDenied((List<String>) permissions);
                    }

                    public void handleDenied(@NonNull List<String> permissions) {
                        // Cleared before the listener runs, unlike the granted path, so a retry
                        // issued from onDenied is accepted. No settings dialog is shown for
                        // location.
                        locationChecking = false;
                        if (listener != null) {
                            listener.onDenied();
                        }
                    }
                })
                .start();
    }

    /**
     * Requests the camera permission together with read access to storage.
     */
    public static void checkCameraPermission(final Activity activity, final PermissonListener listener) {

        if(isBeforeMarshmallow()){
            if (listener != null){
                listener.onGranted();
            }
            return;
        }
        if (activity == null) return;
        LogUtils.e(TAG, "---checkCameraPermission---");
        // Asks for storage read access together with the camera. Whichever of the two is refused,
        // the dialog names only the camera label.
        AndPermission.with(activity)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        handleGranted((List<String>) permissions);
                    }

                    public void handleGranted(@NonNull List<String> permissions) {
                        LogUtils.e(TAG, "---checkCameraPermission---onGranted()---permissions---" + permissions.toString());
                        if (listener != null) {
                            listener.onGranted();
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        handleDenied((List<String>) permissions);
                    }

                    public void handleDenied(@NonNull List<String> permissions) {
                        LogUtils.e(TAG, "---checkCameraPermission---onDenied()---permissions---" + permissions.toString());
                        String remind = ContextHolder.getContext().getString(R.string.permission_remind);
                        // Only one label is used here, so the message is the same for any denied
                        // subset.
                        String format = String.format(remind, APP_NAME, ContextHolder.getContext().getString(R.string.camera_permission));
                        // The positive button opens the app's settings page through AndPermission.
                        // Unlike the essential flow, there is no re-check on return, so the caller
                        // has to request again itself.
                        Dialog dialog = new DialogUtils(activity).createConfirmDialog(0, "\u63d0\u793a", format, "\u53d6\u6d88", "\u53bb\u8bbe\u7f6e", new DialogUtils.DialogListener() {
                            @Override
                            public void positive(int id) {
                                AndPermission.with(activity).runtime().setting().start();
                            }

                            @Override
                            public void negative(int id) {

                            }
                        });
                        // The back key dismisses the dialog, and the negative handler is empty, so
                        // dismissing reports nothing to the listener.
                        dialog.setCancelable(true);
                        if (!activity.isFinishing()) {
                            dialog.show();

                        }
                    }
                })
                .start();
    }

    /**
     * Requests the audio recording permission.
     */
    public static void checkRecordPermission(final Activity activity, final PermissonListener listener) {

        if(isBeforeMarshmallow()){
            if (listener != null){
                listener.onGranted();
            }
            return;
        }
        if (activity == null) return;
        LogUtils.e(TAG, "---checkRecordPermission---");
        // Same pattern as the camera flow with the single audio recording permission; a denial
        // shows the settings dialog and never calls listener.onDenied.
        AndPermission.with(activity)
                .runtime()
                .permission("android.permission.RECORD_AUDIO")
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        handleGranted((List<String>) permissions);
                    }

                    public void handleGranted(@NonNull List<String> permissions) {
                        LogUtils.e(TAG, "---checkRecordPermission---onGranted() ---- permissions " + permissions.toString());
                        if (listener != null) {
                            listener.onGranted();
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        handleDenied((List<String>) permissions);
                    }

                    public void handleDenied(@NonNull List<String> permissions) {
                        LogUtils.e(TAG, "---checkRecordPermission---onDenied() ---- permissions " + permissions.toString());
                        String remind = ContextHolder.getContext().getString(R.string.permission_remind);
                        // The message always names the audio label, since it is the only
                        // permission asked for.
                        String format = String.format(remind, APP_NAME, ContextHolder.getContext().getString(R.string.record_audio_permission));
                        Dialog dialog = new DialogUtils(activity).createConfirmDialog(0, "\u63d0\u793a", format, "\u53d6\u6d88", "\u53bb\u8bbe\u7f6e", new DialogUtils.DialogListener() {
                            @Override
                            public void positive(int id) {
                                AndPermission.with(activity).runtime().setting().start();
                            }

                            @Override
                            public void negative(int id) {

                            }
                        });
                        dialog.setCancelable(true);
                        if (!activity.isFinishing()) {
                            dialog.show();

                        }
                    }
                })
                .start();
    }

    /**
     * Requests the camera and audio recording permissions.
     */
    public static void checkCameraAndRecordPermission(final Activity activity, final PermissonListener listener) {

        if(isBeforeMarshmallow()){
            if (listener != null){
                listener.onGranted();
            }
            return;
        }
        if (activity == null) {
            return;
        }

        LogUtils.e(TAG, "---checkCameraAndRecordPermission---");
        // Requests both permissions in one prompt. The listener is told only of full success,
        // because a denial of either one takes the dialog path.
        AndPermission.with(activity).
                runtime()
                .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        handleGranted((List<String>) permissions);
                    }

                    public void handleGranted(@NonNull List<String> permissions) {
                        LogUtils.e(TAG, "---checkCameraAndRecordPermission---onGranted()----permissions---" + permissions.toString());
                        if (listener != null) {
                            listener.onGranted();
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        handleDenied((List<String>) permissions);
                    }

                    public void handleDenied(@NonNull List<String> permissions) {
                        LogUtils.e(TAG, "---checkCameraAndRecordPermission---onDenied()----permissions---" + permissions.toString());
                        // Labels are appended camera first, then audio. Example: denied
                        // [RECORD_AUDIO] yields only the audio label; denied [CAMERA,
                        // RECORD_AUDIO] yields the camera label directly followed by the audio
                        // label.
                        StringBuilder builder = new StringBuilder();
                        if (permissions.contains("android.permission.CAMERA")) {
                            builder.append(ContextHolder.getContext().getString(R.string.camera_permission));
                        }
                        if (permissions.contains("android.permission.RECORD_AUDIO")) {
                            builder.append(ContextHolder.getContext().getString(R.string.record_audio_permission));
                        }
                        String remind = ContextHolder.getContext().getString(R.string.permission_remind);
                        String format = String.format(remind, APP_NAME, builder.toString());
                        Dialog dialog = new DialogUtils(activity).createConfirmDialog(0, "\u63d0\u793a", format, "\u53d6\u6d88", "\u53bb\u8bbe\u7f6e", new DialogUtils.DialogListener() {
                            @Override
                            public void positive(int id) {
                                AndPermission.with(activity).runtime().setting().start();
                            }

                            @Override
                            public void negative(int id) {

                            }
                        });
                        dialog.setCancelable(true);
                        if (!activity.isFinishing()) {
                            dialog.show();

                        }
                    }
                })
                .start();
    }

    /**
     * Requests the storage permission group.
     */
    public static void checkReadOrWriteStoragePermission(final Activity activity, final PermissonListener listener) {

        if(isBeforeMarshmallow()){
            if (listener != null){
                listener.onGranted();
            }
            return;
        }
        if (activity == null) return;
        LogUtils.e(TAG, "----checkReadOrWriteStoragePermission----");
        // Requests the whole storage group constant from AndPermission rather than naming single
        // permissions.
        AndPermission.with(activity)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        handleGranted((List<String>) permissions);
                    }

                    public void handleGranted(@NonNull List<String> permissions) {
                        LogUtils.e(TAG, "----checkReadOrWriteStoragePermission----onGranted() ---- permissions --- " + permissions.toString());
                        if (listener != null) {
                            listener.onGranted();
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        handleDenied((List<String>) permissions);
                    }

                    public void handleDenied(@NonNull List<String> permissions) {
                        LogUtils.e(TAG, "----checkReadOrWriteStoragePermission----onDenied() ---- permissions --- " + permissions.toString());
                        // This text is used as is, without String.format, so APP_NAME is not
                        // inserted into this dialog's message.
                        String remind = ContextHolder.getContext().getString(R.string.group_storage_permission);
                        Dialog dialog = new DialogUtils(activity).createConfirmDialog(0, "\u63d0\u793a", remind, "\u53d6\u6d88", "\u53bb\u8bbe\u7f6e", new DialogUtils.DialogListener() {
                            @Override
                            public void positive(int id) {
                                AndPermission.with(activity).runtime().setting().start();
                            }

                            @Override
                            public void negative(int id) {

                            }
                        });
                        dialog.setCancelable(true);
                        if (!activity.isFinishing()) {
                            dialog.show();
                        }
                    }
                })
                .start();
    }

    /**
     * A PermissonListener that reports onSucceed / onFailed.
     */
    public abstract static class AbstractPermissionCallback implements PermissonListener {
        /**
         * Adapter that lets callers implement onSucceed and onFailed instead. It inherits the rule
         * that onFailed is reached only from flows that call onDenied, which in this class is the
         * location flow.
         */
        @Override
        public void onGranted() {
            onSucceed();
        }

        @Override
        public void onDenied() {
            onFailed();
        }

        public abstract void onSucceed();

        public abstract void onFailed();
    }

    /**
     * Opens the system screen where the user allows this app to draw over other apps.
     */
    public static void onRequestOverLayPermission(Activity activity) {
        // The package: URI opens the settings screen on this app's own entry. The activity must be
        // non-null, since getPackageName is called on it directly.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Callback for the request methods. onGranted fires on full success or below Android 6.0;
     * onDenied is called only by checkLocationPermission.
     */
    public interface PermissonListener {
        void onGranted();

        void onDenied();
    }

    /**
     * Returns true below Android 6.0, where permissions are granted at install time.
     */
    public static boolean isBeforeMarshmallow() {
        // Every request method except checkInstallPermission uses this to report a grant without
        // prompting.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /**
     * Whether the storage permissions (and the phone state permission below Android 10) are granted.
     */
    public static boolean checkEssentialPermissions() {
        // Uses the application context from ContextHolder, so it can run without an activity and
        // never shows UI. The version split matches the request method of the same name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            return AndPermission.hasPermissions(ContextHolder.getContext(),

                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"

            );

        } else {

            return AndPermission.hasPermissions(ContextHolder.getContext(),

                    "android.permission.READ_PHONE_STATE",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            );
        }
    }

    /**
     * Whether the location permission group is granted.
     */
    public static boolean checkLocationPermission() {
        // Non-prompting counterpart of the location request; it does not look at or change
        // locationChecking.
        return AndPermission.hasPermissions(ContextHolder.getContext(),
                Permission.Group.LOCATION);
    }

    /**
     * Whether the phone state permission is granted; always true from Android 10 on.
     */
    public static boolean checkReadPhoneStatePermission() {
        // From Android 10 the phone state permission is not requested by checkEssentialPermissions
        // either, so true here keeps the two consistent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        } else {
            return AndPermission.hasPermissions(ContextHolder.getContext(),
                    "android.permission.READ_PHONE_STATE");
        }
    }


    /**
     * Requests the storage and audio recording permissions.
     */
    public static void checkStorageAndRecordPermission(final Activity activity, final PermissonListener listener) {
        if(isBeforeMarshmallow()){
            if (listener != null){
                listener.onGranted();
            }
            return;
        }

        if (activity == null) {
            return;
        }

        LogUtils.e(TAG, "---checkStorageAndRecordPermission---");
        // Asks for storage read access only, not write access, together with audio recording.
        AndPermission.with(activity).
                runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        handleGranted((List<String>) permissions);
                    }

                    public void handleGranted(@NonNull List<String> permissions) {
                        LogUtils.e(TAG, "---checkCameraAndRecordPermission---onGranted()----permissions---" + permissions.toString());
                        if (listener != null) {
                            listener.onGranted();
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        handleDenied((List<String>) permissions);
                    }

                    public void handleDenied(@NonNull List<String> permissions) {
                        LogUtils.e(TAG, "---checkCameraAndRecordPermission---onDenied()----permissions---" + permissions.toString());
                        // Labels are appended storage first, then audio. Example: denied
                        // [READ_EXTERNAL_STORAGE, RECORD_AUDIO] gives the storage label followed
                        // by the audio label.
                        StringBuilder builder = new StringBuilder();
                        if (permissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                            builder.append(ContextHolder.getContext().getString(R.string.storage_permission));
                        }
                        if (permissions.contains("android.permission.RECORD_AUDIO")) {
                            builder.append(ContextHolder.getContext().getString(R.string.record_audio_permission));
                        }
                        String remind = ContextHolder.getContext().getString(R.string.permission_remind);
                        String format = String.format(remind, APP_NAME, builder.toString());
                        Dialog dialog = new DialogUtils(activity).createConfirmDialog(0, "\u63d0\u793a", format, "\u53d6\u6d88", "\u53bb\u8bbe\u7f6e", new DialogUtils.DialogListener() {
                            @Override
                            public void positive(int id) {
                                AndPermission.with(activity).runtime().setting().start();
                            }

                            @Override
                            public void negative(int id) {

                            }
                        });
                        dialog.setCancelable(true);
                        if (!activity.isFinishing()) {
                            dialog.show();

                        }
                    }
                })
                .start();
    }

    /**
     * Reports installs as allowed below Android 8.0 or when canRequestPackageInstalls() says so;
     * otherwise runs the request flow, whose null-activity return works as in the other methods.
     */
    public static void checkInstallPermission(final Activity activity, final PermissonListener listener) {
        // Because && binds tighter than ||, this reads as: below Android 8.0, or activity non-null
        // and installs already allowed. Example: on Android 7.1 with a null activity, onGranted
        // fires; on Android 8.0 with a null activity, both sides are false and the null check
        // below returns silently.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity != null && activity.getPackageManager().canRequestPackageInstalls()){
            if (listener != null){
                listener.onGranted();
            }
            return;
        }

        if (activity == null) {
            return;
        }
        // Reached only on Android 8.0 and later when installs are not yet allowed; the install
        // permission goes through the same runtime builder as the others.
        AndPermission.with(activity).
                runtime()
                .permission("android.permission.REQUEST_INSTALL_PACKAGES")
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        handleGranted((List<String>) permissions);
                    }

                    public void handleGranted(@NonNull List<String> permissions) {
                        if (listener != null) {
                            listener.onGranted();
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        handleDenied((List<String>) permissions);
                    }

                    public void handleDenied(@NonNull List<String> permissions) {
                        String remind = ContextHolder.getContext().getString(R.string.permission_remind);
                        // The message always names the install label, filled into
                        // permission_remind after APP_NAME.
                        String format = String.format(remind, APP_NAME, ContextHolder.getContext().getString(R.string.install_permission));
                        Dialog dialog = new DialogUtils(activity).createConfirmDialog(0, "\u63d0\u793a", format, "\u53d6\u6d88", "\u53bb\u8bbe\u7f6e", new DialogUtils.DialogListener() {
                            @Override
                            public void positive(int id) {
                                AndPermission.with(activity).runtime().setting().start();
                            }

                            @Override
                            public void negative(int id) {

                            }
                        });
                        dialog.setCancelable(true);
                        if (!activity.isFinishing()) {
                            dialog.show();

                        }
                    }
                })
                .start();
    }

    /**
     * Asks the user to allow installing apps from this source and opens the matching settings screen.
     */
    public static void checkInstallPermission(final Activity activity) {

        // An overload with no listener. It only prompts and opens settings, and reports no outcome
        // to the caller.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so the user must press one of the two buttons to close the dialog.
        builder.setCancelable(false);
        builder.setTitle("\u63d0\u793a");
        builder.setMessage("\u9700\u8981\u6253\u5f00\u5141\u8bb8\u6765\u81ea\u6b64\u6765\u6e90\uff0c\u8bf7\u53bb\u8bbe\u7f6e\u4e2d\u5f00\u542f\u6b64\u6743\u9650,\u662f\u5426\u540c\u610f?");
        // The positive button leads to openUnknownSourceSettings, which is marked for Android 8.0
        // and up. This method applies no version check of its own, so the caller is expected to
        // run on that level.
        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openUnknownSourceSettings(activity);
            }
        });
        builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Opens the "install unknown apps" settings for this package (Android 8.0+).
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    static void openUnknownSourceSettings(final Activity activity) {
        // The package: URI scopes the unknown-sources screen to this app rather than the list of
        // all apps.
        String packageName = "package:" + activity.getPackageName();
        Uri uri = Uri.parse(packageName);
        Intent goToSettings = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        // 10010 is the request code that comes back in this activity's onActivityResult. An
        // activity that wants to react on return must match this exact value.
        activity.startActivityForResult(goToSettings, 10010);


    }
}
