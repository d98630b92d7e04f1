/*
 * Shows one quiz question with up to four options and a circular countdown, and reports the letter
 * of the tapped option to a listener. setData clears the selection and fills in the question text,
 * the question number line and the option rows. startTimer, refreshTimer and stopTimer drive the
 * countdown shown in the DonutProgress. The selected index, the loaded option texts and the timeUp
 * flag are shared between these paths. A tap only records the index and notifies the listener, so
 * the highlight changes only when refreshOptionsStatus is called.
 */
package cn.v6.garnetro.ui.phone.checkpoint;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CheckpointDetailBean;
import cn.v6.garnetro.bean.CheckpointTimeBean;
import cn.v6.garnetro.ui.view.DonutProgress;
import cn.v6.garnetro.utils.StringFromatUtil;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间内关卡答案提交界面
 */
public class CheckpointAnswerView extends FrameLayout implements View.OnClickListener {

    private static final String logTag = "CheckpointAnswerView";

    private static int padding = DensityUtil.dip2px(5.0F);

    private Context context;

    private DonutProgress timerView;
    private TextView questionNoView;
    private TextView questionView;
    private TextView optionAView;
    private TextView optionBView;
    private TextView optionCView;
    private TextView optionDView;

    private CountDownTimer timer;

    /**
     * Holds the non-empty option texts of the current question in A–D order. loadOptions rebuilds
     * it, so it can hold fewer than four entries, and it lines up with optionViews by position.
     */
    private List<String> optionTexts;
    private String[] optionLabels = {"A", "B", "C", "D"};
    /**
     * Holds the four option rows in A, B, C, D order, matching optionLabels by index.
     */
    private List<TextView> optionViews;
    /**
     * Index into optionViews and optionLabels of the chosen option, or -1 when none is chosen.
     */
    private int selectedIndex = -1;

    private OnClickCheckpointAnswerViewListener listener;

    // 计时器结束
    boolean timeUp = false;

    public CheckpointAnswerView(@NonNull Context context) {
        this(context, null, 0);
    }

    public CheckpointAnswerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckpointAnswerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onClick(View view) {
        // Maps the tapped row to its position 0–3. The selection is only reported here, not
        // redrawn.
        switch (view.getId()) {

            case R.id.tv_checkpoint_ansewr_a:
                selectedIndex = 0;
                break;
            case R.id.tv_checkpoint_ansewr_b:
                selectedIndex = 1;
                break;
            case R.id.tv_checkpoint_ansewr_c:
                selectedIndex = 2;
                break;
            case R.id.tv_checkpoint_ansewr_d:
                selectedIndex = 3;
                break;
            default:
                break;
        }
        notifyOptionClicked();
    }

