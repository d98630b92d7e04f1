/*
 * Provides shared purchase logic and a loading overlay for shop fragments. buyItem sends a
 * purchase through a lazily created BuyItemInShopEngine. On success, the code tells the hosting
 * ShopActivity and then reloads the user's info through userInfoEngine. That reload stores the new
 * UserBean, shows a success dialog and broadcasts a ShoppingSuccessEvent. A failed reload with
 * result 1006 is retried using the shared timer counter. Every end path hides the progress
 * overlay. Subclasses must assign rootView before calling initView or initListener.
 */
package cn.v6.garnetro.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.engine.BuyItemInShopEngine;
import cn.v6.garnetro.event.ShoppingSuccessEvent;
import cn.v6.garnetro.ui.phone.ShopActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.engine.UserInfoEngine;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

public class ShopBaseFragment extends BaseFragment {


    public UserInfoEngine userInfoEngine;
    public  BuyItemInShopEngine buyEngine;
    public View rootView;
    public RelativeLayout rl_progressBar;
    public boolean isFirst;
    /**
     * Counts the user-info retries made for result 1006. The success and give-up paths reset it to
     * 0.
     */
    public int timer;
    /**
     * getClass() returns the runtime subclass, so log lines show the concrete fragment's name.
     */
    final String tag = getClass().getSimpleName();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs before super, so userInfoEngine exists before any purchase completes. The purchase
        // success callback calls userInfoEngine directly.
        initGetUserInfoEngine();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(tag, "onResume------");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e(tag, "onPause------");
    }

    /**
     * rootView must already be assigned by the subclass, or this call throws.
     */
    protected void initView() {
        rl_progressBar = (RelativeLayout) rootView.findViewById(R.id.rl_progressBar);
    }

    /**
     * 初始化获取用户信息的引擎
     */
    public  void initGetUserInfoEngine() {
        UserInfoEngine.CallBack callBack = new UserInfoEngine.CallBack() {

            @Override
            public void handleInfo(UserBean list) {
                // Success path: reset the retry counter, close the overlay, then save the new user
                // data before notifying observers, so they read the updated bean.
                timer = 0;
                hideLoadingScreen();
                // 显示购买成功弹窗
                DialogUtils dialogUtils = new DialogUtils(getActivity());
                String msgDiaglog = getResources().getString(R.string.shop_buy_succeed_updateInfoSucceed);
                dialogUtils.createDiaglog(msgDiaglog).show();
                UserInfoUtils.setUserBean(list);
                EventManager.getDefault().nodifyObservers(new ShoppingSuccessEvent(), "");
            }

            @Override
            public void error(int result) {
                // Only result 1006 is retried, up to 3 extra requests (4 in all). timer is reset
                // to 0 on success or when giving up.
                if(result == 1006){
                    // 最多重试3次
                    if(timer < 3){
                        userInfoEngine.getUserInfo(Provider.readEncpass(),"");
                        timer++;
                    }else{
                        hideLoadingScreen();
                        DialogUtils dialogUtils = new DialogUtils(getActivity());
                        String msgDiaglog = getResources().getString(R.string.shop_buy_succeed_updateInfoFailed);
                        dialogUtils.createDiaglog(msgDiaglog).show();
                        timer = 0;
                    }
                }else{
                    hideLoadingScreen();
                    DialogUtils dialogUtils = new DialogUtils(getActivity());
                    String msgDiaglog = getResources().getString(R.string.shop_buy_succeed_updateInfoFailed);
                    dialogUtils.createDiaglog(msgDiaglog).show();
                }
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                hideLoadingScreen();

                HandleErrorUtils.handleErrorResult(code, msg, getActivity());
            }

        };
        userInfoEngine=new UserInfoEngine(callBack);
    }

    /**
     * 购买物品
     */
    public void buyItem(String itemID,String num) {
        String encpass = Provider.readEncpass();
        String drivecode = "";
        String gid = itemID;
        String nums = num;
        // This needs a stored UserBean; without one, getId() is called on null.
        String uid = UserInfoUtils.getUserBean().getId();

        // The engine and its callback are created on the first purchase and reused for later ones.
        if (buyEngine==null){
            buyEngine=new BuyItemInShopEngine(new BuyItemInShopEngine.CallBack() {
                @Override
                public void result(String result) {
                    ((ShopActivity)getActivity()).setResultData();
                    userInfoEngine.getUserInfo(Provider.readEncpass(), "");

                }

                @Override
                public void netWorkFail() {
                    hideLoadingScreen();
                    new DialogUtils(getActivity()).createDiaglog(getString(R.string.tip_network_error_title)).show();
                }

                @Override
                public void handleErrorInfo(String code, String msg) {
                    hideLoadingScreen();
                    // Code "105" gets a confirm dialog whose positive button opens the recharge
                    // page. Every other code goes to the shared error handler.
                    if ("105".equals(code)) {
                        DialogUtils dialogNotEnoughMoney = new DialogUtils(getActivity());
                        dialogNotEnoughMoney.createConfirmDialog(1,
                                getResources().getString(R.string.tip_show_tip_title), msg,
                                getResources().getString(R.string.shop_dialog_cancel),
                                getResources().getString(R.string.guard_charge_now),
                                new DialogUtils.DialogListener() {

                                    @Override
                                    public void positive(int num) {
                                        // The recharge page's source module is recorded before
                                        // navigating, with ShopActivity's simple name used for
                                        // both arguments.
                                        StatisticValue.getInstance().setRechargePageModule(ShopActivity.class.getSimpleName(), ShopActivity.class.getSimpleName());
                                        IntentUtils.getoRecharge(getActivity());
                                    }

                                    @Override
                                    public void negative(int num) {
                                    }
                                }
                        ).show();
                    } else {
                        HandleErrorUtils.handleErrorResult(code, msg, getActivity());
                    }
                }

                @Override
                public void error(int errorCode) {
                    hideLoadingScreen();
                    new DialogUtils(getActivity()).createDiaglog(HandleErrorUtils.getErrorMsg(errorCode)).show();
                }
            });
        }
        buyEngine.sendRequest(encpass,uid,drivecode,gid,nums,"");
    }



    /**
     * show the waiting animation view
     */
    public void showLoadingScreen() {
        // The null check covers fragments where initView has not run, or whose layout has no such
        // view.
        if (rl_progressBar != null)
            rl_progressBar.setVisibility(View.VISIBLE);

    }

    /**
     * hide the waiting animation view
     */
    public void hideLoadingScreen() {
        if (rl_progressBar != null) {
            rl_progressBar.setVisibility(View.GONE);
        }
    }




    public void initListener() {

        // Does nothing if rootView is unset. The root must be focusable in touch mode, or the key
        // listener never receives events.
        if (rootView != null) {
            rootView.setFocusable(true);
            rootView.setFocusableInTouchMode(true);
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    LogUtils.e(tag,"onKey");
                    // Any key event is consumed while the overlay is visible, not only back. The
                    // first such event hides the overlay, and later keys pass through.
                    if (rl_progressBar != null
                            && rl_progressBar.getVisibility() == View.VISIBLE) {
                        LogUtils.e("---","intercept back key");
                        hideLoadingScreen();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

}
