/*
 * Inflates the voice-room bottom bar and forwards each icon tap to an OnRadioBottomViewListener.
 * The more menu is rebuilt on every tap from flags the room screen sets beforehand (channel kind,
 * child channel, reception room, team, airship, drive car) and from the user's utype in the
 * business's room info. The mic icon's selected state combines being on a mic
 * (updateMySelfMicBean) with waiting in the applying list (checkMiCIcon). The group chat entry is
 * recomputed when the business is set or a join-group message arrives, and resetData returns the
 * per-room state to that of a new room.
 */
package cn.v6.garnetro.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.bean.radio.JoinGroupSucessSocketBean;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.ui.phone.call.ICallSequence;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.ShareDialog;

import java.util.List;

/**
 * Bottom bar of a voice room: public / private / group chat, mic queue ("call", with the queue
 * size), gifts, interaction, sign-in, lighting, the dragon-ball game and a "more" menu whose
 * entries depend on the room (channel settings, recruit apprentices, signing, team, airship,
 * raffle, car team, share, customer service, report, the channel owner's signed anchors, one-key call,
 * leave a message, master applications, seal and unseal).
 */
public class RadioBottomView extends FrameLayout implements View.OnClickListener {

    /**
     * Item ids of the more menu; the chosen id goes unchanged to onClickMoreItem, so the listener
     * must use these same values.
     */
    public static final int MORE_CHANNEL_SETTING = 1;
    public static final int MORE_RECRUIT = 2;
    public static final int MORE_SIGN_CONTRACT = 3;
    public static final int MORE_APPLY_TEAM = 4;
    public static final int MORE_AIR_TICKET = 11;
    public static final int MORE_RAFFLE = 12;
    public static final int MORE_CAR_TEAM = 13;
    public static final int MORE_SHARE = 14;
    public static final int MORE_CUSTOMER_SERVICE = 15;
    public static final int MORE_REPORT = 16;
    public static final int MORE_SIGNED_ANCHORS = 17;
    public static final int MORE_ONE_KEY_CALL = 18;
    public static final int MORE_LEAVE_MESSAGE = 19;
    public static final int MORE_MASTER_ENTRY = 20;
    public static final int MORE_SEAL = 21;
    public static final int MORE_UNSEAL = 22;

    /**
     * Kept as fields because their state changes after inflation; the other icons only need a
     * click listener.
     */
    private View groupChatView;
    private View applyMicView;
    private TextView callCountView;
    private View signInTipView;

    private OnRadioBottomViewListener listener;
    private RadioActivityBusiness business;
    private ICallSequence callSequence;
    /**
     * Only passed on to the share dialog.
     */
    private int roomType;
    /**
     * Room flags read by showMoreMenu each time it opens, so they must be set before the user can
     * tap more.
     */
    private boolean isChannel;
    private boolean isPersonChannel;
    private boolean isChildChannel;
    private boolean isReceptionRoom;
    private boolean hasTeam;
    private boolean canAirTicket;
    private boolean showDriveCar;
    /**
     * True while the signed-in user holds a mic, as last reported by updateMySelfMicBean;
     * checkMiCIcon keeps the mic icon selected while it is set.
     */
    private boolean onMic;

    public RadioBottomView(Context context) {
        this(context, null);
    }

