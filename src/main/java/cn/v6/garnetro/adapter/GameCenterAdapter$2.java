package cn.v6.garnetro.adapter;

import android.view.View;

import cn.v6.garnetro.bean.GameCenterBean;

class GameCenterAdapter$2 implements View.OnClickListener {
   GameCenterAdapter$2(GameCenterAdapter adapter, GameCenterBean bean) { this.adapter = adapter; this.bean = bean; }

   public void onClick(View v) {
      // Row click for type A games; the debounce is applied in handleGameClick.
      adapter.handleGameClick(bean);
   }

   final GameCenterAdapter adapter;
   final GameCenterBean bean;
}
