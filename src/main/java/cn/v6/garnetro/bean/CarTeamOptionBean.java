/*
 * Wraps one list, party, whose elements reuse the GameListBean type nested in CarTeamStatusBean.
 */
package cn.v6.garnetro.bean;

import java.util.List;

public class CarTeamOptionBean {

    private List<CarTeamStatusBean.GameListBean> party;

    public List<CarTeamStatusBean.GameListBean> getParty() {
        return party;
    }

    public void setParty(List<CarTeamStatusBean.GameListBean> party) {
        this.party = party;
    }


}
