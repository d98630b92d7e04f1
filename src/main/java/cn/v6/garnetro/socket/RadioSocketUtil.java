/*
 * Builds outgoing socket command strings for mic seats, channel mics, love_ game steps, the
 * dtSaySomething_ game and channel seal or relieve. Each static method either passes null or fills
 * a new JSONObject with string fields. It then hands that body and a fixed command name to
 * SocketUtil.generateCmd and returns the result unchanged. The methods share no state and need no
 * call order. Every method that builds a body prints the stack trace on a JSONException and
 * returns an empty string, so callers must treat "" as a command that was never built.
 */
package cn.v6.garnetro.socket;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import cn.v6.garnetro.v6library.socketcore.common.SocketUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioSocketUtil {


    /**
     * 连麦成功，资源占用msg
     * @param tuid
     * @param seat
     * @param uploadip
     * @return
     */
    public static String makeVoiceStartCommand(String tuid, String seat, String uploadip) {
        // A new body is made on every call, so repeated or concurrent calls never share fields.
        JSONObject obj = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so a null tuid,
            // seat or uploadip is left out of the body rather than sent as null.
            obj.put("tuid", tuid);
            obj.put("seat", seat);
            obj.put("uploadip", uploadip);
            // The result returns from inside the try. The empty string below is reached only when
            // a put or generateCmd throws JSONException.
            return SocketUtil.generateCmd(obj, "dtVoice_start");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Failure is reported as an empty string, not null and not an exception.
        return "";
    }

    /**
     * 电台房自动上麦的socket通知
     *
     * @return
     */
    public static String makeVoiceAutoStartCommand() {
        // Passes null instead of a JSONObject, so the command carries no fields. How a null body
        // is rendered is decided inside generateCmd.
        return SocketUtil.generateCmd(null, "dtVoice_autostart");
    }

    /**
     * 拿取麦上信息
     *
     * @return
     */
    public static String makeVoicelistCommand() {
        return SocketUtil.generateCmd(null, "dtVoice_getlist");
    }

    /**
     * 上麦请求
     *
     * @return
     */
    public static String makeVoiceRequestCommand() {
        // This no-argument overload sends dtVoice_request with no body. The String overload
        // further down sends the same command name with a sex field.
        return SocketUtil.generateCmd(null, "dtVoice_request");
    }

    /**
     * 上麦请求
     *
     * @return
     */
    public static String sendOrderOp(String opt) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("opt", opt);
            // Uses the same dtVoice_request name as both makeVoiceRequestCommand overloads, so
            // only the opt field tells them apart. For example, opt "1" gives the body
            // {"opt":"1"}.
            return SocketUtil.generateCmd(obj, "dtVoice_request");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 下麦
     *
     * @param tuid
     * @param seat
     * @return
     */
    public static String makeVoiceCloseCommand(String tuid, String seat) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("tuid", tuid);
            // Same tuid and seat pair as makeVoiceStartCommand but without uploadip, sent under
            // dtVoice_close.
            obj.put("seat", seat);
            return SocketUtil.generateCmd(obj, "dtVoice_close");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 调节音量大小
     *
     * @return
     */
    public static String makeVoiceVolumeCommand(String volume) {
        JSONObject obj = new JSONObject();
        try {
            // volume goes as a string and is not range-checked here, so whatever the caller passes
            // is sent as is.
            obj.put("volume", volume);
            return SocketUtil.generateCmd(obj, "dtVoice_volume");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 同意上麦指令
     *
     * @return
     */
    public static String makeVoiceAgreeCommand(String tuid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("tuid", tuid);
            // Agree and refuse build the same tuid-only body and differ only in command name.
            return SocketUtil.generateCmd(obj, "dtVoice_agree");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 拒绝上麦指令
     *
     * @param tuid
     * @return
     */
    public static String makeVoiceRefuseCommand(String tuid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("tuid", tuid);
            return SocketUtil.generateCmd(obj, "dtVoice_refuse");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 闭麦开麦指令
     *
     * @param seat  麦位
     * @param state 麦的状态
     * @return
     */
    public static String makeVoiceChangeSoundCommand(String seat, String state) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seat", seat);
            // seat and state are passed through as given strings. No mapping to open or closed
            // values happens in this method.
            obj.put("state", state);
            return SocketUtil.generateCmd(obj, "dtVoice_change_sound");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取频道key
     *
     * @return
     */
    public static String makeVoiceGetChannelKeyCommand() {
        return SocketUtil.generateCmd(null, "dtVoice_getchannelkey");
    }

    /**
     * 设置语音房title和公告
     *
     * @param title
     * @param playIntro
     * @return
     */
    public static String sendPlaySettingMsg(@NonNull String title, @NonNull String playIntro) {
        JSONObject obj = new JSONObject();
        try {
            // @NonNull is only an annotation hint. A null title or playIntro at runtime still
            // reaches put and is dropped from the body, not rejected.
            obj.put("title", title);
            obj.put("playIntro", playIntro);
            return SocketUtil.generateCmd(obj, "dtRoom_setvoiceroom");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 错误反向发送
     *
     * @param code
     * @param msg
     * @return
     */
    public static String getVoiceErrorCommand(String code, String msg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", code);
            obj.put("msg", msg);
            // Reports an error back over the socket with code and msg. Both are strings, so
            // numeric codes must be converted by the caller.
            return SocketUtil.generateCmd(obj, "dtVoice_error");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 清除连麦魅力值排名
     *
     * @return
     */
    public static String getClearCharmRankCommand() {
        return SocketUtil.generateCmd(null, "dtVoice_clearrank");
    }

    /**
     * 灯光设置
     *
     * @return
     */
    public static String getRadioLightingCommand(String light) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("light", light);
            return SocketUtil.generateCmd(obj, "dtVoice_setlight");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String makeDragonBallCommand() {
        return SocketUtil.generateCmd(null, "love_longzhu");
    }

    public static String makeSetRadioGameCommand(int state) {
        JSONObject obj = new JSONObject();
        try {
            // The int is turned into its decimal string before it is put, so state 2 is sent as
            // "2", matching the string-typed fields elsewhere.
            obj.put("state", String.valueOf(state));
            return SocketUtil.generateCmd(obj, "love_setGame");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String makeGetRadioDazzleListCommand() {
        return SocketUtil.generateCmd(null, "love_dazzlelist");
    }

    public static String makeVoiceGameCommand(String type, String eid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            // type and eid are both optional in effect: a null value for either is left out of the
            // body.
            obj.put("eid", eid);
            return SocketUtil.generateCmd(obj, "love_voicegame");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 相亲开始指令
     *
     * @return
     */
    public static String getBlindDateStartCommand() {
        return SocketUtil.generateCmd(null, "love_beginlovegame");
    }

    public static String getBlindDateStepCommand(String step) {
        JSONObject obj = new JSONObject();
        try {
            // step is sent verbatim under love_nextstep. No check on which steps are valid is made
            // here.
            obj.put("step", step);
            return SocketUtil.generateCmd(obj, "love_nextstep");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 告知选择座位号的指令
     *
     * @return
     */
    public static String getBlindDateAnnounceLoveCmd(String seat) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seat", seat);
            // Same seat-only body as sendSelectlove, but sent under love_announcelove.
            return SocketUtil.generateCmd(obj, "love_announcelove");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 选择回传
     *
     * @return
     */
    public static String sendSelectlove(String seat) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seat", seat);
            // Same seat-only body as getBlindDateAnnounceLoveCmd, but sent under love_selectlove.
            return SocketUtil.generateCmd(obj, "love_selectlove");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 上麦请求
     *
     * @return
     */
    public static String makeVoiceRequestCommand(@Nullable String sex) {
        JSONObject obj = new JSONObject();
        try {
            // TextUtils.isEmpty is true for both null and "", so either one sends sex "0". For
            // example, sex null gives {"sex":"0"} and sex "2" gives {"sex":"2"}.
            if (TextUtils.isEmpty(sex)) {
                obj.put("sex", "0");
            } else {
                obj.put("sex", sex);
            }
            return SocketUtil.generateCmd(obj, "dtVoice_request");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String makeLightCmd(String uid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", uid);
            // Only uid is sent. The command name love_setlight is what separates it from the
            // dtVoice_setlight body built by getRadioLightingCommand.
            return SocketUtil.generateCmd(obj, "love_setlight");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String makeSecondCmd(String uid, String second) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", uid);
            // uid and second are both strings, so a numeric second must already be formatted by
            // the caller.
            obj.put("second", second);
            return SocketUtil.generateCmd(obj, "love_choiceSecond");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 频道连麦:上麦
     *
     * @param tuid
     * @param seat
     * @param uploadip
     * @return
     */
    public static String makeChannelVoiceStartCmd(String tuid, String seat, String uploadip) {
        // Logs tuid and seat at error level before building. uploadip is sent but not logged.
        LogUtils.e("张三", "频道房上麦  tuid:" + tuid + "|seat:" + seat);
        JSONObject obj = new JSONObject();
        try {
            obj.put("tuid", tuid);
            obj.put("seat", seat);
            obj.put("uploadip", uploadip);
            // Sends the same three fields as makeVoiceStartCommand, but under dtChannel_start.
            return SocketUtil.generateCmd(obj, "dtChannel_start");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 频道连麦:自动上麦
     *
     * @return
     */
    public static String makeChannelVoiceAutoStartCmd() {
        return SocketUtil.generateCmd(null, "dtChannel_autostart");
    }

    /**
     * 频道连麦:下麦
     *
     * @param tuid
     * @param seat
     * @return
     */
    public static String makeChannelVoiceCloneCmd(String tuid, String seat) {
        // Logs at error level, as the channel start does, before building the close body.
        LogUtils.e("张三", "频道房下麦  tuid:" + tuid + "|seat:" + seat);
        JSONObject obj = new JSONObject();
        try {
            obj.put("tuid", tuid);
            obj.put("seat", seat);
            return SocketUtil.generateCmd(obj, "dtChannel_close");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 频道连麦:上麦请求
     *
     * @param seat
     * @return
     */
    public static String makeChannelVoiceRequestCmd(String seat) {
        JSONObject obj = new JSONObject();
        try {
            // Unlike the dtVoice_request builders, the channel request carries the seat being
            // asked for.
            obj.put("seat", seat);
            return SocketUtil.generateCmd(obj, "dtChannel_request");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 频道连麦:同意上麦请求
     *
     * @param tuid
     * @return
     */
    public static String makeChannelVoiceAgreeCmd(String tuid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("tuid", tuid);
            // Channel agree and refuse build the same tuid-only body and differ only in command
            // name.
            return SocketUtil.generateCmd(obj, "dtChannel_agree");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 频道连麦:拒绝上麦请求
     *
     * @param tuid
     * @return
     */
    public static String makeNVoiceRefuseCmd(String tuid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("tuid", tuid);
            // Channel counterpart of makeVoiceRefuseCommand, sent under dtChannel_refuse.
            return SocketUtil.generateCmd(obj, "dtChannel_refuse");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 频道连麦:闭麦开麦
     *
     * @param seat
     * @param state
     * @return
     */
    public static String makeChannelVoiceChangeSoundCmd(String seat, String state) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("seat", seat);
            obj.put("state", state);
            // Same seat and state body as makeVoiceChangeSoundCommand, under the channel command
            // name.
            return SocketUtil.generateCmd(obj, "dtChannel_change_sound");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 频道连麦：清麦指令
     *
     * @return
     */
    public static String makeChannelVoiceClearCmd() {
        // Sends no body, so the clear applies without naming any seat or user.
        return SocketUtil.generateCmd(null, "dtChannel_mic_clear");
    }

    /**
     * 上传连麦端错误
     *
     * @param code
     * @param msg
     * @return
     */
    public static String makeChannelVoiceErrorCmd(String code, String msg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", code);
            obj.put("msg", msg);
            // Same code and msg body as getVoiceErrorCommand, but sent under dtChannel_error.
            return SocketUtil.generateCmd(obj, "dtChannel_error");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取连麦列表
     *
     * @return
     */
    public static String makeChannelVoicelistCmd() {
        return SocketUtil.generateCmd(null, "dtChannel_getlist");
    }

    /**
     * 你说我猜 指令集
     */
    public static String startGuessWordsGame() {
        // Logs at error level on every call, then builds a command with no body. The other
        // no-argument dtSaySomething_ methods below follow the same pattern with their own command
        // names.
        Log.e("我的消息", "startGuessWordsGame: ---------------");
        return SocketUtil.generateCmd(null,
                "dtSaySomething_launch");
    }

    public static String prepareGuessWordsGame() {
        Log.e("我的消息", "prepareGuessWordsGame: ---------------");
        return SocketUtil.generateCmd(null,
                "dtSaySomething_ready");
    }

    public static String prepareGuessWordsNext() {
        Log.e("我的消息", "prepareGuessWordsNext: ---------------");
        return SocketUtil.generateCmd(null,
                "dtSaySomething_next_words");
    }

    public static String prepareGuessWordsPass() {
        Log.e("我的消息", "prepareGuessWordsPass: ---------------");
        return SocketUtil.generateCmd(null,
                "dtSaySomething_forget_words");
    }

    public static String requestGuessWordsIntro() {
        Log.e("我的消息", "requestGuessWordsIntro: ---------------");
        return SocketUtil.generateCmd(null,
                "dtSaySomething_game_intro");
    }

    /**
     * The command is chosen by time. A non-empty time sends dtPriv_seal_channel with
     * {"time":time}, while null or "" sends dtPriv_relieve_channel.
     */
    public static String controlChannelSealState(String time) {
        JSONObject obj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(time)) {
                obj.put("time", time);
                return SocketUtil.generateCmd(obj, "dtPriv_seal_channel");
            }
            else {
                // Here the body is an empty JSONObject rather than null as in the other field-less
                // commands, so generateCmd receives a non-null object.
                return SocketUtil.generateCmd(obj, "dtPriv_relieve_channel");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getGuessWordsStatus() {
        Log.e("我的消息", "getGuessWordsStatus: ---------------");
        return SocketUtil.generateCmd(null,
                "dtSaySomething_get_progress");
    }

}
