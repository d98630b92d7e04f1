/*
 * The presenter loads a paged detail list and applies to join a group by id and sid; the view gets
 * the list, the join status for that group id, or an error.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.GnDetailBean;

import java.util.List;

public interface GnDetailInterface {
    interface IPresenter {
        void loadGnDetailInfo();

        void applyEntryGroup(int groupId, String groupSid);

        boolean isNextPage();

        boolean isFirstPage();

        int getTotalNum();

        void resetPage();

    }

    interface IView {
        void handleErrorInfo(String eventType, String result);

        void error(Throwable throwable);

        void getGnDetailInfo(List<GnDetailBean.ListBean> listBeans);


        void applyEntryGroupSucess(int groupId, String status);


    }
}
