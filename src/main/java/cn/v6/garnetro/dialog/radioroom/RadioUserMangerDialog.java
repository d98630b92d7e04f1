/*
 * Shows a bottom sheet of actions that a viewer can take on a user in a radio channel, and sends
 * each chosen action to the chat socket, the identity presenter, the gift event bus or an outside
 * callback. The six-argument constructor loads the layout and reads the room ids and the viewer's
 * stored level from the room state. It then asks the presenter for the viewer's and the target's
 * privileges, and builds a first menu at once without waiting for them. buildMenu fills one shared
 * item list from a menu kind, createMenuItem labels each item, and the adapter reports taps back
 * to onClickItem. Some taps swap the list in place for a submenu and most act and then dismiss,
 * while identity changes keep the sheet open until the presenter answers with success or an error.
 */
package cn.v6.garnetro.dialog.radioroom;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.radio.RadioUserMangerAdapter;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.bean.radio.RadioUserMangerBean;
import cn.v6.garnetro.bean.radio.RadioUserMangerSatteBean;
import cn.v6.garnetro.event.GiftBoxEvent;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.interfaces.RadioUserMangerInterface;
import cn.v6.garnetro.presenter.radio.RadioUserMangerPresenter;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.ChannelRoomPassWordHelp;

import java.util.ArrayList;
import java.util.List;

