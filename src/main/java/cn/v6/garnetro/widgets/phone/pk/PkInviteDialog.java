/*
 * Runs a PK invitation dialog in two modes: type 0 for an invitation being sent, and non-zero for
 * one received. showDialog stores the mode first, and bindData, buildContentText and onClick all
 * read it to choose texts, labels and which listener call a button makes. setLayout gives the
 * window a fixed centred size from dimension resources on every show. Each button calls one
 * listener method and then dismisses the dialog.
 */
package cn.v6.garnetro.widgets.phone.pk;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.LotteryUserInfoBean;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.widgets.phone.BaseDialog;

public class PkInviteDialog extends BaseDialog implements View.OnClickListener {

    private OnClickPkInviteDialogListener listener;

    private TextView titleView;
    private TextView tipView;
    private TextView leftView;
    private TextView rightView;
    private int type;

    /**
     * initViews must run before bindClickListeners, since the latter sets listeners on the views
     * the former looks up.
     */
    public PkInviteDialog(Activity activity, OnClickPkInviteDialogListener listener) {
        super(activity);
        this.listener = listener;
        setCanceledOnTouchOutside(false);

        initViews();
        bindClickListeners();
    }

    @Override
    protected View getDialogContentView() {
        return View.inflate(mActivity, R.layout.dialog_pk_invite, null);
    }

    @Override
    public void setLayout(int type) {
        Window window = getWindow();
        // With no window yet there is nothing to size, and the dialog keeps its current
        // attributes.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = DensityUtil.getResourcesDimension(R.dimen.pk_invite_dialog_width);
        layoutParams.height = DensityUtil.getResourcesDimension(R.dimen.pk_invite_dialog_height);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.drawable.bg_white_shape_corners);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // Without a listener the click returns before dismiss(), so the dialog stays open.
                if (listener == null) {
                    return;
                }
                // Left button: 0 means the user withdraws their own invitation (onCancle), and any
                // other type means they decline a received one (onRefuse).
                if (type == 0) {
                    listener.onCancle();
                } else {
                    listener.onRefuse();
                }
                dismiss();
                break;
            case R.id.tv_right:
                if (listener == null) {
                    return;
                }
                // Right button: 0 sends the invitation (onInvite), and any other type accepts it
                // (onAccept).
                if (type == 0) {
                    listener.onInvite();
                } else {
                    listener.onAccept();
                }
                dismiss();
                break;

        }
    }

    /**
     * @param type 0-发出邀请， 1-收到邀请
     */
    public void showDialog(LotteryUserInfoBean invitePkInfoBean, int type) {
        // The type has to be set before bindData because the labels, the tip string and later
        // clicks all read this field.
        this.type = type;
        bindData(invitePkInfoBean);
        setLayout(RoomTypeUitl.getRoomType());
        show();
    }

    private SpannableStringBuilder buildContentText(LotteryUserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            return new SpannableStringBuilder("");
        }

        String nameRid = userInfoBean.getAlias() + "(" + userInfoBean.getRid() + ")";
        String content;
        // Only 1 picks the "accept" tip string; 0 and every other value fall through to the
        // "invite" string.
        switch (type) {
            case 1:
                content = String.format(getContext().getString(R.string.pk_invite_dialog_tip_normal_accepte), nameRid);
                break;
            case 0:
            default:
                content = String.format(getContext().getString(R.string.pk_invite_dialog_tip_normal_invite), nameRid);
                break;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        int color = getContext().getResources().getColor(R.color.color_6);
        // Example: for "Ann(123)" the full text is first coloured color_6. The span over the first
        // "Ann(123)" is then made bold and recoloured color_3, which overrides the base colour
        // there.
        ssb.setSpan(new ForegroundColorSpan(color), 0, ssb.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = content.indexOf(nameRid);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), start, start + nameRid.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        color = getContext().getResources().getColor(R.color.color_3);
        ssb.setSpan(new ForegroundColorSpan(color), start, start + nameRid.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        tipView = (TextView) findViewById(R.id.tv_tip);
        leftView = (TextView) findViewById(R.id.tv_left);
        rightView = (TextView) findViewById(R.id.tv_right);
    }

    private void bindClickListeners() {
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    private void bindData(LotteryUserInfoBean invitePkInfoBean) {
        titleView.setText(R.string.pk_invite_dialog_title_normal);
        tipView.setText(buildContentText(invitePkInfoBean));
        // The labels use the same zero/non-zero split as onClick, so left reads cancel or refuse
        // and right reads confirm or accept.
        leftView.setText(type == 0 ? "取消" : "拒绝");
        rightView.setText(type == 0 ? "确定" : "接受");
    }

    public interface OnClickPkInviteDialogListener {
        void onCancle();

        void onInvite();

        void onRefuse();

        void onAccept();
    }

}
