/*
 * Popup that shows the outcome of a pairing. With two or more beans it shows the first two users'
 * avatars, names and seat-based borders. With one bean it shows a single message naming that user,
 * and with none it shows the message area with no text. Either show method schedules a dismissal
 * after duration milliseconds on a Handler; the posted task skips a finishing activity and
 * dismisses only if the popup is still showing.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioHeartbeatBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

// 牵手成功或者无效牵手PopupWindow
public class HoldHandResultPopupWindow extends PopupWindow {
    Activity activity;
    private Handler handler;
    /**
     * Read when a show call schedules the dismissal, so setDuration only affects later shows.
     */
    private long duration = 3000;// 默认3s后dismis
    private List<RadioHeartbeatBean> beans = new ArrayList<>();

    public HoldHandResultPopupWindow(Activity context,
                                     List<RadioHeartbeatBean> mBeans) {
        super();
        this.activity = context;
        this.beans.clear();
        // The caller's list is copied, so later changes to it do not reach this popup.
        this.beans.addAll(mBeans);
        // Bound to the looper of the constructing thread, which runs the delayed dismissal check.
        handler = new Handler();
        initView();
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_hold_hand_result, null);
        RelativeLayout rlNoHand = (RelativeLayout) view.findViewById(R.id.rl_no);
        RelativeLayout rlHand = (RelativeLayout) view.findViewById(R.id.content_container);
        // Zero or one bean shows the message layout; the pair layout stays invisible but keeps its
        // space.
        if (beans.size() <= 1) {
            rlNoHand.setVisibility(View.VISIBLE);
            rlHand.setVisibility(View.INVISIBLE);
            if (!beans.isEmpty()) {
                RadioHeartbeatBean byBean = beans.get(0);
                TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
                String info = String.format(activity.getString(R.string.select_love_no), byBean.getAlias());
                tvNo.setText(info);
            }
        } else {
            rlNoHand.setVisibility(View.INVISIBLE);
            rlHand.setVisibility(View.VISIBLE);
        }
        ImageView ivBorder1 = (ImageView) view.findViewById(R.id.iv_border1);
        ImageView ivBorder2 = (ImageView) view.findViewById(R.id.iv_border2);
        SimpleDraweeView icon1 = (SimpleDraweeView) view.findViewById(R.id.user_icon1);
        SimpleDraweeView icon2 = (SimpleDraweeView) view.findViewById(R.id.user_icon2);
        TextView tvName1 = (TextView) view.findViewById(R.id.tv_name1);
        TextView tvName2 = (TextView) view.findViewById(R.id.tv_name2);
        if (beans.size() >= 2) {
            RadioHeartbeatBean byBean = beans.get(0);
            RadioHeartbeatBean toBean = beans.get(1);
            if (null != byBean) {
                icon1.setImageURI(byBean.getPicuser());
                tvName1.setText(byBean.getAlias());
                // A seat value of 5 or more picks the boy border and anything lower picks the girl
                // border; a seat that fails to parse counts as 0 and so picks the girl border.
                int sex = parseIntOrZero(byBean.getSeat());
                if (sex >= 5) {
                    ivBorder1.setImageResource(R.drawable.icon_radio_boy);
                } else {
                    ivBorder1.setImageResource(R.drawable.icon_radio_girl);
                }
            }
            if (null != toBean) {
                icon2.setImageURI(toBean.getPicuser());
                tvName2.setText(toBean.getAlias());
                int sex = parseIntOrZero(toBean.getSeat());
                if (sex >= 5) {
                    ivBorder2.setImageResource(R.drawable.icon_radio_boy);
                } else {
                    ivBorder2.setImageResource(R.drawable.icon_radio_girl);
                }
            }
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) dpToPx(384));
        setContentView(view);//需指定高度，否则得到的高度为0
    }

    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                activity.getResources().getDisplayMetrics());
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Any parse failure, including null or non-numeric text, yields 0.
     */
    private int parseIntOrZero(String str) {
        int result = 0;
        try {
            result = Integer.valueOf(str);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        scheduleDismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        scheduleDismiss();
    }

    private void scheduleDismiss() {
        if (null != handler) {
            // Each show posts its own delayed task and earlier ones are not removed, so a popup
            // shown twice can be closed by the first task. The task returns early for a finishing
            // activity and otherwise dismisses on the UI thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null == activity || activity.isFinishing()) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (HoldHandResultPopupWindow.this.isShowing()) {
                                HoldHandResultPopupWindow.this.dismiss();
                            }

                        }
                    });

                }
            }, duration);
        }
    }

    public void show(ViewGroup parent) {
        // Drops below the parent, then moves up by half the parent's height and half the popup's
        // height, which centers the popup vertically on the parent. A 1000 px parent and a 600 px
        // popup give yoff = -800, so the popup top sits 200 px below the parent's top.
        showAsDropDown(parent, 0, -(parent.getHeight() + getHeight()) / 2);
    }
}
