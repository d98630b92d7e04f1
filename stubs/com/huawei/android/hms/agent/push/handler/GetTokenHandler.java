// Stand-in for the Huawei HMS push SDK / HMSAgent (com.huawei): a plain replacement; HMS is not available here, so connect and token requests report failure.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rst);
}
