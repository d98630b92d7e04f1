/*
 * Routes taps on radio-room mic seats to the right action: an empty seat asks the listener to open
 * the mic once the user is logged in, and an occupied seat leads to the "more" dialog, the manager
 * dialog or the user's profile. handleSiteClick stores targetUid and then calls
 * checkIsShowMangerDialog, which both decides whether the manager dialog may open and writes the
 * shared dialogType field. showManagerDialog reads that field, so the check must run first.
 * Choices made in either dialog come back through anonymous callbacks and are forwarded to the
 * MICPositionListener.
 */
package cn.v6.garnetro.utils.radioroom;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.RadioMICListBean.RadioMICContentBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.bean.radio.RadioUserMangerSatteBean;
import cn.v6.garnetro.dialog.radioroom.RadioItemMoreDialog;
import cn.v6.garnetro.dialog.radioroom.RadioUserMangerDialog;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.interfaces.RadioUserMangerInterface;
import cn.v6.garnetro.listener.MICPositionListener;
import cn.v6.garnetro.utils.RadioMICListUtils;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.List;

/**
 * 电台房位单击辅助类
 */

public class CommonRadioSiteClickHelp {
    /**
     * Receiver for every seat action this helper settles on: open, close, sound and profile
     * requests.
     */
    MICPositionListener positionListener;
    Context context;
    /**
     * Shared output of checkIsShowMangerDialog, read by showManagerDialog and by the dialog's
     * setDialogType callback; it starts at 1 and keeps its last value whenever no branch assigns
     * it.
     */
    int dialogType = 1;
    /**
     * Last "more" dialog shown, kept so dismissMicMorePopupWindow can close it; each
     * showMoreDialog call replaces it.
     */
    private RadioItemMoreDialog moreDialog;
    /**
     * Created on first use in showCloseMicDialog and reused after that.
     */
    private DialogUtils dialogUtils;
    /**
     * Saved by each onOpenClick call so the later onMyselfClose callback can read it.
     */
    boolean canManage;
    /**
     * Seat list handed to each new "more" dialog and scanned by isCompre; null until
     * setMicContentBeans is called.
     */
    private List<RadioMICListBean.RadioMICContentBean> micContentBeans;
    /**
     * Passed into both dialogs; null until setRadioActivityBusiness is called.
     */
    private RadioActivityBusiness radioBusiness;
    /**
     * Uid of the seat last handled by handleSiteClick; checkIsShowMangerDialog compares it with
     * the login uid, also when the manager dialog calls back later.
     */
    private String targetUid;

    /**
     * The context is cast to Activity for the login check, the "more" dialog and error handling,
     * so it must be an Activity.
     */
    public CommonRadioSiteClickHelp(Context context, @NonNull MICPositionListener position) {
        this.context = context;
        this.positionListener = position;
    }

    /**
     * An offline seat leads to openMic, but only after the login check passes. An online seat goes
     * to handleSiteClick when canManage is true, and straight to the profile otherwise.
     */
    public void onOpenClick(RadioMICContentBean mBean, WrapRoomInfo wrapRoomInfo, int position, boolean canManage) {
        this.canManage = canManage;
        if (!RadioMICListUtils.isOnline(mBean)) {
            // When the user is not logged in, this call handles the prompt and nothing else
            // happens.
            if (UserInfoUtils.isLoginWithTips((Activity) context)) {
                openMic(mBean, position);
            }
        } else {
            if (canManage) {
                handleSiteClick(mBean, wrapRoomInfo);
            } else {
                if (positionListener != null) {
                    positionListener.onViewProfilesClick(mBean);
                }
            }
        }
    }

