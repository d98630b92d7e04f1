/*
 * Decides, when a user in a radio room is tapped, whether to open a management dialog or only the
 * user info dialog, and which management dialog type to use. showManagerUserDialog finds or builds
 * a mic-list entry for the tapped user. checkIsShowMangerDialog compares the room's utype with the
 * target's power_id grade to set dialogType and a show flag, and showMangerDialog opens
 * RadioUserMangerDialog with that type. Dialog actions call back here to send mic commands through
 * RadioSender, confirm closing a mic or show errors. The uid and dialogType fields carry state
 * between these calls.
 */
package cn.v6.garnetro.presenter.radio;

import android.app.Activity;
import android.content.Context;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.bean.radio.RadioUserMangerSatteBean;
import cn.v6.garnetro.dialog.radioroom.RadioUserMangerDialog;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.interfaces.RadioUserMangerInterface;
import cn.v6.garnetro.presenter.RadioSender;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.List;

public class RadioHelper {

    /**
     * Context, callback and business are overwritten on each showManagerUserDialog call. sender
     * and dialogUtils are built once, from the first context seen.
     */
    Context context;
    RadioHelperCallback callback;
    RadioSender sender;
    private DialogUtils dialogUtils;
    /**
     * The uid last passed to showManagerUserDialog. checkIsShowMangerDialog compares it with the
     * login uid to block self-taps.
     */
    private String uid;

    /*------------------------管理控制弹出框类型begin-------------------------*/
    int dialogType = 1;
    /*------------------------管理控制弹出框类型end-------------------------*/
    private RadioActivityBusiness business;

    public void showManagerUserDialog(Context context, UserInfoBean userInfoBean, List<RadioMICListBean.RadioMICContentBean> mList, WrapRoomInfo roomInfo,  RadioActivityBusiness business, RadioHelperCallback callback) {
        this.callback = callback;
        this.context = context;
        this.business = business;

        // The sender is created only on the first call, so later calls keep the first context and
        // business for it.
        if (sender == null) {
            sender = new RadioSender(context, business);
        }

        RadioMICListBean.RadioMICContentBean bean = null;
        uid = userInfoBean.getUid();
        boolean isInMicList = false;
        // If mList is null, bean stays null and the user info dialog is shown instead.
        if (mList != null) {
            // The loop does not stop at the first match, so if several entries share the uid the
            // last one wins.
            for (RadioMICListBean.RadioMICContentBean value : mList) {
                if (uid != null && uid.equals(value.getUid())) {
                    isInMicList = true;
                    bean = value;
                }
            }
            // A user not on the mic list gets an entry built from userInfoBean: power_id comes
            // from the identity and kick from the speak state.
            if (!isInMicList) {
                bean = new RadioMICListBean.RadioMICContentBean();
                bean.setUid(userInfoBean.getUid());
                bean.setPower_id(String.valueOf(userInfoBean.getUserIdentity()));
                bean.setAlias(userInfoBean.getUname());
                if (userInfoBean.getSpeakState() == 0) {//禁言
                    bean.setKick("1");
                } else {
                    bean.setKick("0");
                }
            }
        }
        // The target grade is parsed from power_id. The management dialog needs both a non-null
        // bean and a true check result.
        if (bean != null && checkIsShowMangerDialog(roomInfo.getUtype(), SafeNumberSwitchUtils.switchIntValue(bean.getPower_id()))) {//排除特殊用户身份，满足显示弹出窗权限，弹出权限弹出框
            showMangerDialog(isInMicList, bean, roomInfo);
        } else {//如果无权限或者没有权限，弹出到个人信息框
            if (callback != null) {
                callback.showUserInfoDialog(userInfoBean.getUid());
            }
        }
    }

