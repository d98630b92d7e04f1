package cn.v6.garnetro.adapter;

import android.view.View;

import cn.v6.garnetro.bean.FollowUserBean;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;

class FollowUserAdapter$3 implements View.OnClickListener {
   FollowUserAdapter$3(FollowUserAdapter adapter) { this.adapter = adapter; }

   public void onClick(View view) {
      // getView puts the holder on the layout, so the position is read at click time and matches
      // the row as currently recycled.
      FollowUserAdapter.ViewHolder viewHolder = (FollowUserAdapter.ViewHolder)view.getTag();
      if (viewHolder != null) {
         FollowUserBean followDataBean = (FollowUserBean)adapter.getItem(viewHolder.position);
         if (followDataBean != null) {//进入个人中心
            NewMyPageActivity.gotoMySelf(adapter.context, followDataBean.getUid());
         }
      }

   }

   final FollowUserAdapter adapter;
}
