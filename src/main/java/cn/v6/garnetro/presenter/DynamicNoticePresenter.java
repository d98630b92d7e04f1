/*
 * Decides whether to show the new-dynamic notice, answering from the dynamic_cache preferences
 * when an unread notice is already stored and otherwise asking GetNewDynamicEngine with the last
 * stored id. The engine answers through the CallBack methods: result shows or hides the view and,
 * for a new notice, marks the cache unread and stores its picture, while the two error callbacks
 * go to HandleErrorUtils. The view may be absent or set later, so every view call is null-checked.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.NewDynamicInfoBean;
import cn.v6.garnetro.engine.GetNewDynamicEngine;
import cn.v6.garnetro.presenter.runnable.NewDynamicable;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

public class DynamicNoticePresenter implements GetNewDynamicEngine.CallBack{

    private NewDynamicable dynamicView;
    private BaseFragmentActivity activity;
    private GetNewDynamicEngine dynamicEngine;

    /**
     * Without a view, results are not shown until setNewDynamicable supplies one, but result still
     * writes the cache.
     */
    public DynamicNoticePresenter(BaseFragmentActivity activity) {
        this.activity = activity;
        initEngine();
    }

    public DynamicNoticePresenter(BaseFragmentActivity activity,NewDynamicable newDynamicable) {
        this.activity = activity;
        this.dynamicView = newDynamicable;
        initEngine();
    }

    private void initEngine() {
        dynamicEngine = new GetNewDynamicEngine(this);
    }

    public void setNewDynamicable(NewDynamicable newDynamicable) {
        this.dynamicView = newDynamicable;
    }

    /**
     * 动态页面，请求最新动态的消息提醒
     *
     * 动态数据已经读取,不再发起请求--->直接读取本地（读取置为false，表示未读动态）
     *
     * 1，读取本地存储的最新动态id
     * 2，没有存过就默认给0
     */
    public void requestNewDynamicNotice() {
        // read defaults to true, so with nothing cached a request is sent; once result stores
        // false, later calls show the cached pic and skip the network, and nothing in this class
        // sets read back to true.
        if(!(Boolean)SharedPreferencesUtils.get("dynamic_cache",0,"read",Boolean.valueOf(true))){
            String pic = (String) SharedPreferencesUtils.get("dynamic_cache", 0, "pic","");
            if(dynamicView != null){
                dynamicView.showNewDynamicNoticeView(pic);
            }
            return;
        }

        // Falls back to "0" when no id was ever stored.
        String newid = (String) SharedPreferencesUtils.get("dynamic_cache", 0, "newid","0");

        // Guests send empty uid and encpass; isLogin is checked separately for each value.
        String uid = !UserInfoUtils.isLogin() ? "" : UserInfoUtils.getLoginUID();
        String encpass = !UserInfoUtils.isLogin() ? "" : Provider.readEncpass();

        dynamicEngine.getNewDynamicInfo(uid,encpass,newid);
    }

    @Override
    public void result(NewDynamicInfoBean dynamicInfoBean) {
        // Only a new notice touches the cache; the other branch hides the view and leaves read and
        // pic unchanged.
        if(dynamicInfoBean.isNewNotice()){
            if(dynamicView != null){
                dynamicView.showNewDynamicNoticeView(dynamicInfoBean.getPic());
            }
            //更新本地动态缓存
            SharedPreferencesUtils.put("dynamic_cache", 0, "read",Boolean.valueOf(false));
            SharedPreferencesUtils.put("dynamic_cache", 0, "pic",dynamicInfoBean.getPic());
        }else{
            if(dynamicView != null){
                dynamicView.hideNewDynamicNoticeView();
            }
        }
    }

    @Override
    public void handleErrorInfo(String errorCode, String errorMsg) {
        //判断网络请求结果···
        HandleErrorUtils.handleErrorResult(errorCode,errorMsg,activity);
    }

    /**
     * Network-level failures carry only an int code, which is shown as a toast.
     */
    @Override
    public void error(int error) {
        HandleErrorUtils.showErrorToast(error);
    }
}
