/*
 * Frame layout holding two image views, one pinned top-end and one bottom-start, that show result
 * icons set by resource id. When both measure specs are exact, onMeasure resizes each child to
 * half the view and pushes it inward by a margin derived from the diagonal. Otherwise the default
 * 20 dp sizing stands.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * 龙珠结果中间展示的控件，右上角和左下角各布局一个IMAGEVIEW
 */

public class DragonBallResultView extends FrameLayout {
    private static final int ICON_SIZE = DensityUtil.dip2px(20);

    private ImageView image1;
    private ImageView image2;

    public DragonBallResultView(@NonNull Context context) {
        this(context, null);
    }

    public DragonBallResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragonBallResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutParams params1 = new LayoutParams(ICON_SIZE, ICON_SIZE);
        params1.gravity = Gravity.TOP | Gravity.END;
        params1.width = ICON_SIZE;
        params1.height = ICON_SIZE;

        LayoutParams params2 = new LayoutParams(ICON_SIZE, ICON_SIZE);
        params2.gravity = Gravity.BOTTOM | Gravity.START;
        params2.width = ICON_SIZE;
        params2.height = ICON_SIZE;



        image1 = new ImageView(context);
        image2 = new ImageView(context);


        addView(image1, params1);
        addView(image2, params2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wm = MeasureSpec.getMode(widthMeasureSpec);
        int hm = MeasureSpec.getMode(heightMeasureSpec);
        if(wm == MeasureSpec.EXACTLY && hm == MeasureSpec.EXACTLY){
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            int childCount = getChildCount();
            // The margin pulls each half-size child toward the diagonal. For an 80 by 80 view, the
            // diagonal is about 113.1, gap = 28, and margin = sqrt((28 - 20)^2 / 2) = sqrt(32),
            // truncated to 5 px on both of each child's outer sides.
            double hypotenuse = Math.sqrt(Math.pow(width,2) + Math.pow(height, 2));
            int gap = (int) (hypotenuse/4);
            int margin =(int) Math.sqrt( Math.pow(gap - width/4,2) / 2 );

            for(int i = 0; i<childCount ; i++){
                View child = getChildAt(i);
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                params.width = width/2;
                params.height = height/2;
                // Child 0 is the top-end image added first in the constructor, so it takes top and
                // right margins; the other child takes bottom and left margins.
                if(i==0){
                    //右上角的那个
                    params.topMargin = margin;
                    params.rightMargin = margin;
                }else {
                    //左下角的那个
                    params.bottomMargin = margin;
                    params.leftMargin = margin;
                }

                child.setLayoutParams(params);
            }
            // Children are measured after their layout params change, so the new half sizes take
            // effect in this same pass.
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(width, height);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setResult1(int resId){
        if(image1 != null){
            image1.setImageResource(resId);
        }
    }

    public void setResult2(int resId){
        if(image2 != null){
            image2.setImageResource(resId);
        }
    }
}
