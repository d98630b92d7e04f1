/*
 * Declares both sides of the H5 container: RIWebViewView takes results (page content, WeChat and
 * Alipay outcomes, storage permission, URLs to load, finish), and RIWebViewPresenter takes the
 * view's requests (loading, activity results, file choosers, permission checks, certification).
 */
package cn.v6.garnetro.v6library.interfaces;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * The H5 container screens (view) and RWebViewPresenter.
 */
public interface WebviewInterface {

    /**
     * Errors reach the view in two forms, a bare int code through loadDataFromWebError or a server
     * code and message through handleErrorInfo.
     */
    interface RIWebViewView {
        void loadDataFromWebOK(String content);

        void loadDataFromWebError(int errorCode);

        void getWeChatOk(String url, String action);

        void loadAlipayResult(String result);

        void loadAlipayError(String error);

        void onGetStoragePermissionSucess();

        void loadWebUrl(String url);

        void hideLoading();

        void onFinish();

        void handleErrorInfo(String code, String msg);
    }

    /**
     * Called by the view; outcomes come back through RIWebViewView instead of return values.
     */
    interface RIWebViewPresenter {
        void loadDataFromWeb(String params, String fromModule, String pageId, String watchId);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onShowFileChooser(ValueCallback<Uri[]> filePathCallback);

        void openFileChooser(ValueCallback<Uri> uploadMsg);

        void checkStoragePermission(boolean onlyCallback);

        void appCertification(String result, String flag);

        void requestAlipayRealNameCheckResult();

        void sendHasShowApplyTeamAnim();
    }
}
