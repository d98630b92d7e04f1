package cn.v6.garnetro.socket.chat;

import cn.v6.garnetro.bean.AllGuessWordsOverBean;
import cn.v6.garnetro.bean.BlindDateLoveChoice;
import cn.v6.garnetro.bean.BlindDateStep;
import cn.v6.garnetro.bean.ChannelRaffleSocketBean;
import cn.v6.garnetro.bean.CurMicGuessWordOverBean;
import cn.v6.garnetro.bean.GuessWordsCountDownBean;
import cn.v6.garnetro.bean.GuessWordsIntroBean;
import cn.v6.garnetro.bean.GuessWordsMeBean;
import cn.v6.garnetro.bean.GuessWordsOtherBean;
import cn.v6.garnetro.bean.GuessWordsStatusBean;
import cn.v6.garnetro.bean.JoinRaffleOkBean;
import cn.v6.garnetro.bean.MicCarTeamInfoBean;
import cn.v6.garnetro.bean.RadioChannelKey;
import cn.v6.garnetro.bean.RadioDazzleListBean;
import cn.v6.garnetro.bean.RadioGameResultBean;
import cn.v6.garnetro.bean.RadioGiftListBean;
import cn.v6.garnetro.bean.RadioHeadExpressionBean;
import cn.v6.garnetro.bean.RadioHeartbeatBean;
import cn.v6.garnetro.bean.RadioLightBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.RadioMiniGameSocketBean;
import cn.v6.garnetro.bean.RadioRoomInfoBean;
import cn.v6.garnetro.bean.RadioSecondBean;
import cn.v6.garnetro.bean.RadioTemplateBean;
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.bean.car.RadioCarListSocketBean;
import cn.v6.garnetro.bean.radio.ChannelRaffleInfoBean;
import cn.v6.garnetro.bean.radio.ChannelSealSocketBean;
import cn.v6.garnetro.bean.radio.ConveneSocketBean;
import cn.v6.garnetro.bean.radio.JoinGroupSucessSocketBean;
import cn.v6.garnetro.bean.radio.RadioAdvertisingSocketBean;
import cn.v6.garnetro.bean.radio.RadioCarTeamFromAirTicketBean;
import cn.v6.garnetro.bean.radio.RadioKillSubChannelSocketBean;
import cn.v6.garnetro.bean.radio.RadioLotteryResultSocketBean;
import cn.v6.garnetro.bean.radio.RadioMicModeBean;
import cn.v6.garnetro.bean.radio.RadioRecommendCarTeamSocketBean;
import cn.v6.garnetro.v6library.bean.ConsumeUpdateBean;
import cn.v6.garnetro.v6library.bean.RoommsgBean;

import java.util.List;

/**
 * 电台接收消息监听接口
 */
public interface RadioMsgListener {

    /**
     * 电台游戏
     *
     * @param radioGameBean
     */
    void receiveRadioGame(RadioGameResultBean radioGameBean);

    /**
     * 发送飘屏成功
     *
     * @param showtype
     */
    void sendPiaoPingOk(String showtype);

    /**
     * 打开游戏开始的抽奖
     *
     * @param roomid
     */
    void receiveStartRaffleOk(String roomid);

    /**
     * 接收到开始的抽奖的数据
     *
     * @param radioRaffleSocketBean
     */
    void receiveChannelRaffleInfo(ChannelRaffleSocketBean radioRaffleSocketBean);

    /***
     * 调用参与抽奖接口成功,游戏开始的抽奖
     *
     * @param bean
     */
    void receiveJoinRaffleOk(JoinRaffleOkBean bean);

    /***
     * 房间抽奖的抽奖信息
     *
     * @param bean
     */
    void receiveChannelRaffleInfo(ChannelRaffleInfoBean bean);

    /**
     * 禁言和踢出的消息
     *
     * @param roommsgBean
     */
    void receiveChannelSystemMessage(RoommsgBean roommsgBean);

    /**
     * 房间封盘的消息
     *
     * @param sealSocketBean
     */
    void receiveChannelSealBean(ChannelSealSocketBean sealSocketBean);

    /**
     * 模板类型的更新
     *
     * @param radiotempbean
     */
    void receiveRadioTemplate(RadioTemplateBean radiotempbean);

    /**
     * 电台游戏头衔表情
     *
     * @param radioheaderbean
     */
    void receiveHeadExpression(RadioHeadExpressionBean radioheaderbean);

    /**
     * 电台游戏等级光环
     *
     * @param radioLightBean
     */
    void receiveLightBean(RadioLightBean radioLightBean);

    /**
     * 接收房间key
     *
     * @param radiochannelkey
     */
    void receiveRadioChannelKey(RadioChannelKey radiochannelkey);

    /**
     * 公会热度更新
     *
     * @param reDu
     */
    void updateConsortiaReDu(String reDu);

    /**
     * 玩法介绍
     *
     * @param roomInfoBean
     */
    void receivePlayIntro(RadioRoomInfoBean roomInfoBean);

    /**
     * 接收消费改变
     *
     * @param consume
     */
    void receiveConsumeUpdate(ConsumeUpdateBean consume);

    /**
     * 在房间内被拒绝
     *
     * @param reason
     */
    void receiveRadioRefuse(String reason);

