package cn.v6.garnetro.adapter;

import android.view.View;

import cn.v6.garnetro.bean.GameCenterBean;

// 下载游戏apk
class GameCenterAdapter$4 implements View.OnClickListener {
   GameCenterAdapter$4(GameCenterAdapter adapter, GameCenterBean bean, GameCenterAdapter.ViewHolder viewHolder) { this.adapter = adapter; this.bean = bean; this.holder = viewHolder; }

   public void onClick(View v) {
      // The apk url passed here is the same key getView uses when it queries the download status.
      adapter.downloadUtils.startDownLoad(bean.getApkurl(), bean.getName(), new GameCenterAdapter$4$1(this));
   }

   final GameCenterAdapter adapter;
   final GameCenterBean bean;
   final GameCenterAdapter.ViewHolder holder;
}
