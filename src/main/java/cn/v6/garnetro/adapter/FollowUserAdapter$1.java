package cn.v6.garnetro.adapter;

import cn.v6.garnetro.bean.FollowUserBean;
import cn.v6.garnetro.engine.FocusFollowEngine;

/**
 * Engine callback. It relies on operation, followType and selectedPosition having been set on the
 * adapter before the request.
 */
class FollowUserAdapter$1 implements FocusFollowEngine.CallBack {
    FollowUserAdapter$1(FollowUserAdapter adapter) { this.adapter = adapter; }

    public void result() {
        // The listener runs before selectedPosition is read, so any reordering it does changes
        // which bean that index points to.
        adapter.dateNotifyListener.dateNOtify();// 刷新界面前 对数据重新排
        adapter.dismissProgressDialog();
        if ("add".equals(adapter.operation)) {
            // selectedPosition defaults to -1 and must be a valid index here, or get throws.
            FollowUserBean followUserBeanAdd = (FollowUserBean) adapter.beans.get(adapter.selectedPosition);
            followUserBeanAdd.setIsSpecial("1");
        }
        if ("del".equals(adapter.operation)) {
            if ("ordinary".equals(adapter.followType)) {
                FollowUserBean followUserBeanDelOrdinary = (FollowUserBean) adapter.beans
                        .get(adapter.selectedPosition);
                followUserBeanDelOrdinary.setIsSpecial("0");
            }
            if ("special".equals(adapter.followType)) {
                // The special list drops the row entirely, while the ordinary list keeps it with
                // the flag reset to "0".
                adapter.beans.remove(adapter.selectedPosition);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void handleErrorInfo(String errorType, String errorMsg) {
        adapter.dismissProgressDialog();
    }

    public void error(int error) {
        adapter.dismissProgressDialog();
    }

    final FollowUserAdapter adapter;
}
