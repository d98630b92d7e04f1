/*
 * Maps the server's mic list onto an 11-slot display list for a blind-date layout and marks each
 * slot with the date step and love-signal choices. initSeizeSeats must run first: it fills the
 * slots and builds the position-to-seat table that getSeizeSeats, convertPositionToSeat and
 * getPositionBySeat read. The calculateSeizeSeates overloads share one reordering and differ only
 * in which marks they apply. Each changes and returns the list passed in. Further helpers pick the
 * opposite group of guests or the logged-in user's own entry.
 */
package cn.v6.garnetro.utils;

import android.text.TextUtils;
import android.util.SparseIntArray;

import cn.v6.garnetro.bean.BlindDateLoveChoice;
import cn.v6.garnetro.bean.BlindDateStep;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BlindDataBeanUtils {

    /**
     * Display slots at positions 0 to 10.
     */
    private List<RadioMICListBean.RadioMICContentBean> seizeSeatList;
    /**
     * Maps display position to seat number; null until initSeizeSeats runs.
     */
    private SparseIntArray positionSeatMap;


    public BlindDataBeanUtils() {
        // The capacity is only a hint; the list stays empty until initSeizeSeats adds entries, and
        // set(i, ...) needs them.
        this.seizeSeatList = new ArrayList<>(11);
    }

    public void initSeizeSeats(){
        // Eleven blank beans make indices 0 to 10 valid for the set calls in calculateSeizeSeates.
        for (int i = 0; i < 11; i++) {
            seizeSeatList.add(new RadioMICListBean.RadioMICContentBean());
        }

        positionSeatMap = new SparseIntArray();
        // Position 0 maps to 99 and positions 1 and 2 have no seat. Positions 7 and 8 hold seats 3
        // and 4, and positions 5 and 6 hold seats 5 and 6, matching the swap in
        // calculateSeizeSeates.
        positionSeatMap.append(0, 99);
        positionSeatMap.append(3, 1);
        positionSeatMap.append(4, 2);
        positionSeatMap.append(7, 3);
        positionSeatMap.append(8, 4);
        positionSeatMap.append(5, 5);
        positionSeatMap.append(6, 6);
        positionSeatMap.append(9, 7);
        positionSeatMap.append(10, 8);
    }

    public List<RadioMICListBean.RadioMICContentBean> getSeizeSeats() {
        // The two unmapped positions get custom values 2 and 3 on every call.
        seizeSeatList.get(1).setBlindDataCustomFileld(2);
        seizeSeatList.get(2).setBlindDataCustomFileld(3);
        return seizeSeatList;
    }

    /**
     * 计算麦序集合 包含相亲阶段和爱情信号
     *
     * @param seizeSeatList 展示麦序集合
     * @param radioMICList  服务器返回麦序集合
     * @param step          相亲阶段
     * @param loveChoices   爱情信号选择
     */
    public List<RadioMICListBean.RadioMICContentBean> calculateSeizeSeates(@NonNull List<RadioMICListBean.RadioMICContentBean> seizeSeatList,
                                                                           @NonNull List<RadioMICListBean.RadioMICContentBean> radioMICList,
                                                                           BlindDateStep step,
                                                                           List<BlindDateLoveChoice> loveChoices) {
        // A null server list leaves the display list unchanged.
        if (radioMICList == null) {
            return seizeSeatList;
        }

        seizeSeatList.set(0, radioMICList.get(0));
        if (radioMICList.size() > 0) {
            // 服务器麦序 1-8 依次放到展示位置 3-10
            for (int i = 3; i <= 10; i++) {
                seizeSeatList.set(i, radioMICList.get(i - 2));
            }
            //交换位置 5、7 与 6、8
            RadioMICListBean.RadioMICContentBean male = seizeSeatList.get(5);
            seizeSeatList.set(5, seizeSeatList.get(7));
            seizeSeatList.set(7, male);

            male = seizeSeatList.get(6);
            seizeSeatList.set(6, seizeSeatList.get(8));
            seizeSeatList.set(8, male);
        }

        // With neither argument, marks already on the beans are left as they were.
        if (step == null && loveChoices == null) {
            return seizeSeatList;
        }

        int step_type = 0;
        if (step != null) {
            step_type = CharacterUtils.convertToInt(step.getStep());
        }

        for (RadioMICListBean.RadioMICContentBean item : seizeSeatList) {
            // Every slot, empty ones included, gets the step; it is 0 when step is null.
            item.setBlindDateStep(step_type); // 设置所有麦的阶段
            // Empty slots, and every slot when loveChoices is null, skip the love-signal match.
            if (loveChoices == null || TextUtils.isEmpty(item.getUid())) {
                continue;
            }
            for (BlindDateLoveChoice choice : loveChoices) {
                // A choice applies only when both uid and seat match; the first match wins.
                if (item.getUid().equals(choice.getUid()) && item.getSeat().equals(choice.getSeat())) {
                    item.setBlindDateLoveHeartType(CharacterUtils.convertToInt(choice.getType()));// 爱情信号类型
                    item.setBlindLoveSeate(choice.getLove_seat()); // 爱情信号关联的麦序
                    break;
                }
            }
        }
        return seizeSeatList;
    }

    /**
     * 计算麦序集合 包含相亲阶段
     *
     * @param seizeSeatList 展示麦序集合
     * @param radioMICList  服务器返回麦序集合
     * @param step          相亲阶段
     */
    public List<RadioMICListBean.RadioMICContentBean> calculateSeizeSeates(@NonNull List<RadioMICListBean.RadioMICContentBean> seizeSeatList, @NonNull List<RadioMICListBean.RadioMICContentBean> radioMICList, BlindDateStep step) {
        if (radioMICList == null) {
            return seizeSeatList;
        }
        seizeSeatList.set(0, radioMICList.get(0));
        if (radioMICList.size() > 0) {
            // 服务器麦序 1-8 依次放到展示位置 3-10
            for (int i = 3; i <= 10; i++) {
                seizeSeatList.set(i, radioMICList.get(i - 2));
            }
            //交换位置 5、7 与 6、8
            RadioMICListBean.RadioMICContentBean male = seizeSeatList.get(5);
            seizeSeatList.set(5, seizeSeatList.get(7));
            seizeSeatList.set(7, male);

            male = seizeSeatList.get(6);
            seizeSeatList.set(6, seizeSeatList.get(8));
            seizeSeatList.set(8, male);
        }

        // Same reordering as above; only the step is applied, 0 when step is null, and love-signal
        // values on the beans stay.
        int step_type = 0;
        if (step != null) {
            step_type = CharacterUtils.convertToInt(step.getStep());
        }
        for (RadioMICListBean.RadioMICContentBean item : seizeSeatList) {
            item.setBlindDateStep(step_type); // 设置所有麦的阶段
        }
        return seizeSeatList;
    }

    /**
     * 计算麦序集合 包含爱情信号
     *
     * @param seizeSeatList 展示麦序集合
     * @param radioMICList  服务器返回麦序集合
     * @param loveChoices   爱情信号选择
     */
    public List<RadioMICListBean.RadioMICContentBean> calculateSeizeSeates(@NonNull List<RadioMICListBean.RadioMICContentBean> seizeSeatList, @NonNull List<RadioMICListBean.RadioMICContentBean> radioMICList, List<BlindDateLoveChoice> loveChoices) {
        if (radioMICList == null) {
            return seizeSeatList;
        }
        seizeSeatList.set(0, radioMICList.get(0));
        if (radioMICList.size() > 0) {
            // 服务器麦序 1-8 依次放到展示位置 3-10
            for (int i = 3; i <= 10; i++) {
                seizeSeatList.set(i, radioMICList.get(i - 2));
            }
            //交换位置 5、7 与 6、8
            RadioMICListBean.RadioMICContentBean male = seizeSeatList.get(5);
            seizeSeatList.set(5, seizeSeatList.get(7));
            seizeSeatList.set(7, male);

            male = seizeSeatList.get(6);
            seizeSeatList.set(6, seizeSeatList.get(8));
            seizeSeatList.set(8, male);
        }

        // Only love signals are applied here; step values already on the beans are not touched.
        if (loveChoices == null) {
            return seizeSeatList;
        }

        for (RadioMICListBean.RadioMICContentBean item : seizeSeatList) {
            if (TextUtils.isEmpty(item.getUid())) {
                continue;
            }
            for (BlindDateLoveChoice choice : loveChoices) {
                if (item.getUid().equals(choice.getUid()) && item.getSeat().equals(choice.getSeat())) {
                    item.setBlindDateLoveHeartType(CharacterUtils.convertToInt(choice.getType()));// 爱情信号类型
                    item.setBlindLoveSeate(choice.getLove_seat()); // 爱情信号关联的麦序
                    break;
                }
            }
        }


        return seizeSeatList;
    }


    /**
     * 计算麦序集合 只排序 没数据处理
     *
     * @param seizeSeatList 展示麦序集合
     * @param radioMICList  服务器返回麦序集合
     */
    public List<RadioMICListBean.RadioMICContentBean> calculateSeizeSeates(@NonNull List<RadioMICListBean.RadioMICContentBean> seizeSeatList, @NonNull List<RadioMICListBean.RadioMICContentBean> radioMICList) {
        // Reordering only; any step or love-signal values already on the beans stay as they were.
        if (radioMICList == null) {
            return seizeSeatList;
        }
        seizeSeatList.set(0, radioMICList.get(0));
        if (radioMICList.size() > 0) {
            // 服务器麦序 1-8 依次放到展示位置 3-10
            for (int i = 3; i <= 10; i++) {
                seizeSeatList.set(i, radioMICList.get(i - 2));
            }
            //交换位置 5、7 与 6、8
            RadioMICListBean.RadioMICContentBean male = seizeSeatList.get(5);
            seizeSeatList.set(5, seizeSeatList.get(7));
            seizeSeatList.set(7, male);

            male = seizeSeatList.get(6);
            seizeSeatList.set(6, seizeSeatList.get(8));
            seizeSeatList.set(8, male);
        }
        return seizeSeatList;
    }

    public int convertPositionToSeat(int position) {
        // Unmapped positions give -1: positions 1 and 2, or anything outside 0 to 10.
        return positionSeatMap.get(position, -1);
    }

    public int getPositionBySeat(int seat) {
        // Reverse lookup by value: seat 3 gives position 7, and seat 99 gives position 0.
        return positionSeatMap.keyAt(positionSeatMap.indexOfValue(seat));
    }

    //根据自己的麦序获取另一组嘉宾的seatList集合
    public List<RadioMICListBean.RadioMICContentBean> getBlindateSexList(List<RadioMICListBean.RadioMICContentBean> seatList, int mySeatNo) {
        List<RadioMICListBean.RadioMICContentBean> ret = new ArrayList<RadioMICListBean.RadioMICContentBean>(4);

        // Seats 1–4 get guests on seats 5–8 and seats 5–8 get those on 1–4; any other seat number,
        // such as 0 or 99, returns an empty list.
        if (mySeatNo >= 1 && mySeatNo <= 4) {
            // 返回 5-8 号麦的集合
            for (int i = 1; i < seatList.size(); i++) {
                RadioMICListBean.RadioMICContentBean item = seatList.get(i);
                int seat = CharacterUtils.convertToInt(item.getSeat());
                if (seat >= 5 && seat <= 8) {
                    ret.add(item);
                }
            }
        }

        if (mySeatNo >= 5 && mySeatNo <= 8) {
            // 返回 1-4 号麦的集合
            for (int i = 1; i < seatList.size(); i++) {
                RadioMICListBean.RadioMICContentBean item = seatList.get(i);
                int seat = CharacterUtils.convertToInt(item.getSeat());
                if (seat >= 1 && seat <= 4) {
                    ret.add(item);
                }
            }
        }

        return ret;
    }

    //从麦序集合中获取自己的数据
    public RadioMICListBean.RadioMICContentBean getSeatFormMicList(List<RadioMICListBean.RadioMICContentBean> seatList) {
        // Returns null when no user is logged in, the uid is empty, or no slot carries that uid;
        // otherwise the first match.
        if (UserInfoUtils.isLogin() && !TextUtils.isEmpty(UserInfoUtils.getLoginUID())) {
            for (RadioMICListBean.RadioMICContentBean item : seatList) {
                if (UserInfoUtils.getLoginUID().equals(item.getUid())) {
                    return item;
                }
            }
        }
        return null;
    }
}
