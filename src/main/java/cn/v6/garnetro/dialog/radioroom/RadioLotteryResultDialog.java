/*
 * Shows the outcome of a radio-room lottery: a four-column grid of the users in the result plus
 * one of three header states. The constructor loads the layout, looks up views, builds the grid
 * and then renders, so the first render uses the default showType of 0; setShowType stores a new
 * type and renders again. refreshContent picks the state from showType and from whether the
 * logged-in uid is among the result's users, and each show method switches the header views to
 * match.
 */
package cn.v6.garnetro.dialog.radioroom;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.radio.RadioLotteryResultAdapter;
import cn.v6.garnetro.bean.radio.RadioLotteryResultSocketBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.UserLabelItemDecoration;

import java.util.List;

public class RadioLotteryResultDialog extends Dialog {

    private Context context;
    private RecyclerView resultList;
    private GridLayoutManager layoutManager;
    private RadioLotteryResultAdapter adapter;
    private RadioLotteryResultSocketBean.RadioLotteryResultBean result;
    private RelativeLayout winnerView;
    private ImageView winnerBg;
    private LinearLayout noWinnerView;
    private TextView hintText;
    private ImageView winnerTextImage;
    private TextView hintTextSecond;
    /**
     * show_type 0为获奖显示结果,1为发放者显示全部结果
     */
    private int showType;

    /**
     * The dialog is fully built and populated here, before show is called.
     */
    public RadioLotteryResultDialog(@NonNull Context context, RadioLotteryResultSocketBean.RadioLotteryResultBean result) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.result = result;
        initView();
    }

    /**
     * Order matters: findViews must run before initRecycler, which uses resultList, and
     * initRecycler before refreshContent, which fills adapter.
     */
    private void initView() {
        setContentView(R.layout.dialog_lottery_result);

        findViews();

        initRecycler();

        refreshContent();
    }

    private void refreshContent() {
        // With a null result nothing is set, so the views keep their layout defaults.
        if (result != null) {
            adapter.setData(result.getUser_list());
            List<RadioLotteryResultSocketBean.RadioLotteryResultBean.UserListBean> user_list = result.getUser_list();
            boolean isWinner = false;
            if (user_list != null) {
                // Each listed uid is compared with the logged-in uid; one match is enough to mark
                // the viewer as a winner.
                for (RadioLotteryResultSocketBean.RadioLotteryResultBean.UserListBean userListBean : result.getUser_list()) {
                    if (UserInfoUtils.getLoginUID().equals(userListBean.getUid())) {
                        isWinner = true;
                    }
                }
            }

            // showType 1 takes precedence over winning: with part_nums of 12 the sponsor sees the
            // 12-participant hint and the sponsor header even if their own uid is listed.
            if (showType == 1) {
                if (hintText != null) {
                    hintText.setText("本次抽奖参与共" + result.getPart_nums() + "人");
                }
                showWinnerView();
            } else if (isWinner) {
                if (hintText != null) {
                    hintText.setText("恭喜您，获得“" + result.getTitle() + "”");
                }
                showWonView();
            } else {
                // A viewer who did not win gets only the no-winner panel; the hint texts are left
                // as they were.
                showNoWinnerView();
            }
        }
    }

    private void initRecycler() {
        adapter = new RadioLotteryResultAdapter(context);
        // Four columns, matching the span count given to the item decoration below, with 15dp
        // spacing converted to pixels.
        layoutManager = new GridLayoutManager(context, 4);
        resultList.setLayoutManager(layoutManager);
        UserLabelItemDecoration itemDecoration = new UserLabelItemDecoration(4, DensityUtil.dip2px(15.0F), false);
        resultList.addItemDecoration(itemDecoration);
        resultList.setAdapter(adapter);
    }

    private void findViews() {
        resultList = (RecyclerView) findViewById(R.id.rv_lottery_result_list);
        winnerBg = (ImageView) findViewById(R.id.iv_lottery_winner_bg);
        winnerView = (RelativeLayout) findViewById(R.id.rl_winner_view);
        noWinnerView = (LinearLayout) findViewById(R.id.ll_no_winner_view);
        hintText = (TextView) findViewById(R.id.tv_winner_hint);
        winnerTextImage = (ImageView) findViewById(R.id.iv_winner_text);
        hintTextSecond = (TextView) findViewById(R.id.tv_winner_hint1);
    }

    /**
     * 发放者显示结果
     */
    private void showWinnerView() {
        if (winnerTextImage != null) {
            winnerTextImage.setImageResource(R.drawable.icon_sponsor_lottery_result_text);
        }
        if (winnerBg != null) {
            winnerBg.setVisibility(View.VISIBLE);
        }
        if (hintTextSecond != null) {
            hintTextSecond.setVisibility(View.GONE);
        }
        if (noWinnerView != null) {
            noWinnerView.setVisibility(View.GONE);
        }
        if (winnerView != null) {
            winnerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 中奖
     */
    private void showWonView() {
        if (winnerTextImage != null) {
            winnerTextImage.setImageResource(R.drawable.icon_lottery_result_text);
        }
        if (winnerBg != null) {
            winnerBg.setVisibility(View.VISIBLE);
        }
        if (winnerView != null) {
            winnerView.setVisibility(View.VISIBLE);
        }
        if (noWinnerView != null) {
            noWinnerView.setVisibility(View.GONE);
        }
        if (hintTextSecond != null) {
            hintTextSecond.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 未中奖者显示结果
     */
    private void showNoWinnerView() {
        // Only the background and the two panels change here; winnerTextImage and hintTextSecond
        // keep whatever an earlier render set.
        if (winnerBg != null) {
            winnerBg.setVisibility(View.GONE);
        }
        if (winnerView != null) {
            winnerView.setVisibility(View.GONE);
        }
        if (noWinnerView != null) {
            noWinnerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders again at once, so calling this after construction replaces the state chosen with the
     * default type.
     */
    public void setShowType(int showType) {
        this.showType = showType;
        refreshContent();
    }
}
