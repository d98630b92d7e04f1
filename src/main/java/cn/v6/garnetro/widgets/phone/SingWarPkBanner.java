/*
 * Shows a banner whose single text view forwards taps to a listener's onSeeGame.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;

public class SingWarPkBanner extends RelativeLayout implements View.OnClickListener {

	private TextView seeGameView;

	private SingWarPkBannerClickListener listener;

	public interface SingWarPkBannerClickListener { // 对观看游戏方法的接口实现
		void onSeeGame();
	}

	public SingWarPkBanner(Context context, SingWarPkBannerClickListener listener) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.phone_room_singwarpk_banner, this, true);
		this.listener = listener;
		initViews();
	}

	private void initViews() { // 初始化view
		seeGameView = (TextView) findViewById(R.id.see_game);
		seeGameView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only seeGameView has this listener, so the id is not checked. A null listener passed to
		// the constructor would fail here.
		listener.onSeeGame();
	}
}
