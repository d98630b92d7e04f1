/*
 * Shows a raffle's title, participant count, condition text and remaining time from a
 * ChannelRaffleInfoBean, with a join button whose look depends on whether the passed gid matches
 * the raffle's gid. bindViews runs once from the constructor; afterwards updateTime refreshes the
 * countdown text and resetData redraws the button for a new gid, both using the views bound there.
 * Tapping the button calls onClickJoin with the raffle's gid only while its label is the one set
 * for a non-matching gid.
 */
package cn.v6.garnetro.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.ChannelRaffleInfoBean;
import cn.v6.garnetro.v6library.utils.TimeUtils;

public class JoinRaffleDialog extends Dialog {

    private TextView timeView;
    private TextView nameView;
    private TextView numView;
    private TextView conditionView;
    private FrameLayout btnContainer;
    private Context context;

    ChannelRaffleInfoBean raffleInfo;

    /**
     * Multiplied by 1000 before formatting, so a value of 90 is formatted as 90000 milliseconds;
     * only the initial text uses this field.
     */
    private long remainingTime;

    ClickListener clickListener;

    TextView btnTips;

    public JoinRaffleDialog(@NonNull Context context, ChannelRaffleInfoBean raffleInfo, String gid, long remainingTime) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.raffleInfo = raffleInfo;
        this.remainingTime = remainingTime;
        setContentView(R.layout.dialog_join_raffle);

        bindViews(gid);
    }


    /**
     * Takes the same unit as remainingTime and does not store it, so the field keeps its
     * constructor value.
     */
    public void updateTime(long time) {
        timeView.setText(context.getResources().getString(R.string.dialog_raffle_time, TimeUtils.formatMillisecond(time * 1000)));
    }

    private void bindViews(String gid) {
        btnContainer = (FrameLayout) findViewById(R.id.btn_container);
        btnTips = (TextView) findViewById(R.id.tv_btn_tips);
        nameView = (TextView) findViewById(R.id.raffle_name);
        timeView = (TextView) findViewById(R.id.tv_btn_time);
        numView = (TextView) findViewById(R.id.raffle_num);
        conditionView = (TextView) findViewById(R.id.raffle_condition);


        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.btn_container).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The button label doubles as the state: the click only joins while the label
                // equals the one set in the else branch below, so after a matching gid has been
                // shown the click does nothing; trim ignores surrounding whitespace.
                if ("参与抽奖".equals(btnTips.getText().toString().trim()) && clickListener != null)
                    clickListener.onClickJoin(raffleInfo.getContent().getGid());
            }
        });

        // A null or empty gid always takes the else branch and shows the active button.
        if (!TextUtils.isEmpty(gid) && gid.equals(raffleInfo.getContent().getGid())) {
            btnContainer.setBackgroundResource(R.drawable.icon_join_raffle_btn_gray);
            btnTips.setText("已参加");
        } else {
            btnContainer.setBackgroundResource(R.drawable.icon_raffle_btn_bg);
            btnTips.setText("参与抽奖");
        }
        timeView.setText(context.getResources().getString(R.string.dialog_raffle_time, TimeUtils.formatMillisecond(remainingTime * 1000)));
        // Each formatted resource string is parsed as HTML, so the resource text can carry markup
        // around the inserted value.
        nameView.setText(Html.fromHtml(context.getResources().getString(R.string.dialog_raffle_name, raffleInfo.getContent().getTitle())));
        // The count has a fixed unit suffix appended before formatting, e.g. 12 becomes "12人".
        numView.setText(Html.fromHtml(context.getResources().getString(R.string.dialog_raffle_num, raffleInfo.getContent().getNums() + "人")));
        conditionView.setText(Html.fromHtml(context.getResources().getString(R.string.dialog_raffle_condition, raffleInfo.getContent().getCondition_msg())));

    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Repeats the branch in bindViews; keep both in step, because the join click compares against
     * the label set here.
     */
    public void resetData(String gid) {
        if (!TextUtils.isEmpty(gid) && gid.equals(raffleInfo.getContent().getGid())) {
            btnContainer.setBackgroundResource(R.drawable.icon_join_raffle_btn_gray);
            btnTips.setText("已参加");
        } else {
            btnContainer.setBackgroundResource(R.drawable.icon_raffle_btn_bg);
            btnTips.setText("参与抽奖");
        }
    }

    public interface ClickListener {
        void onClickJoin(String gid);
    }

}
