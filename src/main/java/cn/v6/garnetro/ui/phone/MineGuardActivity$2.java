package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.adapter.GuardsOfFansAdapter;
import cn.v6.garnetro.bean.MineFansesBean;
import cn.v6.garnetro.engine.MineFansListEngine;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

class MineGuardActivity$2 implements MineFansListEngine.CallBack {
  final MineGuardActivity activity;

  MineGuardActivity$2(MineGuardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void result(MineFansesBean mineFansesBean) {
    // The refresh indicators are stopped on every outcome: result, server error and failure.
    activity.finishRefreshing();
    // 如果是第1页，先清空再append
    if ("1".equals(mineFansesBean.getP())) {
      // Page 1 means a fresh load, so the old rows go and pull-up is allowed again even if a
      // previous load reached the last page.
      activity.fans.clear();
      activity.refreshListView.isBanPullUpRefresh(false);
      LogUtils.e(MineGuardActivity.TAG, "clear");
    }
    activity.fans.addAll(mineFansesBean.getInfo());

    // With no rows the tip is shown, and an adapter already set is notified of the empty list.
    if(activity.fans.size() == 0){
      activity.tipView.setVisibility(View.VISIBLE);
      if(activity.adapter != null){
        activity.adapter.notifyDataSetChanged();
      }
    }else{
      activity.tipView.setVisibility(View.GONE);
      // Both values are checked for emptiness before parsing; parseInt still throws on non-numeric
      // text. For example, p "3" and totalpage "3" bans pull-up and toasts the last page, while
      // "1" and "1" bans it silently.
      if(!TextUtils.isEmpty(mineFansesBean.getP())&&
              !TextUtils.isEmpty(mineFansesBean.getTotalpage())&&
              Integer.parseInt(mineFansesBean.getP()) == Integer.parseInt(mineFansesBean.getTotalpage())){
        activity.refreshListView.isBanPullUpRefresh(true);
        if(!"1".equals(mineFansesBean.getP())) {
          ToastUtils.showToast("最后一页");
        }
      }
      // The adapter is made on the first non-empty result and given the fans list. Later results
      // only notify.
      if(activity.adapter == null){
        activity.adapter = new GuardsOfFansAdapter(activity.mActivity, activity.fans);
        activity.fansListView.setAdapter(activity.adapter);
        LogUtils.e(MineGuardActivity.TAG, "setAda");
      }else{
        LogUtils.e(MineGuardActivity.TAG, "notify");
        activity.adapter.notifyDataSetChanged();
      }
    }

  }

  @Override
  public void handleErrorInfo(String code, String desc) {
    activity.finishRefreshing();
    if(activity.page > 1){
      activity.page--;
    }
    activity.handleErrorResult(code, desc,activity.mActivity);
  }

  @Override
  public void error(int errorId) {
    activity.finishRefreshing();
    if(activity.page > 1){
      activity.page--;
    }
    activity.showErrorToast(errorId);
  }
}
