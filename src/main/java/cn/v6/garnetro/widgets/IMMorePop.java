/*
 * Builds a small popup menu from an inflated layout with two actions. One forwards to the
 * listener's gotoUserPage; the other flips the stored mute flag, redraws its own icon and label to
 * match the new value, reports it through changeMute, and closes the popup. The constructor sets
 * the mute control's starting look from the flag it receives, then fixes the popup at 132 by 81
 * dp. A listener set after construction is still used, because both click handlers read the field
 * at click time.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.DensityUtil;

public class IMMorePop extends PopupWindow {

    private Context context;

    /**
     * Mute control; after construction and after each click its icon and text match the current
     * mute flag.
     */
    TextView muteButton;

    public void setClickListener(ClickLitener clickListener) {
        this.clickListener = clickListener;
    }

    ClickLitener clickListener;

    /**
     * Current mute state; starts as the constructor argument and is inverted on each click of the
     * mute control.
     */
    boolean mute;

    public IMMorePop(Context context, boolean mute) {
        this.context = context;
        this.mute = mute;
        // Inflated with a null parent, so the root's layout params are not applied; the popup's
        // size comes from the setWidth and setHeight calls below instead.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(IMMorePop.this.context).inflate(R.layout.pop_im_more, null);
        setContentView(view);
        view.findViewById(R.id.tv_to_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.gotoUserPage();
                IMMorePop.this.dismiss();
            }
        });
        muteButton = (TextView) view.findViewById(R.id.tv_change_mute);
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle first, so the icon, text and listener call below all describe the new
                // state; e.g. a popup created with mute false shows the on icon, and one click
                // sets true, shows the off icon and calls changeMute(true).
                IMMorePop.this.mute = !IMMorePop.this.mute;
                if (IMMorePop.this.mute) {
                    Drawable drawable = ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_im_mute_off);
                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set here or the icon takes up no space.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    muteButton.setCompoundDrawables(drawable, null, null, null);
                    muteButton.setText("关闭消息免打扰");
                } else {
                    Drawable drawable = ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_im_mute_on);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    muteButton.setCompoundDrawables(drawable, null, null, null);
                    muteButton.setText("消息免打扰");
                }
                if (clickListener != null)
                    clickListener.changeMute(IMMorePop.this.mute);

                IMMorePop.this.dismiss();
            }
        });
        // Same rendering as the click handler, applied once for the initial flag; the two copies
        // must stay in step or the control would show a state that does not match the flag.
        if (mute) {
            Drawable drawable = ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_im_mute_off);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            muteButton.setCompoundDrawables(drawable, null, null, null);
            muteButton.setText("关闭消息免打扰");
        } else {
            Drawable drawable = ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_im_mute_on);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            muteButton.setCompoundDrawables(drawable, null, null, null);
            muteButton.setText("消息免打扰");
        }
        setWidth(DensityUtil.dip2px(132));
        setHeight(DensityUtil.dip2px(81));
        setOutsideTouchable(true);
        // A non-null background, here fully transparent, together with setOutsideTouchable lets a
        // touch outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));

    }

    public interface ClickLitener {

        void gotoUserPage();

        void changeMute(boolean mute);

    }
}
