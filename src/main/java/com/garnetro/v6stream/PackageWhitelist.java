/*
 * Exact, case-sensitive check of a package name against a fixed list; null and any unlisted name
 * give false.
 */
package com.garnetro.v6stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PackageWhitelist {
    private static List<String> ALLOWED_PACKAGES = new ArrayList<>(Arrays.asList(
        "cn.v6.garnetro", "cn.v6.xiuchang", "com.tencent.tmgp.garnetro",
            "com.garnetro.v6stream", "com.garnetro.v6streamdemo"));

    public static boolean isAllowedPackage(String pkgName) {
        return ALLOWED_PACKAGES.contains(pkgName);
    }
}
