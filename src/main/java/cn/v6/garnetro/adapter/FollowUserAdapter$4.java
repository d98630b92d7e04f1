package cn.v6.garnetro.adapter;

import android.view.View;

import cn.v6.garnetro.bean.FollowUserBean;
import cn.v6.garnetro.v6library.presenter.CommonFollowPresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

class FollowUserAdapter$4 implements View.OnClickListener {
   FollowUserAdapter$4(FollowUserAdapter adapter, FollowUserAdapter.ViewHolder viewHolder) { this.adapter = adapter; this.holder = viewHolder; }

   public void onClick(View v) {
      // Records which bean updateFollow should remove once the presenter reports a successful
      // unfollow.
      adapter.pendingBean = (FollowUserBean)adapter.getItem(holder.position);
      if (adapter.presenter != null && adapter.pendingBean != null) {
         CommonFollowPresenter unfollowPresenter = new CommonFollowPresenter(adapter);
         adapter.unfollowPresenters.add(unfollowPresenter);
         unfollowPresenter.followOrCancel(adapter.pendingBean.getUid(), UserInfoUtils.getLoginUID(), Provider.readEncpass(), true, null);
         // The swipe menu closes only when a request was actually sent.
         holder.swipeLayout.quickClose();
      }

   }

   final FollowUserAdapter adapter;
   final FollowUserAdapter.ViewHolder holder;
}
