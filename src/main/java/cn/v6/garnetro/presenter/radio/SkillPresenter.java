/*
 * Loads a skill's paged comments and its details from the radio server and passes each result to
 * the view given at construction. Each load builds a path map that picks the server script, plus a
 * parameter map of base params, the stored encpass and the ids, then subscribes through
 * RetrofitUtils. The comment request reads and writes the paging fields and the cached list. Calls
 * should therefore follow one another: each successful reply updates the page counters and the
 * cache before the view receives the new page.
 */
package cn.v6.garnetro.presenter.radio;

import cn.v6.garnetro.bean.radio.SkillCommentBean;
import cn.v6.garnetro.bean.skill.SkillDetailsBean;
import cn.v6.garnetro.interfaces.SkillCommentInterface;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SkillPresenter implements SkillCommentInterface.IPresenter{
    /**
     * May be null, so every callback below checks it before use.
     */
    SkillCommentInterface.IView view;
    // 总页数默认1
    int pageTotal = 1;
    // 当前页
    int currentPage = 0;
    /**
     * All comments received so far, page after page; successful replies only append to it, and
     * getComments returns this same list object.
     */
    List<SkillCommentBean.ListBean> comments = new ArrayList<>();
    /**
     * Total comment count from the latest successful reply, 0 until one arrives.
     */
    int commentTotal = 0;

    public SkillPresenter(SkillCommentInterface.IView view){
        this.view = view;
    }

    @Override
    public List<SkillCommentBean.ListBean> getComments() {
        return comments;
    }

    @Override
    public int getCommentNum() {
        return commentTotal;
    }

    @Override
    public void loadSkillComment(String uid, String sid) {
        HashMap<String, String> pathMap = new HashMap<>();
        // The padapi entry selects the server script, here the comment list.
        pathMap.put("padapi", "comment-list.php");

        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("encpass", Provider.readEncpass());
        // Requesting the next page means the first call requests page 1. The counter stays as it is
        // when a request fails; a successful reply overwrites it with the server's page.
        paramMap.put("page", String.valueOf(currentPage + 1));
        // This endpoint names the ids tuid and skillid, unlike uid and sid in loadSkillDetails.
        paramMap.put("tuid", uid);
        paramMap.put("skillid", sid);

        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE).create(RadioApi.class)
                .createOrder(pathMap, paramMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The observer receives a plain Object, so the reply is cast to the
                        // comment wrapper; because generics are erased, only a value that is not
                        // an HttpContentBean fails at this cast.
                        HttpContentBean<SkillCommentBean> result = (HttpContentBean<SkillCommentBean>) o;
                        handleSkillComments(result);
                    }

                    @Override
                    public void onServerError(String code, String message) {
                        if(view != null){
                            view.handleErrorInfo(code, message);
                        }
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        if(view != null){
                            view.error(e);
                        }
                    }

                    public void handleSkillComments(HttpContentBean<SkillCommentBean> data){
                        SkillCommentBean skillCommentBean = data.getContent();
                        // A flag of "001" takes the success branch; any other flag goes to
                        // handleErrorInfo along with the content's text.
                        if ("001".equals(data.getFlag())) {
                            // page 取服务端返回值
                            pageTotal = SafeNumberSwitchUtils.switchIntValue(skillCommentBean.getPageTotal());
                            // Example: a reply with page 2 and pageTotal 3 makes the next call ask
                            // for page 3, and after a reply reporting page 3 isNextPage turns
                            // false.
                            currentPage = SafeNumberSwitchUtils.switchIntValue(skillCommentBean.getPage());
                            commentTotal = SafeNumberSwitchUtils.switchIntValue(skillCommentBean.getCommentTotal());

                            // The cache grows with every page, but the view is handed only the
                            // items just received; the full set stays available from getComments.
                            comments.addAll(skillCommentBean.getList());
                            if(view != null){
                                view.getSkillComment(skillCommentBean.getList());
                            }
                        } else {
                            if(view != null){
                                view.handleErrorInfo(data.getFlag(), skillCommentBean.toString());
                            }
                        }
                    }
                });

    }

    @Override
    public boolean isNextPage(){
        // Starts true (1 > 0) so the first page can load; for example, pageTotal 3 with
        // currentPage 3 gives false.
        return pageTotal > currentPage;
    }

    @Override
    public void loadSkillDetails(String uid, String sid){
        HashMap<String, String> pathMap = new HashMap<>();
        // Details need no paging, so this request touches neither the paging fields nor the
        // comment cache.
        pathMap.put("padapi", "skill-skillDetails.php");

        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("encpass", Provider.readEncpass());
        paramMap.put("uid", uid);
        paramMap.put("sid", sid);

        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE).create(RadioApi.class)
                .getSkillDeatis(pathMap, paramMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        HttpContentBean<SkillDetailsBean.ContentBean> result = (HttpContentBean<SkillDetailsBean.ContentBean>) o;
                        handleSkillDetails(result);
                    }

                    @Override
                    public void onServerError(String code, String message) {
                        if(view != null){
                            view.handleErrorInfo(code, message);
                        }
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        if(view != null){
                            view.error(e);
                        }
                    }

                    public void handleSkillDetails(HttpContentBean<SkillDetailsBean.ContentBean> data){
                        SkillDetailsBean.ContentBean contentBean = data.getContent();
                        if ("001".equals(data.getFlag())) {
                            if(view != null){
                                view.getSkillDetails(contentBean);
                            }
                        } else {
                            if(view != null){
                                // Non-success replies pass the flag and the content's toString
                                // text as the message.
                                view.handleErrorInfo(data.getFlag(), contentBean.toString());
                            }
                        }
                    }
                });

    }
}