    /**
     * 设置弹出菜单权限
     *
     * @param currentGrade 当前身份
     * @param targetGrade  被操作身份
     */
    public boolean checkIsShowMangerDialog(int currentGrade, int targetGrade) {

        /**
         * 如果是自己点自己，不能有菜单
         */
        if (UserInfoUtils.getLoginUID().equals(uid)) {
            // Tapping yourself returns before dialogType is touched, so the previous type stays.
            return false;
        }
        // Besides the return value, the branches below may overwrite the dialogType field, which
        // showMangerDialog and the dialog callback read afterwards. When no inner branch matches,
        // dialogType keeps its earlier value.
        boolean isShow = false;
        LogUtils.i("RadioHelper", "currentGrade:" + currentGrade + "|mTagetGrade:" + targetGrade);
        // Example: with current "9" and target "11", isShow stays false, and since 11 matches no
        // inner branch, dialogType is unchanged.
        if (currentGrade == SafeNumberSwitchUtils.switchIntValue("9")) {
            if (targetGrade != SafeNumberSwitchUtils.switchIntValue("9") &&
                    targetGrade != SafeNumberSwitchUtils.switchIntValue("11")) {
                isShow = true;
            }
            if (targetGrade == SafeNumberSwitchUtils.switchIntValue("1") ||
                    targetGrade == SafeNumberSwitchUtils.switchIntValue("2")) {
                dialogType = 2;
            } else if (targetGrade == SafeNumberSwitchUtils.switchIntValue("3")) {
                dialogType = 5;
            } else if (targetGrade == SafeNumberSwitchUtils.switchIntValue("4")) {
                dialogType = 3;
            } else if (targetGrade == SafeNumberSwitchUtils.switchIntValue("10")) {
                dialogType = 4;
            } else if (targetGrade == SafeNumberSwitchUtils.switchIntValue("7")) {
                dialogType = 13;
            }
        } else if (currentGrade == SafeNumberSwitchUtils.switchIntValue("3")) {
            if (targetGrade != SafeNumberSwitchUtils.switchIntValue("9") &&
                    targetGrade != SafeNumberSwitchUtils.switchIntValue("3") &&
                    targetGrade != SafeNumberSwitchUtils.switchIntValue("11")) {
                isShow = true;
            }
            if (targetGrade == SafeNumberSwitchUtils.switchIntValue("1") ||
                    targetGrade == SafeNumberSwitchUtils.switchIntValue("2")) {
                dialogType = 6;
            } else if (targetGrade == SafeNumberSwitchUtils.switchIntValue("4")) {
                dialogType = 7;
            } else if (targetGrade == SafeNumberSwitchUtils.switchIntValue("10")) {
                dialogType = 8;
            } else if (targetGrade == SafeNumberSwitchUtils.switchIntValue("7")) {
                dialogType = 14;
            }
        } else if (currentGrade == SafeNumberSwitchUtils.switchIntValue("10")) {
            if (targetGrade != SafeNumberSwitchUtils.switchIntValue("9") &&
                    targetGrade != SafeNumberSwitchUtils.switchIntValue("3") &&
                    targetGrade != SafeNumberSwitchUtils.switchIntValue("10") &&
                    targetGrade != SafeNumberSwitchUtils.switchIntValue("11")) {
                isShow = true;
            }
            if (targetGrade == SafeNumberSwitchUtils.switchIntValue("1") ||
                    targetGrade == SafeNumberSwitchUtils.switchIntValue("2")) {
                dialogType = 9;
            } else if (targetGrade == SafeNumberSwitchUtils.switchIntValue("4")) {
                dialogType = 10;
            } else if (targetGrade == SafeNumberSwitchUtils.switchIntValue("7")) {
                dialogType = 15;
            }
        } else if (currentGrade == SafeNumberSwitchUtils.switchIntValue("7")) {
            if (targetGrade != SafeNumberSwitchUtils.switchIntValue("9") &&
                    targetGrade != SafeNumberSwitchUtils.switchIntValue("3") &&
                    targetGrade != SafeNumberSwitchUtils.switchIntValue("10") &&
                    targetGrade != SafeNumberSwitchUtils.switchIntValue("7") &&
                    targetGrade != SafeNumberSwitchUtils.switchIntValue("11")) {
                isShow = true;
            }
            if (targetGrade == SafeNumberSwitchUtils.switchIntValue("1") ||
                    targetGrade == SafeNumberSwitchUtils.switchIntValue("2") ||
                    targetGrade == SafeNumberSwitchUtils.switchIntValue("4")) {
                dialogType = 16;
            }
        } else if (currentGrade == SafeNumberSwitchUtils.switchIntValue("11")) {
            if (targetGrade != SafeNumberSwitchUtils.switchIntValue("11")) {
                isShow = true;
            }
            dialogType = 12;
        }
        // A current grade matching no branch returns false and leaves dialogType as it was.
        return isShow;
    }


