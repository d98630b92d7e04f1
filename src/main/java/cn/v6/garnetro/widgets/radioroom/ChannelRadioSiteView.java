/*
 * Shows the channel-radio seats as a RecyclerView whose RadioHeartLayoutManager places items at
 * eight fixed pixel points computed from the screen width. A PersonSiteLine draws links between
 * three seat pairs. Views are built once in the constructor and click callbacks go to RadioSender.
 * Each data notification both refreshes the adapter and recomputes, from the shared micList, which
 * pairs are coupled. The constructor also subscribes to RadioIntroChangedEvent to refresh the
 * first item, and onDestory undoes that subscription.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.radioroom.ChannelRadioPersonalAdapter;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.radio.RadioOverlayHeadBean;
import cn.v6.garnetro.event.RadioIntroChangedEvent;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;
import cn.v6.garnetro.listener.MICPositionListener;
import cn.v6.garnetro.presenter.RadioSender;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.view.interfaces.RadioSiteInterface;
import cn.v6.garnetro.widgets.PersonSiteLine;

import java.io.Serializable;
import java.util.List;

/**
 * 频道电台麦序视图
 * 
 */
public class ChannelRadioSiteView implements RadioSiteInterface {
    ChannelRadioPersonalAdapter adapter;
    RadioHeartLayoutManager layoutManager;
    RecyclerView recyclerView;
    RadioSender sender;
    RadioActivityBusiness activityBusiness;
    RoomFragmentBusinessable roomBusiness;
    private View siteView;
    private PersonSiteLine siteLine;
    private FrameLayout rootView;
    private List<RadioMICListBean.RadioMICContentBean> micList;

    /**
     * 点坐标
     *
     */
    public static class SitePoint implements Serializable {
        public SitePoint(int x, int y) {
            this.x = x;
            this.y = y;
        }
        public int x ;
        public int y ;
        @Override
        public String toString() {

            return "SitePoint{" +
                    "x=" + x +
                    ", y=" + y +
                    '}';
        }
    }

    /**
     * Field initializers run before the constructor body, so this array exists when ensureViews
     * runs. initSitePoints fills it before the layout manager receives it.
     */
    SitePoint[] sitePoints = new SitePoint[8];
    public ChannelRadioSiteView(FrameLayout rootView, RadioSender sender,
                                @NonNull List<RadioMICListBean.RadioMICContentBean> micList,
                                RadioActivityBusiness activitybusiness, RoomFragmentBusinessable roombuz) {
        this.sender = sender;
        this.rootView = rootView;
        this.micList = micList;
        this.activityBusiness = activitybusiness;
        this.roomBusiness = roombuz;
        ensureViews();
        // Only status 1 causes a refresh, limited to item 0 and carrying the "refresh" payload.
        eventObserver = new EventObserver() {
            @Override
            public void onEventChange(Object event, String tag) {
                if (event instanceof RadioIntroChangedEvent) {
                    int status = ((RadioIntroChangedEvent) event).getCurrentStatus();
                    if (status == 1 && adapter != null) {
                        adapter.notifyItemChanged(0, "refresh");
                    }
                }
            }
        };
        // Attached after ensureViews, so the adapter exists by the time any event is handled.
        EventManager.getDefault().attach(eventObserver, RadioIntroChangedEvent.class);
    }

    /**
     * Kept so onDestory can detach the same instance that was attached.
     */
    private final EventObserver eventObserver;
    /**
     * 这里确保ui被加载
     */
    private void ensureViews() {
        // The adapter doubles as the built flag: inflation and listener binding happen only while
        // it is null, so repeated calls don't add a second site view to rootView.
        if (adapter == null) {
            inflateViews();
            bindListener();
        }
    }

    @Override
    public SitePoint[] getPoints() {
        return sitePoints;
    }

    public void voiceAutoStart() {
        // Does nothing when no sender was supplied.
        if (sender != null) {
            sender.channelAutoStartVoice();
        }
    }

    private void bindListener() {
        adapter.setPositionListener(new MICPositionListener() {
            @Override
            public void onOpenClick(RadioMICListBean.RadioMICContentBean radioMICContentBean, final int seat){
                // Voice starts only after record permission is granted; on denial nothing is sent.
                PermissionManager.checkRecordPermission(
                        activityBusiness.getCurrentActivityContext(), new PermissionManager.PermissonListener() {
                            @Override
                            public void onGranted() {
                                sender.channelStartVoice(seat);
                            }

                            @Override
                            public void onDenied() {

                            }
                        });

            }

            @Override
            public void onCloseClick(final RadioMICListBean.RadioMICContentBean radioMICContentBean) {
                sender.channelCloseVoice(radioMICContentBean);
            }

            @Override
            public void onViewProfilesClick(final RadioMICListBean.RadioMICContentBean radioMICContentBean) {
                // The profile dialog opens only when room business was supplied.
                if (roomBusiness!=null){
                    roomBusiness.getChannelInfoDialog().show(radioMICContentBean.getUid());
                }
            }

            @Override
            public void onSetSound(RadioMICListBean.RadioMICContentBean radioMICContentBean) {
                sender.channelChangeVoiceSound(radioMICContentBean);
            }
        }, activityBusiness);
    }

