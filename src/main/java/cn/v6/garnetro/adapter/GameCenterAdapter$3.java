package cn.v6.garnetro.adapter;

import android.view.View;

import cn.v6.garnetro.bean.GameCenterBean;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

class GameCenterAdapter$3 implements View.OnClickListener {
   GameCenterAdapter$3(GameCenterAdapter adapter, GameCenterBean bean) { this.adapter = adapter; this.bean = bean; }

   public void onClick(View v) {
      // A repeated click within the fast-click window is ignored.
      if (FastDoubleClickUtil.isFastLongClick()) {
         return;
      }
      // The order is fixed: index 0 is encpass, 1 is the user id, 2 is the game id.
      String[] params = new String[3];
      params[0] = Provider.readEncpass();
      UserBean userBean = UserInfoUtils.getUserBean();
      // userBean is dereferenced only after login is confirmed.
      if (!UserInfoUtils.isLoginWithTips(adapter.activity)) {
         return;
      }
      params[1] = userBean.getId();
      params[2] = bean.getGid();
      adapter.paramsEngine.getGameParams(bean, params);
   }

   final GameCenterAdapter adapter;
   final GameCenterBean bean;
}
