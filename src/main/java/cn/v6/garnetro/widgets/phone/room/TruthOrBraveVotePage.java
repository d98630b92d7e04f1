/*
 * Shows a small fixed-size popup where the user types a number of energy balls and sends them as a
 * gift vote for one team. The team colour picks the red or blue background, ball icon, button
 * style and gift id. A text watcher enables the vote button only while the input is non-empty. On
 * vote, the input is validated and a SendGiftBean goes out through the room's chat socket,
 * anonymously if the checkbox is ticked, and the popup closes. setRoomActivityBusinessable and
 * setSuid must be called before the vote is clicked, or the click only shows a toast.
 */
package cn.v6.garnetro.widgets.phone.room;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.bean.SendGiftBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;

/**
 * @Description 真心话大冒险大乱斗-投票界面
 */

public class TruthOrBraveVotePage extends PopupWindow implements View.OnClickListener {
    private Context context;
    private String teamColor;
    private View contentView;

    private TextView ballTips;
    EditText voteNumInput;
    private CheckBox anonymousCheckBox;
    TextView voteButton;

    private RoomActivityBusinessable roomActivityBusinessable;
    private String suid;

    /**
     * init must run before applyTeamStyle, because applyTeamStyle uses voteButton and ballTips,
     * which are only looked up in inflateView; its background also replaces the plain one set
     * there.
     */
    public TruthOrBraveVotePage(@NonNull Context context, String teamColor) {
        this.context = context;
        this.teamColor = teamColor;
        init(context);
        applyTeamStyle();
    }

    private void init(Context context) {
        inflateView(context);
        bindListeners();
    }

    private void inflateView(Context context) {
        // The view is inflated with no parent, so the popup's size comes only from setWidth and
        // setHeight, e.g. 110 dp converted to pixels by DensityUtil.
        contentView = LayoutInflater.from(context).inflate(R.layout.room_include_truth_or_brave_vote, null);
        setContentView(contentView);
        setWidth(DensityUtil.dip2px(110.0F));
        setHeight(DensityUtil.dip2px(176.0F));

        // Focusable is needed for the EditText to take keyboard input; outside-touchable with a
        // background set lets a touch outside close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setAnimationStyle(0);
        setBackgroundDrawable(new BitmapDrawable());
        ballTips = (TextView) contentView.findViewById(R.id.tv_ball_tips);
        voteNumInput = (EditText) contentView.findViewById(R.id.et_vote_num);
        // The phone keypad can still type characters such as '+', '*' or '#', which is why onClick
        // checks the text again before parsing it.
        voteNumInput.setInputType(InputType.TYPE_CLASS_PHONE);
        anonymousCheckBox = (CheckBox) contentView.findViewById(R.id.anonymous_checkbox);
        voteButton = (TextView) contentView.findViewById(R.id.tv_vote);
        // Starts disabled because the input starts empty; the text watcher below turns it on.
        voteButton.setEnabled(false);

        SpannableString ballTipsSpannable = new SpannableString("能量球\n10心币/个");
        // AbsoluteSizeSpan sizes are in pixels here: characters 0 to 3 (the label before the
        // newline) get 13, and index 3 to the end (the newline and the price line, length 10) gets
        // 11.
        ballTipsSpannable.setSpan(new AbsoluteSizeSpan(13), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ballTipsSpannable.setSpan(new AbsoluteSizeSpan(11), 3, ballTipsSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ballTips.setText(ballTipsSpannable);
    }

    private void bindListeners() {
        voteNumInput.setOnClickListener(this);
        anonymousCheckBox.setOnClickListener(this);
        voteButton.setOnClickListener(this);

        voteNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is checked here; whether the text is a usable number is decided
                // in onClick.
                if (TextUtils.isEmpty(s)) {
                    voteButton.setEnabled(false);
                } else {
                    voteButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setRoomActivityBusinessable(RoomActivityBusinessable roomActivityBusinessable) {
        this.roomActivityBusinessable = roomActivityBusinessable;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    /**
     * Only the exact string "red" selects the red style; any other value, including null, falls to
     * blue.
     */
    private void applyTeamStyle() {
        Drawable ballTipsDrawable;
        if ("red".equals(teamColor)) {
            setBackgroundDrawable(context.getResources().getDrawable(R.drawable.truth_or_brave_vote_bg_left));
            ballTipsDrawable = context.getResources().getDrawable(R.drawable.truth_brave_vote_red_ball);
            voteButton.setBackgroundResource(R.drawable.truth_brave_vote_red);
        } else {
            setBackgroundDrawable(context.getResources().getDrawable(R.drawable.truth_or_brave_vote_bg_right));
            ballTipsDrawable = context.getResources().getDrawable(R.drawable.truth_brave_vote_blue_ball);
            voteButton.setBackgroundResource(R.drawable.truth_brave_vote_blue);
        }

        // Bounds must be set by hand because setCompoundDrawables draws with the drawable's own
        // bounds; without them the icon would not show.
        ballTipsDrawable.setBounds(0, 0, ballTipsDrawable.getMinimumWidth(), ballTipsDrawable.getMinimumHeight());
        ballTips.setCompoundDrawables(ballTipsDrawable, null, null, null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_vote) {
            // Sending needs the room handler, a live chat socket and a target suid; if any is
            // missing, the user sees a toast and the popup stays open.
            if (roomActivityBusinessable == null || roomActivityBusinessable.getChatSocket() == null || TextUtils.isEmpty(suid)) {
                ToastUtils.showToast("网络连接中");
                return;
            }

            String voteBallNum = voteNumInput.getText().toString();
            if (TextUtils.isEmpty(voteBallNum) || !CharacterUtils.isNumeric(voteBallNum)) {
                ToastUtils.showToast(" 请输入能量球数量");
                return;
            }
            int voteNum;
            // This catch covers digit strings too large for an int, e.g. "3000000000", which is
            // over 2147483647 and makes parseInt throw.
            try {
                voteNum = Integer.parseInt(voteBallNum);
            } catch (NumberFormatException e) {
                ToastUtils.showToast(" 请输入能量球数量");
                return;
            }

            SendGiftBean sendGiftBean = new SendGiftBean();
            // The target room id is read through the room handler; the gift id follows the same
            // "red"-or-other rule as applyTeamStyle.
            sendGiftBean.setTid(roomActivityBusinessable.getWrapRoomInfo().getRoominfoBean().getId());
            sendGiftBean.setGiftId("red".equals(teamColor) ? "1098" : "1108");
            sendGiftBean.setNum(voteNum);
            sendGiftBean.setSuid(suid);

            if (anonymousCheckBox.isChecked()) {
                roomActivityBusinessable.getChatSocket().sendAnonymGift(sendGiftBean);
            } else {
                roomActivityBusinessable.getChatSocket().sendGift(sendGiftBean);
            }
            // Dismiss comes only after a send; every failed check above returns early and leaves
            // the popup open for correction.
            dismiss();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is shown first so that the input sits in a visible window before it asks for
        // focus.
        super.showAtLocation(parent, gravity, x, y);
        focusInputAndShowKeyboard();
    }

    private void focusInputAndShowKeyboard() {
        voteNumInput.setFocusableInTouchMode(true);
        voteNumInput.requestFocus();
        // showSoftInput is posted so it runs after the shown window has been attached and the
        // focus request has taken effect; called at once it may be ignored.
        voteNumInput.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) voteNumInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(voteNumInput, 0);
            }
        });
    }
}
