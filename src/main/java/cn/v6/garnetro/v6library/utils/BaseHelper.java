package cn.v6.garnetro.v6library.utils;

import java.io.IOException;

public class BaseHelper {
    /**
     * 调试log，空实现
     *
     * @param tag     Log的tag
     * @param message Log信息
     */
    public static void log(String tag, String message) {
    }

    /**
     * 文件权限修改
     *
     * @param permission
     * @param path
     */
    public static void chmod(String permission, String path) {
        try {
            // Arguments are passed as an array, so a path containing spaces is not split.
            String[] command = {"chmod", permission, path};
            Runtime runtime = Runtime.getRuntime();
            // The process is not awaited and its exit status is never read; only a failure to
            // start it raises IOException.
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
