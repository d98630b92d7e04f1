/*
 * Gift grid that always lays out at its full content height. When a finger lifts, it reports the
 * item position under the touch to an optional listener, and the listener's return value becomes
 * the touch result.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import cn.v6.garnetro.v6library.utils.LogUtils;

public class GiftGridView extends GridView {

	public GiftGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public GiftGridView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public GiftGridView(Context context){
		super(context);
	}

	/*
	 * 设置gridview完全加载
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // A very large AT_MOST height makes GridView measure every row, so all rows are shown at
        // once instead of a scrolling window; the shift by 2 keeps the size within what
        // MeasureSpec can hold.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }
	
	private OnTouchPositionListener touchPositionListener;

	//设置整个区域内点击选中事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP){
			LogUtils.e("car", "up------------");
			if(touchPositionListener!=null){
				if (!isEnabled()) {
					// A disabled view that is clickable still consumes the touch
					// events, it just doesn't respond to them.
					return isClickable() || isLongClickable();
				}
				// pointToPosition gives INVALID_POSITION (-1) when the lift falls between items,
				// and the listener gets that value too. The super call still runs, so normal click
				// handling happens before the listener decides what is returned.
				int touchItemIndex = pointToPosition((int) event.getX(), (int) event.getY());
				if(event.getAction()==MotionEvent.ACTION_UP){
					super.onTouchEvent(event);
					return touchPositionListener.onTouchInvalidPosition(touchItemIndex, this);
				}
			}
		}
		return super.onTouchEvent(event);
	}
	
	public interface OnTouchPositionListener{
		boolean onTouchInvalidPosition(int position, GridView gridView);
	}
	
	public void setOnTouchPositionListener(OnTouchPositionListener listener){
		this.touchPositionListener = listener;
	}
}