    // isMoreEnabled：是否能够点击更多
    public void onOpenClick(RadioMICContentBean mBean, WrapRoomInfo wrapRoomInfo, int position, boolean isMoreEnabled, boolean canManage) {
        // Same flow as the four-argument overload, with one added step for occupied seats when
        // isMoreEnabled is true.
        this.canManage = canManage;
        if (!RadioMICListUtils.isOnline(mBean)) {
            if (UserInfoUtils.isLoginWithTips((Activity) context)) {
                openMic(mBean, position);
            }
        } else {
            // With isMoreEnabled set, the seat owner, or the user isCompre finds at seat 99, gets
            // the "more" dialog before any manage check runs.
            if (isMoreEnabled && (UserInfoUtils.getLoginUID().equals(mBean.getUid()) || isCompre())) {
                onMoreClick(null, mBean);
            } else {
                if (canManage) {
                    handleSiteClick(mBean, wrapRoomInfo);
                } else {
                    if (positionListener != null) {
                        positionListener.onViewProfilesClick(mBean);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when either argument is null.
     */
    private void handleSiteClick(RadioMICContentBean mBean, WrapRoomInfo wrapRoomInfo) {
        if (mBean != null && wrapRoomInfo != null) {
            // Stored before the check below, since checkIsShowMangerDialog reads targetUid rather
            // than a parameter.
            targetUid = mBean.getUid();
            int currentGrade = wrapRoomInfo.getUtype();
            // The seat's power_id string is converted so it can be compared with the caller's
            // utype.
            int targetGrade = SafeNumberSwitchUtils.switchIntValue(mBean.getPower_id());
            // Tapping one's own seat opens the "more" dialog, never the manager dialog.
            if (UserInfoUtils.getLoginUID().equals(mBean.getUid())) {// self
                onMoreClick(null, mBean);
            } else if (checkIsShowMangerDialog(currentGrade, targetGrade)) {
                showManagerDialog(mBean, wrapRoomInfo);
            } else {
                if (positionListener != null) {
                    positionListener.onViewProfilesClick(mBean);
                }
            }
        }
    }

    /**
     * Returns whether the manager dialog may open, and as a side effect sets dialogType from the
     * pair of grades. Grade values not handled below return false and leave dialogType unchanged.
     */
    public boolean checkIsShowMangerDialog(int currentGrade, int targetGrade) {
        boolean isCanShow = false;
        // When the stored target is the login user, it returns false at once and leaves dialogType
        // untouched.
        if (UserInfoUtils.getLoginUID().equals(targetUid)) {
            isCanShow = false;
            return isCanShow;
        }
        LogUtils.i("RadioDev", "currentGrade:" + currentGrade + "|mTagetGrade:" + targetGrade);
        // With current "9": it shows unless the target is "9" or "11". Example: target "4" gives
        // true with dialogType 3, and target "9" gives false.
        if (currentGrade == SafeNumberSwitchUtils.switchIntValue("9")) {
            if (!(targetGrade == SafeNumberSwitchUtils.switchIntValue("9") || targetGrade == SafeNumberSwitchUtils.switchIntValue("11"))) {
                isCanShow = true;
            }
            // dialogType can still change here even when isCanShow stayed false; for current "9"
            // that happens only for the target grades listed.
            if (targetGrade == SafeNumberSwitchUtils.switchIntValue("1") || targetGrade == SafeNumberSwitchUtils.switchIntValue("2")) {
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
            // With current "3": it shows unless the target is "9", "3" or "11". Example: target
            // "10" gives true with dialogType 8.
            if (!(targetGrade == SafeNumberSwitchUtils.switchIntValue("9") || targetGrade == SafeNumberSwitchUtils.switchIntValue("3") || targetGrade == SafeNumberSwitchUtils.switchIntValue("11"))) {
                isCanShow = true;
            }
            if (targetGrade == SafeNumberSwitchUtils.switchIntValue("1") || targetGrade == SafeNumberSwitchUtils.switchIntValue("2")) {
                dialogType = 6;
            } else if (targetGrade == SafeNumberSwitchUtils.switchIntValue("4")) {
                dialogType = 7;
            } else if (targetGrade == SafeNumberSwitchUtils.switchIntValue("10")) {
                dialogType = 8;
            } else if (targetGrade == SafeNumberSwitchUtils.switchIntValue("7")) {
                dialogType = 14;
            }
        } else if (currentGrade == SafeNumberSwitchUtils.switchIntValue("10")) {
            // With current "10": it also refuses a "10" target. Example: target "10" gives false
            // and leaves dialogType as it was.
            if (!(targetGrade == SafeNumberSwitchUtils.switchIntValue("9") || targetGrade == SafeNumberSwitchUtils.switchIntValue("3") || targetGrade == SafeNumberSwitchUtils.switchIntValue("10") || targetGrade == SafeNumberSwitchUtils.switchIntValue("11"))) {
                isCanShow = true;
            }
            if (targetGrade == SafeNumberSwitchUtils.switchIntValue("1") || targetGrade == SafeNumberSwitchUtils.switchIntValue("2")) {
                dialogType = 9;
            } else if (targetGrade == SafeNumberSwitchUtils.switchIntValue("4")) {
                dialogType = 10;
            } else if (targetGrade == SafeNumberSwitchUtils.switchIntValue("7")) {
                dialogType = 15;
            }
        } else if (currentGrade == SafeNumberSwitchUtils.switchIntValue("7")) {
            // With current "7": it refuses "9", "3", "10", "7" and "11" targets.
            if (!(targetGrade == SafeNumberSwitchUtils.switchIntValue("9") || targetGrade == SafeNumberSwitchUtils.switchIntValue("3") || targetGrade == SafeNumberSwitchUtils.switchIntValue("10") || targetGrade == SafeNumberSwitchUtils.switchIntValue("7") || targetGrade == SafeNumberSwitchUtils.switchIntValue("11"))) {
                isCanShow = true;
            }
            // Targets "1", "2" and "4" all share dialogType 16 here.
            if (targetGrade == SafeNumberSwitchUtils.switchIntValue("1") || targetGrade == SafeNumberSwitchUtils.switchIntValue("2") || targetGrade == SafeNumberSwitchUtils.switchIntValue("4")) {
                dialogType = 16;
            }
        } else if (currentGrade == SafeNumberSwitchUtils.switchIntValue("11")) {
            // With current "11": it shows for any target except "11", and dialogType is 12 for
            // every target, "11" included.
            if (!(targetGrade == SafeNumberSwitchUtils.switchIntValue("11"))) {
                isCanShow = true;
            }
            dialogType = 12;
        }
        return isCanShow;
    }

    /**
     * Builds the caller's own state (level, sex, uid, room and channel ids) and opens the manager
     * dialog on the target seat.
     */
    private void showManagerDialog(RadioMICContentBean mBean, WrapRoomInfo wrapRoomInfo) {
        final RadioUserMangerSatteBean userMangerSatteBean = new RadioUserMangerSatteBean();
        if (wrapRoomInfo != null) {
            userMangerSatteBean.setCurrentLevel(wrapRoomInfo.getUtype());
            userMangerSatteBean.setMicState("-1");
            userMangerSatteBean.setSex(UserInfoUtils.getUserBean().getSex());
            userMangerSatteBean.setUid(UserInfoUtils.getLoginUID());
            userMangerSatteBean.setRid(wrapRoomInfo.getRoominfoBean().getRid());
            // The channel ids are set only when channel info exists; otherwise they stay unset on
            // the state bean.
            if (wrapRoomInfo.getRoominfoBean().getChannel_info() != null) {
                userMangerSatteBean.setChannelId(wrapRoomInfo.getRoominfoBean().getChannel_info().getCrid());
                userMangerSatteBean.setFcrid(wrapRoomInfo.getRoominfoBean().getChannel_info().getFcid());
            }
        }
        // Reads dialogType as just set by checkIsShowMangerDialog.
        final RadioUserMangerDialog dialog = new RadioUserMangerDialog(context, dialogType, true, userMangerSatteBean, mBean, radioBusiness);
        dialog.setCallback(new RadioUserMangerInterface.IRadioUserMangerCallback() {
            @Override
            public void setDialogType(int currentGrade, int targetGrade) {
                // Recomputes dialogType from grades the dialog supplies. The check still compares
                // against the targetUid stored last.
                checkIsShowMangerDialog(currentGrade, targetGrade);
                dialog.setDialogType(dialogType);
            }

            @Override
            public void onClickSendGilf() {
                ToastUtils.showToast("送礼");
            }

            @Override
            public void onClickLookUserInfo(RadioMICContentBean mInfo) {
                positionListener.onViewProfilesClick(mInfo);
            }

            @Override
            public void onClickDownMic(RadioMICContentBean mInfo) {
                // Removing a user from the mic always asks for confirmation first.
                showCloseMicDialog(mInfo);
            }

            @Override
            public void onClickOpenOrCloseMic(RadioMICContentBean mInfo) {
                positionListener.onSetSound(mInfo);
            }

            @Override
            public void errorCode(int errorCode) {
                HandleErrorUtils.showErrorToast(errorCode);
            }

            @Override
            public void handleErrorInfo(String errorCode, String errorMsg) {
                HandleErrorUtils.handleErrorResult(errorCode, errorMsg, (Activity) context);

            }
        });
        dialog.show();
    }

    /**
     * Opens only for one's own seat or a seat flagged isCanClose; otherwise the tap is ignored.
     * Both callers in this class pass a null imageView.
     */
    public void onMoreClick(ImageView imageView, final RadioMICContentBean mBean) {
        if (mBean.getUid().equals(UserInfoUtils.getLoginUID()) || mBean.isCanClose()) {
            // Closes any dialog already showing before building a new one.
            dismissMicMorePopupWindow();
            showMoreDialog(imageView, mBean);
        }
    }

    /**
     * Confirmation before a mic close; only the positive button forwards the seat to onCloseClick.
     */
    final void showCloseMicDialog(final RadioMICContentBean bean) {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(context);
        }
        String title;
        // Uses one message for one's own seat and another, filled with the user's alias, for
        // anyone else.
        if (bean.getUid().equals(UserInfoUtils.getLoginUID())) {
            title = ContextHolder.getContext().getString(R.string.mic_close_tip_myself);
        } else {
            title = ContextHolder.getContext().getString(R.string.mic_close_tip_other, bean.getAlias());
        }
        dialogUtils.createConfirmDialog(1011, ContextHolder.getContext().getString(R.string.tip_show_tip_title), title, "取消", "确定", new DialogUtils.DialogListener() {
            @Override
            public void positive(int position) {
                if (positionListener != null) {
                    positionListener.onCloseClick(bean);
                }
            }

            @Override
            public void negative(int position) {
            }
        }).show();
    }

    /**
     * Builds a new dialog on each call with the current business object and seat list; the
     * imageView is not used.
     */
    private void showMoreDialog(ImageView imageView, RadioMICContentBean bean) {
        moreDialog = new RadioItemMoreDialog((Activity) context, radioBusiness, bean);
        moreDialog.setContentBeans(micContentBeans);
        moreDialog.setMoreClickListener(new RadioItemMoreDialog.OnMicMoreClickListener() {
            @Override
            public void onMyselfClose(final RadioMICContentBean mBean) {
                // A manager closes a seat whose power_id is not "9" at once; every other case goes
                // through the confirmation dialog.
                if (canManage && !"9".equals(mBean.getPower_id())) {
                    if (positionListener != null) {
                        positionListener.onCloseClick(mBean);
                    }
                } else {
                    showCloseMicDialog(mBean);
                }
            }

            @Override
            public void onSoundControl(RadioMICContentBean mBean) {
                positionListener.onSetSound(mBean);
            }

            @Override
            public void onViewProfilesClick(RadioMICContentBean mBean) {
                positionListener.onViewProfilesClick(mBean);
            }
        });
        moreDialog.show();
    }

    /**
     * Forwards the seat and its index to the listener; null-checked, unlike several of the dialog
     * callbacks.
     */
    private void openMic(RadioMICContentBean mBean, final int position) {
        if (positionListener != null) {
            positionListener.onOpenClick(mBean, position);
        }
    }

    /**
     * The reference is cleared only when the dialog was showing; a dialog that is no longer
     * showing stays referenced until the next showMoreDialog.
     */
    public void dismissMicMorePopupWindow() {
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
            moreDialog = null;
        }
    }

    public void setRadioActivityBusiness(RadioActivityBusiness radioActivityBusiness) {
        this.radioBusiness = radioActivityBusiness;
    }

    /**
     * Keeps the caller's list as given, so isCompre sees later changes made to it.
     */
    public void setMicContentBeans(List<RadioMICListBean.RadioMICContentBean> micContentBeans) {
        this.micContentBeans = micContentBeans;
    }

    /**
     * Returns true when some entry has seat 99 and the login uid; false for a null list or when no
     * entry matches.
     */
    public boolean isCompre() {
        if (micContentBeans != null) {
            for (RadioMICListBean.RadioMICContentBean mContentBean : micContentBeans) {
                // The seat string is converted to an int before the comparison with 99.
                if (99 == CharacterUtils.convertToInt(mContentBean.getSeat()) && UserInfoUtils.getLoginUID().equals(mContentBean.getUid())) {
                    return true;
                }
            }
        }

        return false;
    }
}
