/*
 * Declares the Retrofit endpoints for the radio, fleet-room and game-hall features. Each one is a
 * form-encoded POST to the same path, /dt/index.php. Every method takes two maps: commonMap is
 * appended to the URL as query parameters, and map is written into the request body as form
 * fields. Because the path never changes, the operation is chosen only by what the caller puts in
 * these maps. Each call returns an RxJava Observable that sends nothing until subscribed, and the
 * HttpContentBean type argument fixes how the response content is deserialized.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.CarTeamOptionBean;
import cn.v6.garnetro.bean.CardApprenticeBean;
import cn.v6.garnetro.bean.CardApprenticeTaskBean;
import cn.v6.garnetro.bean.CardMasterBean;
import cn.v6.garnetro.bean.DayTaskBean;
import cn.v6.garnetro.bean.GnDetailBean;
import cn.v6.garnetro.bean.MasterIdentifyResultBean;
import cn.v6.garnetro.bean.MatchGateBean;
import cn.v6.garnetro.bean.OnlineMasterListBean;
import cn.v6.garnetro.bean.PiaoPingInfoBean;
import cn.v6.garnetro.bean.ShareLoveTestBean;
import cn.v6.garnetro.bean.UserTagsBean;
import cn.v6.garnetro.bean.WalletWithdrawBean;
import cn.v6.garnetro.bean.car.CarTeamDetailsBean;
import cn.v6.garnetro.bean.radio.AccessRoomBean;
import cn.v6.garnetro.bean.radio.ApplyEntryGroupSucessBean;
import cn.v6.garnetro.bean.radio.ChannelActiveBean;
import cn.v6.garnetro.bean.radio.GroupCreateBean;
import cn.v6.garnetro.bean.radio.GroupInfoBean;
import cn.v6.garnetro.bean.radio.GroupInnerBean;
import cn.v6.garnetro.bean.radio.GroupLabelBean;
import cn.v6.garnetro.bean.radio.GroupSearchBean;
import cn.v6.garnetro.bean.radio.NewUserProfileBean;
import cn.v6.garnetro.bean.radio.RoomAirTicketBean;
import cn.v6.garnetro.bean.radio.SkillCommentBean;
import cn.v6.garnetro.bean.skill.SkillDetailsBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The leading slash in every path makes Retrofit resolve it against the host of the base URL and
 * drop any path the base URL carries, so these calls reach /dt/index.php whatever that base path
 * is.
 */
public interface RadioApi {
    /**
     * FormUrlEncoded is needed because map is bound with FieldMap; without it Retrofit rejects the
     * method with an IllegalArgumentException when it parses the annotations. A null commonMap or
     * map, or a null key or value inside either, also makes Retrofit throw
     * IllegalArgumentException when the request is built, so callers pass an empty map instead of
     * null. The content is typed String, so no bean is mapped and the caller handles the raw
     * value; commonStringApi below has an identical signature and differs only in name.
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<String>> loadCommonStr(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /*会员关爱*/
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<String>> commonStringApi(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * Only the type argument GroupInfoBean sets this call apart from the String-typed ones above.
     * Changing it changes how the response is deserialized, but the request that is sent stays
     * exactly the same.
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<GroupInfoBean>> loadGroupInfo(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);


    /**
     * 我的-车队房 获取已选标签内容
     *
     * @param commonMap 公共参数
     * @param map       map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<CarTeamOptionBean>> getCarTeamOption(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 功能: 我的-车队房设置页请求服务端数据
     *
     * @param commonMap 公共参数
     * @param map       map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<GroupInnerBean>> loadInGroup(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 语音房关注列表
     *
     * @param commonMap 公共参数
     * @param map       map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<AccessRoomBean>> getFavoriteData(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 语音房飞机票数据
     *
     * @param commonMap 公共参数
     * @param map       map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<RoomAirTicketBean>> getAirTicketData(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * Like the other String-typed actions in this interface, exitGroup yields no structured
     * result. Anything the caller needs beyond the HttpContentBean wrapper arrives as a raw
     * string.
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<String>> exitGroup(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * This has the same path and annotations as getAirTicketData above, so the server can tell
     * sending from loading only by the parameter values the caller supplies.
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<String>> sendAirTicket(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);


    /**
     * Retrofit URL-encodes each entry of map and writes the entries in the order the map's entry
     * set yields them. That iteration order therefore decides the field order in the body.
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<String>> updateGroupInfo(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);


    /**
     * Every method here shares one request shape. To add an endpoint, copy the two annotations and
     * the two map bindings; only the return type and the caller's map contents need to change.
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<GnDetailBean>> loadGnDetailInfo(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * Retrofit's RxJava adapter runs a fresh call for each subscription, so two subscribers to the
     * same returned Observable cause two POSTs. To share one result, the caller has to add an
     * operator such as share or cache.
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<PiaoPingInfoBean>> getPiaoPingData(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 车队直播房关注
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<String>> addFavorite(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 车队直播房取消关注
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<String>> delFavorite(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 车队直播房获取信息
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<CarTeamDetailsBean>> loadCarTeamDetails(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 一键呼叫
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<String>> loadOneKeyCall(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);


    /**
     * 主播认证结果查询
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<MasterIdentifyResultBean>> getMasterIdentifycationResult(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 车队房分类设置接口
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<GroupLabelBean>> loadGroupLabel(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 车队房搜索列表
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<GroupSearchBean>> loadGroupListData(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 用户语音标签数据
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<UserTagsBean.ContentBean>> loadLoveLabelData(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 在线主播列表
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<OnlineMasterListBean>> getOnlineMasterList(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 车队直播间提现数据加载
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<WalletWithdrawBean>> loadWithdrawInfo(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 车队直播间通道信息
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<ChannelActiveBean>> loadChannelActive(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * Unlike loadWithdrawInfo, which decodes a WalletWithdrawBean, this returns its content as a
     * raw string that the caller must interpret itself.
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<String>> loadWithdrawResult(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 申请进入车队房
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<ApplyEntryGroupSucessBean>> applyEntryGroup(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);
    /**
     * 创建车队房
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<GroupCreateBean>> createGroup(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 游戏大厅创建订单
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<SkillCommentBean>> createOrder(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 游戏大厅 商品服务对应详情
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<SkillDetailsBean.ContentBean>> getSkillDeatis(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 游戏大厅 主播详情页 请求基本信息
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<NewUserProfileBean>> getUserProfile(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);


    /**
     * 主播认证信息
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<CardMasterBean>> loadMasterInfo(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 加载徒弟房在线列表
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<CardApprenticeBean>> loadApprenticeInfo(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);


    /**
     * 每日任务数据
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<DayTaskBean>> loadDayTaskInfo(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 匹配关
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<MatchGateBean>> loadMatchGateList(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 徒弟任务列表
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<CardApprenticeTaskBean>> getApprenticeTaskList(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 领取基础任务
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<String>> loadApprenticeSign(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);

    /**
     * 情感测试 车队房相关请求
     */
    @FormUrlEncoded
    @POST("/dt/index.php")
    Observable<HttpContentBean<ShareLoveTestBean>> getLoveTestData(@QueryMap Map<String, String> commonMap, @FieldMap Map<String, String> map);


}
