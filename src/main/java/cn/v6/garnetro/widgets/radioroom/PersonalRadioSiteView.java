/*
 * Shows the mic seats of a personal radio room in a four-column grid whose first item spans the
 * whole row for the host. It routes the adapter's seat callbacks to RadioSender and the user card.
 * It also listens on the shared EventManager for intro changes so it can redraw the host item;
 * onDestory is what detaches that observer. getHeadView and getPersonFollowView read only views
 * that are currently laid out, and return null otherwise.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.v6.garnetro.adapter.radioroom.RadioPersonalAdapter;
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
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.RadioSiteInterface;

import java.util.List;

/**
 * 个人电台麦序视图: the host seat across the top, the guest seats below it in four columns.
 */
public class PersonalRadioSiteView implements RadioSiteInterface {

    /**
     * Each guest uses one of the four columns, and the host uses all four.
     */
    private static final int SPAN_COUNT = 4;
    private static final int ANY_SEAT = 99;

    private final RadioSender sender;
    private final List<RadioMICListBean.RadioMICContentBean> micList;
    private final RadioActivityBusiness activityBusiness;
    private final RoomFragmentBusinessable roomBusiness;
    private final RecyclerView recyclerView;
    private final GridLayoutManager layoutManager;
    private final RadioPersonalAdapter adapter;
    private final EventObserver eventObserver;

    public PersonalRadioSiteView(FrameLayout rootView, RadioSender sender,
                                 @NonNull List<RadioMICListBean.RadioMICContentBean> micList,
                                 RadioActivityBusiness activityBusiness, RoomFragmentBusinessable roomBusiness,
                                 boolean personal) {
        this.sender = sender;
        this.micList = micList;
        this.activityBusiness = activityBusiness;
        this.roomBusiness = roomBusiness;

        recyclerView = new RecyclerView(rootView.getContext());
        layoutManager = new GridLayoutManager(rootView.getContext(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the host and takes the whole row.
                return position == 0 ? SPAN_COUNT : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        String ownerUid = activityBusiness.getUid();
        // The logged-in user counts as host only when their uid equals the room uid. A null room
        // uid means not host.
        boolean isHost = ownerUid != null && ownerUid.equals(UserInfoUtils.getLoginUID());
        // isHost is passed for both adapter flags, so both get the same value.
        adapter = new RadioPersonalAdapter(rootView.getContext(), micList, isHost, isHost, activityBusiness);
        adapter.setPositionListener(new MICPositionListener() {
            @Override
            public void onOpenClick(RadioMICListBean.RadioMICContentBean microphone, final int state) {
                // Taking a seat waits for the record permission, and nothing is sent on denial.
                PermissionManager.checkRecordPermission(PersonalRadioSiteView.this.activityBusiness.getCurrentActivityContext(),
                        new PermissionManager.PermissonListener() {
                            @Override
                            public void onGranted() {
                                // state is forwarded to startVoice exactly as the adapter gave it.
                                PersonalRadioSiteView.this.sender.startVoice(state);
                            }

                            @Override
                            public void onDenied() {
                            }
                        });
            }

            @Override
            public void onCloseClick(RadioMICListBean.RadioMICContentBean microphone) {
                PersonalRadioSiteView.this.sender.closeVoice(microphone);
            }

            @Override
            public void onViewProfilesClick(RadioMICListBean.RadioMICContentBean microphone) {
                // Without roomBusiness, a profile tap is ignored.
                if (PersonalRadioSiteView.this.roomBusiness != null) {
                    PersonalRadioSiteView.this.roomBusiness.getUserInfoDialog().show(microphone.getUid());
                }
            }

            @Override
            public void onSetSound(RadioMICListBean.RadioMICContentBean microphone) {
                // A sound change goes straight to the sender with the tapped seat.
                PersonalRadioSiteView.this.sender.changeVoiceSound(microphone);
            }
        }, activityBusiness);
        recyclerView.setAdapter(adapter);
        rootView.addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // The host item shows the room intro, so it is redrawn when the intro changes.
        eventObserver = new EventObserver() {
            @Override
            public void onEventChange(Object event, String tag) {
                // Only events whose current status is 1 cause a redraw, and only of adapter
                // position 0, the host item.
                if (event instanceof RadioIntroChangedEvent && ((RadioIntroChangedEvent) event).getCurrentStatus() == 1) {
                    adapter.notifyItemChanged(0);
                }
            }
        };
        // The observer is attached per instance, and onDestory removes this same object.
        EventManager.getDefault().attach(eventObserver, RadioIntroChangedEvent.class);
    }

    @Override
    public void notifyDataSetChanged() {
        // Full rebind after micList has been changed in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyViewChanged() {
        // Same full rebind as notifyDataSetChanged.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void autoGetMic() {
        // ANY_SEAT asks for any free seat.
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
        // There are no fixed points, because the grid places the seats.
        return null;
    }

    @Override
    public RadioOverlayHeadBean getHeadView(String seat) {
        // Maps the seat number to its micList index, then to that item's head; null if either one
        // is missing.
        return RadioSiteHeads.headAt(layoutManager, RadioSiteHeads.positionOfSeat(micList, seat));
    }

    /**
     * The follow button on the host item, or null while the host item is not laid out.
     */
    public ImageView getPersonFollowView() {
        // Position 0 is the host item, and its holder is null when that item is not laid out.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        if (holder instanceof RadioPersonalAdapter.MicListHostViewHolder) {
            return ((RadioPersonalAdapter.MicListHostViewHolder) holder).vAttention;
        }
        return null;
    }

    public void onDestory() {
        // Pairs with the attach in the constructor.
        EventManager.getDefault().detach(eventObserver, RadioIntroChangedEvent.class);
    }
}
