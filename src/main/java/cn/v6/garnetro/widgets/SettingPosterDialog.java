/*
 * Lets the anchor pick a live poster from a server list and apply it. Every show() requests the
 * list. The list observer replaces posters, switches between the grid and the empty view, and
 * preselects the poster whose status is "1". A grid tap marks only that poster as "1" and records
 * its index and id. Confirm sends usingPoster with the id. On success, the use observer passes the
 * selected poster image to UpdatePosterCallBack, toasts the server message and dismisses. Both
 * observers are created once in the constructor, and onDestroy cancels them.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.SettingPosterAdapter;
import cn.v6.garnetro.bean.PosterListBean;
import cn.v6.garnetro.request.RoomPosterListRequest;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.interfaces.ShowRetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.phone.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 设置直播海报
 */

public class SettingPosterDialog extends BaseDialog implements View.OnClickListener{

    private GridView gridView;
    private View cancelView;
    private View h5View;
    private View confirmView;
    private View bottomLayout;
    private View emptyView;

    /**
     * Shared by the adapter and both observers; selectedIndex indexes into this list.
     */
    List<PosterListBean.PosterBean> posters = new ArrayList<>();
    private SettingPosterAdapter adapter;
    private RoomPosterListRequest posterRequest;
    /**
     * null means nothing is chosen, and confirm then does nothing.
     */
    String selectedPosterId;
    int selectedIndex;
    private ObserverCancelableImpl<PosterListBean> showListObserver;
    private ObserverCancelableImpl<String> useObserver;

    UpdatePosterCallBack updateCallBack;

    public SettingPosterDialog(Activity mActivity) {
        super(mActivity);
        initViews();
        bindListeners();
        initRequests();
    }

    private void initRequests(){
        // The null check makes request and observer setup happen only once.
        if(posterRequest == null){
            posterRequest = new RoomPosterListRequest();
            showListObserver = new ObserverCancelableImpl<>(new ShowRetrofitCallBack() {

                @Override
                public void onSucceed(Object data) {
                    applyPosterList((PosterListBean) data);
                }

                // List failures leave the current posters and selection untouched.
                @Override
                public void error(Throwable throwable) {

                }

                @Override
                public void handleErrorInfo(String code, String msg) {

                }

                @Override
                public Activity getShowActivity() {
                    return mActivity;
                }

                public void applyPosterList(PosterListBean data) {

                    // A null response or null list returns early and keeps the previous posters
                    // and visibility.
                    if(data == null){
                        return;
                    }

                    if(data.getList() == null){
                        return;
                    }

                    // An empty list hides the grid and bottom bar and shows the empty view.
                    setListVisibility(data.getList().size()>0?View.VISIBLE:View.GONE);

                    posters.clear();
                    posters.addAll(data.getList());
                    // If several posters have status "1", the last one wins; if none has it,
                    // nothing is selected.
                    selectedPosterId = null;
                    // Index 0 is only a placeholder; with selectedPosterId still null, confirm is
                    // ignored.
                    selectedIndex = 0;
                    for (int i = 0; i < posters.size(); i++) {
                        if("1".equals(posters.get(i).getStatus())){
                            selectedPosterId = posters.get(i).getId();
                            selectedIndex = i;
                        }
                    }

                    refreshAdapter();
                }
            });
            posterRequest.setShowPosterListCallBack(showListObserver);

            useObserver = new ObserverCancelableImpl<>(new ShowRetrofitCallBack() {

                @Override
                public void onSucceed(Object data) {
                    onPosterUsed((String) data);
                }

                @Override
                public void error(Throwable throwable) {

                }

                // Failures leave the dialog open and the selection unchanged.
                @Override
                public void handleErrorInfo(String code, String msg) {

                }

                @Override
                public Activity getShowActivity() {
                    return mActivity;
                }

                public void onPosterUsed(String data) {
                    if (updateCallBack != null) {
                        // The image is read at selectedIndex when the response arrives, so it
                        // follows the latest tap.
                        updateCallBack.updatePoster(posters.get(selectedIndex).getPoster());
                    }
                    ToastUtils.showToast(data);
                    // The dialog closes only after the server confirms.
                    dismiss();
                }
            });
            posterRequest.setUsingPosterListCallBack(useObserver);
        }
    }

