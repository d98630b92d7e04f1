/*
 * Compares the current top three of a ranking with the positions remembered from the previous
 * call. It posts a RadioRankChangedEvent listing the users who entered the top three or moved up,
 * then overwrites the caller's map with the new positions. The map is changed in place and must be
 * reused across calls for the comparison to work.
 */
package cn.v6.garnetro.utils;

import android.text.TextUtils;

import cn.v6.garnetro.bean.CharmRankBean;
import cn.v6.garnetro.bean.RadioRankChangedBean;
import cn.v6.garnetro.event.RadioRankChangedEvent;
import cn.v6.garnetro.v6library.bean.FansBean;
import cn.v6.garnetro.v6library.event.EventManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主播贡献榜榜单变更
 */
public class RadioFansRankChangedUtil {

    public static void onContributionTop3Changed(Map<String, Integer> last, List<FansBean> current) {
        List<RadioRankChangedBean> mRadioRankChangedBeans = new ArrayList<>();
        int size = current.size() < 3 ? current.size() : 3;
        for (int i = 0; i < size; i++) {
            FansBean fansBean = current.get(i);
            // A user is reported when absent from the previous top three or at a smaller index
            // than before. For example, last {A=2} and current [A, B] reports A as rank 1, and
            // also B as rank 2 because B has no previous entry.
            Integer integer = last.get(fansBean.getUid());
            if (integer == null || i < integer) {
                mRadioRankChangedBeans.add(new RadioRankChangedBean(fansBean.getUid(), fansBean.getUname(), i + 1));
            }
        }
        // Type 2 marks the contribution ranking; the event is posted even when the list is empty.
        EventManager.getDefault().nodifyObservers(new RadioRankChangedEvent(2, mRadioRankChangedBeans), null);
        last.clear();
        int size1 = current.size() < 3 ? current.size() : 3;
        for (int i = 0; i < size1; i++) {
            FansBean fansBean = current.get(i);
            last.put(fansBean.getUid(), i);
        }
    }


    public static void onCharmTop3Changed(Map<String, Integer> last, List<CharmRankBean> current) {
        List<RadioRankChangedBean> mRadioRankChangedBeans = new ArrayList<>();
        int size = current.size() < 3 ? current.size() : 3;
        for (int i = 0; i < size; i++) {
            CharmRankBean rankBean = current.get(i);
            String charm = rankBean.getCharm();
            // Entries with an empty or "0" charm are not reported, yet the final loop still
            // records their positions.
            if (!TextUtils.isEmpty(charm) && !charm.equals("0")) {
                Integer integer = last.get(rankBean.getUid());
                if (integer == null || i < integer) {
                    mRadioRankChangedBeans.add(new RadioRankChangedBean(rankBean.getUid(), rankBean.getName(), i + 1));
                }
            }
        }
        // Type 1 marks the charm ranking.
        EventManager.getDefault().nodifyObservers(new RadioRankChangedEvent(1, mRadioRankChangedBeans), null);

        last.clear();
        int size1 = current.size() < 3 ? current.size() : 3;
        for (int i = 0; i < size1; i++) {
            CharmRankBean rankBean = current.get(i);
            last.put(rankBean.getUid(), i);
        }
    }
}
