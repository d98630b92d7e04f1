/*
 * Tracks the app's activities and its foreground state, and wraps a few ActivityManager queries
 * about running services, tasks and processes. ActivityLife, once registered with the Application,
 * adds each created BaseFragmentActivity to the shared static mActivityStack and removes it when
 * destroyed. It also counts started minus stopped activities in appCount to post foreground and
 * background events. getCurTopActivity, getSecondActivity and finishAllActivity read or empty that
 * stack. The query helpers all go through ContextHolder's context.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.ToAppBackgroundEvent;
import cn.v6.garnetro.v6library.event.ToAppForegroundEvent;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ActivityManagerUtils {
    private final static String TAG = "ActivityManagerUtils";
    /**
     * 存放活动的Stack
     */
    public static Stack<BaseFragmentActivity> mActivityStack = new Stack<BaseFragmentActivity>();
    /**
     * 判断指定服务是否开启
     *
     * @param serviceName 类似于“com.v6.multilineselect.ChatRoomService
     */
    public static boolean isServiceWorked(String serviceName) {
        ActivityManager myManager = (ActivityManager) ContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 100 running services, so a service beyond that list reads as not
        // running; the match is on the full class name.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceName)) {
                LogUtils.d("AlertService", "ActivityManagerUtils.isServiceWorked0000---" + runningService.get(i).service.getClassName());
                return true;
            }
        }
        return false;
    }

    /**
     * 获取栈顶activity的名字
     */
    public static String getTopActivity() {
        ActivityManager am = (ActivityManager) ContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested, and the short class name drops the package prefix when
        // it matches the component's package.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null && taskList.size() != 0)
            return taskList.get(0).topActivity.getShortClassName();
        return null;
    }

    public static String getTopPackageName(Activity activity) {
        ActivityManager am = (ActivityManager) ContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Same top-task lookup as getTopActivity, but returns the package name, or an empty string
        // instead of null when no task is found.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null && taskList.size() != 0)
            return taskList.get(0).topActivity.getPackageName();
        return "";
    }

    public static boolean isAppExist() {
        // Reads the AppRunning preference with false as default; a null result also counts as
        // false.
        Boolean isAppL = (Boolean) SharedPreferencesUtils.get("AppRunning", false);
        if (isAppL != null) {
            return isAppL;
        }
        return false;
    }

    public static boolean isProessRunning(String proessName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                ContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = activityManager.getRunningAppProcesses();
        // Scans every process without stopping at a match; true if any name matches exactly.
        for (ActivityManager.RunningAppProcessInfo appProcess : lists) {
            if (appProcess.processName.equals(proessName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    //已启动的Activity数量，大于0则app在前台
    private static int appCount;

    public static boolean isAppForeground() {
        return appCount > 0;
    }

    /**
     * 返回当前栈顶Activity
     */
    public static BaseFragmentActivity getCurTopActivity() {
        // The last element is the most recently created tracked activity; an empty stack gives
        // null.
        if (mActivityStack == null || mActivityStack.size() == 0) {
            return null;
        }
        /**
         * 返回 mActivityStack最顶层
         * 但是不删除最顶层
         */
        return mActivityStack.lastElement();
    }

    public static BaseFragmentActivity getSecondActivity() {
        // With three tracked activities the index is 1, the one just below the top; with one
        // activity it is -1 and that only activity is returned.
        int size = ActivityManagerUtils.mActivityStack.size() - 2;
        if (size >= 0) {
            return ActivityManagerUtils.mActivityStack.get(size);
        }
        return mActivityStack.get(0);
    }

    /**
     * 结束所有的Activity
     */
    public static void finishAllActivity() {
        if (mActivityStack.size() > 0) {
            // Removing through the iterator empties the stack as it goes, so the later
            // onActivityDestroyed call finds nothing left to remove.
            Iterator<BaseFragmentActivity> iterator = mActivityStack.iterator();
            while (iterator.hasNext()) {
                BaseFragmentActivity activity = iterator.next();
                activity.finish();
                iterator.remove();
            }
        }
    }


    /**
     * Set only by the ActivityLife constructor, under the same class lock that
     * registerActivityLife holds.
     */
    private static boolean activityLifeRegistered;

    /**
     * Registers one ActivityLife with the application, once: later calls, and calls after an
     * ActivityLife was made elsewhere, do nothing. BaseFragmentActivity calls it from onCreate so
     * that the foreground and background events are posted even when the application did not
     * register ActivityLife itself; an application may call it first from its onCreate.
     */
    public static synchronized void registerActivityLife(Application application) {
        // A null application returns without setting the flag, so a later call with a real
        // application still registers.
        if (activityLifeRegistered || application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new ActivityLife());
    }

    public static class ActivityLife implements Application.ActivityLifecycleCallbacks {

        public ActivityLife() {
            synchronized (ActivityManagerUtils.class) {
                activityLifeRegistered = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            if (activity instanceof BaseFragmentActivity) {
                // Only BaseFragmentActivity instances are tracked, but every activity counts
                // toward appCount.
                mActivityStack.add((BaseFragmentActivity) activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivityStack.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            boolean beforeIsFgnd = isAppForeground();
            // Starting activity A moves appCount from 0 to 1 and posts ToAppForegroundEvent;
            // starting B over it goes from 1 to 2 and posts nothing.
            appCount++;
            if (isAppForeground() && !beforeIsFgnd) {
                // 后台切换前台
                EventManager.getDefault().nodifyObservers(new ToAppForegroundEvent(), "");
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            boolean beforeIsFgnd = isAppForeground();
            // Stopping A then goes from 2 to 1 silently; stopping B goes from 1 to 0 and posts
            // ToAppBackgroundEvent, so each crossing of zero posts exactly one event.
            appCount--;
            if (!isAppForeground() && beforeIsFgnd) {
                // 前台切换后台
                EventManager.getDefault().nodifyObservers(new ToAppBackgroundEvent(), "");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }
    }
}