    private void showMangerDialog(boolean onMic, RadioMICListBean.RadioMICContentBean bean, WrapRoomInfo roomInfo) {
        RadioUserMangerSatteBean b = new RadioUserMangerSatteBean();
        // The state bean is filled only when the room, its room info and its channel info are all
        // present; otherwise an empty bean goes to the dialog. The mic state is fixed at "-1", and
        // sex and uid are the logged-in user's.
        if (roomInfo != null && roomInfo.getRoominfoBean() != null && roomInfo.getRoominfoBean().getChannel_info() != null) {
            b.setCurrentLevel(roomInfo.getUtype());
            b.setMicState("-1");
            b.setSex(UserInfoUtils.getUserBean().getSex());
            b.setUid(UserInfoUtils.getLoginUID());
            b.setRid(roomInfo.getRoominfoBean().getRid());

            b.setChannelId(roomInfo.getRoominfoBean().getChannel_info().getCrid());
            b.setFcrid(roomInfo.getRoominfoBean().getChannel_info().getFcid());
        }
        // dialogType here is the value just set by checkIsShowMangerDialog in
        // showManagerUserDialog.
        final RadioUserMangerDialog dialog = new RadioUserMangerDialog(context, dialogType, onMic, b, bean, business);
        dialog.setCallback(new RadioUserMangerInterface.IRadioUserMangerCallback() {
            @Override
            public void setDialogType(int currentGrade, int targetGrade) {
                LogUtils.e("RadioHelper", "showDialogType:" + dialogType);
                // Recomputes dialogType for the grades the dialog supplies, ignoring the show
                // flag, then pushes the result to the dialog.
                checkIsShowMangerDialog(currentGrade, targetGrade);
                dialog.setDialogType(dialogType);
            }

            @Override
            public void onClickSendGilf() {
                ToastUtils.showToast("送礼");
            }

            @Override
            public void onClickLookUserInfo(RadioMICListBean.RadioMICContentBean bean) {
                if (callback != null) {
                    callback.showUserInfoDialog(bean.getUid());
                }
            }

            @Override
            public void onClickDownMic(RadioMICListBean.RadioMICContentBean bean) {
                showCloseMicDialog(bean);
            }

            @Override
            public void onClickOpenOrCloseMic(RadioMICListBean.RadioMICContentBean bean) {
                // sender is set in showManagerUserDialog, the only caller of showMangerDialog, so
                // it exists before this dialog does.
                sender.channelChangeVoiceSound(bean);
            }

            @Override
            public void errorCode(int errorCode) {
                HandleErrorUtils.showErrorToast(errorCode);
            }

            @Override
            public void handleErrorInfo(String flag, String content) {
                // context is cast to Activity here, so the context passed to showManagerUserDialog
                // must be an Activity for this path.
                HandleErrorUtils.handleErrorResult(flag, content, (Activity) context);
            }
        });
        dialog.show();
    }

    final void showCloseMicDialog(final RadioMICListBean.RadioMICContentBean b) {
        // Created once from the context current at that moment and reused on later calls.
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(context);
        }
        String message;
        // Your own entry gets a self-specific message. Others get one formatted with the target's
        // alias.
        if (b.getUid().equals(UserInfoUtils.getLoginUID())) {
            message = ContextHolder.getContext().getString(R.string.mic_close_tip_myself);
        } else {
            message = ContextHolder.getContext().getString(R.string.mic_close_tip_other, b.getAlias());
        }
        // 1011 is the flag handed back to the listener. Only confirming calls sender.closeVoice;
        // cancelling does nothing.
        dialogUtils.createConfirmDialog(1011, ContextHolder.getContext().getString(R.string.tip_show_tip_title),
                message, "取消",
                "确定", new DialogUtils.DialogListener() {
                    @Override
                    public void positive(int flag) {
                        sender.closeVoice(b);
                    }

                    @Override
                    public void negative(int flag) {

                    }
                }).show();
    }

    /**
     * Lets the host show the plain user info dialog for a uid. It is used when no management
     * dialog applies and by the dialog's view-info action.
     */
    public interface RadioHelperCallback {
        void showUserInfoDialog(String uid);
    }
}