    /**
     * 设置监听器
     */
    public void setOnClickCheckpointAnswerViewListener(OnClickCheckpointAnswerViewListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     */
    public void setData(CheckpointDetailBean bean) {
        if (bean == null) {
            return;
        }
        // Clearing the selection and refreshing before loadOptions replaces optionTexts removes
        // the old highlight using the previous question's options. On the first call optionTexts
        // is still null, so the refresh returns at once.
        selectedIndex = -1;
        refreshOptionsStatus();

        // 设置问题
        if (!TextUtils.isEmpty(bean.getTitle()))
            questionView.setText(bean.getTitle());

        // 读取选项
        loadOptions(bean);
        // 设置选项
        setOptionsData(bean);
    }

    /**
     * 开启计时器
     */
    public void startTimer(CheckpointTimeBean bean) {
        if (bean == null) {
            return;
        }

        // Remaining seconds and total seconds must both be non-empty, parse as ints and be
        // non-negative, or the timer is left as it was. A non-numeric value throws
        // NumberFormatException.
        if (TextUtils.isEmpty(bean.getTime())) {
            return;
        }
        final int pSecond = Integer.valueOf(bean.getTime());
        if (pSecond < 0) {
            return;
        }

        if (TextUtils.isEmpty(bean.getTotal())) {
            return;
        }
        final int tProgress = Integer.valueOf(bean.getTotal());
        if (tProgress < 0) {
            return;
        }

        // Cancelling a running countdown first keeps two timers from writing to the same view.
        if (timer != null) {
            stopTimer();
        }

        // Ticks every second for pSecond seconds. onTick truncates, so with time 30 a tick at
        // about 29,990 ms shows 29.
        timer = new CountDownTimer(pSecond * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000L);
                updateTimer(second, tProgress);
            }

            @Override
            public void onFinish() {
                timeUp = true;
                updateTimer(0, tProgress);
            }
        };
        timer.start();
        // timeUp becomes false only after the timer starts. onFinish sets it back to true together
        // with a final zero display.
        timeUp = false;
    }

    /**
     * 刷新计时器
     */
    public void refreshTimer(CheckpointTimeBean bean) {
        if (bean == null) {
            return;
        }

        if (TextUtils.isEmpty(bean.getTime())) {
            return;
        }
        int pSecond = Integer.valueOf(bean.getTime());
        if (pSecond < 0) {
            return;
        }

        if (TextUtils.isEmpty(bean.getTotal())) {
            return;
        }
        int tProgress = Integer.valueOf(bean.getTotal());
        if (tProgress < 0) {
            return;
        }

        // Updates the display from a server value without touching the running countdown. timeUp
        // is true exactly when the server reports zero seconds left.
        updateTimer(pSecond, tProgress);
        timeUp = (pSecond == 0);
    }

    /**
     * 停止计时器
     */
    public void stopTimer() {
        // Marks time as up even when no countdown exists.
        timeUp = true;
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
    }

    /**
     * 刷新问题选项状态
     */
    public void refreshOptionsStatus() {
        // Needs both lists. Before the first setData, optionTexts is null and nothing changes.
        if (optionViews == null
                || optionViews.isEmpty()
                || optionTexts == null
                || optionTexts.isEmpty()) {
            return;
        }
        for (String text : optionTexts) {
            int index = optionTexts.indexOf(text);
            // Only the row at selectedIndex is marked selected and gets the check icon on its
            // right. Every other row that has loaded text has both cleared.
            optionViews.get(index).setSelected(selectedIndex == index);
            int rightDrawable = (selectedIndex == index ? R.drawable.icon_checkpoint_answer_select : 0);
            optionViews.get(index).setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0);
        }
    }

    /**
     * Inflates the layout into this view and collects the four option rows. It runs from every
     * constructor, so the views exist before any setter is called.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_checkpoint_answer, this, true);
        timerView = (DonutProgress) findViewById(R.id.view_timer);
        questionNoView = (TextView) findViewById(R.id.tv_checkpoint_question_no);
        questionView = (TextView) findViewById(R.id.tv_checkpoint_question);
        optionAView = (TextView) findViewById(R.id.tv_checkpoint_ansewr_a);
        optionBView = (TextView) findViewById(R.id.tv_checkpoint_ansewr_b);
        optionCView = (TextView) findViewById(R.id.tv_checkpoint_ansewr_c);
        optionDView = (TextView) findViewById(R.id.tv_checkpoint_ansewr_d);
        optionAView.setOnClickListener(this);
        optionBView.setOnClickListener(this);
        optionCView.setOnClickListener(this);
        optionDView.setOnClickListener(this);
        initOptionViews();
    }

    private void initOptionViews() {
        optionViews = new ArrayList<>();
        optionViews.add(optionAView);
        optionViews.add(optionBView);
        optionViews.add(optionCView);
        optionViews.add(optionDView);
    }

    /**
     * Starts from a fresh list each time and skips empty options, so missing options shrink the
     * list instead of leaving gaps.
     */
    private void loadOptions(CheckpointDetailBean bean) {
        optionTexts = new ArrayList<>();
        if (bean == null || bean.getOptions() == null) {
            return;
        }

        if (!TextUtils.isEmpty(bean.getOptions().getA())) {
            optionTexts.add(bean.getOptions().getA());
        }

        if (!TextUtils.isEmpty(bean.getOptions().getB())) {
            optionTexts.add(bean.getOptions().getB());
        }

        if (!TextUtils.isEmpty(bean.getOptions().getC())) {
            optionTexts.add(bean.getOptions().getC());
        }

        if (!TextUtils.isEmpty(bean.getOptions().getD())) {
            optionTexts.add(bean.getOptions().getD());
        }
    }

    private void setOptionsData(CheckpointDetailBean bean) {
        if (bean == null) {
            return;
        }

        setQuestionNo(bean);

        // Row enablement follows the allow flag only for logged-in users: "1" enables and any
        // other value disables. For logged-out users the rows keep their current state.
        if (UserInfoUtils.isLogin()) {
            for (View view : optionViews) {
                view.setEnabled("1".equals(bean.getAllow()));
            }
        }

        if (optionViews == null
                || optionViews.isEmpty()
                || optionTexts == null
                || optionTexts.isEmpty()) {
            return;
        }
        // Rows beyond the loaded texts are hidden. For example, with options A, B and C set and D
        // empty, three rows read "A.…", "B.…" and "C.…" and the fourth is GONE.
        for (int index = 0; index < optionViews.size(); index++) {
            if (index >= optionTexts.size()) {
                optionViews.get(index).setVisibility(View.GONE);
                continue;
            }
            optionViews.get(index).setVisibility(View.VISIBLE);
            String text = optionTexts.get(index);
            String number = optionLabels[index] + ".";
            String tip = number + text;
            optionViews.get(index).setText(tip);
        }
    }

    private void setQuestionNo(CheckpointDetailBean bean) {
        // Question number "0" is shown as the test round label instead of a counter.
        if ("0".equals(bean.getNo())) {
            questionNoView.setText("测试关");
            return;
        }

        // Builds the number part and then the total part from string resources, each only when its
        // value is non-empty. The number part is passed through StringFromatUtil with a colour.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(bean.getNo())) {
            String tNo = String.format(
                    getResources().getString(R.string.checkpoint_question_no),
                    bean.getNo());
            builder.append(StringFromatUtil.formatNumberColor(tNo, "#7d49c5"));
        }

        if (!TextUtils.isEmpty(bean.getTotal())) {
            String tTotal = String.format(
                    getResources().getString(R.string.checkpoint_question_total),
                    bean.getTotal());
            builder.append(tTotal);
        }

        questionNoView.setText(builder);
    }

    final void updateTimer(int pSecond, int tProgress) {

        // Progress counts elapsed seconds. With total 30 and 10 left, the ring shows 20 out of 30
        // and the text shows 10.
        int cProgress = tProgress - pSecond;
        timerView.setText(String.valueOf(pSecond));
        timerView.setProgress(cProgress);
        timerView.setMax(tProgress);

        LogUtils.e(logTag, "pSecond : " + pSecond + "  tProgress : " + cProgress);
    }

    private void notifyOptionClicked() {
        if (listener == null) {
            return;
        }

        // Nothing is sent when no option has been picked. Otherwise the index becomes its letter,
        // so 2 gives "C".
        if (selectedIndex < 0) {
            return;
        }

        listener.onClickOption(optionLabels[selectedIndex]);
    }

    /**
     * Receives the letter "A"–"D" of the tapped option.
     */
    public interface OnClickCheckpointAnswerViewListener {
        void onClickOption(String answer);
    }

}
