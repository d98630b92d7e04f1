// Stand-in for the Huawei HMS push SDK / HMSAgent (com.huawei): a plain replacement; HMS is not available here, so connect and token requests report failure.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
