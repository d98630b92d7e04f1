// Stand-in for AndPermission 2.x under its renamed package (com.example.permission): a small working replacement on platform APIs.
package com.example.permission;

public interface Action<T> {
    void onAction(T data);
}
