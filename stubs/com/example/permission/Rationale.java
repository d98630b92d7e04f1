// Stand-in for AndPermission 2.x under its renamed package (com.example.permission): explains a request before it is made.
package com.example.permission;

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
