/*
 * Shows the safe box's coin balance and saved-rid count, and links to the record, take-out and
 * put-in screens. In each count, the leading number is drawn larger, bold and colored. onCreate
 * builds the spans and views, attaches an observer for SafeBoxOperationEvent, then requests the
 * account. Both the account reply and later events update the two text views through setBalance
 * and setSavedRidNum. onDestroy detaches the observer that onCreate attached.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SafeBoxAccountBean;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.SafeBoxOperationEvent;
import cn.v6.garnetro.v6library.utils.CharacterUtils;

public class SafeBoxMainActivity extends BaseSafeBoxActivity {
    /**
     * Intent extra key that carries OPERATION_TAKE_OUT or OPERATION_PUT_IN to
     * SafeBoxOperationActivity.
     */
    public static final String INTENT_OPERATION = "operation";

    private TextView balanceView;
    private TextView savedRidNumView;

    /**
     * Built once in initSpans and reused on every call to setBalance and setSavedRidNum. They must
     * exist before either method runs.
     */
    private AbsoluteSizeSpan sizeSpan;
    private ForegroundColorSpan colorSpan;
    private StyleSpan boldSpan;
    /**
     * Kept so that onDestroy can detach the same instance that onCreate attached.
     */
    private EventObserver eventObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_box_main);
        // Order matters here. Spans and views must exist before the observer is attached and the
        // account request is sent, since both lead to setBalance and setSavedRidNum, which use the
        // spans and the two text views.
        initSpans();
        initViews();
        eventObserver = new OperationEventObserver(this);
        EventManager.getDefault().attach(eventObserver, SafeBoxOperationEvent.class);
        // 请求保险箱账户信息
        mRequest.getAccount(mToken, "1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the attach in onCreate, so the observer, which holds this activity, stops
        // receiving events once the activity is destroyed.
        EventManager.getDefault().detach(eventObserver, SafeBoxOperationEvent.class);
    }

    private void initSpans() {
        // The size is 35 dp because the second argument is true. All three spans are applied to
        // the same range.
        sizeSpan = new AbsoluteSizeSpan(35, true);
        colorSpan = new ForegroundColorSpan(Color.parseColor("#F66053"));
        boldSpan = new StyleSpan(Typeface.BOLD);
    }

    /**
     * Lets the base class handle the reply first, then fills both views from the bean.
     */
    @Override
    protected void onGetAccountSuccess(SafeBoxAccountBean bean) {
        super.onGetAccountSuccess(bean);
        setBalance(bean.getCoffer_left_coin());
        setSavedRidNum(bean.getRidNum());
    }

    private void initViews() {
        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        ImageView recordView = (ImageView) findViewById(R.id.iv_record);
        TextView titlebarView = (TextView) findViewById(R.id.titlebar_title);
        balanceView = (TextView) findViewById(R.id.tv_balance_num);
        savedRidNumView = (TextView) findViewById(R.id.tv_saved_number_num);
        TextView operationView = (TextView) findViewById(R.id.tv_operation);
        TextView putInView = (TextView) findViewById(R.id.tv_put_in);
        // rlLoading is not declared in this class. It is assigned here so the inherited field
        // points at this layout's loading view.
        rlLoading = (RelativeLayout) findViewById(R.id.rl_loading);

        titlebarView.setText(getString(R.string.safe_box_mine));
        backView.setOnClickListener(new BackClickListener(this));
        recordView.setOnClickListener(new RecordClickListener(this));
        operationView.setOnClickListener(new OperationClickListener(this));
        putInView.setOnClickListener(new PutInClickListener(this));
    }

    /**
     * Formats the balance with commas into the resource string, then styles everything before the
     * first occurrence of the unit text. The resource must contain that text: if indexOf returns
     * -1, setSpan gets an end before its start and throws. For example, if the unit starts at
     * index 6, characters 0 to 5 get the color, size and bold.
     */
    final void setBalance(String balance) {
        String balanceString = getString(R.string.safe_box_balance_num, CharacterUtils.formatStringWithComma(balance));
        int length = balanceString.indexOf("心币");
        SpannableString balanceSpan = new SpannableString(balanceString);
        balanceSpan.setSpan(colorSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceSpan.setSpan(sizeSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceSpan.setSpan(boldSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceView.setText(balanceSpan);
    }

    /**
     * Styled the same way as setBalance, but the range ends at the count marker, and ridNum is
     * inserted as given, with no comma formatting.
     */
    final void setSavedRidNum(String ridNum) {
        String savedRidNumString = getString(R.string.safe_box_saved_rid_num, ridNum);
        int length = savedRidNumString.indexOf("个");
        SpannableString ridNumSpan = new SpannableString(savedRidNumString);
        ridNumSpan.setSpan(colorSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ridNumSpan.setSpan(sizeSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ridNumSpan.setSpan(boldSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        savedRidNumView.setText(ridNumSpan);
    }

    @Override
    protected boolean shouldGotoVerifyPageIfNoToken() {
        return true;
    }

    /**
     * Static nested class that reaches the activity only through its field. It updates only the
     * values present in the event: a null or empty value leaves its view unchanged, so an event
     * may refresh one count or both.
     */
    static class OperationEventObserver implements EventObserver {

        final SafeBoxMainActivity activity;

        OperationEventObserver(SafeBoxMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onEventChange(Object subject, String tag) {
            if (subject instanceof SafeBoxOperationEvent) {
                SafeBoxOperationEvent event = (SafeBoxOperationEvent) subject;
                String coin6Num = event.getSafeBoxCoin6Num();
                String ridNum = event.getSafeBoxRidNum();
                if (!TextUtils.isEmpty(coin6Num)) {
                    activity.setBalance(coin6Num);
                }
                if (!TextUtils.isEmpty(ridNum)) {
                    activity.setSavedRidNum(ridNum);
                }
            }
        }
    }

    static class BackClickListener implements View.OnClickListener {

        final SafeBoxMainActivity activity;

        BackClickListener(SafeBoxMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.onBackPressed();
        }
    }

    /**
     * Opens SafeBoxRecordActivity with no extras.
     */
    static class RecordClickListener implements View.OnClickListener {

        final SafeBoxMainActivity activity;

        RecordClickListener(SafeBoxMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.startActivity(new Intent(activity, SafeBoxRecordActivity.class));
        }
    }

    /**
     * The tv_operation view opens the operation screen in take-out mode.
     */
    static class OperationClickListener implements View.OnClickListener {

        final SafeBoxMainActivity activity;

        OperationClickListener(SafeBoxMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, SafeBoxOperationActivity.class);
            intent.putExtra(SafeBoxMainActivity.INTENT_OPERATION, SafeBoxOperationActivity.OPERATION_TAKE_OUT);
            activity.startActivity(intent);
        }
    }

    /**
     * The tv_put_in view opens the same operation screen in put-in mode.
     */
    static class PutInClickListener implements View.OnClickListener {

        final SafeBoxMainActivity activity;

        PutInClickListener(SafeBoxMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, SafeBoxOperationActivity.class);
            intent.putExtra(SafeBoxMainActivity.INTENT_OPERATION, SafeBoxOperationActivity.OPERATION_PUT_IN);
            activity.startActivity(intent);
        }
    }
}
