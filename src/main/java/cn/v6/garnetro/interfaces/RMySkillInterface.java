/*
 * Contract between presenter and view for a user's skills. Each of the presenter's three loaders
 * pairs with one success callback on the view, and failures go to error or handleErrorInfo
 * instead.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.skill.RMySkillBean;

/**
 * 我的技能
 *
 */
public interface RMySkillInterface {


    /**
     * The loaders return nothing. Their results reach the caller only through the matching
     * IRMySkillView callback, so a view must be attached before any load is started.
     */
    interface IRMySkillPresenter {
        /**
         * 加载我的技能数据
         *
         */
        void loadMySkillData();


        /**
         * 加载未通过认证技能数据
         */
        void loadUnSkillData();

        /**
         * 加载是否派单状态
         */
        void loadBoundState();
    }

    interface IRMySkillView {
        /**
         * 错误弹出框
         *
         * @param type
         */
        void error(int type);

        /**
         * 错误信息处理
         *
         * @param code
         * @param msg
         */
        void handleErrorInfo(String code, String msg);

        /**
         * 加载我的技能数据成功
         *
         * @param rMySkillBean
         */
        void loadMySkillDataOk(RMySkillBean rMySkillBean);


        /**
         * 加载未通过认证技能数据成功
         *
         * @param rMySkillBean
         */
        void loadUnSkillDataOk(RMySkillBean rMySkillBean);

        /**
         * 加载是否派单状态成功
         */
        void loadBoundStateSucess(String data, String msg, boolean isBound);
    }
}
