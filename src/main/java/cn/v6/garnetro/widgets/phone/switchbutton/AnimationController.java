/*
 * Moves a slider in fixed-size steps on the thread that created the controller. start picks a
 * signed step from the direction, calls onAnimationStart, then runs frames that pass the step to
 * the listener and ask shouldContinue, about every 16 ms. setListener must come before start, as
 * start and every frame call the listener.
 */
package cn.v6.garnetro.widgets.phone.switchbutton;

import android.os.Handler;
import android.os.Message;

/**
 * 控制滑块缓动切换的动画控制器
 */
class AnimationController {
	private static int MESSAGE_WHAT = 256;

	private static int DEFAULT_SPEED = 7;

	/**
	 * Integer division gives 16 ms per frame.
	 */
	private static int FRAME_DELAY = 1000/60;

	// false: 动画没进行
	// true: 动画正在进行
	private boolean running = false;

	// 数值越小速度越慢
	private int speed = DEFAULT_SPEED;
	private int step;
	private int fromPosition;
	private int toPosition;

	private AnimationHandler handler = new AnimationHandler();
	private OnAnimateListener listener;

	private AnimationController() {
	}

	static AnimationController create() {
		return new AnimationController();
	}

	
	AnimationController setListener(OnAnimateListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException(
					"onAnimateListener can not be null");
		}

		this.listener = listener;

		return this;
	}

	void start(int fromPosition, int toPosition) {
		// Drops any queued frame so a restart cannot run two frame chains at once.
		handler.removeMessages(MESSAGE_WHAT);
		running = true;

		this.fromPosition = fromPosition;
		this.toPosition = toPosition;

		// With speed 7, moving 0 to 100 gives step +7 and 100 to 0 gives -7; equal positions end
		// at once without onAnimationStart.
		step = speed;
		// 从左端滑倒右端
		if (this.toPosition > this.fromPosition) {
			step = Math.abs(speed);
		// 从右端滑倒左端
		} else if(this.toPosition < this.fromPosition){
			step = -Math.abs(speed);
		} else {
			running = false;
			listener.onAnimationEnd();
			return;
		}

		listener.onAnimationStart();

		// The first frame runs right away inside start; later frames come through the handler.
		new RequireNextFrame().run();
	}

	void stop() {
		// A frame already queued still runs but returns at its running check.
		running = false;
	}
	
	public void setSpeed(int speed) {
		// Zero or negative speeds fall back to 7; a new speed takes effect at the next start.
		if (speed <= 0) {
			this.speed = DEFAULT_SPEED;
		} else {
			this.speed = speed;
		}
	}
	
	class RequireNextFrame implements Runnable {
		
		@Override
		public void run() {
			if (!running) {
				return;
			}
			
			prepareFrame();
			listener.onAnimationStep(step);
			
			//判断下一次动画是否需要继续
			if (listener.shouldContinue()) {
				scheduleNext();
			} else {
				stop();
				listener.onAnimationEnd();
			}
		}
		
		private void prepareFrame() {
		}

		private void scheduleNext() {
			Message msg = handler.obtainMessage();
			msg.what = MESSAGE_WHAT;
			// The message carries this Runnable, which the handler runs when the delay has passed.
			msg.obj = this;
			handler.sendMessageDelayed(msg, FRAME_DELAY);
		}
	}
	
	interface OnAnimateListener {
		void onAnimationStart();

		void onAnimationStep(int step);

		boolean shouldContinue();

		void onAnimationEnd();
	}

	private static class AnimationHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
			if (message.what == MESSAGE_WHAT) {
				if (message.obj != null) {
					((Runnable) message.obj).run();
				}
			}
		}
	}
}
