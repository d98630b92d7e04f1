/*
 * Base screen for the safe-box pages. On creation it loads a stored token and, if the subclass
 * asks for it, redirects to SafeBoxVerifyActivity when that token is empty. It then wires eight
 * SafeBoxRequest callbacks to hook methods that subclasses can override. Each callback first hides
 * the loading layout the subclass supplies, then sends server error info to onHandleErrorInfo,
 * thrown errors to onError and success results to the matching on...Success hook. For account
 * results and rid or Coin6 get/save results, a result whose shouldVerify() is true is caught here
 * and instead shows one reusable dialog whose confirm button opens the verify page and finishes
 * this one.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SafeBoxAccountBean;
import cn.v6.garnetro.bean.SafeBoxAuthCodeBean;
import cn.v6.garnetro.bean.SafeBoxRidListBean;
import cn.v6.garnetro.bean.SafeBoxRidOperationResultBean;
import cn.v6.garnetro.request.SafeBoxRequest;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.interfaces.ShowRetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

/**
 * 保险柜基类Activity
 * 提供公共逻辑处理，无token且子类要求时，统一跳转到验证页
 */
public abstract class BaseSafeBoxActivity extends BaseFragmentActivity {
    // 接口请求对象，由子类调用
    protected SafeBoxRequest mRequest;

    // token
    protected String mToken;

    // 加载动画布局，由子类传入
    protected RelativeLayout rlLoading;

    /**
     * Created the first time an expired-token result arrives and then reused, so later expired
     * results show the same dialog instead of building new ones.
     */
    private Dialog tokenExpiredDialog;

    /**
     * Assigned in onCreate and used only to build tokenExpiredDialog, so showTokenExpiredDialog
     * depends on onCreate having reached that assignment.
     */
    private DialogUtils dialogUtils;

    /**
     * 是否在无token时跳转验证页，由子类实现
     *
     * @return true or false
     */
    protected abstract boolean shouldGotoVerifyPageIfNoToken();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The token is read once per creation and not re-read anywhere in this class. The
        // empty-string default means a missing key and a stored empty value are treated the same
        // by the check below.
        mToken = (String) SharedPreferencesUtils.get("safe_box_token", "");
        // The redirect needs both an empty token and the subclass opting in. A subclass that
        // returns false stays open with an empty mToken and must handle that itself.
        if (TextUtils.isEmpty(mToken) && shouldGotoVerifyPageIfNoToken()) {
            startActivity(new Intent(mActivity, SafeBoxVerifyActivity.class));
            // finish() does not return from onCreate, so the dialog helper, the request object and
            // all callbacks below are still set up for this finishing instance.
            finish();
        }

        dialogUtils = new DialogUtils(mActivity);

