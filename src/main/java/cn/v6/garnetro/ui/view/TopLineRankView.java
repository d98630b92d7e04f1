/*
 * Horizontal bar that inflates a rank label and a time label, shows a rank string, and runs a
 * once-a-second countdown on the time label using RxJava. initCountDownTime replaces any running
 * countdown. The owner must call onDestroy to stop the timer when the view goes away.
 */
package cn.v6.garnetro.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.utils.DateUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class TopLineRankView extends LinearLayout {

	private TextView rankText;
	TextView timeText;
	private Disposable countDownDisposable;

	public TopLineRankView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_top_line_rank, this, true);

		rankText = (TextView) findViewById(R.id.tv_rank);
		timeText = (TextView) findViewById(R.id.tv_time);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundResource(R.drawable.bg_top_line_rank);
	}

	public void setTopLineRank(String rank) {
		rankText.setText(rank);
	}

	public void initCountDownTime(String time) {
		// The string is a count of seconds; a non-numeric value throws NumberFormatException.
		final long totalSeconds = Long.parseLong(time);
		if (countDownDisposable != null) countDownDisposable.dispose();
		// Emits 0 to totalSeconds-1, the first immediately and then once a second. Values move to
		// the main thread before touching the TextView.
		countDownDisposable = Flowable.intervalRange(0, totalSeconds, 0, 1, TimeUnit.SECONDS)
				.onBackpressureLatest()
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(new Consumer<Long>() {
					@Override
					public void accept(Long seconds) throws Exception {
						updateCountDown(seconds);
					}

					public void updateCountDown(Long seconds) {
						// With 90 this passes 90000 ms, then 89000, down to 1000; zero is never
						// shown.
						timeText.setText(DateUtil.getMinuteFromMillisecond((totalSeconds - seconds) * 1000));

					}
				}).subscribe();
	}

	public void onDestroy() {
		if (countDownDisposable != null) countDownDisposable.dispose();
	}
}
