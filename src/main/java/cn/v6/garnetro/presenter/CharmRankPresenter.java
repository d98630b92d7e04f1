/*
 * Builds a charm ranking of the users on mic by joining a gift list with the mic list stored by
 * notifyOnlineCall. notifyOnlineCall must run first; until then generateCharmRank returns and
 * leaves the previous ranking. Each run clears and refills the same list that getCharmRankList
 * returns. It then passes that list, with a map kept across calls, to RadioFansRankChangedUtil.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.CharmRankBean;
import cn.v6.garnetro.bean.RadioGiftListBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.utils.RadioFansRankChangedUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CharmRankPresenter {

    private Map<String, Integer> rankMap = new HashMap<>();
    private List<RadioMICListBean.RadioMICContentBean> micList;
    private List<CharmRankBean> charmRankList = new ArrayList<>();

    public void notifyOnlineCall(List<RadioMICListBean.RadioMICContentBean> micList) {
        this.micList = micList;
    }

    public void generateCharmRank(List<RadioGiftListBean.RadioGiftListContentBean> list) {
        if (list == null)
            return;
        if (micList == null)
            return;
        if (charmRankList == null)
            return;

        charmRankList.clear();
        Map<String, RadioMICListBean.RadioMICContentBean> uidRadioMICContentBeanMap = new HashMap<>();
        for (RadioMICListBean.RadioMICContentBean bean : micList) {
            uidRadioMICContentBeanMap.put(bean.getUid(), bean);
        }

        for (RadioGiftListBean.RadioGiftListContentBean bean : list) {
            if (uidRadioMICContentBeanMap.containsKey(bean.getUid())) {
                RadioMICListBean.RadioMICContentBean micContentBean = uidRadioMICContentBeanMap.get(bean.getUid());
                CharmRankBean charmRankBean = new CharmRankBean(bean.getUid(), micContentBean.getPicuser(), micContentBean.getAlias(), bean.getNum());
                // The rank is the position in the whole gift list, not among mic users. For gifts
                // [A, B, C] with only A and C on mic, the ranks are "1" and "3".
                charmRankBean.setRank(list.indexOf(bean)+1 +"");
                charmRankList.add(charmRankBean);
            }
        }

        RadioFansRankChangedUtil.onCharmTop3Changed(rankMap, charmRankList);
    }

    public List<CharmRankBean> getCharmRankList() {
        return charmRankList;
    }
}