        // Each screen owns its own SafeBoxRequest, and results come back only through the
        // callbacks registered below. Subclasses should therefore issue requests only after
        // super.onCreate has returned.
        mRequest = new SafeBoxRequest();
        // The auth-code request succeeds with a plain message string that goes straight to
        // onGetAuthCodeSuccess, with no shouldVerify check.
        mRequest.setGetAuthCodeCallBack(new ObserverCancelableImpl<>(new ShowRetrofitCallBack<String>() {

            @Override
            public Activity getShowActivity() {
                return mActivity;
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                // Loading is hidden before the hook runs in all eight callbacks. A hook that
                // starts a follow-up request must call showLoadingView again itself.
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onHandleErrorInfo(code, msg);
            }

            @Override
            public void onSucceed(String msg) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onGetAuthCodeSuccess(msg);
            }

            @Override
            public void error(Throwable e) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onError(e);
            }
        }));

        // The verification result goes straight to onVerifyAuthCodeSuccess. Like the auth-code
        // request, it has no token-expiry interception.
        mRequest.setVerifyAuthCodeCallBack(new ObserverCancelableImpl<>(new ShowRetrofitCallBack<SafeBoxAuthCodeBean>() {
            @Override
            public Activity getShowActivity() {
                return mActivity;
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onHandleErrorInfo(code, msg);
            }

            @Override
            public void onSucceed(SafeBoxAuthCodeBean result) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onVerifyAuthCodeSuccess(result);
            }

            @Override
            public void error(Throwable e) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onError(e);
            }
        }));

        // The account query is the first of five callbacks whose success result is checked with
        // shouldVerify before it reaches the subclass.
        mRequest.setAccountCallBack(new ObserverCancelableImpl<>(new ShowRetrofitCallBack<SafeBoxAccountBean>() {
            @Override
            public Activity getShowActivity() {
                return mActivity;
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onHandleErrorInfo(code, msg);
            }

            @Override
            public void onSucceed(SafeBoxAccountBean result) {
                BaseSafeBoxActivity.this.hideLoadingView();
                // When shouldVerify() is true, onGetAccountSuccess is never called. The subclass
                // gets neither a success nor an error hook; only the dialog appears.
                if (result.shouldVerify()) {
                    // token失效时弹窗提示，确认后跳转验证页
                    showTokenExpiredDialog();
                } else {
                    BaseSafeBoxActivity.this.onGetAccountSuccess(result);
                }

            }

            @Override
            public void error(Throwable e) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onError(e);
            }
        }));

        // Rid withdrawal uses the same expiry interception as the account callback and calls
        // onGetRidSuccess otherwise.
        mRequest.setGetRidCallBack(new ObserverCancelableImpl<>(new ShowRetrofitCallBack<SafeBoxRidOperationResultBean>() {

            @Override
            public Activity getShowActivity() {
                return mActivity;
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onHandleErrorInfo(code, msg);

            }

            @Override
            public void onSucceed(SafeBoxRidOperationResultBean result) {
                BaseSafeBoxActivity.this.hideLoadingView();
                if (result.shouldVerify()) {
                    // token失效时弹窗提示，确认后跳转验证页
                    showTokenExpiredDialog();
                } else {
                    BaseSafeBoxActivity.this.onGetRidSuccess(result);
                }
            }

            @Override
            public void error(Throwable e) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onError(e);
            }
        }));

        // Rid deposit shares SafeBoxRidOperationResultBean with the other rid and Coin6
        // operations, so the same shouldVerify branch applies. Results that pass go to
        // onSaveRidSuccess.
        mRequest.setSaveRidCallBack(new ObserverCancelableImpl<>(new ShowRetrofitCallBack<SafeBoxRidOperationResultBean>() {

            @Override
            public Activity getShowActivity() {
                return mActivity;
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onHandleErrorInfo(code, msg);

            }

            @Override
            public void onSucceed(SafeBoxRidOperationResultBean result) {
                BaseSafeBoxActivity.this.hideLoadingView();
                if (result.shouldVerify()) {
                    // token失效时弹窗提示，确认后跳转验证页
                    showTokenExpiredDialog();
                } else {
                    BaseSafeBoxActivity.this.onSaveRidSuccess(result);
                }
            }

            @Override
            public void error(Throwable e) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onError(e);
            }
        }));

        // The rid list result is passed to onGetRidListSuccess without a shouldVerify check, so
        // any expiry state in a list response is left to the subclass.
        mRequest.setRidListCallBack(new ObserverCancelableImpl<>(new ShowRetrofitCallBack<SafeBoxRidListBean>() {
            @Override
            public Activity getShowActivity() {
                return mActivity;
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onHandleErrorInfo(code, msg);

            }

            @Override
            public void onSucceed(SafeBoxRidListBean result) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onGetRidListSuccess(result);
            }

            @Override
            public void error(Throwable e) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onError(e);
            }
        }));

        // Coin6 withdrawal follows the same pattern: hide loading, show the expiry dialog when
        // shouldVerify() is true, otherwise call onGetCoin6Success.
        mRequest.setGetCoin6CallBack(new ObserverCancelableImpl<>(new ShowRetrofitCallBack<SafeBoxRidOperationResultBean>() {

            @Override
            public Activity getShowActivity() {
                return mActivity;
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onHandleErrorInfo(code, msg);

            }

            @Override
            public void onSucceed(SafeBoxRidOperationResultBean result) {
                BaseSafeBoxActivity.this.hideLoadingView();
                if (result.shouldVerify()) {
                    // token失效时弹窗提示，确认后跳转验证页
                    showTokenExpiredDialog();
                } else {
                    BaseSafeBoxActivity.this.onGetCoin6Success(result);
                }
            }

            @Override
            public void error(Throwable e) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onError(e);
            }
        }));

        // Coin6 deposit mirrors the withdrawal callback and reports through onSaveCoin6Success.
        mRequest.setSaveCoin6CallBack(new ObserverCancelableImpl<>(new ShowRetrofitCallBack<SafeBoxRidOperationResultBean>() {

            @Override
            public Activity getShowActivity() {
                return mActivity;
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onHandleErrorInfo(code, msg);

            }

            @Override
            public void onSucceed(SafeBoxRidOperationResultBean result) {
                BaseSafeBoxActivity.this.hideLoadingView();
                if (result.shouldVerify()) {
                    // token失效时弹窗提示，确认后跳转验证页
                    showTokenExpiredDialog();
                } else {
                    BaseSafeBoxActivity.this.onSaveCoin6Success(result);
                }
            }

            @Override
            public void error(Throwable e) {
                BaseSafeBoxActivity.this.hideLoadingView();
                BaseSafeBoxActivity.this.onError(e);
            }
        }));
    }


    /**
     * 跳转token验证页
     */
    protected void gotoVerifyPage() {
        // This opens the same target as the no-token redirect in onCreate. The current page is
        // finished because its mToken was read only at creation and would stay stale after
        // verification.
        startActivity(new Intent(mActivity, SafeBoxVerifyActivity.class));
        finish();
    }

    /**
     * 显示加载loading，由子类调用
     */
    protected void showLoadingView() {
        // The null check makes this a no-op for subclasses that never assign rlLoading.
        if (rlLoading != null) {
            rlLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载loading，由子类调用
     */
    protected void hideLoadingView() {
        // This also runs at the start of every request callback, so it must tolerate a null
        // rlLoading. GONE removes the layout from layout passes, not just from view.
        if (rlLoading != null) {
            rlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * 请求错误回调，由子类实现
     */
    protected void onError(Throwable error) {

    }

    /**
     * 错误提示信息回调，由子类实现
     */
    protected void onHandleErrorInfo(String tipCode, String tipMsg) {

    }

    /**
     * 请求验证码成功后回调，由子类实现
     */
    protected void onGetAuthCodeSuccess(String msg) {

    }

    /**
     * 验证码校验成功后回调，由子类实现
     */
    protected void onVerifyAuthCodeSuccess(SafeBoxAuthCodeBean result) {

    }

    /**
     * 获取账户信息成功后回调，由子类实现
     */
    protected void onGetAccountSuccess(SafeBoxAccountBean result) {

    }

    /**
     * 取出Coin6成功后回调，由子类实现
     */
    protected void onGetCoin6Success(SafeBoxRidOperationResultBean result) {

    }

    /**
     * 取出rid成功后回调，由子类实现
     */
    protected void onGetRidSuccess(SafeBoxRidOperationResultBean result){

    }

    /**
     * 保存rid成功后回调，由子类实现
     */
    protected void onSaveRidSuccess(SafeBoxRidOperationResultBean result){

    }

    /**
     * 获取rid列表成功后回调，由子类实现
     */
    protected void onGetRidListSuccess(SafeBoxRidListBean result){

    }

    /**
     * 存入Coin6成功后回调，由子类实现
     */
    protected void onSaveCoin6Success(SafeBoxRidOperationResultBean result) {

    }

    /**
     * Used only by the five expiry-checking callbacks, and relies on dialogUtils having been
     * created in onCreate.
     */
    private void showTokenExpiredDialog() {
        if (tokenExpiredDialog == null) {
            // Builds a confirm dialog with a fixed title and button text and the expiry message
            // from resources. Only the positive button has behaviour.
            tokenExpiredDialog = dialogUtils.createConfirmDialogs(
                    1, "提示", getString(R.string.safe_box_token_expire), "确定", new DialogUtils.DialogListener() {
                        @Override
                        public void negative(int whichButton) {
                        }

                        @Override
                        public void positive(int whichButton) {
                            // Confirming goes through gotoVerifyPage, so a subclass that overrides
                            // gotoVerifyPage also changes what this dialog does.
                            BaseSafeBoxActivity.this.gotoVerifyPage();
                        }

                    });
        }
        // Shown on every expired result, even when the same instance is already on screen.
        tokenExpiredDialog.show();
    }

    @Override
    public void onBackPressed() {
        // While the loading layout is visible, the first back press only hides it and the screen
        // stays open.
        if (rlLoading != null && rlLoading.getVisibility() == View.VISIBLE) {
            // 加载动画显示时，点击返回按钮，隐藏加载动画
            hideLoadingView();
            return;
        }
        // Reached once the loading layout is hidden or was never assigned, so a second back press
        // during loading closes the screen as usual.
        super.onBackPressed();
    }
}
