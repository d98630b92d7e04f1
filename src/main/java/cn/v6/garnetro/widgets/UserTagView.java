/*
 * Shows a user's labels as fixed-size tags that wrap across lines. setData copies the given list
 * and calls refreshTags, which rebuilds every child view and asks getTagBackground for each tag's
 * background. The field flag is state shared by the two: refreshTags clears it after each rebuild,
 * so the alternating background for type "3" labels starts over on every refresh.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.UserLabelBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户标签管理类
 */
public class UserTagView extends FlexboxLayout{
	private Context context;
	private int tagWidth;
	private int tagHeight;
	private List<UserLabelBean> labels;
	/**
	 * Set once the first type "3" label of a refresh has been given its background, so later type
	 * "3" labels get the second background.
	 */
	private boolean flag = false;
	private String gender;
	private int bottomPadding;
	public UserTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		bottomPadding = 0;
		tagWidth = DensityUtil.dip2px(45);
		tagHeight = DensityUtil.dip2px(16);
	}
	public void setBottomPadding(int padding){
		bottomPadding = DensityUtil.dip2px(padding);
	}
	/**
	 * A null list is ignored and the current tags stay on screen. Otherwise the labels are copied
	 * into the view's own list, so later changes to the caller's list show only after another
	 * setData call.
	 */
	public void setData(List<UserLabelBean> labels, String gender) {
		if (null == labels) {
			return;
		}
		if (this.labels==null) {
			this.labels = new ArrayList<>();
		}
		this.labels.clear();
		this.gender=gender;
		this.labels.addAll(labels);
		refreshTags();
	}

	void refreshTags() {
		// Each call starts with no children, so calling setData twice does not stack the tags.
		removeAllViews();
		if(labels.isEmpty()){
			return;
		}
		for (UserLabelBean labelBean : labels) {
			RelativeLayout rl = new RelativeLayout(context);
			rl.setBackgroundResource(getTagBackground(labelBean.getType()));
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			TextView tv = new TextView(context);
			tv.setText(labelBean.getName());
			tv.setTextColor(Color.WHITE);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			tv.setGravity(Gravity.CENTER);
			String type=labelBean.getType();
			if ("1".equals(type)) {
				Drawable drawable=null;
				//当type=1   性别标签  如果gender=1   参数代表男   否则为女
				if("1".equals(gender)){
					drawable=getResources().getDrawable(R.drawable.icon_nan_label);
				}else{
					drawable=getResources().getDrawable(R.drawable.icon_nv_label);
				}
				// setCompoundDrawables draws nothing for a drawable without bounds, so the
				// drawable's minimum size is used as its bounds.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
				tv.setCompoundDrawables(drawable, null, null, null);
				tv.setCompoundDrawablePadding(DensityUtil.dip2px(3));
			}
			rl.addView(tv,layoutParams);
			FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
					tagWidth, tagHeight);
			params.rightMargin = DensityUtil.dip2px(5);
			// Zero means no bottom margin. setBottomPadding takes dp, so setBottomPadding(4) gives
			// dip2px(4) pixels here.
			if(bottomPadding != 0){
				params.bottomMargin = bottomPadding;
			}
			addView(rl,params);
			
			
		}
		requestLayout();
		 flag=false;
	}

	int getTagBackground(String type) {
		int resId = R.drawable.icon_xingzuo;
		switch (type) {
		case "1":
			//性别   1为男
			if("1".equals(gender)){
				resId = R.drawable.icon_nanbiaoqian;
			}else{
				resId = R.drawable.icon_nvbaioqian;
			}
			break;
		case "2":
			//星座
			resId = R.drawable.icon_xingzuo;
			break;
		// Example: types "3","3","4" give biaoqian1, biaoqian2 and biaoqian1. A third "3" in the
		// same refresh would also get biaoqian2.
		case "3":
			if(flag){
				resId = R.drawable.icon_biaoqian2;
			}else{
				resId = R.drawable.icon_biaoqian1;
				flag=true;
			}
			break;
		case "4":
			resId = R.drawable.icon_biaoqian1;
			break;
		// Any other type keeps the constellation background set above.
		default:
			break;
		}
		return resId;
	}	
}
