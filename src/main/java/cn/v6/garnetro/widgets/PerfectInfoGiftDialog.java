package cn.v6.garnetro.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.attachment.GetPerfectInfoGiftAttachment;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows a gift notice driven by a GetPerfectInfoGiftAttachment, whose type and theme choose
 * between layouts of the same views. Type "remind" gives a fixed 17sp heading over the attachment
 * title at 14sp, while any other type gives a fixed 14sp heading over a 17sp title. Theme "1"
 * selects a drawable background with an image button; any other theme selects a white background
 * with a text button. Up to two gift entries from the attachment's list are shown. Both button
 * forms call onConfirm, which for "remind" calls the ClickListener's gotoPerfectActivity before
 * dismissing, and otherwise just dismisses.
 */
public class PerfectInfoGiftDialog extends Dialog {
    private RelativeLayout rootLayout;
    private TextView titleText, title2Text;
    private SimpleDraweeView firstIcon,secondIcon;
    private TextView firstNameText, secondNameText;
    private TextView introText;
    private ImageView gotoPerfectIcon;
    private TextView gotoPerfectText;

    /**
     * Kept so onConfirm can check the type again when the button is pressed.
     */
    private GetPerfectInfoGiftAttachment attachment;

    /**
     * Optional; without it a remind confirmation only dismisses.
     */
    private ClickListener clickListener;
    private LinearLayout secondContainer;

    public PerfectInfoGiftDialog(@NonNull Context context, GetPerfectInfoGiftAttachment attachment) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.dialog_perfect_info_gift);
        this.attachment = attachment;
        // setContentView runs first, so the findViewById calls in initView find the layout's
        // views.
        initView();
    }

    private void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.rootView);
        titleText = (TextView) findViewById(R.id.tv_title);
        title2Text = (TextView) findViewById(R.id.tv_title2);

        firstIcon = (SimpleDraweeView) findViewById(R.id.iv_icon1);
        firstNameText = (TextView) findViewById(R.id.tv_name1);

        secondIcon = (SimpleDraweeView) findViewById(R.id.iv_icon2);
        secondNameText = (TextView) findViewById(R.id.tv_name2);

        introText = (TextView) findViewById(R.id.tv_tips);
        gotoPerfectIcon = (ImageView) findViewById(R.id.iv_goto_perfect_btn);
        gotoPerfectText = (TextView) findViewById(R.id.tv_goto_perfect_btn);

        secondContainer = (LinearLayout) findViewById(R.id.content2_container);

        //theme=1为暖色主题，否则为清新主题
        if ("remind".equals(attachment.getType())) {
            // Within each type, theme "1" and other themes use different colour pairs for heading
            // and title.
            if("1".equals(attachment.getTheme())) {
                titleText.setTextColor(Color.parseColor("#FBDFAB"));
                title2Text.setTextColor(Color.parseColor("#D1A96E"));
            } else {
                titleText.setTextColor(Color.parseColor("#242629"));
                title2Text.setTextColor(Color.parseColor("#707275"));
            }
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            titleText.setText("欢迎来到哈密");
            title2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            title2Text.setText(attachment.getTitle());
        } else {
            // Mirrors the remind case: the two colours and the 14sp/17sp sizes swap between
            // heading and title, so here the attachment title becomes the larger line.
            if("1".equals(attachment.getTheme())) {
                titleText.setTextColor(Color.parseColor("#D1A96E"));
                title2Text.setTextColor(Color.parseColor("#FBDFAB"));
            } else {
                titleText.setTextColor(Color.parseColor("#707275"));
                title2Text.setTextColor(Color.parseColor("#242629"));
            }
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            titleText.setText("恭喜您获得");
            title2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            title2Text.setText(attachment.getTitle());
        }
        // getList() must be non-null; an empty array leaves both slots as the layout defines them,
        // and entries past the second are ignored.
        if (attachment.getList().length > 0) {
            firstIcon.setImageURI(attachment.getList()[0].getPic());
            firstNameText.setText(attachment.getList()[0].getName());
            if (attachment.getList().length > 1) {
                secondIcon.setImageURI(attachment.getList()[1].getPic());
                secondNameText.setText(attachment.getList()[1].getName());
                // The second container is only ever made visible here, never hidden, so a
                // one-entry list keeps the layout's own visibility for it.
                secondContainer.setVisibility(View.VISIBLE);
            }
        }

        // The theme decides which of the two button views is shown; the other is set GONE so only
        // one of them receives clicks.
        if("1".equals(attachment.getTheme())) {
            //暖色
            rootLayout.setBackgroundResource(R.drawable.icon_bg_perfect_info_gift);

            if ("remind".equals(attachment.getType())) {
                //type=remind时-去完善
                gotoPerfectIcon.setImageResource(R.drawable.icon_btn_goto_perfect);
            } else {
                //其它type时-好的
                gotoPerfectIcon.setImageResource(R.drawable.icon_btn_perfect_ok);
            }
            gotoPerfectText.setVisibility(View.GONE);
            gotoPerfectIcon.setVisibility(View.VISIBLE);

            introText.setTextColor(Color.parseColor("#D1A96E"));
            firstNameText.setTextColor(Color.parseColor("#D1A96E"));
            secondNameText.setTextColor(Color.parseColor("#D1A96E"));

            // Transparent icon backgrounds let the theme's background image show behind the gift
            // pictures.
            firstIcon.setBackgroundColor(Color.TRANSPARENT);
            secondIcon.setBackgroundColor(Color.TRANSPARENT);
        } else {
            //清新
            rootLayout.setBackgroundResource(R.drawable.shape_radius_8dp_white);

            if ("remind".equals(attachment.getType())) {
                //type=remind时-去完善
                gotoPerfectText.setText("前去完善");
            } else {
                //其它type时-好的
                gotoPerfectText.setText("好的");
            }

            gotoPerfectIcon.setVisibility(View.GONE);
            gotoPerfectText.setVisibility(View.VISIBLE);

            introText.setTextColor(Color.parseColor("#242629"));
            firstNameText.setTextColor(Color.parseColor("#707275"));
            secondNameText.setTextColor(Color.parseColor("#707275"));

            // The other theme gives each icon a rounded tile background instead.
            firstIcon.setBackgroundResource(R.drawable.shape_f5f6f8_8dp_bg);
            secondIcon.setBackgroundResource(R.drawable.shape_f5f6f8_8dp_bg);
        }

        // The intro text is set for every type and theme; only its colour varies.
        introText.setText(attachment.getIntro());

        // Both button forms share one handler, since only one is visible at a time.
        gotoPerfectIcon.setOnClickListener((v)->{
            onConfirm();
        });
        gotoPerfectText.setOnClickListener((v)->{
            onConfirm();
        });
    }

    final void onConfirm() {
        // For remind, the listener is called before dismiss; if it is absent the call is skipped
        // and the dialog still closes.
        if ("remind".equals(attachment.getType())) {
            //type=remind时-去完善
            if (clickListener != null) {
                clickListener.gotoPerfectActivity();
            }
            dismiss();
        } else {
            //其它type时-好的
            dismiss();
        }
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Implemented by the caller; invoked only for remind-type confirmations.
     */
    public interface ClickListener{
        void gotoPerfectActivity();
    }
}
