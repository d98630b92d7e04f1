/*
 * Static helpers that report analytics events to Umeng through MobclickAgent.onEventObject. Each
 * builds a fresh map of its arguments, keyed by the parameter names, and sends it under a fixed
 * event id using the context from ContextHolder. Every call runs inside a try block, so any
 * Exception is printed and swallowed and the caller goes on unaffected.
 */
package cn.v6.garnetro.event;

import cn.v6.garnetro.v6library.ContextHolder;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MobStatisticsEventHelper {
    //招募数统计
    public static void MobRoomZhaomu(String uid, String crid, String roomTitle) {
        try {
            Map<String, Object> map = new HashMap();
            map.put("uid", uid);
            map.put("crid", crid);
            map.put("roomTitle", roomTitle);
            // Reported as num_zhaomu with keys uid, crid and roomTitle; the next two methods send
            // the same keys as apply_zhaomu and apply_form.
            MobclickAgent.onEventObject(ContextHolder.getContext(), "num_zhaomu", map);
        } catch (Exception e) {
            // Failures are only printed, and nothing tells the caller that the event was lost.
            e.printStackTrace();
        }
    }

    //申请招募统计
    public static void MobApplyZhaomu(String uid, String crid, String roomTitle) {
        try {
            Map<String, Object> map = new HashMap();
            map.put("uid", uid);
            map.put("crid", crid);
            map.put("roomTitle", roomTitle);
            MobclickAgent.onEventObject(ContextHolder.getContext(), "apply_zhaomu", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //聘请表单统计
    public static void MobApplyForm(String uid, String crid, String roomTitle) {
        try {
            Map<String, Object> map = new HashMap();
            map.put("uid", uid);
            map.put("crid", crid);
            map.put("roomTitle", roomTitle);
            MobclickAgent.onEventObject(ContextHolder.getContext(), "apply_form", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //红娘申请招募数
    public static void MobOwnerApplyNum(String uid, String applyId) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", uid);
            map.put("applyId", applyId);
            // Sent as owner_apply_num with keys uid and applyId.
            MobclickAgent.onEventObject(ContextHolder.getContext(), "owner_apply_num", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //声播恋恋进入统计标准事件
    public static void MobSoundLoveEnter(String uid) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", uid);
            // Only the uid key is sent for sound_love_enter.
            MobclickAgent.onEventObject(ContextHolder.getContext(), "sound_love_enter", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //声播恋恋喜欢列表日志点击
    public static void MobSoundLoveDayLike(String uid, String targetUid) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", uid);
            map.put("targetUid", targetUid);
            // The day-like and slide-card events both send uid and targetUid, as
            // sound_love_day_like and sound_love_slide_card.
            MobclickAgent.onEventObject(ContextHolder.getContext(), "sound_love_day_like", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //声播恋恋卡片点击统计
    public static void MobSoundLoveSlideCard(String uid, String targetUid) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", uid);
            map.put("targetUid", targetUid);
            MobclickAgent.onEventObject(ContextHolder.getContext(), "sound_love_slide_card", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
