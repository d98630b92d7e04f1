package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.v6.garnetro.bean.MineFansBean;

class MineGuardActivity$5 implements AdapterView.OnItemClickListener {
  final MineGuardActivity activity;

  MineGuardActivity$5(MineGuardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view,
                          int position, long id) {

    // The row comes from the adapter. A null item opens nothing.
    MineFansBean item = (MineFansBean)activity.adapter.getItem(position);
    if(item != null){
      Intent intent = new Intent(activity,PersonalActivity.class);
      // PersonalActivity receives tag -1 and the uid of the clicked user.
      intent.putExtra("tag", -1);
      intent.putExtra("uid", item.getUid());
      activity.startActivity(intent);
    }
  }
}
