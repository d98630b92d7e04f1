/*
 * Pages through the comments on one user's skill from the radio API. loadSkillComment sends tuid
 * and skillid with the page after the stored one. handleCommentResult takes the reply: on flag
 * "001" it stores the server's pageTotal, page and commentTotal and hands the list to the view,
 * and otherwise it passes the flag to the view. isNextPage, isFirstPage and getCommentNum read
 * only that stored state. No method sets page back to 0, so a request for another user or skill on
 * the same instance continues from the stored page.
 */
package cn.v6.garnetro.presenter.radio;

import cn.v6.garnetro.bean.radio.SkillCommentBean;
import cn.v6.garnetro.interfaces.NewUserCommentInterface;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

import java.util.HashMap;

public class NewUserCommentPresenter implements NewUserCommentInterface.IPresenter {
    NewUserCommentInterface.IView view;
    /**
     * Starts at 1 against page 0, so isNextPage is true before the first reply.
     */
    int pageTotal = 1;
    int page = 0;
    /**
     * Holds the count from the last successful reply, and stays 0 until one arrives.
     */
    int commentTotal = 0;

    public NewUserCommentPresenter(NewUserCommentInterface.IView v) {
        this.view = v;
    }

    @Override
    public void loadSkillComment(String tUid, String tSkillId) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("padapi", "comment-list.php");
        HashMap<String, String> paramsMap = HttpParamUtils.getBaseParamMap();
        paramsMap.put("encpass", Provider.readEncpass());
        // The next page is requested, so the first call asks for page 1. Only a successful reply
        // moves page on, to the server's value.
        paramsMap.put("page", String.valueOf(page + 1));
        paramsMap.put("tuid", tUid);
        paramsMap.put("skillid", tSkillId);
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE)
                .create(RadioApi.class)
                .createOrder(headerMap, paramsMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The reply is cast to HttpContentBean<SkillCommentBean>, built by the
                        // GSON converter chosen for this request.
                        handleCommentResult((HttpContentBean<SkillCommentBean>) o);

                    }

                    @Override
                    public void onServerError(String flag, String content) {
                        // Both error paths leave page, pageTotal and commentTotal as they were.
                        if (view != null) {
                            view.handleErrorInfo(flag, content);
                        }
                    }

                    @Override
                    public void onSystemError(Throwable throwable) {
                        if (view != null) {
                            view.error(throwable);
                        }
                    }
                });
    }

    public void handleCommentResult(HttpContentBean<SkillCommentBean> skillCommentBean) {
        SkillCommentBean body = skillCommentBean.getContent();
        if ("001".equals(skillCommentBean.getFlag())) {
            // For example, page "1" of pageTotal "3" makes the next request ask for page 2, with
            // isFirstPage and isNextPage both true.
            pageTotal = SafeNumberSwitchUtils.switchIntValue(body.getPageTotal());
            page = SafeNumberSwitchUtils.switchIntValue(body.getPage());
            commentTotal = SafeNumberSwitchUtils.switchIntValue(body.getCommentTotal());
            if (view != null) {
                view.getSkillComment(body.getList());
            }
        } else {
            if (view != null) {
                // Failure flags go to the view with the content's text, through the same
                // handleErrorInfo as onServerError.
                view.handleErrorInfo(skillCommentBean.getFlag(), body.toString());
            }
        }

    }

    @Override
    public boolean isNextPage() {
        // For example, page 3 of pageTotal 3 gives false, and with no reset it stays false on this
        // instance.
        return pageTotal > page ? true : false;
    }

    @Override
    public int getCommentNum() {
        return commentTotal;
    }

    @Override
    public boolean isFirstPage() {
        // True after a reply for page 1.
        return (1 == page);
    }
}
