/*
 * Builds the form used to start a lottery from a LotteryGameInfoBean. The form has prize,
 * participant count, condition and announcement rows, plus an anonymity toggle. Each row opens a
 * lazily created LotteryPopupWindow, whose callback writes the chosen label into the row and the
 * chosen id into a field. The start button reads those fields. When typeId equals CHAT_TYPEID,
 * start first fetches user info for the entered room number, checks it against that number and
 * asks for confirmation. Only then does it send the extended message with chatId and roomId.
 * Otherwise the basic message is sent at once.
 */
package cn.v6.garnetro.widgets.phone;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.LotteryGameInfoBean;
import cn.v6.garnetro.bean.LotteryUserInfoBean;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.request.LotteryGetUserInfoRequest;
import cn.v6.garnetro.ui.phone.BaseRoomActivity;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.util.List;

public class LotteryBeginDialog extends AutoDismissDialog implements View
        .OnClickListener {

    /**
     * Passed as the first argument of every begin-lottery message sent from this dialog.
     */
    public static final String GT_COMMON = "0";
    /**
     * When the selected condition id equals this value, the announcement and room rows are shown.
     * Starting then also needs a room number and a user lookup.
     */
    public static final String CHAT_TYPEID = "18";
    public static final String GT_CUSTOM = "1";
    /**
     * 关闭
     */
    private ImageView closeView;
    /**
     * 礼品范围
     */
    private RelativeLayout prizeLayout;
    /**
     * 参与人数
     */
    private RelativeLayout numLayout;
    /**
     * 特定条件
     */
    private RelativeLayout
            requireLayout;
    /**
     * 公告时机
     */
    private RelativeLayout chatLayout;
    /**
     * 房间号输入
     */
    private RelativeLayout ridLayout;
    /**
     * 抽奖规则
     */
    private RelativeLayout ruleLayout;
    /**
     * 奖品
     */
    TextView prizeView;
    /**
     * 参与人数
     */
    TextView numView;
    /**
     * 特定条件
     */
    TextView requireView;
    /**
     * 公告时机
     */
    TextView chatView;
    /**
     * 房间号输入
     */
    private EditText ridEdit;
    /**
     * 抽奖规则图标
     */
    private ImageView ruleIcon;
    /**
     * 抽奖规则返回
     */
    private ImageView backIcon;
    /**
     * 开始抽奖
     */
    private TextView startView;
    /**
     * 是否匿名
     */
    private TextView anonymView;
    /**
     * 是否匿名
     */
    boolean anonymous;
    /**
     * 礼品范围弹出列表
     */
    private LotteryPopupWindow prizePopup;
    /**
     * 参与人数弹出列表
     */
    private LotteryPopupWindow numPopup;
    /**
     * 特定条件弹出列表
     */
    private LotteryPopupWindow
            requirePopup;
    /**
     * 公告时机弹出列表
     */
    private LotteryPopupWindow chatPopup;
    /**
     * 礼品列表
     */
    List<LotteryGameInfoBean.InfoItem> prizeItems;
    /**
     * 礼品ID
     */
    String prizeId;
    /**
     * 参与人数
     */
    String num;
    /**
     * 特定条件
     */
    String typeId;
    /**
     * 公告时机
     */
    String chatId;
    /**
     * 公告时机名
     */
    String chatName;
    /**
     * 房间号
     */
    String roomId;

    /**
     * Source of all option lists. Each popup's callback indexes the same list it was built from,
     * so a position maps straight to that list's entry.
     */
    LotteryGameInfoBean gameInfo;
    BaseRoomActivity activity;
    private ReadGiftEngine giftEngine;
    private LotteryGetUserInfoRequest userInfoRequest;
    private DialogUtils dialogUtils;
    private RoomActivityBusinessable businessable;

    public LotteryBeginDialog(BaseRoomActivity activity, LotteryGameInfoBean
            gameInfo,
                              RoomActivityBusinessable businessable) {
        super(activity, R.style.CommonEvent_NoTitle);
        this.activity = activity;
        this.gameInfo = gameInfo;
        this.businessable = businessable;
        // This dialog is always fullscreen, whatever the orientation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_lottery_begin);
        // initViews must run first, because initData writes into the views and calls
        // updateChatVisibility, which toggles the layouts. The listeners are bound last, once the
        // default selections exist.
        initViews();
        initData();
        bindListeners();

    }

    private void initViews() {
        closeView = (ImageView) findViewById(R.id.close);
        prizeView = (TextView) findViewById(R.id.prize);
        prizeLayout = (RelativeLayout) findViewById(R.id.prize_layout);
        numView = (TextView) findViewById(R.id.num);
        numLayout = (RelativeLayout) findViewById(R.id.num_layout);
        requireView = (TextView) findViewById(R.id.require);
        requireLayout = (RelativeLayout) findViewById(R.id.require_layout);
        chatView = (TextView) findViewById(R.id.chat);
        chatLayout = (RelativeLayout) findViewById(R.id.chat_layout);
        ridLayout = (RelativeLayout) findViewById(R.id.rid_layout);
        ridEdit = (EditText) findViewById(R.id.rid_edit);
        ruleLayout = (RelativeLayout) findViewById(R.id.rl_rule);
        ruleIcon = (ImageView) findViewById(R.id.iv_rule);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        startView = (TextView) findViewById(R.id.start);
        anonymView = (TextView) findViewById(R.id.tv_anonym);
        // anonymous is still false here, so the toggle starts in the not-anonymous state with the
        // matching icon.
        updateAnonym(anonymous);
    }

    /**
     * Keeps the field and the icon in step, so the value sent on start always matches what the
     * user sees.
     */
    private void updateAnonym(boolean anonymous) {
        this.anonymous = anonymous;
        int res = anonymous ? R.drawable.anonym_yes : R.drawable.anonym_no;
        Drawable drawable = activity.getResources().getDrawable(res);
        anonymView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
                null);
        // The padding value is in pixels, not dp.
        anonymView.setCompoundDrawablePadding(10);
    }

    /**
     * Fills prices from the gift engine, then selects the first entry of each option list as the
     * default. Every list returned by gameInfo must therefore hold at least one entry, or get(0)
     * throws IndexOutOfBoundsException.
     */
    private void initData() {
        if (giftEngine == null) {
            giftEngine = new ReadGiftEngine();
        }
        prizeItems = gameInfo.getItem();
        Gift giftBean;
        // A price is overwritten only when the gift engine finds a gift with a non-empty price.
        // Otherwise the item keeps its own price.
        for (LotteryGameInfoBean.InfoItem item : prizeItems) {
            giftBean = giftEngine.getGiftBeanById(item.getId());
            if (giftBean != null && !TextUtils.isEmpty(giftBean.getPrice())) {
                item.setPrice(giftBean.getPrice());
            }
        }
        // For example, a first item named Rose with price 10 displays as "Rose (10)".
        prizeView.setText(prizeItems.get(0).getName() + " " +
                "(" + prizeItems.get(0).getPrice() + ")");
        prizeId = prizeItems.get(0).getId();

        numView.setText(gameInfo.getNums().get(0) + "人");
        num = gameInfo.getNums().get(0);

        requireView.setText(gameInfo.getType().get(0).getName());
        typeId = gameInfo.getType().get(0).getId();
        // Must follow the typeId assignment, because visibility depends on the default condition
        // id.
        updateChatVisibility();

        chatView.setText(gameInfo.getChat().get(0).getName());
        chatId = gameInfo.getChat().get(0).getId();
        chatName = gameInfo.getChat().get(0).getName();
    }

    private void bindListeners() {
        ruleIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        closeView.setOnClickListener(this);
        prizeLayout.setOnClickListener(this);
        numLayout.setOnClickListener(this);
        requireLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        startView.setOnClickListener(this);
        anonymView.setOnClickListener(this);
    }

    final void updateChatVisibility() {
        if (CHAT_TYPEID.equals(typeId)) {
            chatLayout.setVisibility(View.VISIBLE);
            ridLayout.setVisibility(View.VISIBLE);
        } else {
            chatLayout.setVisibility(View.GONE);
            ridLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prize_layout:
                // Each popup is built on the first tap and reused afterwards, so its listener and
                // adapter selection persist between openings.
                if (prizePopup == null) {
                    prizePopup = new LotteryPopupWindow(activity, gameInfo
                            .getItem(), new
                            LotteryPopupWindow
                            .LotteryPopupWindowClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            prizeView.setText(
                                    prizeItems.get(position).getName() + " " +
                                            "(" + prizeItems.get(position).getPrice() + ")");
                            prizeId = prizeItems.get(position).getId();
                        }
                    });
                }
                // Drops the popup just below the row, offset by 2 dp.
                prizePopup.showAsDropDown(prizeLayout, 0, DensityUtil.dip2px
                        (2));
                break;
            case R.id.num_layout:
                if (numPopup == null) {
                    numPopup = new LotteryPopupWindow(activity, gameInfo
                            .getNums(), new
                            LotteryPopupWindow
                            .LotteryPopupWindowClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            numView.setText(gameInfo.getNums().get(position) +
                                    "人");
                            num = gameInfo.getNums().get(position);
                        }
                    });
                }
                numPopup.showAsDropDown(numLayout, 0, DensityUtil.dip2px(2));
                break;
            case R.id.require_layout:
                if (requirePopup == null) {
                    requirePopup = new LotteryPopupWindow(activity, gameInfo
                            .getType(), new
                            LotteryPopupWindow
                            .LotteryPopupWindowClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            requireView.setText(gameInfo.getType().get
                                    (position).getName());
                            typeId = gameInfo.getType().get(position).getId();
                            // Re-evaluated on every condition change, so picking or leaving the
                            // CHAT_TYPEID option shows or hides the announcement and room rows
                            // immediately.
                            updateChatVisibility();
                        }
                    });
                }
                requirePopup.showAsDropDown(requireLayout, 0, DensityUtil
                        .dip2px(2));
                break;
            case R.id.chat_layout:
                if (chatPopup == null) {
                    chatPopup = new LotteryPopupWindow(activity, gameInfo
                            .getChat(), new
                            LotteryPopupWindow
                            .LotteryPopupWindowClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            chatView.setText(gameInfo.getChat().get(position)
                                    .getName());
                            chatId = gameInfo.getChat().get(position).getId();
                            chatName = gameInfo.getChat().get(position)
                                    .getName();
                        }
                    });
                }
                chatPopup.showAsDropDown(chatLayout, 0, DensityUtil.dip2px(2));
                break;
            case R.id.close:
                dismiss();
                break;
            case R.id.iv_rule:
                ruleLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                ruleLayout.setVisibility(View.GONE);
                break;
            case R.id.start:
                // roomId is captured only here. The callbacks and the confirm dialog later read
                // this field rather than the text box, so edits made after tapping start are
                // ignored.
                if (CHAT_TYPEID.equals(typeId)) {
                    roomId = ridEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(roomId)) {
                        ToastUtils.showToast("请您输入房间号");
                        return;
                    }
                    requestUserInfo();
                } else {
                    // The secret flag is sent as the string "1" when anonymous and "0" otherwise.
                    sendBeginLottery(GT_COMMON, prizeId, num, typeId,
                            anonymous ? "1" : "0");
                }
                break;
            case R.id.tv_anonym:
                updateAnonym(!anonymous);
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The request object and its callback are created once and reused. Every call queries the
     * roomId current at the time of the tap.
     */
    private void requestUserInfo() {
        if (userInfoRequest == null) {
            userInfoRequest = new LotteryGetUserInfoRequest(new RetrofitCallBack<LotteryUserInfoBean>() {

                @Override
                public void onSucceed(LotteryUserInfoBean result) {
                    onUserInfo(result);
                }

                public void onUserInfo(LotteryUserInfoBean result) {
                    // A null result gives the host no feedback, and nothing is sent.
                    if (result == null)
                        return;
                    // A response whose rid differs from the room currently stored is silently
                    // dropped. This way, only a lookup matching the latest entered room can open
                    // the confirmation.
                    if (!roomId.equals(result.getRid())) {
                        return;
                    }
                    showConfirmDialog(chatName, result.getAlias());
                }

                @Override
                public void error(Throwable e) {
                    // Transport failures and server error codes are each passed to
                    // HandleErrorUtils with the activity, and nothing is sent.
                    HandleErrorUtils.showSystemErrorByRetrofit(e, activity);
                }

                @Override
                public void handleErrorInfo(String code, String msg) {
                    HandleErrorUtils.handleErrorResult(code, msg, activity);
                }
            });
        }
        userInfoRequest.getLotteryUserInfo(roomId);
    }

    /**
     * Formats the confirmation text with the announcement name and the user alias plus room
     * number. It colours the first occurrence of each in the text before showing the confirm
     * dialog. For example, alias Amy and room 123 give the name "Amy(123)".
     */
    final void showConfirmDialog(String sendWay, String name) {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(activity);
        }
        // The room number is appended to the alias so the highlighted part covers both. Changing
        // this format also changes what the indexOf calls below search for.
        name = name + "(" + roomId + ")";
        String content = String.format(activity.getString(R.string
                .lottery_involve_chat), sendWay, name);
        SpannableStringBuilder sp = new SpannableStringBuilder(content);
        sp.setSpan(new ForegroundColorSpan(activity.getResources().getColor
                (R.color.color_ff3333)), content.indexOf(sendWay), content
                .indexOf(sendWay) + sendWay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(activity.getResources().getColor
                (R.color.color_ff3333)), content.indexOf(name), content
                .indexOf(name) + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialogUtils.createConfirmDialog(685, sp, new DialogUtils.DialogListener
                () {
            @Override
            public void positive(int buttonId) {
                // Reads prizeId, num, typeId, chatId, roomId and anonymous when the button is
                // tapped, not when the dialog was built.
                sendBeginLotteryWithRid(GT_COMMON, prizeId, num, typeId, chatId, roomId,
                        anonymous ? "1" : "0");
            }

            @Override
            public void negative(int buttonId) {

            }
        }).show();
    }

    /**
     * Nothing is sent when there is no businessable or no chat socket. The user then gets no
     * feedback, and this dialog stays open.
     */
    private void sendBeginLottery(String type, String prizeId, String num, String typeId, String secret) {
        if (businessable != null && businessable.getChatSocket() != null) {
            businessable.getChatSocket().sendBeginLotteryGame(type, prizeId, num, typeId, secret);
        }
    }

    /**
     * Sends the extended form of the begin message, which carries the announcement choice and the
     * room number as cruid. The same null checks apply as for the basic send.
     */
    final void sendBeginLotteryWithRid(String type, String prizeId, String num, String typeId, String chatId, String cruid, String
            secret) {
        if (businessable != null && businessable.getChatSocket() != null) {
            businessable.getChatSocket().sendBeginLotteryGame(type, prizeId, num, typeId,
                    chatId, cruid, secret);
        }
    }
}