    /**
     * The adapter is created once over posters, then only notified.
     */
    final void refreshAdapter() {
        if (adapter == null){
            adapter = new SettingPosterAdapter(mActivity,posters);
            gridView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected View getDialogContentView() {
        View view = View.inflate(mActivity, R.layout.dialog_setting_poster, null);
        return view;
    }

    private void initViews(){
        cancelView = findViewById(R.id.tv_cancle);
        h5View = findViewById(R.id.tv_h5);
        confirmView = findViewById(R.id.tv_confirm);
        bottomLayout = findViewById(R.id.rl_bottom);
        emptyView = findViewById(R.id.rl_empty);
        gridView = (GridView) findViewById(R.id.gv_poster);
        // The dialog starts in the empty state until the first list arrives.
        setListVisibility(View.GONE);
    }

    /**
     * The empty view always takes the opposite state: passing GONE hides the grid and bottom bar
     * and shows the empty view.
     */
    final void setListVisibility(int visibility){
        bottomLayout.setVisibility(visibility);
        gridView.setVisibility(visibility);
        emptyView.setVisibility(visibility==View.VISIBLE?View.GONE:View.VISIBLE);
    }

    private void bindListeners(){
        cancelView.setOnClickListener(this);
        h5View.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(posters != null){
                    selectedIndex = i;
                    selectedPosterId = posters.get(i).getId();

                    // Statuses are rewritten so only the tapped poster is "1". Example: tapping
                    // index 1 of three posters gives "0","1","0".
                    for (int j = 0; j < posters.size(); j++) {
                        posters.get(j).setStatus(j==i?"1":"0");
                    }
                    refreshAdapter();
                }
            }
        });
    }

    @Override
    public void setLayout(int src) {
        Window window = getWindow();
        if(window == null){
            return;
        }
        WindowManager.LayoutParams wlps = window.getAttributes();

        // Landscape fullscreen shows a right-side panel sized to its content at full height.
        // Otherwise it shows a bottom sheet 375dp high.
        if(RoomTypeUitl.isLandScapeFullScreen()){

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            wlps.gravity=  Gravity.RIGHT;
            wlps.width= ViewGroup.LayoutParams.WRAP_CONTENT;
            wlps.height=WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawableResource(R.drawable.bg_white_shape_corners_top_left_10dp);
        } else {
            wlps.gravity=  Gravity.BOTTOM;
            wlps.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlps.height = DensityUtil.dip2px(375);
            window.setBackgroundDrawableResource(R.drawable.bg_white_shape_corners_top_10dp);
        }

        window.setAttributes(wlps);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_h5:
                // Opens the poster web page through IntentUtils.gotoEvent; the dialog stays open.
                IntentUtils.gotoEvent(mActivity, "http://m.live.example/operations/anchor/poster", "");
                break;
            case R.id.tv_confirm:

                // Without a selection, confirm is silently ignored.
                if (selectedPosterId == null) {
                    break;
                }
                posterRequest.usingPoster(selectedPosterId);

                // The statistic is recorded when the request is sent, not when it succeeds.
                StatiscProxy.liveRoomChangeLiveCoverStatistic();

                break;
        }
    }

    @Override
    public void show() {
        // Fetches fresh posters on every show; the grid fills asynchronously after the dialog
        // appears.
        if(posterRequest != null)
            posterRequest.getShowPosters();
        super.show();
    }

    public void setUpdatePosterCallBack(UpdatePosterCallBack callBack){
        this.updateCallBack = callBack;
    }

    public interface UpdatePosterCallBack{
        void updatePoster(String url);
    }

    public void onDestroy(){
        if(showListObserver != null)
            showListObserver.cancel();

        if(useObserver != null)
            useObserver.cancel();

        // After this, getShowActivity in both observers returns null.
        this.mActivity = null;
    }
}
