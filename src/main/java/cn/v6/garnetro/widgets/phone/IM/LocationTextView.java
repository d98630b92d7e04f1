/*
 * A TextView that reports its top-left position in its parent and tests whether a point in the
 * parent's coordinates falls within a circle centred on the view.
 */
package cn.v6.garnetro.widgets.phone.IM;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.v6.garnetro.v6library.utils.LogUtils;

public class LocationTextView extends TextView {
	private static final String TAG = "LocationTextView";

	public LocationTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LocationTextView(Context context) {
		super(context);
	}

	public LocationTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 获取父控件中的位置
	 */
	public Point getLocationInParent(){
		Point point = new Point(getLeft(), getTop());
		return point;
	}
	
	public boolean isContainThisPoint(int x, int y){
		float centerPointX = getLeft() + getWidth()/2;// 中心点坐标
		float centerPointY = getTop() + getHeight()/2;// 中心点坐标
		LogUtils.i(TAG, "getLeft()=" + getLeft());
		LogUtils.i(TAG, "getTop()=" + getTop());
		LogUtils.i(TAG, "centerPointX=" + centerPointX);
		LogUtils.i(TAG, "centerPointY=" + centerPointY);
		
		// 圆方程
		float r = (getWidth()+getHeight())/4;
		// The radius is a quarter of width plus height, using integer division. A 40 by 60 view at
		// (10, 20) has centre (30, 50) and r 25, so (30, 76) gives 676 − 625 > 0 and is outside; a
		// point exactly on the circle counts as inside.
		float yuanfangcheng = (centerPointX-x)*(centerPointX-x)+(centerPointY-y)*(centerPointY-y)-r*r;
		if(yuanfangcheng>0){
			// 在圆外
			return false;
		}
		return true;
	}
}