    public RadioBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_radio_bottom, this, true);
        findViewById(R.id.iv_radio_bottom_public_chat).setOnClickListener(this);
        findViewById(R.id.iv_radio_bottom_private_chat).setOnClickListener(this);
        findViewById(R.id.iv_radio_bottom_gift).setOnClickListener(this);
        findViewById(R.id.iv_radio_bottom_interaction).setOnClickListener(this);
        findViewById(R.id.iv_radio_bottom_sign_in).setOnClickListener(this);
        findViewById(R.id.iv_radio_bottom_light).setOnClickListener(this);
        findViewById(R.id.iv_radio_bottom_game).setOnClickListener(this);
        findViewById(R.id.iv_radio_bottom_more).setOnClickListener(this);
        groupChatView = findViewById(R.id.iv_radio_bottom_group_chat);
        groupChatView.setOnClickListener(this);
        applyMicView = findViewById(R.id.iv_radio_bottom_call);
        applyMicView.setOnClickListener(this);
        // The count badge has its own click, which goes to onClickCallSequence rather than the
        // call action.
        callCountView = (TextView) findViewById(R.id.tv_radio_bottom_call_count);
        callCountView.setOnClickListener(this);
        signInTipView = findViewById(R.id.iv_radio_bottom_sign_in_tip);
        // Runs after every field view is found, since resetData writes to them.
        resetData();
    }

    @Override
    public void onClick(View v) {
        // Without a listener every tap, the more menu included, does nothing.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_radio_bottom_public_chat) {
            listener.onClickPublicChat();
        } else if (id == R.id.iv_radio_bottom_private_chat) {
            listener.onClickPrivateChat();
        } else if (id == R.id.iv_radio_bottom_group_chat) {
            listener.onClickGroupChat();
        } else if (id == R.id.iv_radio_bottom_call) {
            listener.onClickCall();
        } else if (id == R.id.iv_radio_bottom_gift) {
            listener.onClickGiftBox();
        } else if (id == R.id.iv_radio_bottom_interaction) {
            listener.onClickInteraction();
        } else if (id == R.id.iv_radio_bottom_sign_in) {
            listener.onClickSignIn();
        } else if (id == R.id.iv_radio_bottom_light) {
            listener.onClickLight();
        } else if (id == R.id.iv_radio_bottom_game) {
            listener.onClickNormalGame();
        } else if (id == R.id.iv_radio_bottom_more) {
            showMoreMenu(v);
        } else if (id == R.id.tv_radio_bottom_call_count) {
            listener.onClickCallSequence();
        }
    }

    /**
     * All items share the same order value, so they appear in the order of these checks.
     */
    private void showMoreMenu(View anchor) {
        PopupMenu popup = new PopupMenu(getContext(), anchor);
        Menu menu = popup.getMenu();
        // Both channel kinds count as a channel; manager here means utype 9 or 3.
        boolean channel = isChannel || isPersonChannel;
        boolean manager = isOwnerOrAdmin();
        if (channel && manager) {
            menu.add(0, MORE_CHANNEL_SETTING, 0, "频道设置");
        }
        // For example, a utype 3 user in a person channel that is not a child channel, with a team
        // and no airship or drive car, sees channel settings, recruit, signing, raffle, share,
        // customer service, report, one-key call, leave message, master application and seal or
        // unseal.
        if (channel && !isChildChannel) {
            menu.add(0, MORE_RECRUIT, 0, "收徒");
            menu.add(0, MORE_SIGN_CONTRACT, 0, "频道签约");
            if (!hasTeam) {
                menu.add(0, MORE_APPLY_TEAM, 0, "申请加入组队");
            }
        }
        if (canAirTicket) {
            menu.add(0, MORE_AIR_TICKET, 0, "飞艇");
        }
        if (channel && manager) {
            menu.add(0, MORE_RAFFLE, 0, "频道抽奖");
        }
        if (showDriveCar && !isReceptionRoom) {
            menu.add(0, MORE_CAR_TEAM, 0, "发车");
        }
        menu.add(0, MORE_SHARE, 0, "分享");
        menu.add(0, MORE_CUSTOMER_SERVICE, 0, "在线客服");
        // A missing business or room info counts as utype 0, which keeps report and hides signed
        // anchors.
        int utype = business == null || business.getWrapRoomInfo() == null ? 0 : business.getWrapRoomInfo().getUtype();
        if (utype != 9) {
            menu.add(0, MORE_REPORT, 0, "举报");
        }
        if (channel && utype == 9 && !isChildChannel) {
            menu.add(0, MORE_SIGNED_ANCHORS, 0, "签约主播");
        }
        if (channel && manager) {
            menu.add(0, MORE_ONE_KEY_CALL, 0, "一键召唤");
        }
        if (channel && utype != 9) {
            menu.add(0, MORE_LEAVE_MESSAGE, 0, "留言");
        }
        if (isPersonChannel && manager) {
            menu.add(0, MORE_MASTER_ENTRY, 0, "师父认证申请");
        }
        // manager is only true when business and its room info are non-null, so those two lookups
        // are reached only with both present.
        if (channel && manager) {
            // An isSeal of "1" adds MORE_UNSEAL, any other value MORE_SEAL; the two ids let the
            // listener tell the actions apart.
            boolean sealed = "1".equals(business.getWrapRoomInfo().getRoominfoBean().getChannel_info().getIsSeal());
            menu.add(0, sealed ? MORE_UNSEAL : MORE_SEAL, 0, sealed ? "解除封频" : "封频道");
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The listener is read at click time, since onDestoryView may clear it while the
                // menu is open; returning true marks the click as handled.
                if (listener != null) {
                    listener.onClickMoreItem(item.getItemId());
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Returns false when there is no business or room info, so every manager-only item stays
     * hidden.
     */
    private boolean isOwnerOrAdmin() {
        if (business == null || business.getWrapRoomInfo() == null) {
            return false;
        }
        int utype = business.getWrapRoomInfo().getUtype();
        return utype == 9 || utype == 3;
    }

    /** The share dialog of the current room. */
    public void showShareDialog() {
        // Does nothing without room info or when the context is not an Activity, which the
        // ShareDialog constructor takes.
        if (business == null || business.getWrapRoomInfo() == null || !(getContext() instanceof Activity)) {
            return;
        }
        new ShareDialog((Activity) getContext(), business.getWrapRoomInfo(), roomType, false).show();
    }

    /** The queue icon shows whether the signed-in user is waiting in it. */
    public void checkMiCIcon(List<RadioMICListBean.RadioMICContentBean> applyingList) {
        // The icon is selected if the user is waiting or already on a mic; a null list or no
        // signed-in uid counts as not waiting.
        boolean waiting = false;
        String loginUid = UserInfoUtils.getLoginUID();
        if (applyingList != null && !TextUtils.isEmpty(loginUid)) {
            for (RadioMICListBean.RadioMICContentBean bean : applyingList) {
                if (bean != null && loginUid.equals(bean.getUid())) {
                    waiting = true;
                }
            }
        }
        applyMicView.setSelected(waiting || onMic);
    }

    public void updateCallCount(int count) {
        callCountView.setText(String.valueOf(count));
        // Zero or a negative count hides the badge.
        callCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void updateMySelfMicBean(RadioMICListBean.RadioMICContentBean myself) {
        // A bean with an empty uid counts as off the mic; setting the selection from onMic alone
        // drops a waiting highlight until checkMiCIcon runs again.
        onMic = myself != null && !TextUtils.isEmpty(myself.getUid());
        applyMicView.setSelected(onMic);
    }

    /** Red dot on the sign-in entry while today's sign-in is open. */
    public void controlCanSignInTip(boolean canSignIn) {
        signInTipView.setVisibility(canSignIn ? View.VISIBLE : View.GONE);
    }

    public View getApplyMicView() {
        return applyMicView;
    }

    public View getGroupChatView() {
        return groupChatView;
    }

    /**
     * The bean is not read; visibility is recomputed from the current room info.
     */
    public void onReceiveJoinGroupSucess(JoinGroupSucessSocketBean.JoinGroupSucessBean bean) {
        updateGroupView();
    }

    /** Group chat entry only when the room has (or its owner can open) a group. */
    public void updateGroupView() {
        boolean visible = false;
        // Without a group row the entry stays hidden; with one it shows when groupId is not "0" or
        // when isOurRoom is true.
        if (business != null && business.getWrapRoomInfo() != null && business.getWrapRoomInfo().getGroupRow() != null) {
            WrapRoomInfo.GroupRow row = business.getWrapRoomInfo().getGroupRow();
            visible = !"0".equals(row.getGroupId()) || business.isOurRoom();
        }
        groupChatView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The airship entry needs a channel room. */
    public void setIsCanAirTicket(WrapRoomInfo wrapRoomInfo) {
        // Only checks that channel info exists; a null room info or room bean turns the airship
        // item off.
        canAirTicket = wrapRoomInfo != null && wrapRoomInfo.getRoominfoBean() != null
                && wrapRoomInfo.getRoominfoBean().getChannel_info() != null;
    }

    public void setIsChildChannel(boolean isChildChannel) {
        this.isChildChannel = isChildChannel;
    }

    public void setIsHasTeam(boolean hasTeam) {
        this.hasTeam = hasTeam;
    }

    public void setIsReceptionRoom(boolean isReceptionRoom) {
        this.isReceptionRoom = isReceptionRoom;
    }

    public void setIsShowDriveCar(boolean showDriveCar) {
        this.showDriveCar = showDriveCar;
    }

    public void setRadioActivityBusiness(RadioActivityBusiness business) {
        this.business = business;
        // Recomputes the group entry at once, so setting the business is enough to show it.
        updateGroupView();
    }

    public void setICallSequence(ICallSequence callSequence) {
        this.callSequence = callSequence;
    }

    public void setOnRadioBottomViewListener(OnRadioBottomViewListener listener) {
        this.listener = listener;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Either flag makes showMoreMenu treat the room as a channel; only isPersonChannel adds the
     * master application item.
     */
    public void setmRoomType(boolean isChannel, boolean isPersonChannel) {
        this.isChannel = isChannel;
        this.isPersonChannel = isPersonChannel;
    }

    /** Back to the state of a freshly entered room (room switch). */
    public void resetData() {
        // The channel, child-channel and reception flags, room type, business and listener are
        // left as they are.
        onMic = false;
        hasTeam = false;
        canAirTicket = false;
        showDriveCar = false;
        applyMicView.setSelected(false);
        updateCallCount(0);
        controlCanSignInTip(false);
        groupChatView.setVisibility(View.GONE);
    }

    /**
     * Drops the listener and business, after which taps on the bar do nothing.
     */
    public void onDestoryView() {
        listener = null;
        business = null;
        callSequence = null;
    }

    public interface OnRadioBottomViewListener {
        void onClickPublicChat();

        void onClickPrivateChat();

        void onClickGroupChat();

        void onClickCall();

        void onClickGiftBox();

        void onClickInteraction();

        void onClickSignIn();

        void onClickLight();

        void onClickNormalGame();

        void onClickMoreItem(int itemId);

        /** The call count: the queue of the room's mics. */
        void onClickCallSequence();
    }
}
