/*
 * Shows a five-column grid of selectable VeilBean items fetched from the network, with a loading
 * and retry overlay on top. Construction inflates the layout, attaches the adapter and listeners,
 * and starts a load at once. Fetched lists get a blank entry added at index 0 before they reach
 * the adapter, and that first cell stands for no cover. The adapter checks each item tap first; an
 * accepted tap is passed to the optional dialog interface, and every tap sets the shared
 * statistics flag.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.CallVeilAdapter;
import cn.v6.garnetro.bean.VeilBean;
import cn.v6.garnetro.request.CallVeilRequest;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.view.interfaces.CallPreviewDialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览Dialog - 头套
 */

public class CallPreviewVeilView extends RelativeLayout {


    public CallVeilAdapter adapter;
    /**
     * Optional receiver of accepted selections; when null, taps still update the adapter and the
     * statistics flag but nothing is forwarded.
     */
    CallPreviewDialogInterface callPreviewDialogInterface;

    public Context context;
    public RecyclerView rl_veil;
    RelativeLayout progressLayout;
    TextView loadingHintView;
    ProgressBar progressBar;
    /**
     * Created on the first load and then reused, so every retry goes through the same request
     * object and callback.
     */
    private CallVeilRequest request;

    public CallPreviewDialogInterface getCallPreviewDialogInterface() {
        return callPreviewDialogInterface;
    }

    public void setCallPreviewDialogInterface(CallPreviewDialogInterface callPreviewDialogInterface) {
        this.callPreviewDialogInterface = callPreviewDialogInterface;
    }

    public CallPreviewVeilView(@NonNull Context context) {
        this(context, null);
    }

    public CallPreviewVeilView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallPreviewVeilView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The adapter must be attached before loadVeilData runs, because the request callback hands
     * its results to it.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.dialog_call_preview_veil, this);
        rl_veil = findViewById(R.id.rl_veil);
        rl_veil.setOverScrollMode(OVER_SCROLL_NEVER);

        progressLayout = (RelativeLayout) findViewById(R.id.rl_progressBar);
        loadingHintView = (TextView) findViewById(R.id.tv_loadingHint);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        rl_veil.setLayoutManager(new GridLayoutManager(context, 5));
        // Through this decoration each cell gets 5dp of padding on the left and right and 10dp
        // above and below.
        CallVeilGridItemDecoration.ItemDecorationBuilder itemDecorationBuilder = new CallVeilGridItemDecoration
                .ItemDecorationBuilder(4)
                .setLeft(DensityUtil.dip2px( 5f))
                .setRight(DensityUtil.dip2px( 5f))
                .setBottom(DensityUtil.dip2px( 10f))
                .setTop(DensityUtil.dip2px( 10f));

        CallVeilGridItemDecoration gridItemDecoration = new CallVeilGridItemDecoration(itemDecorationBuilder);
        rl_veil.addItemDecoration(gridItemDecoration);
        adapter = new CallVeilAdapter(context, new ArrayList<>());
        rl_veil.setAdapter(adapter);
        initListeners();
        // Starts the first fetch right away; the hint text set after it stays hidden until a
        // failure callback shows it.
        loadVeilData();
        loadingHintView.setText("点击，重新加载数据！");
        loadingHintView.setTextColor(context.getResources().getColor(R.color.black_6));
    }


    private void initListeners() {
        adapter.setOnItemClickListener(new CallVeilAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VeilBean data) {
                // update decides whether the tap counts, and only then is the choice forwarded, so
                // a rejected tap leaves the dialog's state unchanged.
                if (adapter.update(rl_veil, position)) {
                    if (null != callPreviewDialogInterface) {
                        callPreviewDialogInterface.setVeilData(position, data);
                    }
                }
                // Runs whether or not the adapter accepted the tap. Position 0 is the blank entry
                // added by setDataforRecycleView, so it records no cover, and any other position
                // records one.
                if (position == 0) {
                    StatisticValue.getInstance().setCallCoverFace(false);
                } else {
                    StatisticValue.getInstance().setCallCoverFace(true);
                }
            }
        });
        // The hint is only visible after a failure, so tapping it acts as the retry.
        loadingHintView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVeilData();
            }
        });
    }

    /**
     * Each call fires a new request and resets the overlay to its loading state, with progress
     * visible and the hint hidden. Success hides the overlay and fills the grid; both failure
     * paths show the hint so the user can tap to retry.
     */
    final void loadVeilData() {
        if (request == null) {
            request = new CallVeilRequest();
            request.setRetrofitCallBack(new RetrofitCallBack<List<VeilBean>>() {
                @Override
                public void onSucceed(List<VeilBean> data) {
                    showData(data);
                }


                public void showData(List<VeilBean> data) {
                    progressLayout.setVisibility(GONE);
                    setDataforRecycleView(data);
                }

                @Override
                public void error(Throwable throwable) {
                    progressBar.setVisibility(GONE);
                    loadingHintView.setVisibility(View.VISIBLE);
                    // The cast requires this view to have been created with an Activity context;
                    // any other context throws ClassCastException here and in handleErrorInfo.
                    HandleErrorUtils.showSystemErrorByRetrofit(throwable, (Activity) context);
                }

                @Override
                public void handleErrorInfo(String errorType, String code) {
                    progressLayout.setVisibility(GONE);
                    progressBar.setVisibility(GONE);
                    loadingHintView.setVisibility(View.VISIBLE);
                    HandleErrorUtils.handleErrorResult(errorType, code, (Activity) context);

                }
            });
        }
        request.getVeilRequest();
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        loadingHintView.setVisibility(GONE);
    }


    /**
     * Changes the caller's list in place by inserting a blank VeilBean at index 0, so the list
     * must be non-null and modifiable. For example, three fetched items become four, with the
     * empty cell first.
     */
    final void setDataforRecycleView(List<VeilBean> data) {
        data.add(0, new VeilBean());
        adapter.setVeilBeans(data);
        // Setting the same adapter again makes the RecyclerView drop its current item views and
        // lay out again from the new data.
        rl_veil.setAdapter(adapter);
    }
}
