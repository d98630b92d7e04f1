/*
 * A popup that shows the pop_rank_this layout at its content size. It is focusable and touchable
 * outside, and has no window animation. The background drawable is set so that a touch outside can
 * dismiss it.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.v6.garnetro.R;

public class RankThisPop extends PopupWindow {
    private Context context;
    private View contentView;
    public RankThisPop(@NonNull Context context) {
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        setUpPopup(context);
    }

    private void setUpPopup(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_rank_this, null);

        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setAnimationStyle(0);
        setBackgroundDrawable(new BitmapDrawable());

    }
}
