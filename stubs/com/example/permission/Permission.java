// Stand-in for AndPermission 2.x under its renamed package (com.example.permission): the permission groups the app asks for.
package com.example.permission;

import android.Manifest;

public final class Permission {

    private Permission() {
    }

    public static final class Group {
        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }
}
