/*
 * Shows a one-day match between the logged-in user and another user, with a Lottie heart animation
 * that plays until the match data arrive. initData returns early without a login; otherwise it
 * creates the presenter and, if the user already has a love label, starts the animation and loads
 * the data at once, else LoveLabelDialog has to be submitted first, and dismissing it without
 * submitting closes the screen. The presenter reports back through loadOneDayMeetDataSucess and
 * the error callbacks. The dataLoaded and animationEnded flags let whichever event comes last swap
 * the heart for the content view. bindContent stores the match and the other user's uid, which the
 * click handler then uses to open a chat and send a match card, or to open that user's page.
 */
package cn.v6.garnetro.ui.phone;

import android.animation.Animator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.OneDayMasterApprenticeBean;
import cn.v6.garnetro.dialog.LoveLabelDialog;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.netease.attachment.AutoMatchAttachment;
import cn.v6.garnetro.presenter.OneDayMasterApprenticePresenter;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.OneDayMasterApprenticeInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class OnDayMasterApprenticeActivity extends BaseActivity implements OneDayMasterApprenticeInterface.IOneDayMasterApprenticeView {

    Unbinder unbinder;

    @BindView(R.id.tv_common_trans_title)
    TextView mTitleTV;

    @BindView(R.id.rl_animaton_heart)
    RelativeLayout rl_animaton_heart;

    @BindView(R.id.rl_one_day_content_view)
    RelativeLayout rl_one_day_content_view;


    @BindView(R.id.iv_user_spic)
    SimpleDraweeView iv_user_spic;

    @BindView(R.id.iv_user_spic_me)
    SimpleDraweeView iv_user_spic_me;

    @BindView(R.id.iv_user_spic_other)
    SimpleDraweeView iv_user_spic_other;

    @BindView(R.id.iv_user_spic_other_1)
    SimpleDraweeView iv_user_spic_other_1;

    @BindView(R.id.tv_one_day_interest)
    TextView tv_one_day_interest;

    @BindView(R.id.tv_one_day_xingzuo)
    TextView tv_one_day_xingzuo;

    @BindView(R.id.tv_one_day_meet_num)
    TextView tv_one_day_meet_num;

    @BindView(R.id.tv_one_day_follow)
    TextView tv_one_day_follow;


    @BindView(R.id.iv_to_message)
    ImageView iv_to_message;


    @BindView(R.id.tv_one_day_master_tips3)
    TextView tv_one_day_master_tips3;

    @BindView(R.id.tv_master_mate_num)
    TextView tv_master_mate_num;

    @BindView(R.id.tv_other_user_alias)
    TextView tv_other_user_alias;

    @BindView(R.id.tv_other_user_sign)
    TextView tv_other_user_sign;

    @BindView(R.id.master_animation_view)
    LottieAnimationView lottieView;


    /**
     * Set only by bindContent and only when the match has a vs user; while empty, the message
     * click shows a toast and the profile click does nothing.
     */
    private String otherUid;
    private String otherAlias;
    private LoveLabelDialog loveLabelDialog;

    OneDayMasterApprenticeInterface.IOneDayMasterApprenticePresenter presenter;

    /**
     * Set by the dialog's submit click so its dismiss listener can tell a submit from a cancel.
     */
    boolean submitted;
    /**
     * Becomes true in loadOneDayMeetDataSucess; read at each animation end to decide whether to
     * loop or reveal the content.
     */
    boolean dataLoaded;
    /**
     * Becomes true at the first animation end; read when data arrive, so content shows at once if
     * the animation has already finished.
     */
    boolean animationEnded;
    /**
     * Null until data load; buildMatchAttachment reads it, so the match message is only sent once
     * this is set.
     */
    private OneDayMasterApprenticeBean.ContentBean content;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_one_day_master_apprentice);
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(R.id.root_status_view).statusBarDarkFont(false).init();
        // Binding comes after setContentView because the @BindView fields are looked up in the
        // layout just set.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        mTitleTV.setText("一日师徒");
        mTitleTV.setTextColor(getResources().getColor(R.color.white));

        // Shows the logged-in user's picture if the login bean has one, else a default person
        // icon.
        if (!TextUtils.isEmpty(UserInfoUtils.getLoginUserBean().getPicuser())) {
            iv_user_spic.setImageURI(Uri.parse(UserInfoUtils.getLoginUserBean().getPicuser()));
        } else {
            iv_user_spic.setImageResource(R.drawable.icon_my_center_default_person);
        }
    }

    @Override
    protected void initData() {


        // Without a login, presenter stays null and neither the animation nor the dialog starts.
        if (!UserInfoUtils.isLoginWithTips(this)) {
            return;
        }

        presenter = new OneDayMasterApprenticePresenter(this);

        if (UserInfoUtils.isHaveLoveLabel()) {
            startHeartAnimation();
            //加载一日师徒数据
            presenter.loadOneDayMeetData();
        } else {
            showLoveLabelDialog();
        }
    }

    private void showLoveLabelDialog() {
        loveLabelDialog = new LoveLabelDialog(this);
        loveLabelDialog.setSubmitClick(new LoveLabelDialog.OnClickListener() {
            @Override
            public void onClick(boolean labelHasTag) {
                // Set before loading so the dismiss listener below will not finish the activity
                // for this dialog.
                submitted = true;
                startHeartAnimation();
                presenter.loadOneDayMeetData();
            }
        });
        loveLabelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal without a prior submit click closes the activity, since the screen
                // has no data to show without a label.
                if (!submitted) {
                    finish();
                }
            }
        });
        loveLabelDialog.show();
    }

    final void startHeartAnimation() {
        //开启动画
        setHeartAnimationVisible(false);
        lottieView.playAnimation();
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isFinishing()) {
                    animationEnded = true;
                    // With no data yet the animation is replayed, and this same listener fires
                    // again at its next end, so the heart loops until dataLoaded is true.
                    if (dataLoaded) {
                        setHeartAnimationVisible(true);
                    } else {
                        if (lottieView != null) {
                            lottieView.playAnimation();
                        }
                    }

                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * true hides the heart and shows the content, message button and third tip; false only shows
     * the heart and hides the content, leaving the other two views as they are.
     */
    private void setHeartAnimationVisible(boolean scaleEnd) {
        if (scaleEnd) {//放大动画结束
            if (rl_animaton_heart != null) {
                rl_animaton_heart.setVisibility(View.GONE);
            }
            if (rl_one_day_content_view != null) {
                rl_one_day_content_view.setVisibility(View.VISIBLE);
            }
            iv_to_message.setVisibility(View.VISIBLE);
            tv_one_day_master_tips3.setVisibility(View.VISIBLE);
        } else {
            rl_animaton_heart.setVisibility(View.VISIBLE);
            rl_one_day_content_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleErrorInfo(String result, String message) {
        HandleErrorUtils.handleErrorResult(result, message, this);
    }

    @Override
    public void error(int error) {
        HandleErrorUtils.showErrorToast(error);
    }

    @OnClick({R.id.rl_common_trans_back, R.id.iv_to_message, R.id.rl_one_day_master})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_to_message:
                if (!TextUtils.isEmpty(otherUid)) {
                    SessionHelper.startP2PSession(this, otherUid);
                    // A chat is opened even before data load, but the match card message is sent
                    // only once content exists.
                    if (content != null) {//发送一日师徒附件消息
                        AutoMatchAttachment attachment = buildMatchAttachment();
                        IMMessage message = MessageBuilder.createCustomMessage(otherUid, SessionTypeEnum.P2P, "一日师徒", attachment);
                        NIMClient.getService(MsgService.class).sendMessage(message, false);
                    }
                } else {
                    ToastUtils.showToast("找不到此用户");
                }
                break;
            case R.id.rl_common_trans_back:
                finish();
                break;
            case R.id.rl_one_day_master:
                if (!TextUtils.isEmpty(otherUid)) {
                    NewMyPageActivity.gotoMySelf(this, otherUid);
                }
                break;
        }

    }

    private AutoMatchAttachment buildMatchAttachment() {
        AutoMatchAttachment attachment = new AutoMatchAttachment();
        // Reads getVs() without a null check, so vs must be present in content when this runs.
        // me may be absent.
        attachment.setVs_avatar(content.getVs().getAvatar());
        if (content.getMe() != null) {
            attachment.setMy_avatar(content.getMe().getAvatar());
        }
        attachment.setVs_constellation(content.getVs_constellation());
        attachment.setMy_constellation(content.getMy_constellation());
        attachment.setSimilarity(content.getSimilarity());
        attachment.setLove_label(content.getLove_label());
        attachment.setMeet_num(content.getMeet_num());
        attachment.setFollow_num(content.getFollow_num());
        return attachment;
    }

    @Override
    public void loadOneDayMeetDataSucess(OneDayMasterApprenticeBean oneDayMasterApprenticeBean) {
        // The flag is set before the check, so a later animation end also sees it and reveals the
        // content.
        dataLoaded = true;
        bindContent(oneDayMasterApprenticeBean.getContent());
        if (animationEnded) {
            setHeartAnimationVisible(true);
        }
    }

    private void bindContent(OneDayMasterApprenticeBean.ContentBean content) {
        this.content = content;

        if (content.getMe() != null) {
            iv_user_spic_me.setImageURI(Uri.parse(content.getMe().getAvatar()));
        }

        // Without a vs user, otherUid keeps its old value and the other user's views keep their
        // previous contents.
        if (content.getVs() != null) {
            otherUid = content.getVs().getUid();
            otherAlias = content.getVs().getAlias();
            iv_user_spic_other.setImageURI(Uri.parse(content.getVs().getAvatar()));
            iv_user_spic_other_1.setImageURI(Uri.parse(content.getVs().getAvatar()));
            tv_other_user_alias.setText(content.getVs().getAlias());//用户名
            tv_other_user_sign.setText(content.getVs().getUser_mood());
        }
        // The similarity string is shown as is unless its int value exceeds 999, for example
        // "1200" is shown as "999" and "85" stays "85".
        tv_master_mate_num.setText(SafeNumberSwitchUtils.switchIntValue(content.getSimilarity()) > 999 ? "999" : content.getSimilarity());  //缘分值设置，超极限后展示999


        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FE628A"));
        if (!TextUtils.isEmpty(content.getMy_constellation()) && !TextUtils.isEmpty(content.getVs_constellation())) {
            tv_one_day_xingzuo.setText("一个" + content.getMy_constellation() + "," + "一个" + content.getVs_constellation());
            tv_one_day_xingzuo.setVisibility(View.VISIBLE);
        } else {
            tv_one_day_xingzuo.setVisibility(View.GONE);
        }

        // Hidden when the count is empty or exactly "0". For meet_num "12" the text is
        // "曾12次在一个频道中擦肩而过", and the span runs from 1 to 12's length + 2 = 4, coloring "12次".
        if (!TextUtils.isEmpty(content.getMeet_num()) && !"0".equals(content.getMeet_num())) {
            SpannableString spannableString = new SpannableString("曾" + content.getMeet_num() + "次在一个频道中擦肩而过");
            spannableString.setSpan(span, 1, content.getMeet_num().length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_one_day_meet_num.setText(spannableString);
            tv_one_day_meet_num.setVisibility(View.VISIBLE);
        } else {
            tv_one_day_meet_num.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content.getLove_label())) {
            // "都喜欢【" is four characters, so the span from 3 to the end colors the brackets and the
            // label, for example "【music】".
            SpannableString spannableString = new SpannableString("都喜欢【" + content.getLove_label() + "】");
            spannableString.setSpan(span, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_one_day_interest.setText(spannableString);
            tv_one_day_interest.setVisibility(View.VISIBLE);
        } else {
            tv_one_day_interest.setVisibility(View.GONE);
        }


        // The prefix "共同关注了" is five characters; for follow_num "3" the span runs from 5 to 7,
        // coloring "3个". A count of "0" or an empty one hides the line.
        if (!TextUtils.isEmpty(content.getFollow_num()) && !"0".equals(content.getFollow_num())) {
            SpannableString spannableString = new SpannableString("共同关注了" + content.getFollow_num() + "个好友");
            spannableString.setSpan(span, 5, content.getFollow_num().length() + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_one_day_follow.setText(spannableString);
            tv_one_day_follow.setVisibility(View.VISIBLE);
        } else {
            tv_one_day_follow.setVisibility(View.GONE);
        }

    }


}
