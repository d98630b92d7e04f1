package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.CarTeamStatusBean;

/**
 * View of the car team status query.
 */
public interface CreatCarTeamGameInterface {

    void hideLoading();

    void onGetCarTeamStatus(CarTeamStatusBean carTeamStatusBean);
}
