// Stand-in for AndPermission 2.x under its renamed package (com.example.permission): goes on with or cancels a request.
package com.example.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
