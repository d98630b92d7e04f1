/*
 * Builds and shows a room's "more" dialog, which holds three horizontal lists: function buttons,
 * interaction buttons and a game zone. showDialog stores a MoreDialogConfig and the room id taken
 * from it. In a live room or in landscape full screen the game zone is hidden and the dialog shows
 * at once. Otherwise a game list request is sent and the dialog only appears when onSucceed
 * receives the games, while a gas station guide request may update the badge count in parallel.
 * setLayout places the window and rebuilds the function and interaction lists from the config and
 * RoomTypeUitl. Clicks go to the listener interfaces and usually dismiss the dialog, and the
 * InteractionCallback methods write new counts into the config and rebuild the interaction list.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.MoreFunctionAdapter;
import cn.v6.garnetro.adapter.MoreGameZoneAdapter;
import cn.v6.garnetro.adapter.MoreInteractionAdapter;
import cn.v6.garnetro.bean.GetGameListForRoomBean;
import cn.v6.garnetro.bean.GuideBean;
import cn.v6.garnetro.bean.InteractionBean;
import cn.v6.garnetro.bean.MoreFunctionItemBean;
import cn.v6.garnetro.bean.RoomMoreGameBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.listener.InteractionCallback;
import cn.v6.garnetro.request.GetGameListForRoomRequest;
import cn.v6.garnetro.request.GuideRequest;
import cn.v6.garnetro.ui.phone.CustomerServiceActivity;
import cn.v6.garnetro.utils.phone.GameClickListenerUtil;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.CallbacksManager;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间更多弹窗
 */
public class MoreDialog extends AutoDismissDialog implements InteractionCallback, RetrofitCallBack<GetGameListForRoomBean> {

    /**游戏类型：原生游戏*/
    public static final String GAME_TYPE_NATIVE = "1";

    /**游戏类型：H5游戏，在房间内展示*/
    public static final String GAME_TYPE_H5_IN_ROOM = "2";

    /**游戏类型：H5游戏，在房间外展示*/
    public static final String GAME_TYPE_H5_OUT_ROOM = "3";

    /**游戏类型：公共房内的公共游戏*/
    public static final String GAME_TYPE_COMMON_ROOM = "4";

    /**
     * Inflated from dialog_more and set as content in the constructor, so the findViewById calls
     * in the init methods can find the three lists and their dividers.
     */
    private View contentView;
    Activity activity;
    /**
     * Assigned only by showDialog and cleared by onDestory. While it is null, the builders and
     * update methods return early and the lists keep their current items.
     */
    MoreDialogConfig config;

    private RecyclerView functionRecyclerView;
    private MoreFunctionAdapter functionAdapter;
    private List<MoreFunctionItemBean> functionItems;

    private RecyclerView interactionRecyclerView;
    private MoreInteractionAdapter interactionAdapter;
    private List<InteractionBean> interactionItems;
    private ImageView interactionDivider;

    private RecyclerView gameZoneRecyclerView;
    private MoreGameZoneAdapter gameZoneAdapter;
    private List<RoomMoreGameBean> gameZoneItems;
    private ImageView gameZoneDivider;

    private MoreItemClickListener itemClickListener;
    private MoreAirTicketListener airTicketListener;
    private MoreUserInfoListListener userInfoListListener;

    /**
     * Read from the config in showDialog and possibly null. When it is empty, the game list
     * request, week top and customer service all do nothing.
     */
    private String roomId;
    /**
     * Created on the first requestGameList call and reused after that. Its observer is registered
     * with callbacksManager, so onDestory can cancel a pending response.
     */
    private GetGameListForRoomRequest gameListRequest;

    /**功能id：加油站*/
    private final int functionGasStation = 0;
    /**功能id：录制房间视频*/
    private final int functionRecordVideo = 1;
    /**功能id：pk池*/
    private final int functionPkPool = 2;
    /**功能id：周榜*/
    private final int functionWeekTop = 3;
    /**功能id：客服*/
    private final int functionCustomerService = 4;
    /**功能id：小视频*/
    private final int functionSmallVideo = 5;
    /**功能id：广告位*/
    private final int functionAirTicket = 6;
    /**功能id列表*/
    private int[] functionTypes = new int[]{
            functionGasStation, functionRecordVideo, functionPkPool,
            functionWeekTop, functionCustomerService, functionSmallVideo,
            functionAirTicket};

