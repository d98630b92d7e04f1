/*
 * Screen showing the day's task list, a reward total and a claim button. Each onResume asks the
 * presenter for task info; loadTaskInfo stores the bean and updateTaskView redraws the screen from
 * it. A tap on the button sends the presenter's claim request, and loadTaskResult marks the reward
 * as claimed in the stored bean so the button turns off without a new fetch. Error callbacks go to
 * HandleErrorUtils.
 */
package cn.v6.garnetro.ui.phone.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.DayTaskBean;
import cn.v6.garnetro.interfaces.DayTaskInterface;
import cn.v6.garnetro.presenter.DayTaskPresenter;
import cn.v6.garnetro.ui.phone.me.adapter.DayTaskAdapter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.constants.GlobalVariableManager;
import cn.v6.garnetro.v6library.event.DayTaskMsgEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;

@Deprecated
public class DayTaskActivity extends BaseActivity implements DayTaskInterface.IView {

    @BindView(R.id.tv_day_task_num)
    TextView  tvTaskNum;
    @BindView(R.id.tv_day_task_submit)
    TextView   tvTaskSubmit;
    @BindView(R.id.recycler_day_task)
    RecyclerView recyclerView;

    DayTaskAdapter adapter;
    DayTaskBean    taskBean;
    DayTaskPresenter presenter;
    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;

    public static void startSelf(Activity activity) {
        Intent i = new Intent();
        i.setClass(activity, DayTaskActivity.class);
        activity.startActivity(i);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_day_task);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarView(R.id.root_status_view)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initUI() {
        this.iv_common_trans_back.setImageResource(R.drawable.icon_back_white);
        this.tv_common_trans_title.setText("每日任务");
        this.tv_common_trans_title.setTextColor(getResources().getColor(R.color.white));

        // Opening the screen clears red point type 2 and notifies observers with a
        // DayTaskMsgEvent.
        GlobalVariableManager.getInstance().setRedPointForType(2,false);
        EventManager.getDefault().nodifyObservers(new DayTaskMsgEvent(), "");
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DayTaskAdapter(this);
        recyclerView.setAdapter(adapter);
        presenter = new DayTaskPresenter(this);
    }

    @Override
    public void loadTaskInfo(DayTaskBean bean) {
        this.taskBean = bean;
        updateTaskView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The task info is fetched again on every return to the screen; the null check skips the
        // fetch while presenter, set in initData, is still unset.
        if(presenter != null){
            presenter.requestTaskInfo();
        }
    }

    /**
     * Relies on taskBean having been set by loadTaskInfo. A reward_for of "1" enables the button
     * with its claim look; any other value disables it and gives it the plain look.
     */
    void updateTaskView() {
        if (isFinishing()) return;
        tvTaskNum.setText(taskBean.getReward_total() + "黄钻");
        if ("1".equals(taskBean.getReward_for())) {
            tvTaskSubmit.setEnabled(true);
            tvTaskSubmit.setTextColor(getResources().getColor(R.color.c_9E6902));
            tvTaskSubmit.setBackgroundResource(R.drawable.icon_day_task_lingqu);
        } else {
            tvTaskSubmit.setEnabled(false);
            tvTaskSubmit.setTextColor(getResources().getColor(R.color.black));
            tvTaskSubmit.setBackgroundResource(R.drawable.bg_rec_16dp_99ffffff);
        }
        adapter.setDatas(taskBean.getList());
    }

    @Override
    public void loadTaskResult(String msg) {
        ToastUtils.showToast(msg);
        if(!isFinishing()){
            // Any value other than "1" makes updateTaskView disable the button, so setting "2"
            // locally shows the reward as claimed.
            taskBean.setReward_for("2");
            updateTaskView();
        }
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        HandleErrorUtils.handleErrorResult(code,msg,this);
    }

    @Override
    public void error(Throwable e) {
        HandleErrorUtils.showSystemErrorByRetrofit(e,this);
    }


    @OnClick(R.id.rl_common_trans_back)
    public void clickViewForBack(){
        finish();
    }

    @OnClick(R.id.tv_day_task_submit)
    public void clickView(View v) {
        // The button is turned off at once to block repeat taps. After 300 ms it is turned back on
        // only if the bean captured at tap time is null or still has reward_for "1"; if
        // loadTaskResult has set it to "2" by then, the button stays off.
        v.setEnabled(false);
        final DayTaskBean bean = taskBean;
        v.postDelayed(() -> {
            if (bean == null || "1".equals(bean.getReward_for())) {
                enableView(v);
            }
        }, 300);
        presenter.requestTaskResult();
    }

    private static void enableView(View v) {
        v.setEnabled(true);
    }
}
