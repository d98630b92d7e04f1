/*
 * Shows a result dialog for one MasterIdentifyResultBean. It picks which views to reveal from the
 * bean's status string and wires the action button, tips icon and close icon. The constructor
 * stores the channel data and host flag, inflates the layout, then calls setupViews. setupViews
 * binds the views, fills images and text, and attaches click handlers that read those stored
 * fields later. The action button opens ChannelEnterApplyActivity only for statuses 0 and 3, and
 * only for a non-host user whose teacher record has a non-zero disciple count. Status 2 also plays
 * an entrance animation just once, guarded by a stored preference flag.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MasterIdentifyResultBean;
import cn.v6.garnetro.event.MobStatisticsEventHelper;
import cn.v6.garnetro.ui.phone.radio.ChannelEnterApplyActivity;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class MasterIdentifyResultDialog extends Dialog {
    private SimpleDraweeView bgImage;
    private ImageView tipsImage;
    private ImageView closeImage;
    private TextView actionButton;
    private SimpleDraweeView contentImage;
    /**
     * Stays hidden unless the status-2 entrance animation runs, which makes it visible and then
     * rotates and shrinks it.
     */
    ImageView animBgImage;

    private TextView identifyingTextView;
    private TextView identifyingImageView;

    private TextView refuseReasonView;
    private TextView refuseTipsView;

    private RelativeLayout successContainer;
    private TextView successTitleView;
    private SimpleDraweeView successIconImage;
    private SimpleDraweeView userBorderImage;
    private TextView successNameView;
    private SimpleDraweeView successContentImage;
    private FrameLayout userIconContainer;

    Context context;
    MasterIdentifyResultBean resultBean;
    String channelId;
    String channelName;
    /**
     * When true, the action button only shows a toast, whatever the status.
     */
    boolean isHost;

    /**
     * Both click handlers cast context to Activity, so it must be an Activity or a tap throws
     * ClassCastException.
     */
    public MasterIdentifyResultDialog(@NonNull Context context, MasterIdentifyResultBean bean, String channelId, String channelName, boolean isHost) {
        super(context, R.style.share_dialog);
        this.channelId = channelId;
        this.channelName = channelName;
        this.context = context;
        this.resultBean = bean;
        this.isHost = isHost;
        // The layout must be set before setupViews, because every findViewById there looks in this
        // content view.
        setContentView(R.layout.dialog_master_identify_result);
        setupViews();
    }

    private void setupViews() {
        bgImage = (SimpleDraweeView) findViewById(R.id.iv_bg);
        tipsImage = (ImageView) findViewById(R.id.iv_tips);

        closeImage = (ImageView) findViewById(R.id.iv_close);
        actionButton = (TextView) findViewById(R.id.tv_btn);

        contentImage = (SimpleDraweeView) findViewById(R.id.iv_content);
        identifyingTextView = (TextView) findViewById(R.id.tv_indentifing_text);
        identifyingImageView = (TextView) findViewById(R.id.tv_indentifing_image);

        refuseReasonView = (TextView) findViewById(R.id.tv_refuse_reason);
        refuseTipsView = (TextView) findViewById(R.id.tv_refuse_tips);

        successContainer = (RelativeLayout) findViewById(R.id.success_container);
        successTitleView = (TextView) findViewById(R.id.tv_success_title);
        successIconImage = (SimpleDraweeView) findViewById(R.id.iv_success_icon);
        successNameView = (TextView) findViewById(R.id.tv_success_name);
        successContentImage = (SimpleDraweeView) findViewById(R.id.iv_success_content);
        userBorderImage = (SimpleDraweeView) findViewById(R.id.iv_user_border);
        animBgImage = (ImageView) findViewById(R.id.iv_anim_bg);
        userIconContainer = (FrameLayout) findViewById(R.id.user_icon_container);

        bgImage.setImageURI(resultBean.getBg_pic());
        // Writing the test as "0".equals(status) means a null status matches no branch and leaves
        // every view in its layout state; status is final so the click listener below can read it.
        final String status = resultBean.getStatus();
        // The privilege picture is loaded for every status, but only statuses 0, 5 and 6 make this
        // view visible here.
        contentImage.setImageURI(resultBean.getPrivilege_pic());

        if ("0".equals(status)) {
            contentImage.setVisibility(View.VISIBLE);
            actionButton.setText(resultBean.getStatus_msg());
            actionButton.setVisibility(View.VISIBLE);
        } else if ("1".equals(status)) {
            identifyingTextView.setVisibility(View.VISIBLE);
            identifyingImageView.setVisibility(View.VISIBLE);
        } else if ("2".equals(status)) {
            successContainer.setVisibility(View.VISIBLE);
            successTitleView.setText(resultBean.getStatus_smsg());
            // A null user_info leaves avatar and name untouched, while the title and privilege
            // picture are still filled.
            if (resultBean.getUser_info() != null) {
                successIconImage.setImageURI(resultBean.getUser_info().getAvatar());
                // The border is replaced only when non-empty, so an empty value keeps whatever the
                // layout shows.
                if (!TextUtils.isEmpty(resultBean.getUser_info().getAvatar_border())) {
                    userBorderImage.setImageURI(resultBean.getUser_info().getAvatar_border());
                }
                successNameView.setText(resultBean.getUser_info().getAlias());
            }
            successContentImage.setImageURI(resultBean.getPrivilege_pic());
        } else if ("3".equals(status)) {
            refuseReasonView.setText(resultBean.getRemark());
            refuseReasonView.setVisibility(View.VISIBLE);
            refuseTipsView.setVisibility(View.VISIBLE);
            actionButton.setText(resultBean.getStatus_msg());
            actionButton.setVisibility(View.VISIBLE);
        } else if ("6".equals(status) || "5".equals(status)) {
            contentImage.setVisibility(View.VISIBLE);

            actionButton.setTextColor(Color.parseColor("#0E1A3A"));
            actionButton.setBackgroundResource(R.drawable.shape_7f_7fffffff);
            actionButton.setText(resultBean.getStatus_msg());
            actionButton.setVisibility(View.VISIBLE);
        }
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host check comes first, so a host gets the toast even for statuses whose
                // taps are otherwise ignored.
                if (isHost) {
                    ToastUtils.showToast("房主不可以申请认证师父");
                } else if ("0".equals(status) || "3".equals(status)) {
                    // Applying needs a user bean with a teacher record whose disciple count is
                    // non-empty and not "0"; otherwise a toast is shown and nothing starts.
                    if (UserInfoUtils.getUserBean() == null || UserInfoUtils.getUserBean().getTeacher() == null ||
                            TextUtils.isEmpty(UserInfoUtils.getUserBean().getTeacher().getDisciple_num())
                            || "0".equals(UserInfoUtils.getUserBean().getTeacher().getDisciple_num())) {
                        ToastUtils.showToast("师父才可以申请认证师父~");
                        return;
                    }
                    // The statistics event is sent before the apply screen opens, and the dialog
                    // is dismissed only after the activity has been started.
                    MobStatisticsEventHelper.MobApplyZhaomu(UserInfoUtils.getLoginUID(), channelName, channelId);
                    ChannelEnterApplyActivity.startself((Activity) context,
                            channelId, channelName);
                    dismiss();
                }
            }
        });
        tipsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the intro URL in a web view with a fixed title and request code 111.
                RecordWebviewActivity.startWebViewActivity((Activity) context, "认证师父招募说明", resultBean.getIntro_url(), 111);
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 动画
        if ("2".equals(status)) {
            // The flag defaults to false, so the first status-2 dialog plays the animation; once
            // it is stored as true, the animation never plays again.
            final boolean isHasShowedMasterAnim = (Boolean) SharedPreferencesUtils.get("is_has_show_master_anim", false);
            if (!isHasShowedMasterAnim) {
                animBgImage.setVisibility(View.VISIBLE);
                // The icon block starts at 10% scale and 20% alpha, then after a 300 ms delay
                // grows to full size and opacity over 300 ms; OvershootInterpolator(3.2f) makes it
                // pop past full size before it settles.
                userIconContainer.setScaleY(0.1f);
                userIconContainer.setScaleX(0.1f);
                userIconContainer.setAlpha(0.2f);
                userIconContainer
                        .animate()
                        .scaleY(1.0f)
                        .scaleX(1.0f)
                        .alpha(1.0f)
                        .setInterpolator(new OvershootInterpolator(3.2f))
                        .setDuration(300)
                        .setStartDelay(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Each stage starts from the previous stage's end callback: the
                                // glow rotates to 180 degrees over 5000 ms, then shrinks to 10%
                                // scale and alpha over 600 ms, about 6.2 s in all counting the
                                // start delay.
                                animBgImage.animate()
                                        .rotation(180.f)
                                        .setDuration(5000)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                animBgImage.animate()
                                                        .scaleX(0.1f)
                                                        .scaleY(0.1f)
                                                        .alpha(0.1f)
                                                        .setDuration(600)
                                                        .start();
                                            }
                                        }).start();
                            }
                        }).start();
                // The flag is written right after the animation starts, not when it ends, so
                // dismissing the dialog mid-animation still counts as shown.
                SharedPreferencesUtils.put("is_has_show_master_anim", true);
            }

        }
    }

}
