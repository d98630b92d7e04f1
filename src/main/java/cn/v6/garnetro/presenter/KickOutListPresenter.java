/*
 * Keeps a paged list of users who were kicked out and lets the view free one of them. Requests go
 * through KickOutUserListRequest, with this presenter as the callback for both listing and
 * freeing. Each list reply stores the server's page and total, clears the list on page 1 and
 * appends the new entries. getNextPageData compares these two values to decide whether another
 * request is needed. Request disposables are registered with the base presenter through
 * onSubscribe.
 */
package cn.v6.garnetro.presenter;

import android.app.Activity;

import cn.v6.garnetro.bean.KickOutUserBean;
import cn.v6.garnetro.bean.KickOutUserListBean;
import cn.v6.garnetro.request.KickOutUserListRequest;
import cn.v6.garnetro.v6library.presenter.RxBasePresent;
import cn.v6.garnetro.view.interfaces.IKickOutListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class KickOutListPresenter extends RxBasePresent<IKickOutListView> implements KickOutUserListRequest.FreeUserCallback, KickOutUserListRequest.KickOutUserCallback {

    private KickOutUserListRequest kickOutRequest;
    /**
     * getKickOutList returns this same list object, so the view sees each page appended in place.
     */
    private List<KickOutUserBean> kickOutUsers;
    /**
     * Both values start at 0. Calling getNextPageData before any reply therefore finds 0 >= 0 and
     * reports the end without sending a request.
     */
    private int page;
    private int total;

    public KickOutListPresenter() {
        kickOutUsers = new ArrayList<>();
        kickOutRequest = new KickOutUserListRequest();
    }

    /**
     * 获取首页
     */
    public void getFirstPageData(Activity activity) {
        loadPage(activity,1);
    }

    /**
     * 获取下一页
     */
    public void getNextPageData(Activity activity) {
        // For example, with page 2 and total 2, no request is sent and the view is told the last
        // page is reached.
        if (page >= total) {
            if (mView != null) {
                mView.onGetUserListSuccess(true);
            }
            return;
        }
        // page is only advanced by the page the server reports in onGetUserListSuccess.
        loadPage(activity,page + 1);
    }

    /**
     * 分页加载踢人名单
     */
    private void loadPage(Activity activity,int page) {
        kickOutRequest.getKickOutUserList(activity,page, this);
    }

    public List<KickOutUserBean> getKickOutList() {
        return kickOutUsers;
    }

    /**
     * 解除指定用户的踢出
     */
    public void freeKickOutUser(Activity activity,KickOutUserBean kickOutUserBean) {
        kickOutRequest.freeKickOutUser(activity,kickOutUserBean.getTuid(), this);
    }

    @Override
    public void onGetUserListSuccess(KickOutUserListBean kickOutUserList) {
        page = kickOutUserList.getPage();
        total = kickOutUserList.getTotal();
        // A reply for page 1 replaces the list, so reloading the first page acts as a refresh.
        if (page == 1) {
            kickOutUsers.clear();
        }
        kickOutUsers.addAll(kickOutUserList.getList());
        if (mView != null) {
            // Passes true when the page just loaded is the last one.
            mView.onGetUserListSuccess(page >= total);
        }
    }

    @Override
    public void onGetUserListError(int errCode) {
        if (mView != null) {
            mView.onGetUserListError();
        }
    }

    @Override
    public void onFreeUserSuccess() {
        if (mView != null) {
            mView.onFreeUserSuccess();
        }
    }

    @Override
    public void onFreeUserError(int errCode) {
        if (mView != null) {
            mView.onFreeUserError();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        addSubscribe(disposable);
    }
}