//观众点击麦上用户弹出的弹框
public class RadioUserMangerDialog extends Dialog implements View.OnClickListener,
        RadioUserMangerAdapter.RadioUserMangerCallback, RadioUserMangerInterface.IRadioUserMangerView {
    /**
     * 送礼0,查看资料1,下麦2,开闭麦3,踢出频道4,禁言5,权限操作6
     */
    public static final int TYPE_SEND_GIGT = 0;
    /**
     * Item codes are what the adapter passes back to onClickItem, so each code must match one case
     * there and one case in createMenuItem for its label.
     */
    public static final int TYPE_USER_INFO = 1;
    public static final int TYPE_DOWN_MIC = 2;
    public static final int TYPE_OPEN_CLOSE_MIC = 3;
    public static final int TYPE_KILL_CHANNEL = 4;
    public static final int TYPE_OP_SPEAK = 5;
    public static final int TYPE_OP_MANAGE = 6;

    /**
     * Role-change items; each tap becomes an opIdentity call whose op is "1" for the set codes 7
     * to 9 and "2" for the revoke codes 10 to 12.
     */
    public static final int TYPE_SET_SUPER_MANAGE = 7;
    public static final int TYPE_SET_MANAGE = 8;
    public static final int TYPE_SET_MEMBER = 9;
    public static final int TYPE_REVOKE_SUPER_MANAGE = 10;
    public static final int TYPE_REVOKE_MANAGE = 11;
    public static final int TYPE_REVOKE_MEMBER = 12;

    //频道操作用户踢出频道
    public static final int TYPE_KILL_ROOM_ONE_MINUTE = 13;
    /**
     * These three only appear after a top-level kick tap; onClickItem turns them into kickRoom
     * calls of 60, 300 and 1800 seconds, matching the 1, 5 and 30 minute labels.
     */
    public static final int TYPE_KILL_ROOM_FIVE_MINUTE = 14;
    public static final int TYPE_KILL_ROOM_THIRTH_MINUTE = 15;

    /**
     * The sub-channel codes are declared out of numeric order (17, 18, then 16); only their values
     * matter to the switches.
     */
    public static final int TYPE_SET_SUB_MANAGE = 17;
    public static final int TYPE_REVOKE_SUB_MANAGE = 18;
    public static final int TYPE_KILL_OUT_SUB_CHANNEL = 16;

    /**
     * Seal durations become seconds in onClickItem: 3600, 21600 and 86400, with "0" sent for the
     * forever item.
     */
    public static final int TYPE_SEAL_CHANNEL_ONE_HOUR = 19;
    public static final int TYPE_SEAL_CHANNEL_SIX_HOUR = 20;
    public static final int TYPE_SEAL_CHANNEL_24_HOUR = 21;
    public static final int TYPE_SEAL_CHANNEL_FOREVER = 22;

    /**
     * Menu kinds for buildMenu and dialogType, a separate number space that reuses values of the
     * item codes above. A value such as 2 means one thing in buildMenu and another in onClickItem,
     * so the two sets must never be passed to the wrong switch.
     */
    public static final int TYPE_SHOW_OWN_OP_TOURIST = 2;
    public static final int TYPE_SHOW_OWN_OP_MEMBER = 3;
    public static final int TYPE_SHOW_OWN_OP_MANAGE = 4;
    public static final int TYPE_SHOW_OWN_OP_SUPER_MANAGE = 5;
    public static final int TYPE_SHOW_SUPER_MANAGE_OP_TOURIST = 6;
    public static final int TYPE_SHOW_SUPER_MANAGE_OP_MEMBER = 7;
    public static final int TYPE_SHOW_SUPER_MANAGE_OP_MANAGE = 8;
    public static final int TYPE_SHOW_MANAGE_OP_TOURIST = 9;
    public static final int TYPE_SHOW_MANAGE_OP_MEMBER = 10;
    public static final int TYPE_SHOW_SUPER_MANAGE_OP_SUB_MANAGE=14;
    public static final int TYPE_SHOW_MANAGE_OP_SUB_MANAGE = 15;
    public static final int TYPE_SHOW_USER_MAGAGE = 12;

    public static final int TYPE_SHOW_OWN_OP_SUB_MANAGE = 13;
    public static final int TYPE_SHOW_SUB_USER_MAGAGE = 16;
    public static final int TYPE_SHOW_MIC_USER_MANAGE = 1;
    public static final int TYPE_SHOW_SEAL_CHANNEL = 17;
    public static final int TYPE_SHOW_KILL_ROOM = 11;

    private LinearLayout rootLayout;
    private RecyclerView userRecyclerView;
    private TextView titleView, cancelView;
    /**
     * Starts on the on-mic user menu; the constructor overwrites it, and every buildMenu call
     * records the kind it built here.
     */
    private int dialogType = TYPE_SHOW_MIC_USER_MANAGE;
    /**
     * One list instance reused for every menu: buildMenu clears it and hands the same list to the
     * adapter each time.
     */
    private List<RadioUserMangerBean> menuItems = new ArrayList<RadioUserMangerBean>();
    private RadioUserMangerAdapter userAdapter;
    private LinearLayoutManager layoutManager;
    private RadioUserMangerInterface.IRadioUserMangerCallback callback;
    private RadioUserMangerInterface.IRadioUserMangerPresenter presenter;
    /**
     * Source of the room ids and the viewer's level. getUserPrivSucess also writes the fetched
     * level back into it, so the caller's object changes.
     */
    private RadioUserMangerSatteBean roomState;
    /**
     * Target user; its shutup, kick and power fields are overwritten by the target-privilege
     * reply, and menu labels and socket calls read from it.
     */
    private RadioMICListBean.RadioMICContentBean micUser;
    private Context context;
    private View divider;
    //当前操作用户身份
    private int privilegeLevel;
    //目标用户身份
    private int targetLevel;

    private String roomId;
    private String channelId;
    private String targetUid;
    /**
     * Own level as text, set in initList from roomState and updated by the own-privilege reply.
     * "11" hides the permission entry and "7" selects the sub-channel user menu.
     */
    private String currentLevelText;
    private String parentChannelId;
    private String kickScope;
    private String powerId;
    /**
     * Chosen by the caller. It picks the full on-mic menu over the plain user menu, and gates the
     * mic items in the sub-channel user menu.
     */
    private boolean isOperator = false;

    /**
     * Recomputed on every updateDialogType call from currentLevelText.
     */
    private boolean isSpecialLevel = false;
    //是否属于子频道管理
    private boolean isSubChannel = false;
    /**
     * Gives access to the chat socket. kickUser checks it for null, but the seal and mute paths
     * use it directly.
     */
    private RadioActivityBusiness business;

    /**
     * Only sets the theme; this constructor alone does not run init, so no layout, adapter or
     * presenter exist until the other constructor is used.
     */
    public RadioUserMangerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public RadioUserMangerDialog(@NonNull Context context, int type, boolean isOperator, RadioUserMangerSatteBean roomState,
                                 RadioMICListBean.RadioMICContentBean micUser, RadioActivityBusiness business) {
        // Chains to the themed constructor, then stores every argument before init, because
        // initList reads roomState, micUser and isOperator.
        this(context, R.style.share_dialog);
        this.dialogType = type;
        this.context = context;
        this.roomState = roomState;
        this.micUser = micUser;
        this.isOperator = isOperator;
        this.business = business;
        // Layout, list setup and listeners all run here, so the dialog is fully built before show
        // is called.
        init();
    }

    private void init() {
        // Content must be set before findViews, or the findViewById lookups return null.
        this.setContentView(R.layout.dialog_radio_user_manger);
        findViews();
        initList();
        setListeners();
    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.tv_radio_user_manger_title);
        cancelView = (TextView) findViewById(R.id.tv_user_manger_cancel);
        userRecyclerView = (RecyclerView) findViewById(R.id.cv_user_manger);
        rootLayout = (LinearLayout) findViewById(R.id.ll_mRootView);
        divider = findViewById(R.id.view_line);
    }

    private void initList() {
        // The presenter gets this dialog as its view, so its replies arrive in getUserPrivSucess,
        // opUserIdentitySucess, errorCode and handleErrorInfo.
        presenter = new RadioUserMangerPresenter(this);
        layoutManager = new LinearLayoutManager(context);
        userAdapter = new RadioUserMangerAdapter(context);
        userRecyclerView.setLayoutManager(layoutManager);
        // Each menu row comes from the fixed item set, so size changes come only from setData.
        userRecyclerView.setHasFixedSize(true);
        userRecyclerView.setAdapter(userAdapter);

        if (null != micUser) {
            // The adapter receives the target's sex before any menu is built.
            userAdapter.setSex(micUser.getSex());
        }

        if (null != roomState) {
            roomId = roomState.getRid();
            channelId = roomState.getChannelId();
            parentChannelId = roomState.getFcrid();
            // Must run after channelId is assigned, since isSubChannel compares the parent id
            // against it.
            isSubChannel = isSubChannel();
            currentLevelText = String.valueOf(roomState.getCurrentLevel());
            // An empty or "0" parent id falls back to the channel itself. For example, a parent id
            // of "0" with channel "123" gives parentChannelId "123", so room kicks target the
            // current channel.
            if (TextUtils.isEmpty(parentChannelId) || "0".equals(parentChannelId)) {
                parentChannelId = channelId;
            }
        }

        if (null != micUser) {
            targetUid = micUser.getUid();
            powerId = micUser.getPower_id();
            //获取观众身份
            presenter.getUserPriv("", channelId);
            //获取麦上用户身份
            presenter.getUserPriv(micUser.getUid(), channelId);
        }
        // Builds a menu before any privilege reply arrives. The own-privilege reply calls this
        // again while a top-level user menu is shown, which replaces that list.
        updateDialogType();
        // The callback is set after the first menu, but the adapter only calls it on a tap, which
        // cannot come before the dialog is shown.
        userAdapter.setCallback(this);
    }

    /**
     * Picks the top-level menu from currentLevelText, so the level string must be refreshed before
     * calling. The seal menu wins over any level; a level of "7" gets the sub-channel user menu;
     * any other level gets the full or plain user menu depending on isOperator.
     */
    private void updateDialogType() {
        isSpecialLevel = "11".equals(currentLevelText);
        if (dialogType == RadioUserMangerDialog.TYPE_SHOW_SEAL_CHANNEL) {
            //生成停封菜单
            buildMenu(RadioUserMangerDialog.TYPE_SHOW_SEAL_CHANNEL);
        } else if ("7".equals(currentLevelText)) {
            buildMenu(RadioUserMangerDialog.TYPE_SHOW_SUB_USER_MAGAGE);
        } else {
            //生成操作用户菜单
            buildMenu(isOperator?TYPE_SHOW_MIC_USER_MANAGE:TYPE_SHOW_USER_MAGAGE);
        }
    }

    /**
     * True only when the parent id is set, is not "0" and differs from the channel id. For
     * example, a parent of "50" with channel "123" is a sub-channel, while a parent of "123" with
     * channel "123" is not.
     */
    private boolean isSubChannel() {
        String fCid = roomState.getFcrid();
        LogUtils.e("张三","父频道 fCid："+fCid+"|频道id channelId："+channelId);
        return !TextUtils.isEmpty(fCid) && !"0".equals(fCid) && !fCid.equals(channelId);
    }

    private void setListeners() {
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cancel text is the only view given this listener; menu taps come through onClickItem
        // instead.
        if (v.getId() == R.id.tv_user_manger_cancel) {
            dismissDialog();
        }
    }

    /**
     * 设置dialog 类型
     *
     * @param type
     */
    public void setDialogType(int type) {
        //生成操作用户菜单
        buildMenu(type);
    }

    /**
     * 生成菜单，根据type来生成不同的菜单
     *
     * @param type
     */
    private void buildMenu(int type) {
        // Clearing first means each call fully replaces the previous menu; unknown kinds fall to
        // default and leave an empty list.
        menuItems.clear();
        // Recording the kind here lets getUserPrivSucess tell whether a top-level menu is still on
        // screen before rebuilding.
        this.dialogType = type;
        LogUtils.e("张三", "dialogType:" + type+"|isSubChannel:"+isSubChannel);
        switch (type) {
            //观众点击麦上用户弹出的弹框
            case TYPE_SHOW_MIC_USER_MANAGE:
                setTitle("");
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SEND_GIGT));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_USER_INFO));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_DOWN_MIC));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_OPEN_CLOSE_MIC));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_KILL_CHANNEL));
                // Sub-channels add a separate kick-from-sub-channel item after the normal kick
                // item.
                if (isSubChannel) {
                    menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_KILL_OUT_SUB_CHANNEL));
                }
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_OP_SPEAK));
                // The permission entry is shown for every level except the special one.
                if (!isSpecialLevel) {
                    menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_OP_MANAGE));
                }
                break;
            //观众点击观众弹框，并负责身份的操作
            case TYPE_SHOW_OWN_OP_TOURIST:
                // Each permission menu offers only the role changes that fit the pair of roles it
                // was chosen for. The sub-channel manager option appears only inside a
                // sub-channel.
                setTitle("权限操作");
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_MEMBER));
                if (isSubChannel) {
                    menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_SUB_MANAGE));
                }
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_MANAGE));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_SUPER_MANAGE));
                break;
            case TYPE_SHOW_OWN_OP_MEMBER:
                setTitle("权限操作");
                if (isSubChannel) {
                    menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_SUB_MANAGE));
                }
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_MANAGE));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_SUPER_MANAGE));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_REVOKE_MEMBER));
                break;
            case RadioUserMangerDialog.TYPE_SHOW_OWN_OP_MANAGE:
                setTitle("权限操作");
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_SUPER_MANAGE));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_REVOKE_MANAGE));
                break;
            case TYPE_SHOW_OWN_OP_SUPER_MANAGE:
                setTitle("权限操作");
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_REVOKE_SUPER_MANAGE));
                break;
            case RadioUserMangerDialog.TYPE_SHOW_SUPER_MANAGE_OP_TOURIST:
                setTitle("权限操作");
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_MEMBER));
                if (isSubChannel) {
                    menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_SUB_MANAGE));
                }
                break;
            case RadioUserMangerDialog.TYPE_SHOW_SUPER_MANAGE_OP_MANAGE:
                setTitle("权限操作");
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_REVOKE_MANAGE));
                break;
            case RadioUserMangerDialog.TYPE_SHOW_SUPER_MANAGE_OP_MEMBER:
                setTitle("权限操作");
                if (isSubChannel) {
                    menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_SUB_MANAGE));
                }
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_REVOKE_MEMBER));
                break;
            case RadioUserMangerDialog.TYPE_SHOW_MANAGE_OP_TOURIST:
                setTitle("权限操作");
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_MEMBER));
                if (isSubChannel) {
                    menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_SUB_MANAGE));
                }
                break;
            case RadioUserMangerDialog.TYPE_SHOW_MANAGE_OP_MEMBER:
                setTitle("权限操作");
                if (isSubChannel) {
                    menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_SUB_MANAGE));
                }
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_REVOKE_MEMBER));
                break;
            // Kick submenu, reached from the kick item; kickScope was already set to "1" by that
            // tap.
            case RadioUserMangerDialog.TYPE_SHOW_KILL_ROOM:
                setTitle("踢出频道");
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_KILL_ROOM_ONE_MINUTE));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_KILL_ROOM_FIVE_MINUTE));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_KILL_ROOM_THIRTH_MINUTE));
                break;
            case RadioUserMangerDialog.TYPE_SHOW_USER_MAGAGE:
                setTitle("");
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SEND_GIGT));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_USER_INFO));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_KILL_CHANNEL));
                if (isSubChannel) {
                    menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_KILL_OUT_SUB_CHANNEL));
                }
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_OP_SPEAK));
                if (!isSpecialLevel) {
                    menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_OP_MANAGE));
                }
                break;
            // The three sub-manager menus call no setTitle, so the title area keeps whatever the
            // previous menu set.
            case RadioUserMangerDialog.TYPE_SHOW_OWN_OP_SUB_MANAGE:
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_REVOKE_SUB_MANAGE));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_MANAGE));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SET_SUPER_MANAGE));
                break;
            case RadioUserMangerDialog.TYPE_SHOW_SUPER_MANAGE_OP_SUB_MANAGE:
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_REVOKE_SUB_MANAGE));
                break;
            case RadioUserMangerDialog.TYPE_SHOW_MANAGE_OP_SUB_MANAGE:
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_REVOKE_SUB_MANAGE));
                break;
            // Sub-channel user menu. The mic items need isOperator, and the kick item targets the
            // sub-channel when inside one or the whole channel otherwise.
            case RadioUserMangerDialog.TYPE_SHOW_SUB_USER_MAGAGE:
                setTitle("");
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SEND_GIGT));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_USER_INFO));
                if (isOperator) {
                    menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_DOWN_MIC));
                    menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_OPEN_CLOSE_MIC));
                }
                menuItems.add(isSubChannel ? createMenuItem(RadioUserMangerDialog.TYPE_KILL_OUT_SUB_CHANNEL) : createMenuItem(RadioUserMangerDialog.TYPE_KILL_CHANNEL));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_OP_SPEAK));
                break;
            case RadioUserMangerDialog.TYPE_SHOW_SEAL_CHANNEL:
                setTitle("频道停封时间");
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SEAL_CHANNEL_ONE_HOUR));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SEAL_CHANNEL_SIX_HOUR));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SEAL_CHANNEL_24_HOUR));
                menuItems.add(createMenuItem(RadioUserMangerDialog.TYPE_SEAL_CHANNEL_FOREVER));
                break;
            default:
                break;
        }
        // The adapter receives the same list instance every time, after it has been refilled.
        userAdapter.setData(menuItems);
    }

    /**
     * Builds one row whose type is the item code the adapter reports back on tap. The label text
     * and, for role items, a grade drawable key are set per code. The grade keys match the
     * identity codes opIdentity sends: 3, 10, 4 and 7.
     */
    private RadioUserMangerBean createMenuItem(int type) {
        RadioUserMangerBean item;
        item = new RadioUserMangerBean(type);
        switch (type) {
            case RadioUserMangerDialog.TYPE_SEND_GIGT:
                item.setContent("送礼");
                break;
            case RadioUserMangerDialog.TYPE_USER_INFO:
                item.setContent("查看资料");
                break;
            case RadioUserMangerDialog.TYPE_DOWN_MIC:
                item.setContent("报下麦");
                break;
            case RadioUserMangerDialog.TYPE_OPEN_CLOSE_MIC:
                // The label reflects the current state: a sound value of "1" offers to close the
                // mic, and any other value offers to open it. micUser must be set when this item
                // is built.
                String isSound = micUser.getSound();
                item.setContent("1".equals(isSound) ? "闭麦" : "开麦");
                break;
            case RadioUserMangerDialog.TYPE_KILL_CHANNEL:
                item.setContent("踢出频道");
                break;
            case RadioUserMangerDialog.TYPE_OP_SPEAK:
                String shutup = micUser.getShutup();
                // Shows unmute when shutup is "1", otherwise mute; getUserPrivSucess refreshes
                // this label after the target reply.
                item.setContent("1".equals(shutup) ? "解除禁言" : "禁止发言");
                break;
            case RadioUserMangerDialog.TYPE_OP_MANAGE:
                item.setContent("权限操作");
                break;
            case RadioUserMangerDialog.TYPE_SET_SUPER_MANAGE:
                item.setContent("设为频道总管理员");
                item.setGradeDrawable("3");
                break;
            case RadioUserMangerDialog.TYPE_SET_MANAGE:
                item.setContent("设为频道管理员");
                item.setGradeDrawable("10");
                break;
            case RadioUserMangerDialog.TYPE_SET_MEMBER:
                item.setContent("设为会员");
                item.setGradeDrawable("4");
                break;
            case RadioUserMangerDialog.TYPE_REVOKE_SUPER_MANAGE:
                item.setContent("撤销频道总管理员");
                item.setGradeDrawable("3");
                break;
            case RadioUserMangerDialog.TYPE_REVOKE_MANAGE:
                item.setContent("撤销频道管理员");
                item.setGradeDrawable("10");
                break;
            case RadioUserMangerDialog.TYPE_REVOKE_MEMBER:
                item.setContent("撤销会员");
                item.setGradeDrawable("4");
                break;
            case RadioUserMangerDialog.TYPE_KILL_ROOM_ONE_MINUTE:
                item.setContent("1分钟内不许进入");
                break;
            case RadioUserMangerDialog.TYPE_KILL_ROOM_FIVE_MINUTE:
                item.setContent("5分钟内不许进入");
                break;
            case RadioUserMangerDialog.TYPE_KILL_ROOM_THIRTH_MINUTE:
                item.setContent("30分钟内不许进入");
                break;
            case RadioUserMangerDialog.TYPE_KILL_OUT_SUB_CHANNEL:
                item.setContent("踢出子频道");
                break;
            case RadioUserMangerDialog.TYPE_SET_SUB_MANAGE:
                item.setContent("设为子频道管理员");
                item.setGradeDrawable("7");
                break;
            case RadioUserMangerDialog.TYPE_REVOKE_SUB_MANAGE:
                item.setContent("撤销子频道管理员");
                item.setGradeDrawable("7");
                break;
            case RadioUserMangerDialog.TYPE_SEAL_CHANNEL_ONE_HOUR:
                item.setContent("1小时");
                break;
            case RadioUserMangerDialog.TYPE_SEAL_CHANNEL_SIX_HOUR:
                item.setContent("6小时");
                break;
            case RadioUserMangerDialog.TYPE_SEAL_CHANNEL_24_HOUR:
                item.setContent("24小时");
                break;
            case RadioUserMangerDialog.TYPE_SEAL_CHANNEL_FOREVER:
                item.setContent("永久");
                break;
            default:
                break;
        }
        return item;
    }

    /**
     * An empty title hides the text but keeps its space (INVISIBLE) at a smaller height. A
     * non-empty title shows it at 30dp with the divider.
     */
    private void setTitle(String title) {
        if (titleView != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
                lp.height = DensityUtil.dip2px(30.0F);
                if (divider != null) {
                    divider.setVisibility(View.VISIBLE);
                }
            } else {
                titleView.setVisibility(View.INVISIBLE);
                // With no title, the divider is removed from layout (GONE), so no line shows above
                // the items.
                lp.height = DensityUtil.dip2px(8.0F);
                if (divider != null) {
                    divider.setVisibility(View.GONE);
                }
            }
            // Reassigning the changed params makes the view take on the new height.
            titleView.setLayoutParams(lp);
        }
    }

    public void setCallback(RadioUserMangerInterface.IRadioUserMangerCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs the channel password check; on success only, applyAfterPassword performs the action.
     * Nothing happens here on failure, so the dialog stays open.
     */
    public void checkIsNeedPassword(final int itemType) {
        new ChannelRoomPassWordHelp(new ChannelRoomPassWordHelp.CallBack() {
            @Override
            public void onSuccess() {
                applyAfterPassword(itemType);
            }
        }).checkIsNeedPassWord(context, channelId);
    }

    /**
     * Only the revoke-manager code has a post-password action; any other code passed in does
     * nothing.
     */
    private void applyAfterPassword(int itemType) {
        switch (itemType) {
            case RadioUserMangerDialog.TYPE_REVOKE_MANAGE:
                opIdentity("2", "10");
                break;
        }
    }

    /**
     * Window attributes are set on every show, so the sheet sits at the bottom, spans the full
     * width and fits its content height.
     */
    @Override
    public void show() {
        super.show();
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    /**
     * Dispatches a tapped item code. Direct actions dismiss at once. The kick item swaps in the
     * kick submenu, and the permission item hands both levels to the callback; both keep the
     * dialog open. The set and revoke role items for manager, super manager and member wait for
     * the presenter reply to dismiss.
     */
    @Override
    public void onClickItem(int itemType) {
        switch (itemType) {
            case RadioUserMangerDialog.TYPE_SEND_GIGT:
                sendGift();
                dismissDialog();
                break;
            case RadioUserMangerDialog.TYPE_USER_INFO:
                if (null != callback) {
                    callback.onClickLookUserInfo(micUser);
                }
                dismissDialog();
                break;
            case RadioUserMangerDialog.TYPE_DOWN_MIC:
                if (null != callback) {
                    callback.onClickDownMic(micUser);
                }
                dismissDialog();
                break;
            case RadioUserMangerDialog.TYPE_OPEN_CLOSE_MIC:
                if (null != callback) {
                    callback.onClickOpenOrCloseMic(micUser);
                }
                dismissDialog();
                break;
            case RadioUserMangerDialog.TYPE_KILL_CHANNEL:
                // The scope must be set before the submenu appears, because the later duration tap
                // calls kickUser, which reads it.
                kickScope = "1";
                buildMenu(RadioUserMangerDialog.TYPE_SHOW_KILL_ROOM);
                break;
            case RadioUserMangerDialog.TYPE_OP_SPEAK:
                toggleMessage(micUser.getUid());
                dismissDialog();
                break;
            case RadioUserMangerDialog.TYPE_OP_MANAGE://操作身份，将双方身份回调给外部处理
                if (null != callback) {
                    // Both levels stay 0 until their privilege replies arrive, so a tap before
                    // that passes 0.
                    callback.setDialogType(privilegeLevel, targetLevel);
                }
                break;
            case RadioUserMangerDialog.TYPE_SET_SUPER_MANAGE:
                opIdentity("1", "3");
                break;
            case RadioUserMangerDialog.TYPE_SET_MANAGE:
                opIdentity("1", "10");
                break;
            case RadioUserMangerDialog.TYPE_SET_MEMBER:
                opIdentity("1", "4");
                break;
            case RadioUserMangerDialog.TYPE_REVOKE_SUPER_MANAGE:
                opIdentity("2", "3");
                break;
            case RadioUserMangerDialog.TYPE_REVOKE_MANAGE:
                //当前身份等级为9时直接撤销，否则先判断是否需要密码
                if (SafeNumberSwitchUtils.switchIntValue("9") == roomState.getCurrentLevel()) {
                    opIdentity("2", "10");
                } else {
                    checkIsNeedPassword(itemType);
                }
                break;
            case RadioUserMangerDialog.TYPE_REVOKE_MEMBER:
                opIdentity("2", "4");
                break;
            case RadioUserMangerDialog.TYPE_KILL_ROOM_ONE_MINUTE:
                kickUser(micUser.getUid(), 60);
                dismissDialog();
                break;
            case RadioUserMangerDialog.TYPE_KILL_ROOM_FIVE_MINUTE:
                kickUser(micUser.getUid(), 300);
                dismissDialog();
                break;
            case RadioUserMangerDialog.TYPE_KILL_ROOM_THIRTH_MINUTE:
                kickUser(micUser.getUid(), 1800);
                dismissDialog();
                break;
            case RadioUserMangerDialog.TYPE_SET_SUB_MANAGE:
                // Unlike the other role changes, the sub-channel set and revoke items dismiss
                // right away without waiting for the presenter reply.
                opIdentity("1", "7");
                dismissDialog();
                break;
            case RadioUserMangerDialog.TYPE_KILL_OUT_SUB_CHANNEL:
                // Scope "2" makes kickUser use the sub-channel kick, which takes no duration, so
                // the 0 passed here is not used.
                kickScope = "2";
                kickUser(micUser.getUid(), 0);
                dismissDialog();
                break;
            case RadioUserMangerDialog.TYPE_REVOKE_SUB_MANAGE:
                opIdentity("2", "7");
                dismissDialog();
                break;
            case RadioUserMangerDialog.TYPE_SEAL_CHANNEL_ONE_HOUR:
                // The duration is passed to the socket as a string of seconds, here "3600".
                sealChannel(String.valueOf(1 * 3600));
                dismissDialog();
                break;
            case RadioUserMangerDialog.TYPE_SEAL_CHANNEL_SIX_HOUR:
                sealChannel(String.valueOf(6 * 3600));
                dismissDialog();
                break;
            case RadioUserMangerDialog.TYPE_SEAL_CHANNEL_24_HOUR:
                sealChannel(String.valueOf(24 * 3600));
                dismissDialog();
                break;
            case RadioUserMangerDialog.TYPE_SEAL_CHANNEL_FOREVER:
                sealChannel("0");
                dismissDialog();
                break;
        }
    }

    /**
     * Sends the seal request with the chosen duration string straight to the chat socket.
     */
    private void sealChannel(String sealTime) {
        business.getChatSocket().channelSeal(sealTime);
    }

    /**
     * Chooses the action from the target's current shutup flag: "1" sends recoverMessage, anything
     * else sends stopMessage. The flag is the one refreshed by the target-privilege reply.
     */
    private void toggleMessage(String uid) {
        String shutup = micUser.getShutup();//1为禁言
        if ("1".equals(shutup)) {
            business.getChatSocket().recoverMessage(uid, channelId);
        } else {
            business.getChatSocket().stopMessage(uid, channelId);
        }
    }

    /**
     * Does nothing when the business or its socket is missing. Scope "2" kicks from the
     * sub-channel; otherwise it kicks from parentChannelId for timeStamp seconds, which is the
     * channel itself outside a sub-channel.
     */
    private void kickUser(String uid, long timeStamp) {
        if (business == null || business.getChatSocket() == null) {
            return;
        }
        if ("2".equals(kickScope)) {
            business.getChatSocket().kickSubChannel(uid);
        } else {
            business.getChatSocket().kickRoom(uid, parentChannelId, timeStamp);
        }
    }

    /**
     * 送礼
     */
    private void sendGift() {
        // Builds a gift target from the mic user and posts it to the event bus for the gift box to
        // open, then records a click statistic.
        GiftBoxEvent giftBoxEvent = new GiftBoxEvent();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUid(micUser.getUid());
        userInfoBean.setUname(micUser.getAlias());
        userInfoBean.setChannelId(channelId);
        // The channel id fills both the channel and the ruid fields of the target.
        userInfoBean.setRuid(channelId);
        giftBoxEvent.setUserInfoBean(userInfoBean);
        EventManager.getDefault().nodifyObservers(giftBoxEvent, "0");
        StatiscProxy.userDataGiftClick();
    }

    /**
     * 设管理或者其它
     *
     * @param op，1:设置管理; 2:撤销管理
     * @param nowIdentity，身份,10:频道管理员;7:子频道管理员;4：会员; 3:频道总管
     */
    private void opIdentity(String op, String nowIdentity) {
        LogUtils.i("张三", "opIdentity|op:" + op + "|now_identity：" + nowIdentity);
        // Op "1" passes the identity in the set slot with an empty revoke slot, and op "2" does
        // the reverse. For example, opIdentity("2", "10") sends an empty set value and a revoke
        // value of "10".
        if ("1".equals(op)) {
            // getContext is the dialog's own context; the context field is only the one passed to
            // the constructor.
            presenter.opUserIdentity(getContext(), targetUid, op, channelId, "", nowIdentity);
        } else {
            presenter.opUserIdentity(getContext(), targetUid, op, channelId, nowIdentity, "");
        }
    }

    private void dismissDialog() {
        this.dismiss();
    }

    @Override
    public void opUserIdentitySucess(String msg) {
        // Shows the server message, then closes; this is where the held-open role changes end on
        // success.
        ToastUtils.showToast(msg);
        dismissDialog();
    }

    @Override
    public void getUserPrivSucess(String uid, String shutup, String kick, String powerId, String alias) {
        //如果uid为空，则是自己的身份
        if (TextUtils.isEmpty(uid)) {
            // Stores the viewer's level and rebuilds the menu when a top-level user menu is
            // shown. updateDialogType reads currentLevelText, which is refreshed here.
            privilegeLevel = SafeNumberSwitchUtils.switchIntValue(powerId);
            // Without roomState, the viewer's level is stored in privilegeLevel but the menu is
            // not rebuilt.
            if (null != roomState) {
                roomState.setCurrentLevel(privilegeLevel);
                currentLevelText = String.valueOf(privilegeLevel);
                // Rebuilds only while a top-level user menu is showing, so a kick, seal or
                // permission submenu the viewer already opened is not replaced.
                if (dialogType == TYPE_SHOW_MIC_USER_MANAGE || dialogType == TYPE_SHOW_USER_MAGAGE
                        || dialogType == TYPE_SHOW_SUB_USER_MAGAGE) {
                    updateDialogType();
                }
            }

        } else {//麦上用户操作
            // The target's level is kept for the permission callback, and its flags are copied
            // onto micUser so later taps and labels use fresh values.
            targetLevel = SafeNumberSwitchUtils.switchIntValue(powerId);
            if (null != micUser) {
                micUser.setShutup(shutup);
                micUser.setKick(kick);
                micUser.setPower_id(powerId);
                // Updates the mute row's label in the adapter directly instead of rebuilding the
                // whole menu.
                userAdapter.setIsSpeakText("1".equals(micUser.getShutup()) ? "解除禁言" : "禁止发言");
            }
        }
    }

    @Override
    public void errorCode(int result) {
        // Passes the numeric result to the outside callback if one is set, and always closes the
        // dialog.
        if (null != callback) {
            callback.errorCode(result);
        }
        dismissDialog();
    }

    @Override
    public void handleErrorInfo(String resultCode, String msg) {
        // Shows the server message for a failed request and closes; the result code is not used
        // here.
        ToastUtils.showToast(msg);
        dismissDialog();
    }
}
