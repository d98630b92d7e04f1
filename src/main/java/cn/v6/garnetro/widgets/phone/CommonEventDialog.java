/*
 * Builds an event vote dialog in code, with no layout file: a white vertical panel holding the
 * event logo, a vote message line, a free-vote count line and a row of two buttons. The caller
 * passes the event and status beans and a VoteClickListener, then pushes text in later through
 * updateVoteMsg and updateFreeVoteNum. Button taps go through onClick to the listener.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CommonEventStatusBean;
import cn.v6.garnetro.bean.RoomEventFloatBean;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A room event with voting: the event logo, the vote message and the free votes left. "免费投票"
 * asks for a free vote, "送礼投票" opens the gift box so the vote is given by a gift.
 */
public class CommonEventDialog extends AutoDismissDialog implements View.OnClickListener {

    private final RoomEventFloatBean eventBean;
    private final VoteClickListener voteClickListener;
    private final TextView voteMsgText;
    private final TextView freeVoteText;
    private final TextView freeVoteButton;
    private final TextView giftVoteButton;
    private CommonEventStatusBean statusBean;

    public CommonEventDialog(Activity activity, RoomEventFloatBean eventBean, CommonEventStatusBean statusBean,
                             VoteClickListener voteClickListener) {
        super(activity, R.style.share_dialog);
        this.eventBean = eventBean;
        this.statusBean = statusBean;
        this.voteClickListener = voteClickListener;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // 15dp in pixels, used for the panel padding and again as the top padding of the button
        // row, so the buttons sit one padding below the text lines.
        int padding = DensityUtil.dip2px(15);
        root.setPadding(padding, padding, padding, padding);

        SimpleDraweeView logo = new SimpleDraweeView(activity);
        // The logo loads only when both the bean and its logo URL are present; otherwise the 80dp
        // view stays blank but keeps its space.
        if (eventBean != null && !TextUtils.isEmpty(eventBean.getElogo())) {
            logo.setImageURI(eventBean.getElogo());
        }
        int size = DensityUtil.dip2px(80);
        root.addView(logo, new LinearLayout.LayoutParams(size, size));

        voteMsgText = new TextView(activity);
        voteMsgText.setTextSize(14);
        voteMsgText.setGravity(Gravity.CENTER);
        voteMsgText.setTextColor(Color.parseColor("#333333"));
        root.addView(voteMsgText);

        freeVoteText = new TextView(activity);
        freeVoteText.setTextSize(13);
        freeVoteText.setTextColor(Color.parseColor("#999999"));
        root.addView(freeVoteText);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, padding, 0, 0);
        freeVoteButton = button(buttons, "免费投票");
        giftVoteButton = button(buttons, "送礼投票");
        root.addView(buttons);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    private TextView button(LinearLayout parent, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#FF4C6A"));
        view.setOnClickListener(this);
        // A width of 0 with weight 1 makes the two buttons split the row equally, each 40dp high.
        parent.addView(view, new LinearLayout.LayoutParams(0, DensityUtil.dip2px(40), 1));
        return view;
    }

    public void setmEventStatusbean(CommonEventStatusBean statusBean) {
        this.statusBean = statusBean;
    }

    /**
     * content is the server's answer to a free vote request (the votes left).
     */
    public void updateFreeVoteNum(String content) {
        // The content is appended unparsed after a fixed label prefix; a null content shows as the
        // text "null" through string concatenation.
        freeVoteText.setText("剩余免费票：" + content);
    }

    public void updateVoteMsg(String voteMsg) {
        voteMsgText.setText(voteMsg);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped when there is no listener or no event bean, because the free vote needs
        // the event id.
        if (voteClickListener == null || eventBean == null) {
            return;
        }
        if (v == freeVoteButton) {
            // A free vote leaves the dialog open; only the gift vote below dismisses it.
            voteClickListener.onFreeVoteClick(eventBean.getEid());
        } else if (v == giftVoteButton) {
            // The gift vote always passes an empty gift id, then closes the dialog.
            voteClickListener.onVoteClick("");
            dismiss();
        }
    }

    /**
     * onVoteClick receives the gift id, which is empty from this dialog, and onFreeVoteClick
     * receives eventBean.getEid().
     */
    public interface VoteClickListener {
        void onVoteClick(String giftid);

        void onFreeVoteClick(String voteType);
    }
}
