package cn.v6.garnetro.adapter;

import android.view.View;

/**
 * On click, reads the row at the captured position and passes its rid and uid to the callback.
 * Nothing happens without a callback.
 */
class OpenGameAdapter$1 implements View.OnClickListener {
    final OpenGameAdapter adapter;
    final int position;

    OpenGameAdapter$1(OpenGameAdapter openGameAdapter, int i) {
        this.adapter = openGameAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.callback != null) {
            this.adapter.callback.onClickItem(this.adapter.items.get(this.position).getRid(), this.adapter.items.get(this.position).getUid());
        }
    }
}