    /***
     * 接收麦克风的列表
     *
     * @param bean
     */
    void receiveMIClist(RadioMICListBean bean);

    /**
     * 小游戏消息
     *
     * @param radioMiniGameSocketBean
     */
    void receiveMiniGame(RadioMiniGameSocketBean radioMiniGameSocketBean);

    /**
     * 重置游戏数据
     *
     * @param gameID
     */
    void receiveResetData(String gameID);

    /***
     * 房间关闭，或者踢到其他房间的类型
     *
     * @param subChannelSocketBean
     */
    void receivekillOrDeteleSubChannelMessage(
            RadioKillSubChannelSocketBean subChannelSocketBean);

    /**
     * 征婚收到爱心列表
     *
     * @param radioLoveChoice
     */
    void receiveRadioLoveChoice(List<BlindDateLoveChoice> radioLoveChoice);

    /**
     * 接收征婚修改数据
     *
     * @param radioBlindDateStepBean
     */
    void receiveRadioBlindDateStep(BlindDateStep radioBlindDateStepBean);

    /**
     * *接收麦序模式更新消息
     *
     * @param roommsgBean
     */
    void receiveMicMode(RoommsgBean roommsgBean, RadioMicModeBean radioMicModeBean);

    /**
     * 礼物排行列表
     *
     * @param bundleString
     */
    void receiveRadioGiftRankList(List<RadioGiftListBean.RadioGiftListContentBean> bundleString);

    /**
     * 心动列表
     *
     * @param lianmaiHeartbeatList
     */
    void receiveRadioHeartbeatList(List<RadioHeartbeatBean> lianmaiHeartbeatList);

    /**
     * 接收second列表
     *
     * @param secondList
     */
    void receiveSecondBean(List<RadioSecondBean> secondList);

    /**
     * 音量变化
     *
     * @param radioVolumeBean
     */
    void receiveVolume(List<RadioVolumeBean.RadioVolumeContentBean> radioVolumeBean);

    /**
     * 常规抢车位
     *
     * @param carListSocketBean
     */
    void receiveCarTeamList(RadioCarListSocketBean carListSocketBean);

    /**
     * 获取服务台派对信息
     *
     * @param socketBean
     */
    void receiveConveneSocketBean(ConveneSocketBean socketBean);

    /**
     * 加入派对成功信息
     *
     * @param joinGroupSucessSocketBean
     */
    void receiveJoinGroupSucess(JoinGroupSucessSocketBean joinGroupSucessSocketBean);

    /**
     * 机票抢车
     *
     * @param carListSocketBean
     */
    void receiveCarTeamFromAirTicket(RadioCarTeamFromAirTicketBean carListSocketBean);

    /**
     * 龙珠抽完后的信息
     *
     * @param radioGameBean
     */
    void receiveDragonBall(RadioGameResultBean radioGameBean);

    /**
     * 互动游戏中播放刷钻动画
     *
     * @param dazzleListsBean
     */
    void receiveRadioDazzleList(RadioDazzleListBean dazzleListsBean);

    /**
     * 麦上车队抢车
     *
     * @param bean
     */
    void receiveMicCarTeamInfo(MicCarTeamInfoBean bean);

    /**
     * 推荐车队信息
     *
     * @param bean
     */
    void receiveRecommendCarTeam(RadioRecommendCarTeamSocketBean bean);

    /**
     * 猜字游戏全部结束
     *
     * @param sealSocketBean
     */
    void receiveAllGuessWordsOver(AllGuessWordsOverBean sealSocketBean);

    /**
     * 当前麦猜字结束
     *
     * @param sealSocketBean
     */
    void receiveCurMicGuessWordsOver(CurMicGuessWordOverBean sealSocketBean);

    /**
     * 开始猜字游戏
     *
     * @param StartGuessWordsGameOk
     */
    void onStartGuessWordsGameOk(String StartGuessWordsGameOk);

    /**
     * 准备猜字游戏
     *
     * @param PrepareGuessWordsOk
     */
    void onPrepareGuessWordsOk(String PrepareGuessWordsOk);

    /**
     * 当前玩家
     *
     * @param guessWordsMeBean
     */
    void receiveGuessWordsMe(GuessWordsMeBean guessWordsMeBean);

    /**
     * 其他玩家
     *
     * @param guessWordsOtherBean
     */
    void receiveGuessWordsOther(GuessWordsOtherBean guessWordsOtherBean);

    /**
     * 猜字游戏进度
     *
     * @param guessWordsStatusBean
     */
    void receiveGuessWordsStatus(GuessWordsStatusBean guessWordsStatusBean);

    /**
     * 游戏开场信息
     *
     * @param guessWordsIntroBean
     */
    void receiveGuessWordsIntro(GuessWordsIntroBean guessWordsIntroBean);

    /**
     * 计时器
     *
     * @param guessWordsCountDownBean
     */
    void receiveGuessWordsCountDownBean(GuessWordsCountDownBean guessWordsCountDownBean);

    /**
     * 广告
     *
     * @param radioAdvertisingBean
     */
    void receiveRadioAdvertisingDialog(RadioAdvertisingSocketBean radioAdvertisingBean);

    /**
     * 抽奖结果
     *
     * @param lotteryResultSocketBean
     */
    void receiveLotteryResult(RadioLotteryResultSocketBean lotteryResultSocketBean);
}
