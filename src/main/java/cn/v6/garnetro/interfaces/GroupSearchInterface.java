/*
 * The presenter searches groups page by page and requests to join one by id and sid; the view gets
 * the result list, or the join result string with a status and success flag.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.radio.GroupSearchBean;

import java.util.List;

public interface GroupSearchInterface {
    interface IPresenter {
        void loadGroupData(String groupId);

        void loadInGroup(String groupId, String groupSid);

        boolean isNextPage();

        boolean isFirstPage();

        int getTotalNum();

        void resetPage();

    }

    interface IView {
        void handleErrorInfo(String eventType, String result);

        void error(Throwable throwable);

        void getRoupData(List<GroupSearchBean.ListBean> listBeans);

        void getInGroup(String result, String status, boolean isSuccess);


    }
}
