package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.radio.SkillCommentBean;
import cn.v6.garnetro.bean.skill.SkillDetailsBean;

import java.util.List;

public interface SkillCommentInterface {

    /**
     * Besides its two requests, the presenter exposes comment state through getCommentNum,
     * getComments and isNextPage.
     */
    interface IPresenter {
        int getCommentNum();

        List<SkillCommentBean.ListBean> getComments();

        /**
         * loadSkillComment takes page as a String, unlike the int pageNum used by other list
         * loads.
         */
        boolean isNextPage();

        /**
         * 加载点评列表
         * @param skillsUid
         * @param page
         */
        void loadSkillComment(String skillsUid, String page);

        /**
         * 加载技能详细信息
         * @param skillsUid
         * @param roomUid
         */
        void loadSkillDetails(String skillsUid, String roomUid);
    }
    
    interface IView {
        /**
         * 错误弹出框
         * @param e
         */
        void error(Throwable e);

        /**
         * 错误信息处理
         *
         * @param code
         * @param msg
         */
        void handleErrorInfo(String code, String msg);

        /**
         * 加载点评列表成功
         * @param data
         */
        void getSkillComment(List<SkillCommentBean.ListBean> data);

        /**
         * 加载技能详情成功
         * @param content
         */
        void getSkillDetails(SkillDetailsBean.ContentBean content);
    }

}
