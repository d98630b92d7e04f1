/*
 * The presenter loads open game data and creates a car team from the room, introduction, speed,
 * password, name and master flag; the view gets the data, the new team id or errors.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.OpenGameBean;

public interface OpenGameInterface {
    interface IOpenGameView {
        void handErrorInfo(String eventType, String result);

        void error(int errorCode);

        void loadDataSucess(OpenGameBean mOpenGameBean);

        void onCreateCarTeamOk(String result, String teamId);

        void hideLoading();


    }

    interface IOpenGamePresenter {
        void loadData(int num);

        void createCarTeam(String cproom, String introduce, String speed, String cproomPwd, String carname, String ismaster);

    }
}
