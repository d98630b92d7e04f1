/*
 * Builds a RecyclerView with a four-column grid for the mic seats, adds it to the given root view,
 * and wires the adapter's seat callbacks to RadioSender and the user card. Those callbacks cover
 * going on the mic, leaving it, changing a seat's sound and viewing a profile. micList is shared
 * with the adapter, so callers change that list and then call a notify method to redraw.
 * getHeadView maps a seat number to its index in micList, then to the head view of the item laid
 * out there.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.v6.garnetro.adapter.radioroom.RadioSiteListAadpter;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.radio.RadioOverlayHeadBean;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;
import cn.v6.garnetro.listener.MICPositionListener;
import cn.v6.garnetro.presenter.RadioSender;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.RadioSiteInterface;

import java.util.List;

/**
 * 普通电台麦序视图: the seats of a normal radio room in a four-column grid.
 */
public class NormalRadioSiteView implements RadioSiteInterface {

    /**
     * Each seat takes one of the four columns, so eight seats fill two rows.
     */
    private static final int SPAN_COUNT = 4;
    // Seat number that lets the server choose a free seat.
    private static final int ANY_SEAT = 99;

    private final RadioSender sender;
    private final List<RadioMICListBean.RadioMICContentBean> micList;
    private final RadioActivityBusiness activityBusiness;
    private final RoomFragmentBusinessable roomBusiness;
    private final RecyclerView recyclerView;
    private final GridLayoutManager layoutManager;
    private final RadioSiteListAadpter adapter;

    public NormalRadioSiteView(FrameLayout rootView, RadioSender sender,
                               @NonNull List<RadioMICListBean.RadioMICContentBean> micList,
                               RadioActivityBusiness activityBusiness, RoomFragmentBusinessable roomBusiness,
                               boolean personal, boolean secondLight) {
        this.sender = sender;
        this.micList = micList;
        this.activityBusiness = activityBusiness;
        this.roomBusiness = roomBusiness;

        recyclerView = new RecyclerView(rootView.getContext());
        layoutManager = new GridLayoutManager(rootView.getContext(), SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);
        // The last adapter argument is true only when the room uid is non-null and equals the
        // logged-in uid.
        adapter = new RadioSiteListAadpter(rootView.getContext(), micList, personal, activityBusiness,
                activityBusiness.getUid() != null && activityBusiness.getUid().equals(UserInfoUtils.getLoginUID()));
        adapter.setPositionListener(new MICPositionListener() {
            @Override
            public void onOpenClick(RadioMICListBean.RadioMICContentBean microphone, final int state) {
                // Going on the mic needs the record permission; a denial does nothing.
                PermissionManager.checkRecordPermission(activityBusiness.getCurrentActivityContext(),
                        new PermissionManager.PermissonListener() {
                            @Override
                            public void onGranted() {
                                // state is the value the adapter gave for the seat, and it goes to
                                // startVoice unchanged.
                                NormalRadioSiteView.this.sender.startVoice(state);
                            }

                            @Override
                            public void onDenied() {
                            }
                        });
            }

            @Override
            public void onCloseClick(RadioMICListBean.RadioMICContentBean microphone) {
                NormalRadioSiteView.this.sender.closeVoice(microphone);
            }

            @Override
            public void onViewProfilesClick(RadioMICListBean.RadioMICContentBean microphone) {
                // roomBusiness may be null, and then a profile tap does nothing.
                if (NormalRadioSiteView.this.roomBusiness != null) {
                    // The card is fetched on each tap and opened with the seat's user id.
                    NormalRadioSiteView.this.roomBusiness.getUserInfoDialog().show(microphone.getUid());
                }
            }

            @Override
            public void onSetSound(RadioMICListBean.RadioMICContentBean microphone) {
                NormalRadioSiteView.this.sender.changeVoiceSound(microphone);
            }
        }, activityBusiness);
        recyclerView.setAdapter(adapter);
        // The list spans the root's width and takes only the height its rows need.
        rootView.addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Goes on the mic by itself (second-light rooms): the server picks the seat.
     */
    public void voiceAutoStart() {
        // Same request as autoGetMic, but it checks sender for null first.
        if (sender != null) {
            sender.startVoice(ANY_SEAT);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebinds every seat after micList has been changed in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyViewChanged() {
        // Does the same full rebind as notifyDataSetChanged.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void autoGetMic() {
        // Asks for any free seat through ANY_SEAT; sender must not be null here.
        sender.startVoice(ANY_SEAT);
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
    public ChannelRadioSiteView.SitePoint[] getPoints() {
        // Seats are laid out by the grid, not at fixed points.
        return null;
    }

    @Override
    public RadioOverlayHeadBean getHeadView(String seat) {
        // Returns null when no entry has this seat or when its item is not currently laid out.
        int position = RadioSiteHeads.positionOfSeat(micList, seat);
        return RadioSiteHeads.headAt(layoutManager, position);
    }
}
