package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.engine.UserInfoMessageEngine;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.CommonFollowViewable;
import cn.v6.garnetro.v6library.presenter.CommonFollowPresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Card of a user in a room: loads the user's info on show(uid) and offers follow plus the actions
 * of the room kind (see the subclasses). The actions are reported to the OnClickUserInfoListener.
 */
public abstract class UserInfoDialog extends Dialog implements View.OnClickListener, CommonFollowViewable {

    protected final Activity activity;
    protected RoomActivityBusinessable roomBusiness;
    protected OnClickUserInfoListener listener;
    protected UserInfoBean userInfoBean;
    protected String targetUid;
    protected final LinearLayout actionLayout;

    private final SimpleDraweeView avatarView;
    private final TextView nameText;
    private final TextView idText;
    private final TextView moodText;
    private final TextView followText;
    private final UserInfoMessageEngine messageEngine;
    private final CommonFollowPresenter followPresenter;
    private boolean following;

    public UserInfoDialog(Activity activity) {
        super(activity, R.style.share_dialog);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dip2px(15);
        root.setPadding(padding, padding, padding, padding);

        avatarView = new SimpleDraweeView(activity);
        avatarView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        int size = DensityUtil.dip2px(70);
        root.addView(avatarView, new LinearLayout.LayoutParams(size, size));
        nameText = text(root, 16, "#333333");
        idText = text(root, 12, "#999999");
        moodText = text(root, 13, "#666666");
        followText = text(root, 15, "#FF4C6A");
        followText.setPadding(0, padding, 0, padding);
        followText.setOnClickListener(this);

        actionLayout = new LinearLayout(activity);
        actionLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(actionLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        messageEngine = new UserInfoMessageEngine(new UserInfoMessageEngine.CallBack() {
            @Override
            public void handleInfo(UserInfoBean bean, int uinfoChange) {
                bindUserInfo(bean);
            }

            @Override
            public void error(int errorCode) {
                dismiss();
                ToastUtils.showToast(String.valueOf(errorCode));
            }

            @Override
            public void handleErrorInfo(String error, String resultCode) {
                dismiss();
                ToastUtils.showToast(resultCode);
            }
        });
        followPresenter = new CommonFollowPresenter(this);
    }

    private TextView text(LinearLayout parent, int size, String color) {
        TextView view = new TextView(getContext());
        view.setTextSize(size);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        parent.addView(view);
        return view;
    }

    /**
     * Adds an action button to the bottom row.
     */
    protected TextView addAction(String title) {
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setOnClickListener(this);
        actionLayout.addView(view, new LinearLayout.LayoutParams(0, DensityUtil.dip2px(44), 1));
        return view;
    }

    public void setRoomActivityBusinessable(RoomActivityBusinessable roomBusiness) {
        this.roomBusiness = roomBusiness;
    }

    public void setOnClickUserInfoListener(OnClickUserInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the card of the user and loads the user's info; a failed load closes it again.
     */
    public void show(String uid) {
        if (TextUtils.isEmpty(uid) || roomBusiness == null || roomBusiness.getWrapRoomInfo() == null) {
            return;
        }
        targetUid = uid;
        userInfoBean = null;
        initFollow(null, false);
        nameText.setText("");
        idText.setText("ID: " + uid);
        moodText.setText("");
        actionLayout.setVisibility(isMyself(uid) ? View.GONE : View.VISIBLE);
        followText.setVisibility(isMyself(uid) ? View.GONE : View.VISIBLE);
        String myUid = UserInfoUtils.getLoginUID() == null ? "" : UserInfoUtils.getLoginUID();
        String roomId = roomBusiness.getWrapRoomInfo().getRoominfoBean().getId();
        int utype = roomBusiness.getAuthKeyBean() == null ? 0 : roomBusiness.getAuthKeyBean().getUtype();
        messageEngine.getUserInfoMessage(uid, myUid, roomId, utype);
        super.show();
    }

    /**
     * Callers pass whether uid is the room's own id; this card shows the room owner like anyone else.
     */
    public void show(String uid, boolean isRoomOwner) {
        show(uid);
    }

    /**
     * The room turned (portrait/landscape): the card is closed, the next show lays it out anew.
     */
    public void onRoomTypeChange() {
        if (isShowing()) {
            dismiss();
        }
    }

    protected void bindUserInfo(UserInfoBean bean) {
        userInfoBean = bean;
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.getUserpic()) || UrlStrs.UNKNOW_PORTRAIT.equals(bean.getUserpic())) {
            avatarView.setImageResource(R.drawable.rooms_third_common_head_portrait);
        } else {
            avatarView.setImageURI(Uri.parse(bean.getUserpic()));
        }
        nameText.setText(bean.getUname());
        idText.setText("ID: " + bean.getUid());
        moodText.setText(bean.getUserMood());
        initFollow(null, "1".equals(bean.getIsfollow()));
    }

    protected boolean isMyself(String uid) {
        return uid != null && uid.equals(UserInfoUtils.getLoginUID());
    }

    @Override
    public void onClick(View v) {
        if (v == followText) {
            if (userInfoBean == null || !UserInfoUtils.isLoginWithTips(activity)) {
                return;
            }
            followText.setEnabled(false);
            followPresenter.followOrCancel(targetUid, UserInfoUtils.getLoginUID(), Provider.readEncpass(), following, null, "");
        }
    }

    @Override
    public void initFollow(String uid, boolean status) {
        following = status;
        followText.setText(status ? "已关注" : "+关注");
    }

    @Override
    public void updateFollow(String uid, boolean status) {
        followText.setEnabled(true);
        initFollow(uid, status);
    }

    @Override
    public void updateFollowSystemError(String uid, Throwable throwable) {
        followText.setEnabled(true);
    }

    @Override
    public void updateFollowServerError(String uid, String errorType, String error) {
        followText.setEnabled(true);
    }

    /**
     * Actions taken on the card. Each room kind handles the ones its card offers; the others do
     * nothing.
     */
    public interface OnClickUserInfoListener {
        default void onClickGift(UserInfoBean bean) {
        }

        default void onClickPublicChat(UserInfoBean bean) {
        }

        default void onClickPrivateChat(UserInfoBean bean) {
        }

        default void forbidSpeaking(String alias) {
        }

        default void forbidSpeaking(String alias, String type, String foreverType) {
        }

        default void removeRoom(String alias) {
        }

        default void removeRoom(String alias, String type, String foreverType) {
        }

        default void sendMsg(String alias) {
        }

        default void downUpMic(String position, String micType, UserInfoBean userInfoBean) {
        }

        default void changeMic(String changeType, UserInfoBean userinfo, String micNum, String type, String password) {
        }
    }
}
