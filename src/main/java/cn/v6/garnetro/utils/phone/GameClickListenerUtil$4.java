package cn.v6.garnetro.utils.phone;

import cn.v6.garnetro.bean.GetGameListForRoomBean;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;

/**
 * Replaces the whole game list on success. Errors are ignored and keep the previous list.
 */
final class GameClickListenerUtil$4 implements RetrofitCallBack<GetGameListForRoomBean> {
   GameClickListenerUtil$4() {
   }
   public void onSucceed(GetGameListForRoomBean result) {
      this.onGameListLoaded(result);
   }

   public void onGameListLoaded(GetGameListForRoomBean result) {
      GameClickListenerUtil.gameList = result.getGame();
   }

   public void error(Throwable e) {
   }

   public void handleErrorInfo(String errorType, String error) {
   }
}
