/*
 * Builds one fans dialog whose subclass depends on the room's template type, then forwards
 * settings, data and show or dismiss calls to it. Every forwarding method checks for a null
 * dialog, so calls made before createDialog or after onDestroy do nothing. createDialog must run
 * first for the others to have an effect.
 */
package cn.v6.garnetro.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import cn.v6.garnetro.bean.GiftListItemBean;
import cn.v6.garnetro.dialog.fans.BaseFansDialog;
import cn.v6.garnetro.dialog.fans.FamilyFansDialog;
import cn.v6.garnetro.dialog.fans.RadioFansDialog;
import cn.v6.garnetro.dialog.fans.RoomFansDialog;
import cn.v6.garnetro.dialog.fans.ShowFansDialog;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;

import java.util.List;

public class FansDialogManager {
    /**
     * Kept from the last createDialog call; it is not cleared when the room info is missing.
     */
    private String tplType;
    private BaseFansDialog dialog;

    public void createDialog(@NonNull Activity context, RoomActivityBusinessable activityBusinessable, RoomFragmentBusinessable fragmentBusinessable) {
        if (activityBusinessable != null && activityBusinessable.getWrapRoomInfo() != null) {
            tplType = activityBusinessable.getWrapRoomInfo().getTplType();
        }
        // A null type maps to "", so it falls to the default: "44" gives ShowFansDialog, "3"
        // RadioFansDialog, "2" FamilyFansDialog, and any other value such as "7" gives
        // RoomFansDialog.
        switch (tplType == null ? "" : tplType) {
            case "44":
                dialog = new ShowFansDialog(context, activityBusinessable,fragmentBusinessable);
                break;
            case "3":
                dialog = new RadioFansDialog(context, activityBusinessable,fragmentBusinessable);
                break;
            case "2":
                dialog = new FamilyFansDialog(context, activityBusinessable,fragmentBusinessable);
                break;
            default:
                // Each call replaces the stored dialog with a new instance.
                dialog = new RoomFansDialog(context,activityBusinessable ,fragmentBusinessable);

        }
    }

    public void setRoomType() {
        if (dialog != null) {
            dialog.setDialogLayout();
        }
    }

    public void setRankingShow(int ranking) {
        if (dialog != null) {
            dialog.setRankingShow(ranking);
        }
    }

    /**
     * Showing only when not already visible keeps repeated calls from re-showing the dialog.
     */
    public void showFansDialog() {
        if (dialog == null) {
            return;
        } else if (dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void setOnItemClickListener(BaseFansDialog.OnItemClickListener listener) {
        if (dialog != null) {
            dialog.setOnItemClickListener(listener);
        }
    }

    public void notifyGiftDataSetChanged(List<GiftListItemBean> giftListItemBeans) {
        if (dialog != null) {
            dialog.notifyGiftDataSetChanged(giftListItemBeans);
        }
    }

    public void dismissFansDialog() {
        if (dialog == null) {
            return;
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses first, then drops the reference, after which all forwarding methods are no-ops
     * until createDialog runs again.
     */
    public void onDestroy() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
