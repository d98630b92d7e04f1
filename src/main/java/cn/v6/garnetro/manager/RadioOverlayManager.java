/*
 * Shows chat bubbles, game results and head-expression animations over the mic seats of a radio
 * room. The constructor builds one chat popup and one game popup per seat position, and setData
 * records which uid sits on which seat. Each show method turns a seat into a head view through the
 * RadioSiteInterface set beforehand, then uses that view's position to pick a popup from the
 * lists. Until setData fills the uid map nothing is shown, and onDestroy releases every popup.
 */
package cn.v6.garnetro.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.TextUtils;

import cn.v6.garnetro.bean.RadioGameResultBean;
import cn.v6.garnetro.bean.RadioHeadExpressionBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.radio.RadioOverlayHeadBean;
import cn.v6.garnetro.dialog.popupwindow.RadioChatPopupWindow;
import cn.v6.garnetro.dialog.popupwindow.RadioGamePopupWindow;
import cn.v6.garnetro.utils.BlindDataBeanUtils;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.PhoneSmileyParser;
import cn.v6.garnetro.view.interfaces.RadioSiteInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RadioOverlayManager {

    private static final String TAG = "RadioOverlayManager";

    /**
     * Maps uid to seat string and is rebuilt by setData; an empty map is treated as not being in a
     * room.
     */
    private HashMap<String, String> uidSeatMap = new HashMap<>();
    private List<RadioChatPopupWindow> chatPopupWindows = new ArrayList<>();
    private List<RadioGamePopupWindow> gamePopupWindows = new ArrayList<>();

    private PhoneSmileyParser smileyParser = PhoneSmileyParser.getInstance(ContextHolder.getContext());

    private RadioSiteInterface siteInterface;

    private boolean isWideLayout;
    /**
     * When true, a bubble at position 0 also gets the first-seat hint.
     */
    private boolean showFirstSeatHint;

    private BlindDataBeanUtils blindDataUtils;

    public RadioOverlayManager(Context context, boolean isWideLayout, boolean showFirstSeatHint) {
        this.isWideLayout = isWideLayout;
        this.showFirstSeatHint = showFirstSeatHint;

        blindDataUtils = new BlindDataBeanUtils();
        blindDataUtils.initSeizeSeats();

        // Position counts are 11 in the wide layout and 9 otherwise; each headViewPosition must
        // stay below this count, or the list get calls throw.
        int allWindowNum = this.isWideLayout ? 11 : 9;   // 总的字幕气泡、礼物动画所需的popupWindow数量
        int windowNumSeatID = this.isWideLayout ? 6 : 4; // 使用样式2的字幕气泡popupWindow位置
        int windowNumSeatIDRight = this.isWideLayout ? 10 : 8; // 另一个使用样式2的字幕气泡popupWindow位置
        for (int allWindowIndex = 0; allWindowIndex < allWindowNum; allWindowIndex++) {

            // 为每个麦位添加一个popupWindow，按照从上至下，从左至右依次添加
            chatPopupWindows.add(new RadioChatPopupWindow(context, (allWindowIndex == windowNumSeatID) || (allWindowIndex == windowNumSeatIDRight) ? 2 : 1));
            gamePopupWindows.add(new RadioGamePopupWindow(context, isWideLayout));

        }
    }

    /**
     * 设置麦上人物信息，保存uid与麦序号的对应关系
     *
     * @param micBeanList list
     */
    public void setData(List<RadioMICListBean.RadioMICContentBean> micBeanList) {
        // Cleared first so users who left the mic stop matching; empty uids are skipped, and a uid
        // listed twice keeps its last seat.
        uidSeatMap.clear();
        for (RadioMICListBean.RadioMICContentBean bean : micBeanList) {
            String seat = bean.getSeat();
            String uid = bean.getUid();

            if (TextUtils.isEmpty(uid)) {
                continue;
            }

            uidSeatMap.put(uid, seat);
        }
    }

    /**
     * 设置麦上人物头像回调
     *
     * @param siteInterface RadioSiteInterface
     */
    public void setRadioSiteInterface(RadioSiteInterface siteInterface) {
        this.siteInterface = siteInterface;
    }

    /**
     * (气泡型)显示字幕动画
     * <p>
     * 根据聊天消息中的发者uid找到麦序号，根据麦序号找到对应的popupWindow和出现字幕动画所需view，显示信息内容
     *
     * @param roommsgBean bean
     */
    public void showChatPopupWindow(@NonNull RoommsgBean roommsgBean) {

        // 不进房间、uidSeatMap为空、收不到信息时，公屏中不显示气泡字幕动画
        if (uidSeatMap == null || uidSeatMap.isEmpty()) {
            return;
        }

        // 只有chatStyle为2的消息才有气泡动画
        if (roommsgBean.getChatStyle() != 2) {
            return;
        }

        String fid = roommsgBean.getFid();

        // 根据uid获取麦序号，如果嘉宾未上麦，则seat为null
        String seat = uidSeatMap.get(fid);

        // 根据麦序号获取出气泡动画所需的view
        RadioOverlayHeadBean headBean = siteInterface.getHeadView(seat);
        // A null head bean, for example for a sender who is not on a mic, skips the bubble.
        if (headBean == null) {
            return;
        }

        // 取出该位置对应的气泡字幕popupWindow
        RadioChatPopupWindow chatPopupWindow = chatPopupWindows.get(headBean.getHeadViewPosition());

        // HTML is stripped before smiley spans are added, so tags don't show in the bubble.
        String chatContent = Html2Text.Html2Text(roommsgBean.getContent());
        Spannable chatSpannable = smileyParser.addSmileySpans(chatContent);

        // 显示气泡动画
        chatPopupWindow.showChat(headBean.getHeadView(), chatSpannable, showFirstSeatHint && (headBean.getHeadViewPosition() == 0));
    }

    /**
     * 麦位上的游戏结果动画
     *
     * @param radioGameResultBean bean
     */
    public void showRadioGamePopupWindow(RadioGameResultBean radioGameResultBean) {

        // 不进房间、uidSeatMap为空、收不到信息时，不显示动画
        if (uidSeatMap == null || uidSeatMap.isEmpty()) {
            return;
        }
        // Game results with no res entries are ignored.
        if (radioGameResultBean == null || radioGameResultBean.getRes() == null || radioGameResultBean.getRes().isEmpty()) {
            return;
        }

        // The lookup and animation are wrapped so that an out-of-range position or a popup failure
        // is logged instead of propagating.
        try {
            String seat = radioGameResultBean.getSeat();

            // Unlike chat, the seat comes from the message itself; uidSeatMap only decides whether
            // anything is shown.
            RadioOverlayHeadBean headBean = siteInterface.getHeadView(seat);
            if (headBean == null) {
                return;
            }

            gamePopupWindows.get(headBean.getHeadViewPosition()).showRadioGameAnimation(headBean.getHeadView(), radioGameResultBean);

        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * 麦位头像的表情动画,gif图
     *
     * @param headExpressionBean bean
     */
    public void showHeadExpressionPopupWindow(RadioHeadExpressionBean headExpressionBean) {

        // 不进房间、uidSeatMap为空、收不到信息时，不显示动画
        if (uidSeatMap == null || uidSeatMap.isEmpty()) {
            return;
        }
        if (headExpressionBean == null || TextUtils.isEmpty(headExpressionBean.getGif())) {
            return;
        }

        try {
            String seat = headExpressionBean.getSeat();

            RadioOverlayHeadBean headBean = siteInterface.getHeadView(seat);
            if (headBean == null) {
                return;
            }

            // Expression GIFs share the game popup of the same position.
            gamePopupWindows.get(headBean.getHeadViewPosition()).showHeadExpressionAnimation(headBean.getHeadView(), headExpressionBean);

        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Destroys every popup in both lists; the lists themselves are not emptied.
     */
    public void onDestroy() {

        for (RadioChatPopupWindow chatPopupWindow : chatPopupWindows) {
            chatPopupWindow.onDestroy();
        }

        for (RadioGamePopupWindow gamePopupWindow : gamePopupWindows) {
            gamePopupWindow.onDestroy();
        }
    }
}
