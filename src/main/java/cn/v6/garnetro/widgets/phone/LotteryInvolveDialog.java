/*
 * Shows a fullscreen list of lottery game types backed by LotteryGameTypeAdapter, with a close
 * button. The views are found in the constructor, while the adapter is only built in onCreate,
 * which runs when the dialog is first created. Until then, notifyLotteryList does nothing. The
 * adapter owns timers, and closing the dialog cancels them through cancelAllTimers.
 */
package cn.v6.garnetro.widgets.phone;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.LotteryGameTypeAdapter;
import cn.v6.garnetro.bean.LotteryGameBean;
import cn.v6.garnetro.bean.LotteryGameInfoBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.ui.phone.BaseRoomActivity;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;

import java.util.List;

public class LotteryInvolveDialog extends AutoDismissDialog implements View
        .OnClickListener {

    /**
     * 关闭
     */
    private ImageView closeView;

    /**
     * 抽奖类型列表
     */
    private ListView gameList;

    /**
     * 抽奖类型列表适配器
     */
    private LotteryGameTypeAdapter gameAdapter;

    /**
     * 抽奖类统计信息
     */
    private List<LotteryGameBean> gameBeans;

    /**
     * 可参与的抽奖类型
     */
    private List<LotteryGameInfoBean.InfoType> infoTypes;

    private BaseRoomActivity activity;
    private RoomActivityBusinessable businessable;

    public LotteryInvolveDialog(BaseRoomActivity activity,
                                List<LotteryGameBean> gameBeans,
                                List<LotteryGameInfoBean.InfoType> infoTypes,
                                RoomActivityBusinessable businessable) {
        super(activity, R.style.CommonEvent_NoTitle);
        this.activity = activity;
        this.gameBeans = gameBeans;
        this.infoTypes = infoTypes;
        this.businessable = businessable;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_lottery_involve);
        initViews();
        bindListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created only when there is no saved state. In that case gameList keeps no
        // adapter, and refresh and timer calls do nothing.
        if (savedInstanceState == null) {
            initAdapter();
        }
    }

    private void initViews() {
        closeView = (ImageView) findViewById(R.id.close);
        gameList = (ListView) findViewById(R.id.lv_game);
    }

    private void initAdapter() {
        gameAdapter = new LotteryGameTypeAdapter(activity, gameBeans,
                infoTypes, businessable);
        gameList.setAdapter(gameAdapter);
    }

    /**
     * Asks the adapter to redraw after the caller has changed the shared gameBeans or infoTypes
     * lists. The adapter receives these lists by reference in initAdapter.
     */
    public void notifyLotteryList() {
        if (gameAdapter != null) {
            gameAdapter.notifyDataSetChanged();
        }
    }

    private void bindListeners() {
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Timers are stopped after the dialog closes, whether through the close button or any other
     * dismiss path.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        cancelAllTimers();
    }

    /**
     * 取消所有定时器
     */
    public void cancelAllTimers() {
        if (gameAdapter != null) {
            gameAdapter.cancelAllTimers();
        }
    }
}
