/*
 * Pages through a small-video feed for one SmallVideoType and keeps per-tab item lists for the UI.
 * getFirstPageData and getNextPageData call requestVideoList, which passes the last video's vid as
 * a cursor to RSmallVideoRequest; results come back through the Callback methods here. onSuccess
 * appends banner, first-place and video wrappers to videoList, and getMiniGameList fills gameList;
 * neither touches wrapVideoList, which changes only when switchList copies one tab's list into it.
 * The page field is advanced before a request and rolled back on error, so a failed page is
 * requested again.
 */
package cn.v6.garnetro.v6library.presenter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.bean.PageMiniGameBean;
import cn.v6.garnetro.v6library.bean.SmallVideoBean;
import cn.v6.garnetro.v6library.bean.SmallVideoListBean;
import cn.v6.garnetro.v6library.bean.VideoEventBean;
import cn.v6.garnetro.v6library.bean.WrapSmallVideoBean;
import cn.v6.garnetro.v6library.constants.SmallVideoType;
import cn.v6.garnetro.v6library.interfaces.ISmallVideoView;
import cn.v6.garnetro.v6library.request.RSmallVideoRequest;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RSmallVideoPresenter extends RxBasePresent<ISmallVideoView> implements RSmallVideoRequest.Callback {
    private String uid;
    /**
     * List exposed through getWrapVideoList; it holds one tab's items only after switchList and is
     * not refilled when new pages arrive.
     */
    private List<WrapSmallVideoBean> wrapVideoList = new ArrayList<>();
    private List<WrapSmallVideoBean> skillList = new ArrayList<>();
    private List<WrapSmallVideoBean> gameList = new ArrayList<>();//游戏列表
    private List<WrapSmallVideoBean> videoList = new ArrayList<>();//视频列表
    /**
     * Last requested page number, starting at 1.
     */
    private int page = 1;
    private SmallVideoType type;
    private RSmallVideoRequest request;

    public RSmallVideoPresenter(SmallVideoType type) {
        this.type = type;
        wrapVideoList.clear();
        if (request == null) {
            request = new RSmallVideoRequest(this);
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void getFirstPageData(Activity context) {
        requestVideoList(context, type, 1, uid);
    }

    public void getNextPageData(Activity context) {
        // Pre-increments page: page 2 becomes 3 and page 3 is requested; onError undoes the step.
        requestVideoList(context, type, ++page, uid);
    }

    /**
     * 获取小视频列表
     *
     * @param page 页码
     * @param uid  用户id
     */
    private void requestVideoList(Activity context, SmallVideoType type, int page, @Nullable String uid) {
        this.page = page;

        //关注列表需要登录，未登录则弹登录框
        if (type == SmallVideoType.FOLLOW && !UserInfoUtils.isLogin()) {
            if (mView != null) {
                mView.showLoginView();
            }
            // Reset so the first request after logging in starts from page 1.
            this.page = 1;
            return;
        }

        if (request == null) {
            request = new RSmallVideoRequest(this);
        }
        // Server cursor: the vid of the last item only if it is a plain video (type 0); empty when
        // the list is empty or ends with a banner or first-place item.
        String latestVid = "";
        if (videoList.size() > 0) {
            WrapSmallVideoBean videoBean = videoList.get(videoList.size() - 1);
            if (videoBean.getType() == 0) {
                latestVid = videoBean.getSmallVideoBean().getVid();
            }
        }
        request.getVideoList(context, type, page, uid, latestVid);
    }

    /**
     * 删除小视频
     *
     * @param vid 小视频id
     */
    public void delVideo(String vid) {
        if (request == null) {
            request = new RSmallVideoRequest(this);
        }
        request.deleteVideo(vid);
    }

    /**
     * 获取小游戏列表
     */
    public void getMiniGameData() {
        request.getMiniGameList();
    }

    @Override
    public void onSuccess(SmallVideoListBean smallVideoListBean) {
        hideLoadingAndLogin();
        addWrappedItems(smallVideoListBean);
        if (mView != null) {
            // Passes true when this page held no videos, even if a banner or first-place item was
            // added.
            mView.onSuccess(smallVideoListBean.getList().isEmpty());
        }
    }

    private void addWrappedItems(SmallVideoListBean smallVideoListBean) {
        List<VideoEventBean> bannerBeanList = smallVideoListBean.getBannerList();
        // Each page adds one banner wrapper (type 1) holding all banners, then one first-place
        // wrapper (type 2) if it has an image, then one type 0 wrapper per video; 3 banners and 5
        // videos add 6 items.
        if (bannerBeanList != null && bannerBeanList.size() > 0) {
            WrapSmallVideoBean wrapSmallVideoBean = new WrapSmallVideoBean();
            wrapSmallVideoBean.setType(1);
            wrapSmallVideoBean.setEventBeanList(bannerBeanList);
            videoList.add(wrapSmallVideoBean);
        }
        VideoEventBean firstPlace = smallVideoListBean.getFirstPlace();
        if (firstPlace != null && !TextUtils.isEmpty(firstPlace.getImage())) {
            WrapSmallVideoBean wrapSmallVideoBean = new WrapSmallVideoBean();
            wrapSmallVideoBean.setType(2);
            wrapSmallVideoBean.setEventBean(firstPlace);
            videoList.add(wrapSmallVideoBean);
        }
        for (SmallVideoBean smallVideoBean : smallVideoListBean.getList()) {
            WrapSmallVideoBean wrapSmallVideoBean = new WrapSmallVideoBean();
            wrapSmallVideoBean.setType(0);
            wrapSmallVideoBean.setSmallVideoBean(smallVideoBean);
            videoList.add(wrapSmallVideoBean);
        }
    }

    @Override
    public void onError(int errCode) {
        hideLoadingAndLogin();

        // Rolls back the step from getNextPageData: a failed page 3 leaves page 2, so the next
        // call asks for 3 again; a failed first page leaves 0, and the next call requests 1.
        page -= 1;

        //关注列表未登录时，清空列表，page=1，打开登陆界面
        if (type == SmallVideoType.FOLLOW && errCode == 203) {
            if (mView != null) {
                mView.showLoginView();
            }
            wrapVideoList.clear();
            videoList.clear();
            page = 1;
        }


        if (mView != null) {
            mView.onError(errCode);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        addSubscribe(disposable);
    }

    @Override
    public void handleErrorInfo(String errCode, String msg) {
        mView.handleErrorInfo(errCode, msg);
    }

    @Override
    public void error(Throwable e) {
    }

    @Override
    public void delVideoSuccess(String vid) {
        mView.delVideoSuccess(vid);
    }

    @Override
    public void getMiniGameList(List<PageMiniGameBean> pageMiniGameBeans) {
        // 首条数据添加一个默认bean
        WrapSmallVideoBean defBean = new WrapSmallVideoBean();
        defBean.setType(4);
        PageMiniGameBean defGameBean = new PageMiniGameBean();
        defGameBean.setUnit("赢了可以随意惩罚对方哟~");
        defBean.setGameBean(defGameBean);
        gameList.add(defBean);
        for (PageMiniGameBean gameBean : pageMiniGameBeans) {
            WrapSmallVideoBean wrap = new WrapSmallVideoBean();
            wrap.setType(4);
            wrap.setGameBean(gameBean);
            gameList.add(wrap);
        }
        if (mView != null) {
            mView.onSuccessMiniGame();
        }
    }


    @Override
    public void hideLoading() {
        if (mView != null) {
            mView.hideLoadingView();
        }
    }

    @Override
    public void showLoading() {
        if (mView != null) {
            mView.showLoadingView();
        }
    }

    private void hideLoadingAndLogin() {
        if (mView != null) {
            mView.hideLoadingView();
            mView.hideLoginView();
        }
    }

    public List<WrapSmallVideoBean> getWrapVideoList() {
        return wrapVideoList;
    }

    public List<WrapSmallVideoBean> getmSkillList() {
        return skillList;
    }

    public List<WrapSmallVideoBean> getmVideoList() {
        return videoList;
    }

    public List<WrapSmallVideoBean> getmGameList() {
        return gameList;
    }

    public void switchList(int tabItem) {
        // Cleared first so tabs never mix: tab 0 shows skillList, tab 1 gameList, any other value
        // videoList.
        wrapVideoList.clear();
        if (tabItem == 0) {
            wrapVideoList.addAll(skillList);
        } else if (1 == tabItem) {
            wrapVideoList.addAll(gameList);
        } else {
            wrapVideoList.addAll(videoList);
        }
    }

    /**
     * 清空视频列表
     */
    public void clearVideoList() {
        // Leaves page, gameList and skillList unchanged.
        if (wrapVideoList != null) {
            wrapVideoList.clear();
        }
        videoList.clear();
    }

}
