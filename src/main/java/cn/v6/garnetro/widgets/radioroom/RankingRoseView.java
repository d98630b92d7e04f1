/*
 * Queues rose ranking entries and shows them one at a time. Each entry is built as a pill with an
 * avatar and text, pinned to the bottom left at its own offset, and slid by an ObjectAnimator from
 * beyond the right edge to the left. running holds the animator on screen, or null when idle. Its
 * end listener removes the entry and starts the next one, so addItem only starts the chain when
 * nothing is running. onDestroy clears the queue and stops the chain.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedList;

/**
 * Runway of the rose ranking in the radio room: each added entry (avatar, name, rank, score) runs
 * across the view from right to left, one after the other, above the public chat.
 */
public class RankingRoseView extends FrameLayout {

    /**
     * Time in ms for one entry to cross. Entries never overlap, so the n-th queued entry waits
     * about n times this.
     */
    private static final long RUN_DURATION = 5000;
    private final LinkedList<Item> queue = new LinkedList<>();
    private ObjectAnimator running;

    public RankingRoseView(Context context) {
        this(context, null);
    }

    public RankingRoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * bottomOffset is the distance in px of the entry from the bottom of this view.
     */
    public void addItem(int rank, String nickName, int score, String avatar, int bottomOffset) {
        queue.add(new Item(rank, nickName, score, avatar, bottomOffset));
        // While an entry runs, the new one waits in the queue and is started by the end listener.
        if (running == null) {
            showNext();
        }
    }

    private void showNext() {
        final Item item = queue.poll();
        // An empty queue ends the chain, and clearing running lets the next addItem start it
        // again.
        if (item == null) {
            running = null;
            return;
        }
        final LinearLayout entry = new LinearLayout(getContext());
        entry.setOrientation(LinearLayout.HORIZONTAL);
        entry.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dip2px(4);
        entry.setPadding(padding, padding, DensityUtil.dip2px(10), padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#99FF4C6A"));
        background.setCornerRadius(DensityUtil.dip2px(15));
        entry.setBackground(background);

        SimpleDraweeView avatarView = new SimpleDraweeView(getContext());
        avatarView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        avatarView.setImageURI(item.avatar);
        int size = DensityUtil.dip2px(22);
        entry.addView(avatarView, new LinearLayout.LayoutParams(size, size));

        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        text.setSingleLine(true);
        text.setPadding(padding, 0, 0, 0);
        text.setText(item.nickName + " 登上玫瑰榜第" + item.rank + "名 " + item.score);
        entry.addView(text);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        params.bottomMargin = item.bottomOffset;
        addView(entry, params);

        // getWidth() is 0 before the first layout, so the screen width is used as the distance
        // instead.
        int width = getWidth() > 0 ? getWidth() : DensityUtil.getScreenWidth();
        // The entry sits at the left and moves by translation, from one full width to the right
        // (outside the view) to one width to the left, e.g. 1080 to -1080 px.
        running = ObjectAnimator.ofFloat(entry, "translationX", width, -width);
        running.setDuration(RUN_DURATION);
        running.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(entry);
                // Only the current animator continues the chain. After onDestroy, running is null,
                // so a cancelled animation stops here.
                if (running == animation) {
                    showNext();
                }
            }
        });
        running.start();
    }

    public void onDestroy() {
        queue.clear();
        ObjectAnimator animator = running;
        // running is cleared before cancel because cancel fires onAnimationEnd, and the identity
        // check there then skips showNext.
        running = null;
        if (animator != null) {
            animator.cancel();
        }
        removeAllViews();
    }

    private static class Item {
        final int rank;
        final String nickName;
        final int score;
        final String avatar;
        final int bottomOffset;

        Item(int rank, String nickName, int score, String avatar, int bottomOffset) {
            this.rank = rank;
            this.nickName = nickName;
            this.score = score;
            this.avatar = avatar;
            this.bottomOffset = bottomOffset;
        }
    }
}
