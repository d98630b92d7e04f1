/*
 * Shows recommendations: a grid of short videos and a grid of anchors, each under a caption that
 * is hidden when its list is empty. getRecLiveAfterStopLiveData requests data for a room, and on
 * success setData stores the info and fills both grids. The click handlers read the stored info by
 * grid position: a video opens the player, and an anchor goes to the OnItemClickListener set by
 * the host. onDestory cancels the request's observer.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.RecommendAnchorAdapter;
import cn.v6.garnetro.adapter.RecommendSmallVideoAdapter;
import cn.v6.garnetro.bean.RecommendAnchorUserInfo;
import cn.v6.garnetro.request.RecLiveAfterStopLiveRequest;
import cn.v6.garnetro.v6library.constants.SmallVideoType;
import cn.v6.garnetro.v6library.interfaces.ShowRetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.smallvideo.activity.SmallVideoPlayActivity;

import java.util.List;

public class RecommendAnchorView extends RelativeLayout {
    Context context;
    private TextView smallVideoDescText;
    private GridView smallVideoGrid;
    private TextView anchorDescText;
    private GridView anchorGrid;

    private RecommendSmallVideoAdapter smallVideoAdapter;
    private RecommendAnchorAdapter anchorAdapter;
    RecommendAnchorUserInfo userInfo;

    public RecommendAnchorView(Context context) {
        super(context);
        init(context);
    }

    public RecommendAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendAnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_room_anchor_recommend, this, true);
        this.context = context;
        initViews();
        setListeners();
        setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }

    private void initViews() {
        smallVideoDescText = (TextView) findViewById(R.id.tv_small_video_desc);
        smallVideoGrid = (GridView) findViewById(R.id.gv_small_video);
        anchorDescText = (TextView) findViewById(R.id.tv_anchor_desc);
        anchorGrid = (GridView) findViewById(R.id.gv_anchor);
    }

    private void setListeners() {
        smallVideoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the minivideo list from the last setData, which is the list
                // the grid's adapter was given. A null item is ignored, and the context must be an
                // Activity.
                RecommendAnchorUserInfo.MinivideoBean videoBean = userInfo.getMinivideo().get(position);
                if (videoBean == null){
                    return;
                }
                SmallVideoPlayActivity.startSelf((Activity) context,videoBean.getVid(),videoBean.getBigpicurl(), SmallVideoType.PERSONAL);
                StatiscProxy.roomPageToVideoOnclick("not_live_smallvideo");
            }
        });
        anchorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // With no listener set, the click is dropped and no statistic is recorded.
                if (itemClickListener == null) {
                    return;
                }
                RecommendAnchorUserInfo.LiveBean bean = userInfo.getLive().get(position);
                itemClickListener.onItemClickAnchor(bean);
                StatiscProxy.roomNotLiveRecommendedOnclick();

            }
        });
    }
    OnItemClickListener itemClickListener;
    /**
     * Keeps the info for the click handlers and redraws both grids.
     */
    final void setData(RecommendAnchorUserInfo userInfo) {
        this.userInfo = userInfo;
        setMiniVideoData(userInfo.getMinivideo());
        setAnchorData(userInfo.getLive());
    }

    private void setMiniVideoData(List<RecommendAnchorUserInfo.MinivideoBean> data) {
        // Null or empty lists hide the caption and the grid. An existing adapter is kept for later
        // data.
        if (data == null || data.isEmpty()){
            smallVideoDescText.setVisibility(GONE);
            smallVideoGrid.setVisibility(GONE);
            return;
        }
        smallVideoDescText.setVisibility(VISIBLE);
        smallVideoGrid.setVisibility(VISIBLE);
        // The first non-empty list creates the adapter; later lists update that same adapter in
        // place.
        if (smallVideoAdapter != null) {
            smallVideoAdapter.update(data);
            smallVideoAdapter.notifyDataSetChanged();
            return;
        }
        smallVideoAdapter = new RecommendSmallVideoAdapter(context,data);
        smallVideoGrid.setAdapter(smallVideoAdapter);
    }

    private void setAnchorData(List<RecommendAnchorUserInfo.LiveBean> data) {
        if (data == null || data.isEmpty()){
            anchorDescText.setVisibility(GONE);
            anchorGrid.setVisibility(GONE);
            return;
        }
        anchorDescText.setVisibility(VISIBLE);
        anchorGrid.setVisibility(VISIBLE);
        if (anchorAdapter != null) {
            anchorAdapter.update(data);
            anchorAdapter.notifyDataSetChanged();
            return;
        }
        anchorAdapter = new RecommendAnchorAdapter(context,data);
        anchorGrid.setAdapter(anchorAdapter);
    }

    private RecLiveAfterStopLiveRequest liveRequest;
    private ObserverCancelableImpl observer;
    public void getRecLiveAfterStopLiveData(String roomId, String id) {
        if (!TextUtils.isEmpty(id)) {
            // The id fills the format string for the video caption. With an empty id, the caption
            // text is not changed.
            smallVideoDescText.setText(String.format(getResources().getString(R.string.recommend_small_video), id));
        }
        // The observer and request are built on the first call and reused, so later calls send a
        // new request through the same callback.
        if (observer == null) {
            observer = new ObserverCancelableImpl<>(new ShowRetrofitCallBack<RecommendAnchorUserInfo>() {
                @Override
                public void onSucceed(RecommendAnchorUserInfo recommendAnchorUserInfo) {
                    onInfoLoaded(recommendAnchorUserInfo);
                }

                @Override
                public void error(Throwable throwable) {

                }

                @Override
                public Activity getShowActivity() {
                    return (Activity) getContext();
                }

                public void onInfoLoaded(RecommendAnchorUserInfo info) {
                    if (info == null) {
                        return;
                    }
                    setData(info);
                }

                @Override
                public void handleErrorInfo(String code, String msg) {
                    // A server error code and message go to HandleErrorUtils, and the context must
                    // be an Activity.
                    HandleErrorUtils.handleErrorResult(code, msg, (Activity) context);
                }
            });
        }
        if (liveRequest == null) {
            liveRequest = new RecLiveAfterStopLiveRequest(observer);
        }
        liveRequest.getRecommendData(roomId);
    }

    public void onDestory() {
        if (observer != null) {
            // Cancelling the observer stops any result that arrives after this from reaching
            // setData.
            observer.cancel();
        }
    }

    public interface OnItemClickListener {
        void onItemClickAnchor(RecommendAnchorUserInfo.LiveBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
