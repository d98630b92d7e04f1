/*
 * Pops up a centred notice that a user has been promoted, with a rank icon, a coloured name and
 * two animations, then closes itself after five seconds. show stores the message, fills the text
 * and icon, starts the animations, shows the window and posts the auto-dismiss task. dismiss can
 * be reached from that task, the close button or the deliver button. It stops the animations,
 * clears the message, tells the listener and removes any pending task. upgradeMsg is set only
 * between show and dismiss.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RoomUpgradeMsg;
import cn.v6.garnetro.utils.DrawableResourceUtils;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;

public class RoomUpgradeWindow extends UpgradeWindow implements View.OnClickListener {

    /**
     * Milliseconds the notice stays up before dismissTask closes it.
     */
    private final int displayDuration = 5000;
    /**
     * A single shared runnable, so dismiss can remove exactly the callback that show posted.
     */
    private final DisRunnable dismissTask = new DisRunnable();

    private Context context;
    private RoomUpgradeMsg upgradeMsg;
    private View contentView;
    private View backgroundView;
    private ImageView layerImage;
    private TextView messageView;
    private PopupWindow.OnDismissListener dismissListener;

    private AnimationSet animationSet;
    private ScaleAnimation scaleAnimation;

    public RoomUpgradeWindow(Context context, PopupWindow.OnDismissListener dismissListener) {
        super(context);

        this.context = context;
        this.dismissListener = dismissListener;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_room_upgrade_layout, null);
        setContentView(contentView);
        backgroundView = contentView.findViewById(R.id.rl_bg);
        contentView.findViewById(R.id.btn_del).setOnClickListener(this);
        contentView.findViewById(R.id.upgrade_deliver).setOnClickListener(this);
        layerImage = (ImageView) contentView.findViewById(R.id.iv_layer_0);
        messageView = (TextView) contentView.findViewById(R.id.tv_message);

        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);

        initAnimations();
    }

    private void initAnimations() {
        // false lets each child animation keep its own interpolator instead of sharing one set by
        // the set.
        animationSet = new AnimationSet(false);
        // The layer image spins around its centre once every 12 seconds, forever, at constant
        // speed.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(12000);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // Fill-after keeps the image fully opaque once the 500ms fade-in ends.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setDuration(500);

        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(alphaAnimation);

        // The background grows from half size to full around its centre, overshooting slightly
        // before it settles.
        scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        scaleAnimation.setDuration(350); // 动画时长
    }

    private void startAnimations() {
        backgroundView.startAnimation(scaleAnimation);
        layerImage.startAnimation(animationSet);
    }

    private void fillMessage() {
        if (upgradeMsg == null) {
            // show must supply a message before this runs.
            throw new RuntimeException("请先设置RoomUpgradeMsg消息");
        }

        setRankIcon();

        String name = upgradeMsg.getName();
        // Names over ten characters are cut to seven plus an ellipsis. An 11-character name
        // becomes 7 + 3 = 10 characters, while a 10-character name is kept whole.
        if (name.length() > 10) {
            name = name.substring(0, 7) + "...";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(name + "晋升");
        // Only the name is coloured; the trailing 晋升 keeps the view's own text colour.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_upgrade_name_color)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(builder);
    }

    private void setRankIcon() {
        int resourceId = 0;
        // coin and wealth pick different image tables for the same rank, and any other type leaves
        // resourceId at 0.
        if ("coin".equals(upgradeMsg.getType())) {
            resourceId = WealthRankImageUtils.getLocationWealthRankImg(upgradeMsg.getRank());
        } else if ("wealth".equals(upgradeMsg.getType())) {
            resourceId = DrawableResourceUtils.getStarLevelImageResource(upgradeMsg.getRank());
        }
        // A zero id means no icon is set.
        if (resourceId == 0) return;

        Drawable image = context.getResources().getDrawable(resourceId);
        if (image == null) return;

        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its intrinsic size first.
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        messageView.setCompoundDrawables(null, null, image, null);
    }


    @Override
    public void show(RoomUpgradeMsg msg) {
        upgradeMsg = msg;
        fillMessage();
        startAnimations();
        showAtLocation(getContentView(), Gravity.CENTER, 0, 0);
        // Posted after showing, so the five-second countdown starts once the window is up.
        contentView.postDelayed(dismissTask, displayDuration);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        upgradeMsg = null;
        if (animationSet != null) {
            animationSet.cancel();
        }
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }

        // Clears the pending auto-dismiss, so a manual close does not lead to a second dismiss and
        // listener call later.
        contentView.removeCallbacks(dismissTask);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                dismiss();
                break;

            case R.id.upgrade_deliver:
                // deliver gets the message before dismiss sets upgradeMsg to null.
                deliver(upgradeMsg);
                dismiss();
                break;

            default:
                break;
        }
    }

    class DisRunnable implements Runnable {
        @Override
        public void run() {
            dismiss();
        }
    }
}
