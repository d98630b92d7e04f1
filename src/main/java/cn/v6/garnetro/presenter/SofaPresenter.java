package cn.v6.garnetro.presenter;

import android.app.Activity;
import android.app.AlertDialog;

import cn.v6.garnetro.bean.RoomSuperSofaBean;
import cn.v6.garnetro.bean.SofaBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;

import java.util.HashMap;
import java.util.Map;

/**
 * The room's sofa seats: keeps the seat map from the room info (keyed by seat number) and the
 * socket updates; a seat tap shows how a seat is taken (seats go to the biggest gift senders).
 */
public class SofaPresenter {

    private Activity activity;
    private RoomActivityBusinessable business;
    private Map<String, SofaBean> sofaMap = new HashMap<String, SofaBean>();
    private RoomSuperSofaBean superSofa;
    private String ruid;
    private AlertDialog dialog;

    public SofaPresenter(Activity activity, RoomActivityBusinessable business) {
        this.activity = activity;
        this.business = business;
    }

    public void setSofaMap(Map<String, SofaBean> map) {
        sofaMap = map == null ? new HashMap<String, SofaBean>() : map;
    }

    public Map<String, SofaBean> getSofaMap() {
        return sofaMap;
    }

    public void setRuid(String ruid) {
        this.ruid = ruid;
    }

    private SofaBean lastUpdated;

    /** A seat changed hands (socket). */
    public void updateSofa(SofaBean bean) {
        lastUpdated = bean;
    }

    public SofaBean getLastUpdated() {
        return lastUpdated;
    }

    public void updateSuperSofaStatus(RoomSuperSofaBean bean) {
        superSofa = bean;
    }

    public RoomSuperSofaBean getSuperSofa() {
        return superSofa;
    }

    /** Tells how to take the seat at seatIndex (1-based). */
    public void showDialog(final int seatIndex) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(seatIndex + "号沙发")
                .setMessage("给主播送礼即可抢占沙发, 出价高者得座.")
                .setPositiveButton("知道了", null)
                .create();
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void onDestory() {
        dismiss();
        activity = null;
        business = null;
    }
}
