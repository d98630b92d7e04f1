/*
 * The presenter loads skill comments page by page for a skill and fid, and exposes paging state
 * and the comment count; the view gets each list or an error.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.radio.SkillCommentBean;

import java.util.List;

public interface NewUserCommentInterface {
    interface IPresenter {
        void loadSkillComment(String skillId, String fid);

        boolean isFirstPage();

        boolean isNextPage();

        int getCommentNum();

    }

    interface IView {
        void handleErrorInfo(String eventType, String result);

        void error(Throwable throwable);

        void getSkillComment(List<SkillCommentBean.ListBean> listBeans);


    }
}
