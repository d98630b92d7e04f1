/*
 * Provides the ranking settings for a room. A switch sends the contribution display setting
 * straight to the chat socket, and three options pick a ranking period that is sent only when OK
 * is pressed. Each show() first reloads the current ranking from the room info held by
 * RoomActivityBusinessable, so choices left unsent from an earlier opening are discarded. Server
 * replies arrive through a RankSettingPermissionListener registered on the chat socket in the
 * constructor: the contribution reply opens a message dialog on the UI thread, and the ranking
 * reply shows a toast.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RoomParamInfoBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.socket.chat.RankSettingPermissionListener;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.phone.RankThisPop;
import cn.v6.garnetro.widgets.phone.switchbutton.SwitchButton;

/**
* @Description: 排名设置dialog
*/

public class RankSettingDialog extends AutoDismissDialog implements View.OnClickListener{

    private ImageView closeButton;
    private SwitchButton rankSwitch;
    private TextView sevenDayView, sevenThirtyDayView, allView;
    private TextView thisView;
    /**
     * Bounds are set once in initResources; setCompoundDrawables needs them because it uses the
     * drawable's existing bounds.
     */
    private Drawable checkedIcon, uncheckedIcon;
    // 排名时间 0 近7天  1 近30天  2 总榜
    private String rankType = "";
    private RoomParamInfoBean roomParamInfo;
    RoomActivityBusinessable business;
    Context context;
    private TextView okView;
    private RankThisPop rankThisPop;
    /**
     * Each contribution reply replaces this dialog; dialogUtils is created on first use and then
     * reused.
     */
    Dialog loadingDialog;
    DialogUtils dialogUtils;

    /**
     * Order matters: views are bound before the resource step uses rankSwitch, and the switch is
     * set before its listener exists, so the initial state is not sent to the socket.
     */
    public RankSettingDialog(@NonNull Context context , RoomActivityBusinessable business) {
        super(context, R.style.OutClose_NoTitle_Dialog);
        setContentView(R.layout.dialog_rank_setting);
        this.context = context;
        this.business = business;
        bindViews();
        initResources();
        bindListeners();
    }

    private void bindViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        rankSwitch = (SwitchButton) findViewById(R.id.switch_rank);
        sevenDayView = (TextView) findViewById(R.id.tv_seven);
        sevenThirtyDayView = (TextView) findViewById(R.id.tv_seven_thirty);
        allView = (TextView) findViewById(R.id.tv_all);
        okView = (TextView) findViewById(R.id.tv_ok);
        thisView = (TextView) findViewById(R.id.tv_this);
    }

    private void initResources() {
        checkedIcon = context.getResources().getDrawable(R.drawable.black_check);
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
        uncheckedIcon = context.getResources().getDrawable(R.drawable.black_uncheck);
        uncheckedIcon.setBounds(0, 0, uncheckedIcon.getMinimumWidth(), uncheckedIcon.getMinimumHeight());
        if (business.getWrapRoomInfo() != null){
            roomParamInfo = business.getWrapRoomInfo().getRoomParamInfoBean();
            // The switch is on when getSet_contribution is 1; any other value leaves it off.
            rankSwitch.setChecked(1 == roomParamInfo.getSet_contribution(), false);
        }
    }


    /**
     * Maps the room's getSetranking onto the options: -1 selects none and clears rankType, 0 and 1
     * pick the first two options, and any other value, such as 2, picks the total option.
     */
    private void refreshSelectedType() {
        if (business.getWrapRoomInfo() != null){
            roomParamInfo = business.getWrapRoomInfo().getRoomParamInfoBean();
            switch (roomParamInfo.getSetranking()) {
                case -1:
                    selectType(false , false ,false);
                    rankType = "";
                    break;
                case 0:
                    selectType(true, false , false);
                    rankType = "0";
                    break;
                case 1:
                    selectType(false, true , false);
                    rankType = "1";
                    break;
                default:
                    selectType(false, false , true);
                    rankType = "2";
                    break;

            }
        }
    }

    /**
     * Each option gets the checked icon when its argument is true and the unchecked icon
     * otherwise; every caller passes at most one true.
     */
    public void selectType(boolean seven , boolean thirty , boolean all){
        sevenDayView.setCompoundDrawables(seven ? checkedIcon : uncheckedIcon, null,null,null);
        sevenThirtyDayView.setCompoundDrawables(thirty ? checkedIcon : uncheckedIcon , null,null,null);
        allView.setCompoundDrawables(all ? checkedIcon : uncheckedIcon , null,null,null);
    }




    private void bindListeners() {
        closeButton.setOnClickListener(this);
        okView.setOnClickListener(this);
        thisView.setOnClickListener(this);
        sevenDayView.setOnClickListener(this);
        sevenThirtyDayView.setOnClickListener(this);
        allView.setOnClickListener(this);
        rankSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (business == null) {
                    return;
                }
                if (business.getChatSocket() == null) {
                    return;
                }
                // Every toggle is sent at once as "1" or "0", including toggling back, with no OK
                // press.
                business.getChatSocket().sendRoomSetContribution(isChecked ? "1" : "0");

            }
        });
        // The listener is registered only if the socket exists now; a socket attached later gets
        // no listener from this dialog, so its replies are not shown here.
        if (business.getChatSocket() != null) {
        business.getChatSocket().setRankSettingPermissionListener(new RankSettingPermissionListener() {
            @Override
            public void onSetContributionPermission(final String permission) {
                // The reply is shown through RxSchedulersUtil's UI task, so views are touched on
                // the UI thread.
                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        if (dialogUtils == null) {
                            dialogUtils = new DialogUtils(context);
                        }
                        // The message ends in 已显示 when permission is "1" and in 已隐藏 for any other
                        // value, null included.
                        loadingDialog = dialogUtils.createDiaglog("本场榜单贡献值"+("1".equals(permission) ? "已显示" : "已隐藏"));
                        loadingDialog.show();
                    }
                });
            }

            @Override
            public void onSetRankingPermission(String permission) {
                // The permission string itself is the toast text.
                ToastUtils.showToast(permission);
            }
        });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_seven:
                selectType(true , false ,false);
                rankType = "0";
                break;
            case R.id.tv_seven_thirty:
                selectType(false , true ,false);
                rankType = "1";
                break;
            case R.id.tv_all:
                selectType(false , false , true);
                rankType = "2";
                break;
            case R.id.tv_ok:
                // rankType is empty only when the room reported -1 and nothing has been picked
                // since.
                if (TextUtils.isEmpty(rankType)) {
                    ToastUtils.showToast("请先选择设置类型");
                    return;
                }
                // Without a business or a socket, the dialog stays open and nothing is sent.
                if (business == null) {
                    return;
                }
                if (business.getChatSocket() == null) {
                    return;
                }
                // Sends "0", "1" or "2"; this dialog does not write the choice into roomParamInfo,
                // so the next show() reads whatever the room info holds at that time.
                business.getChatSocket().sendRoomSetranking(rankType);
                dismiss();
                break;
            case R.id.tv_this:
                if (rankThisPop == null) {
                    rankThisPop = new RankThisPop(context);
                }
                // The popup is created once and reused, anchored below thisView and shifted by
                // dip2px(20) on the x axis.
                rankThisPop.showAsDropDown(thisView, DensityUtil.dip2px(20), 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        // Refreshing before super.show makes the options match the room info each time the dialog
        // appears.
        refreshSelectedType();
        super.show();
    }
}