    /**
     * Holds the cancellable observer of the game list request; onDestory cancels everything it
     * holds and then drops it.
     */
    private CallbacksManager callbacksManager = new CallbacksManager();

    /**互动id：点舞*/
    private final int interactionDance = 0;
    /**互动id：连麦*/
    private final int interactionCall = 1;
    /**互动id：上头条*/
    private final int interactionHeadline = 2;
    /**互动id：点歌*/
    private final int interactionSong = 3;
    /**互动id：抽奖*/
    private final int interactionLottery = 4;
    /**互动id：预留*/
    private final int interactionReserved = 5;


    /**
     * The lists are built here while config is still null, so the function and interaction lists
     * start empty and the game zone adapter starts with an empty list.
     */
    public MoreDialog(Activity activity) {
        super(activity, R.style.Transparent_OutClose_NoTitle);
        this.contentView = View.inflate(activity, R.layout.dialog_more, null);
        // The content view must be set before initViews, because the init methods look up their
        // views with findViewById on the dialog.
        setContentView(contentView);
        this.activity = activity;
        initViews();
    }

    /**
     *
     * 初始化
     */
    private void initViews() {
        initFunctionView();
        initInteractionView();
        initGameZone();
    }

    /**
     * 初始化功能列表
     */
    private void initFunctionView() {
        // This same list instance is handed to the adapter. Later refreshes clear and refill it in
        // place, so the adapter never needs a new list.
        functionItems = new ArrayList<>();
        functionRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_function);
        refreshFunctionList();
    }

    /**
     * 初始化互动列表
     */
    private void initInteractionView() {
        interactionItems = new ArrayList<>();
        interactionDivider = (ImageView) findViewById(R.id.iv_divider_interaction);
        interactionRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_interaction);
        // Both the interaction list and the game zone scroll horizontally; the function list gets
        // its own layout manager in initFunctionLayout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        interactionRecyclerView.setLayoutManager(layoutManager);

        // At construction config is null, so this returns at once; the list is filled later when
        // setLayout runs.
        refreshInteractionList();
    }



    /**
     * 刷新功能区列表
     */
    final void refreshFunctionList() {
        // Refills functionItems from the current config. If config is null the list is left as it
        // was.
        buildFunctionItems();

        //先更新外容器，后更新列表
        initFunctionLayout();

        // The first call creates the adapter bound to functionItems. Later calls only notify it,
        // because it already references the list that was just refilled.
        if (functionAdapter == null) {
            functionAdapter = new MoreFunctionAdapter(functionItems);
            functionAdapter.setOnClickItemListener(new MoreFunctionAdapter.OnClickItemListener() {
                @Override
                public void onClickItem(MoreFunctionItemBean itemBean) {
                    if (itemBean == null) {
                        return;
                    }
                    // The tag is used as the function id: onFunctionClick switches on it, and
                    // updateGasStationCount compares it with functionGasStation.
                    onFunctionClick(itemBean.getTag());
                }
            });
            functionRecyclerView.setAdapter(functionAdapter);
        } else {
            functionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新互动区列表
     */
    private void refreshInteractionList() {
        // Without a config the interaction list is not touched.
        if (config == null) {
            return;
        }

        //电台房间不显示互动区
        if (config.isRadio()) {
            // Radio rooms hide both the divider and the list and return before clearing, so
            // interactionItems keeps whatever it held before.
            interactionDivider.setVisibility(View.GONE);
            interactionRecyclerView.setVisibility(View.GONE);
            return;
        }

        // Cleared on every call so that repeated counter updates rebuild the list instead of
        // appending duplicate entries.
        interactionItems.clear();

        //点舞
        if (config.isShowDance()) {
            InteractionBean danceItem = new InteractionBean(interactionDance, R.drawable.interaction_dance, "点舞", "");
            // Inserted at index 0 right after the clear. Example: a non-show portrait single-host
            // room with calls open and dance enabled gets, in order, dance, call, headline, song,
            // lottery.
            interactionItems.add(0, danceItem);
        }

        //连麦（连麦开启，且为竖屏单主播房间或连麦房间）
        if (config.isCallOpen() && (RoomTypeUitl.isPortraitAndPerson() || RoomTypeUitl.isCallRoom())) {
            // Carries config.getCallCount(), which starts as an empty string and is set by
            // updateCallSequenceCount.
            InteractionBean callItem = new InteractionBean(interactionCall, R.drawable.interaction_call, "连麦", config.getCallCount());
            interactionItems.add(callItem);
        }

        //上头条
        InteractionBean headlineItem = new InteractionBean(interactionHeadline, R.drawable.interaction_headline, "上头条", "");
        // Headline and lottery are added in every non-radio room; the other three depend on the
        // config and the room type.
        interactionItems.add(headlineItem);

        //点歌（秀场房间不显示）
        if (!RoomTypeUitl.isShowRoom()) {
            // Carries config.getSongCount(), which is set by updateSongCount.
            InteractionBean songItem = new InteractionBean(interactionSong, R.drawable.interaction_song, "点歌", config.getSongCount());
            interactionItems.add(songItem);
        }

        //发抽奖
        InteractionBean lotteryItem = new InteractionBean(interactionLottery, R.drawable.interaction_lottery, "发抽奖", "");
        interactionItems.add(lotteryItem);


        // Uses the same pattern as the function list: create and bind the adapter once, then only
        // notify on later rebuilds.
        if (interactionAdapter == null) {
            interactionAdapter = new MoreInteractionAdapter(interactionItems);
            interactionAdapter.setOnClickItemListener(new MoreInteractionAdapter.OnClickItemListener() {
                @Override
                public void onClickItem(InteractionBean itemBean) {
                    if (itemBean == null) {
                        return;
                    }
                    // The type is one of the interaction ids and is dispatched in
                    // onInteractionClick.
                    onInteractionClick(itemBean.getType());
                }
            });
            interactionRecyclerView.setAdapter(interactionAdapter);
        } else {
            interactionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With no itemClickListener, the click neither dispatches nor dismisses the dialog.
     */
    private void onInteractionClick(int interactionType) {
        if (itemClickListener == null) {
            return;
        }
        switch (interactionType) {
            case interactionDance:
                itemClickListener.onDanceClick();
                break;
            case interactionCall:
                // A call needs a logged-in user. When isLoginWithTips returns false, no callback
                // fires, but the dialog is still dismissed below.
                if (UserInfoUtils.isLoginWithTips(activity)) {
                    itemClickListener.onCallClick();
                }
                break;
            case interactionHeadline:
                itemClickListener.onHeadlineClick();
                break;
            case interactionSong:
                itemClickListener.onSongClick();
                break;
            case interactionLottery:
                itemClickListener.onLotteryClick();
                break;
            default:
                break;
        }
        // Reached for every type, unknown ones included, once a listener exists.
        dismiss();
    }

    /**
     * 根据房间状态，填充功能列表item数据
     */
    private void buildFunctionItems() {
        // A null config leaves functionItems unchanged, so at construction the list stays empty.
        if (config == null) {
            return;
        }

        // Indexed by the same i as functionTypes, so the icon array, the tag array and
        // functionTypes must list the seven functions in the same order. A live room swaps the PK
        // icon.
        int[] functionIcons = new int[]{
                R.drawable.dialog_more_gas_station, // 加油站
                R.drawable.dialog_more_record_video_normal, // 视频
                config.isLive() ? R.drawable.dialog_more_pk_pool_live_normal : R.drawable.dialog_more_pk_pool_normal, // pk池/pk记录
                R.drawable.dialog_more_week_top_normal, // 周榜
                R.drawable.dialog_more_customer_service_normal, // 客服
                R.drawable.dialog_more_small_video_normal, //小视频
                R.drawable.dialog_more_air_ticket}; //广告位

        // A live room swaps both the PK text and the small video text.
        int[] functionTags = new int[]{R.string.more_dialog_gas_station, R.string.more_dialog_record_video,
                config.isLive() ? R.string.more_dialog_i_want_pk : R.string.more_dialog_pk_record,
                R.string.more_dialog_week_top, R.string.more_dialog_customer_service, config.isLive() ? R.string.more_dialog_show_small_video : R.string.more_dialog_anchor_small_video, R.string.more_dialog_air_ticket};

        // Hidden functions are skipped, so an item's position in the list differs from its id.
        // Example: with only the gas station and week top visible, week top (id 3) sits at
        // position 1.
        functionItems.clear();
        for (int i = 0; i < functionTypes.length; i++) {
            if (!isFunctionVisible(functionTypes[i])) {
                continue;
            }
            MoreFunctionItemBean itemBean = new MoreFunctionItemBean(functionTypes[i], functionIcons[i], functionTags[i]);
            // Only the gas station carries a count. It stays null until the guide loads or
            // updateGasStationCount sets it; every other item gets an empty string.
            if (functionTypes[i] == functionGasStation) {
                itemBean.setUnReadCount(config.getGasStationCount());
            } else {
                itemBean.setUnReadCount("");
            }
            functionItems.add(itemBean);
        }
    }

    /**
     * 判断功能按钮是否显示
     *
     * @param functionPosition 功能id
     */
    private boolean isFunctionVisible(int functionPosition) {

        if (config == null) {
            return false;
        }

        // This test runs before the radio test, so customer service shows in every non-live room,
        // radio rooms included. In a live room it falls through to the switch, which has no case
        // for it, and so it is hidden.
        if (functionCustomerService == functionPosition && !config.isLive()) {
            return true;
        }

        // 非直播且为主播时不显示广告位
        if (functionAirTicket == functionPosition && !config.isLive() && config.isHost()) {
                return false;
        }

        // Apart from the cases handled above, a radio room shows no function buttons.
        if (config.isRadio()) {
            return false;
        }

        switch (functionPosition) {

            case functionGasStation:
                // The gas station is shown everywhere except landscape full screen.
                return !RoomTypeUitl.isLandScapeFullScreen();

            case functionRecordVideo:
                return isRecordVideoVisible();

            case functionPkPool:
                // 连麦开启且为竖屏单主播房间时有pk池
                return config.isCallOpen() && RoomTypeUitl.isPortraitAndPerson();

            case functionWeekTop:
                // 直播时显示，否则仅竖屏单主播房间显示
                return config.isLive() || (!config.isRadio() && RoomTypeUitl.isPortraitAndPerson());

            case functionSmallVideo:
                return !config.isRadio() && RoomTypeUitl.isPortraitAndPerson();
            default:
                break;
        }
        return false;
    }

    /**
     * 视频功能在以下情况不显示：
     *  1,iframeUrl不为空
     *  2,家族房
     *  3,连麦房间
     *  4,横屏全屏
     *  5,直播中
     */
    private boolean isRecordVideoVisible() {
        // Becomes true only when the room info chain reaches a non-empty livetype. Otherwise it
        // stays false, even if an iframe URL is set.
        boolean hasIframeUrl = false;

        if (config != null
                && config.getWrapRoomInfo() != null
                && config.getWrapRoomInfo().getRoominfoBean() != null
                && config.getWrapRoomInfo().getRoominfoBean().getUoption() != null
                && !TextUtils.isEmpty(config.getWrapRoomInfo().getRoominfoBean().getUoption().getLivetype())) {
            config.getWrapRoomInfo().getRoominfoBean().getUoption().getLivetype();
            // iframeUrl不为空地址的效果就是，录屏按钮不显示。
            hasIframeUrl = !TextUtils.isEmpty(config.getWrapRoomInfo().getIframeUrl());
        }
        // Recording is shown only when none of the restricting conditions holds.
        return !isRoomRestricted(hasIframeUrl);

    }

    /**
     * 是否为受限房间，即无录屏功能的房间
     */
    private boolean isRoomRestricted(boolean hasIframeUrl) {
        // Any single condition hides recording. Example: a family room that is not live still
        // returns true, so the record video item is left out.
        return hasIframeUrl
                || RoomTypeUitl.isFamilyRoom()
                || RoomTypeUitl.isCallRoom()
                || RoomTypeUitl.isLandScapeFullScreen()
                || (config != null && config.isLive());
    }

    /**
     * 更新布局
     */
    private void initFunctionLayout() {
        // A new horizontal layout manager is set on every refresh, before the adapter is created
        // or notified in refreshFunctionList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        functionRecyclerView.setLayoutManager(layoutManager);
    }


    private void initGameZone() {
        gameZoneItems = new ArrayList<>();
        gameZoneDivider = (ImageView) findViewById(R.id.iv_divider_game_zone);
        gameZoneRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_game);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gameZoneRecyclerView.setLayoutManager(layoutManager);

        // Created once and bound to gameZoneItems; onSucceed refills that list in place and
        // notifies this adapter.
        gameZoneAdapter = new MoreGameZoneAdapter(gameZoneItems);
        gameZoneRecyclerView.setAdapter(gameZoneAdapter);
        gameZoneAdapter.setOnClickItemListener(new MoreGameZoneAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(RoomMoreGameBean bean) {
                // What happens on a game tap is handled by GameClickListenerUtil; the dialog is
                // dismissed afterwards in every case.
                GameClickListenerUtil.clickGameItem(activity, bean);
                dismiss();
            }
        });
    }

    /**
     * 显示弹窗
     *
     * @param config 弹窗配置
     */
    public void showDialog(MoreDialogConfig config) {
        // The config and room id are stored before the activity check, so later refreshes use this
        // config even when the dialog is not shown.
        this.config = config;
        this.roomId = getRoomId();

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Live or landscape full-screen rooms skip the network: the game zone is hidden and
        // setLayout fills the lists before the dialog shows.
        if (this.config != null && (this.config.isLive() || RoomTypeUitl.isLandScapeFullScreen())) {
            hideDividers();
            setLayout();
            show();
            return;
        }

        // 请求游戏列表，成功后弹出
        requestGameList();
        requestGasStationGuide();
    }

    private void requestGameList() {
        // Without a room id there is nothing to ask for.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        if (config == null) {
            return;
        }

        // One observer and one request serve all later calls, so only one observer is ever added
        // to callbacksManager.
        if (gameListRequest == null) {
            ObserverCancelableImpl<GetGameListForRoomBean> observer = new ObserverCancelableImpl<>(this);
            callbacksManager.addCallback(observer);
            gameListRequest = new GetGameListForRoomRequest(observer);
        }

        // Radio rooms send a fixed type string instead of the client room type.
        String type = config.isRadio()
                ? "5"
                : RoomTypeUitl.getClientRoomType();

        gameListRequest.getGameListForRoom(roomId, type);
    }

    /**
     * 横屏模式下，不请求加油站引导
     */
    private void requestGasStationGuide() {
        // A landscape full-screen room has no gas station item, so no guide is fetched for it.
        if (RoomTypeUitl.isLandScapeFullScreen()) {
            return;
        }
        GuideRequest guideRequest = new GuideRequest();
        // A new request is made on each call, and its errors are ignored, so a failed guide load
        // leaves the count unchanged.
        guideRequest.getGuideData("gasStation", "more", new ObserverCancelableImpl<GuideBean>(new RetrofitCallBack<GuideBean>() {

            @Override
            public void onSucceed(GuideBean guide) {
                onGuideLoaded(guide);
            }

            @Override
            public void error(Throwable e) {
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
            }
        }));
    }

    private void onGuideLoaded(final GuideBean guide) {
        // The result is applied on the UI thread, because it changes the config and the function
        // adapter.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<GuideBean>() {
            @Override
            public void doOnUIThread() {
                if (config == null) {
                    return;
                }
                // A live room keeps its current gas station count.
                if (config.isLive()) {
                    return;
                }
                // Stores the guide's new message count and rebuilds the function list so the gas
                // station item shows it.
                config.setGasStationCount(guide.getNew_msg_num());
                refreshFunctionList();
            }
        });
    }

    /**
     * The first switch handles actions done here (week top, customer service, air ticket). The
     * second switch forwards the remaining ids to itemClickListener.
     */
    final void onFunctionClick(int functionType) {
        switch (functionType) {
            case functionGasStation:
                // 加油站逻辑，在外部
                break;
            case functionRecordVideo:
                // 录屏逻辑，在外部
                break;
            case functionPkPool:
                // pk逻辑，在外部
                break;
            case functionWeekTop:
                //周榜
                openWeekTop();
                break;
            case functionCustomerService:
                //客服
                openCustomerService();
                break;
            case functionSmallVideo:
                // 小视频逻辑，在外部
                break;
            case functionAirTicket:
                // 广告位
                if (airTicketListener != null) {
                    airTicketListener.onClickAirTicket();
                }
                break;
            default:
                break;
        }

        // Without an itemClickListener the method returns before dismiss, so week top, customer
        // service and air ticket taps leave the dialog open.
        if (itemClickListener == null) {
            return;
        }

        switch (functionType) {
            case functionGasStation:
                itemClickListener.onClickGasStation();
                break;
            case functionRecordVideo:
                itemClickListener.onClickRecordVideo();
                break;
            case functionPkPool:
                itemClickListener.onClickPkPool();
                break;
            case functionSmallVideo:
                itemClickListener.onClickSmallVideo();
                // Records a statistics event alongside the small video callback.
                StatiscProxy.roomPageToVideoOnclick("show_smallvideo");
                break;
            default:
                break;
        }
        // Dismisses after every id once a listener exists, including week top and customer
        // service.
        dismiss();
    }

    /**
     * 周榜
     */
    private void openWeekTop() {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // Example: a roomId of 123 produces WEEK_TOP_URL followed by "?roomId=123".
        String url = UrlStrs.WEEK_TOP_URL + "?roomId=" + roomId;
        IntentUtils.gotoEvent(activity, url, "");

    }

    /**
     * 获取房间id
     */
    private String getRoomId() {
        // Each link of the chain is checked, so a missing config or room info gives null instead
        // of an exception.
        if (config != null
                && config.getWrapRoomInfo() != null
                && config.getWrapRoomInfo().getRoominfoBean() != null) {
            return config.getWrapRoomInfo().getRoominfoBean().getId();
        }

        return null;
    }

    /**
     * 客服
     */
    private void openCustomerService() {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Both the room id and the activity must be present before the customer service screen is
        // started.
        CustomerServiceActivity.startSelf(activity, roomId);
    }

    /**
     * 设置点击接口
     *
     * @param listener 接口回调
     */
    public void setOnMoreItemClickListener(MoreItemClickListener listener) {
        // The same listener receives both function and interaction clicks.
        itemClickListener = listener;
    }

    /**
     * 设置点击广告位接口
     */
    public void setOnMoreAirTicketListener(MoreAirTicketListener listener) {
        airTicketListener = listener;
    }

    public void setOnMoreUserInfoListListener(MoreUserInfoListListener listener) {
        userInfoListListener = listener;
    }

    /**
     * Hides only the game zone's divider and list; the function and interaction lists are left as
     * they are.
     */
    private void hideDividers() {
        gameZoneDivider.setVisibility(View.GONE);
        gameZoneRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onSucceed(final GetGameListForRoomBean gamelistResult) {
        // The dialog's views are updated on the UI thread.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<GetGameListForRoomBean>() {
            @Override
            public void doOnUIThread() {
                // The game zone takes the returned games; layout and lists are refreshed before
                // the finishing check.
                gameZoneItems.clear();
                // The returned games replace the previous contents of the list the adapter holds.
                gameZoneItems.addAll(gamelistResult.getGame());
                gameZoneAdapter.notifyDataSetChanged();
                setLayout();

                if (activity == null || activity.isFinishing()) {
                    return;
                }
                show();
            }
        });
    }

    @Override
    public void error(Throwable throwable) {
        // No error message is shown once the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        HandleErrorUtils.showSystemErrorByRetrofit(throwable, activity);
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        // A business error hides the game zone. Because show is only called from onSucceed, the
        // dialog stays hidden.
        hideDividers();
        HandleErrorUtils.handleErrorResult(code, msg, activity);
    }

    /**
     *
     * 设置位置和窗口大小
     *
     */
    public void setLayout() {
        // 横屏满屏情况下，弹窗居右摆放宽300dp
        // 其他情况下，弹窗居底，宽度充满屏幕
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        // Landscape full screen places the dialog on the right, 300dp wide and full height, with
        // the fullscreen flag. Every other case is a full-width dialog at the bottom that wraps
        // its content.
        if (RoomTypeUitl.isLandScapeFullScreen()) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.width = DensityUtil.dip2px(300.0F);
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        // Landscape full screen uses a plain white background; other cases use a rounded white
        // drawable.
        if (RoomTypeUitl.isLandScapeFullScreen()) {
            dialogWindow.setBackgroundDrawableResource(R.color.common_white);
        } else {
            dialogWindow.setBackgroundDrawableResource(R.drawable.bg_round_corner_white);
        }
        dialogWindow.setAttributes(layoutParams);
        // Both lists are rebuilt each time the layout is set, so they reflect the current config
        // and room type when the dialog shows.
        refreshFunctionList();
        refreshInteractionList();
    }

    /**
     * Clears the config and the activity and cancels pending callbacks. Afterwards the update
     * methods return early.
     */
    public void onDestory() {
        if (config != null) {
            config = null;
        }

        if (activity != null) {
            activity = null;
        }

        callbacksManager.cancelAll();
        // After this the dialog holds no callbacks manager.
        callbacksManager = null;

    }

    /**
     * Receives the function clicks not handled inside the dialog, and every interaction click.
     */
    public interface MoreItemClickListener {
        void onClickRecordVideo();

        void onClickGasStation();

        void onClickPkPool();

        void onClickSmallVideo();

        void onCallClick();

        void onSongClick();

        void onHeadlineClick();

        void onLotteryClick();

        void onDanceClick();
    }

    /**
     * Called when the air ticket item is tapped.
     */
    public interface MoreAirTicketListener{
        void onClickAirTicket();
    }

    public interface MoreUserInfoListListener{
        void onClickUserInfoList();
    }

    /**
     * Patches the count on the existing gas station item and does not rebuild the list. If no gas
     * station item is present, only the config changes.
     */
    public void updateGasStationCount(String count) {
        if (config == null) {
            return;
        }
        config.setGasStationCount(count);

        for (MoreFunctionItemBean item : functionItems) {
            if (item.getTag() == functionGasStation) {
                item.setUnReadCount(config.getGasStationCount());
            }
        }
        // The adapter is null until the first refreshFunctionList call.
        if (functionAdapter != null) functionAdapter.notifyDataSetChanged();
    }

    /**
     * 更新礼物计数器相关开关状态
     */
    @Override
    public void updateGiftCounterStatus(boolean showDance) {
        if (config == null) {
            return;
        }
        // The new flag is written to the config first, so the rebuild below can read it and add or
        // drop the dance item.
        config.setShowDance(showDance);
        refreshInteractionList();
    }

    /**
     * 更新连麦序列数量
     */
    @Override
    public void updateCallSequenceCount(int sequence) {
        if (config == null) {
            return;
        }
        // The int is stored as text for display. Example: 3 becomes "3".
        config.setCallCount(String.valueOf(sequence));
        refreshInteractionList();
    }

    /**
     * 更新点歌数量
     */
    @Override
    public void updateSongCount(int count) {
        if (config == null) {
            return;
        }
        // The int is stored as text, just as the call count is.
        config.setSongCount(String.valueOf(count));
        refreshInteractionList();
    }

    /**
     * Holds the room state that decides which items the dialog shows. The constructor sets room
     * info, live, radio and call-open; host, the counts and the dance flag are set through
     * setters.
     */
    public static class MoreDialogConfig {
        private WrapRoomInfo wrapRoomInfo;
        private boolean live;
        private boolean radio;
        /**
         * Null until a guide result or updateGasStationCount sets it.
         */
        private String gasStationCount;
        private boolean callOpen;
        /**
         * Defaults to false, so the host-only air ticket rule applies only after setHost(true).
         */
        private boolean host;

        private boolean showDance = false;
        /**
         * Both counts start empty, so call and song items carry empty strings until an update
         * arrives.
         */
        private String callCount = "";
        private String songCount = "";
        private boolean showUserInfoList = false;


        public MoreDialogConfig(WrapRoomInfo wrapRoomInfo, boolean isLive, boolean isRadio, boolean isCallOpen) {
            this.wrapRoomInfo = wrapRoomInfo;
            this.live = isLive;
            this.radio = isRadio;
            this.callOpen = isCallOpen;
        }

        public WrapRoomInfo getWrapRoomInfo() {
            return wrapRoomInfo;
        }

        public void setWrapRoomInfo(WrapRoomInfo wrapRoomInfo) {
            this.wrapRoomInfo = wrapRoomInfo;
        }

        public boolean isLive() {
            return live;
        }

        public void setLive(boolean live) {
            this.live = live;
        }

        public boolean isRadio() {
            return radio;
        }

        public void setRadio(boolean radio) {
            this.radio = radio;
        }

        public String getGasStationCount() {
            return gasStationCount;
        }

        public void setGasStationCount(String gasStationCount) {
            this.gasStationCount = gasStationCount;
        }

        public boolean isCallOpen() {
            return callOpen;
        }

        public void setCallOpen(boolean callOpen) {
            this.callOpen = callOpen;
        }

        public void setShowDance(boolean showDance) {
            this.showDance = showDance;
        }

        public boolean isShowDance() {
            return showDance;
        }

        public String getCallCount() {
            return callCount;
        }

        public void setCallCount(String callCount) {
            this.callCount = callCount;
        }

        public String getSongCount() {
            return songCount;
        }

        public void setSongCount(String songCount) {
            this.songCount = songCount;
        }

        public boolean isHost() {
            return host;
        }

        public void setHost(boolean host) {
            this.host = host;
        }

        public boolean isShowUserInfoList() {
            return showUserInfoList;
        }

        public void setShowUserInfoList(boolean showUserInfoList) {
            this.showUserInfoList = showUserInfoList;
        }
    }

}