    private void inflateViews() {
        siteView = View.inflate(rootView.getContext(), R.layout.radio_channel_siteview, null);
        recyclerView = (RecyclerView) siteView.findViewById(R.id.recycle_person);
        siteLine = (PersonSiteLine) siteView.findViewById(R.id.person_site_line);

        // Points are computed before the layout manager is created and handed the array, so it
        // receives filled positions.
        initSitePoints();
        adapter = new ChannelRadioPersonalAdapter(rootView.getContext(), micList, false, true,
                activityBusiness);
        adapter.setHasStableIds(true);
        layoutManager = new RadioHeartLayoutManager();
        layoutManager.setSitePoints(sitePoints);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        rootView.addView(siteView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void initSitePoints() {
        // Index order is not screen order. For a 1080px screen at density 3, radius is 216, so
        // point 0 is at x=540-216-42=282 and point 1 at x=540+42=582, both at y 0 and mirrored
        // 14dp either side of centre. Points 7 (x 75) and 2 (x 807) sit at y 150. The bottom row
        // at y 390 runs left to right 6 (129), 5 (324), 4 (558), 3 (753).
        int screenWidth = DensityUtil.getScreenWidth();
        int halfscreenwidth = screenWidth / 2;
        int radius = DensityUtil.dip2px(72);

        // 中间第一个
        sitePoints[0] = new SitePoint(halfscreenwidth - radius - DensityUtil.dip2px(14), 0);
        // 中间第二个
        sitePoints[1] = new SitePoint(halfscreenwidth + DensityUtil.dip2px(14), 0);

        // 右上
        sitePoints[2] = new SitePoint(screenWidth - DensityUtil.dip2px(66) - DensityUtil.dip2px(25), DensityUtil.dip2px(50));

        // 左上
        sitePoints[7] = new SitePoint(DensityUtil.dip2px(25), DensityUtil.dip2px(50));

        // 右下
        sitePoints[3] = new SitePoint(screenWidth - DensityUtil.dip2px(43) - DensityUtil.dip2px(66), DensityUtil.dip2px(130));

        // 右下
        sitePoints[4] = new SitePoint(screenWidth - DensityUtil.dip2px(66) * 2 - DensityUtil.dip2px(42), DensityUtil.dip2px(130));

        // 左下
        sitePoints[5] = new SitePoint(DensityUtil.dip2px(108), DensityUtil.dip2px(130));

        // 左下
        sitePoints[6] = new SitePoint(DensityUtil.dip2px(43), DensityUtil.dip2px(130));
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        refreshStatus();
    }

    private void refreshStatus() {
        // The pairs checked are micList indices 0-1, 3-4 and 5-6, so the list must hold at least
        // seven entries. Indices 2 and 7 are never paired. A null list leaves the lines unchanged.
        if (micList == null) return;

        boolean firstPair = isCoupled(micList.get(0), micList.get(1));
        boolean secondPair = isCoupled(micList.get(3), micList.get(4));
        boolean thirdPair = isCoupled(micList.get(5), micList.get(6));

        LogUtils.e("lqsir", micList.toString());
        LogUtils.e("lqsir", firstPair + " " + secondPair + " " + thirdPair);


        siteLine.update(firstPair, secondPair, thirdPair);
    }

    private boolean isCoupled(RadioMICListBean.RadioMICContentBean mic1, RadioMICListBean.RadioMICContentBean mic2) {
        if (mic1 != null && mic2 != null) {
            // A pair counts as coupled only when both beans exist and both report "1"; a "1" with
            // a "0", or two "0"s, give false.
            if ("1".equals(mic1.getIs_coupling()) && mic1.getIs_coupling().equals(mic2.getIs_coupling())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void notifyViewChanged() {
        // Same as notifyDataSetChanged: every refresh also redraws the pair lines.
        adapter.notifyDataSetChanged();
        refreshStatus();
    }

    @Override
    @NonNull
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    @Override
    public RadioOverlayHeadBean getHeadView(String position) {
        try {
            // Seat "1" maps to position 0. If no view is laid out there, findViewById on null
            // throws, and a non-numeric seat throws NumberFormatException; either way the method
            // returns null.
            int place = seatToPosition(position);
            View view = layoutManager.findViewByPosition(place);
            view = view.findViewById(R.id.miclist_head);
            RadioOverlayHeadBean radioOverlayHeadBean = new RadioOverlayHeadBean();
            radioOverlayHeadBean.setHeadView(view);
            radioOverlayHeadBean.setHeadViewPosition(place);
            return radioOverlayHeadBean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 座位号转化为位置号
     *
     * @param seat 座位号 1 ~ 8
     * @return 位置号 0 ~ 7
     */
    private int seatToPosition(String seat) {
        // Example: "3" gives 2, while "0" would give -1 and is clamped to 0, so any seat below 1
        // resolves to the first position.
        int position = Integer.valueOf(seat) - 1;
        return position < 0 ? 0 : position;
    }

    @Override
    public void autoGetMic() {
        sender.channelStartVoice(0);
    }

    /**
     * Stops RadioIntroChangedEvent delivery to this view; call it when the view is discarded.
     */
    public void onDestory() {
        if (eventObserver != null)
            EventManager.getDefault().detach(eventObserver, RadioIntroChangedEvent.class);
    }

    public ImageView getPersonFollowView() {
        return null;
    }
}
