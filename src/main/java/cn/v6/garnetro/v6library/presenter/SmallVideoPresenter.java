/*
 * Loads paged short-video lists for one list type and flattens each page into wrapped rows for the
 * view. Each page may add a banner row (type 1) and a first-place row (type 2), then one row per
 * video (type 0); page 1 first clears older rows. The follow type needs a login, and a failed
 * request rolls the page number back so the next call retries it. The vid of the last video row is
 * sent as a cursor.
 */
package cn.v6.garnetro.v6library.presenter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.bean.SmallVideoBean;
import cn.v6.garnetro.v6library.bean.SmallVideoListBean;
import cn.v6.garnetro.v6library.bean.VideoEventBean;
import cn.v6.garnetro.v6library.bean.WrapSmallVideoBean;
import cn.v6.garnetro.v6library.constants.SmallVideoType;
import cn.v6.garnetro.v6library.interfaces.ISmallVideoView;
import cn.v6.garnetro.v6library.request.SmallVideoRequest;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoPresenter extends RxBasePresent<ISmallVideoView> implements SmallVideoRequest.Callback {

    private List<WrapSmallVideoBean> wrapVideoList;
    /**
     * The page last requested; onSuccess reads it to decide whether to clear rows.
     */
    private int pageIndex = 1;
    private SmallVideoType type;
    private String extraParam;
    private SmallVideoRequest videoRequest;


    public SmallVideoPresenter(SmallVideoType type, @Nullable String extraParam) {
        this.type = type;
        wrapVideoList = new ArrayList<>();
        this.extraParam = extraParam;
    }

    public void getFirstPageData(Activity context) {
        loadVideoPage(context, type, 1, extraParam);
    }

    public void getNextPageData(Activity context) {
        // Incremented before loading; onError decrements it if the request fails.
        ++pageIndex;
        loadVideoPage(context, type, pageIndex, extraParam);
    }

    private void loadVideoPage(Activity context, SmallVideoType type, int pageIndex, @Nullable String extraParam) {
        this.pageIndex = pageIndex;
        // The follow list without a login shows the login view, resets to page 1 and sends no
        // request.
        if (type == SmallVideoType.FOLLOW && !UserInfoUtils.isLogin()) {
            if (mView != null) {
                mView.showLoginView();
            }
            this.pageIndex = 1;
            return;
        }
        if (videoRequest == null) {
            videoRequest = new SmallVideoRequest(this);
        }
        String vid = "";
        // The cursor comes only from a final video row; if the last row is a banner or first-place
        // row, vid stays "".
        if (wrapVideoList.size() > 0) {
            WrapSmallVideoBean bean = wrapVideoList.get(wrapVideoList.size() - 1);
            if (bean.getType() == 0) {
                vid = bean.getSmallVideoBean().getVid();
            }
        }
        videoRequest.getVideoList(context, type, pageIndex, extraParam, vid);
    }


    @Override
    public void onSuccess(SmallVideoListBean data) {
        hideLoadingAndLogin();
        // Page 1 replaces all rows, including older banner rows.
        if (pageIndex == 1) {
            wrapVideoList.clear();
        }
        addWrappedItems(data);
        if (mView != null) {
            // Tells the view whether this page had no videos; banner and first-place rows are not
            // counted.
            mView.onSuccess(data.getList().isEmpty());
        }
    }

    private void addWrappedItems(SmallVideoListBean data) {
        List<VideoEventBean> topEventList = data.getBannerList();
        if (topEventList != null && topEventList.size() > 0) {
            WrapSmallVideoBean topBean = new WrapSmallVideoBean();
            topBean.setType(1);
            topBean.setEventBeanList(topEventList);
            wrapVideoList.add(topBean);
        }
        VideoEventBean firstPlace = data.getFirstPlace();
        if (firstPlace != null && !TextUtils.isEmpty(firstPlace.getImage())) {
            WrapSmallVideoBean placeBean = new WrapSmallVideoBean();
            placeBean.setType(2);
            placeBean.setEventBean(firstPlace);
            wrapVideoList.add(placeBean);
        }
        for (SmallVideoBean smallVideoBean : data.getList()) {
            WrapSmallVideoBean wrapBean = new WrapSmallVideoBean();
            wrapBean.setType(0);
            wrapBean.setSmallVideoBean(smallVideoBean);
            wrapVideoList.add(wrapBean);
        }
    }


    @Override
    public void onError(int code) {
        hideLoadingAndLogin();
        // Rollback means a failed page 3 leaves 2, so the next call asks for 3 again; a failed
        // first page leaves 0, so the next getNextPageData requests page 1. Follow code 203
        // instead clears the rows and resets to page 1.
        --pageIndex;
        if (type == SmallVideoType.FOLLOW && code == 203) {
            if (mView != null) {
                mView.showLoginView();
            }
            wrapVideoList.clear();
            pageIndex = 1;
        }
        if (mView != null) {
            mView.onError(code);
        }
    }


    @Override
    public void onSubscribe(Disposable d) {
        addSubscribe(d);
    }

    private void hideLoadingAndLogin() {
        if (mView != null) {
            mView.hideLoadingView();
            mView.hideLoginView();
        }
    }

    /**
     * Returns the live list the presenter appends to, so later pages change what the caller holds.
     */
    public List<WrapSmallVideoBean> getWrapVideoList() {
        return wrapVideoList;
    }

    public void clearVideoList() {
        if (wrapVideoList != null) {
            wrapVideoList.clear();
        }
    }
}
