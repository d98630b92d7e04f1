/*
 * Order-receiving screen: ReceiverOrderCenterPresenter loads the order list, and
 * OrderReceiverByActorPresenter accepts the order the user taps. Each load that returns a list
 * starts a 5-second timer on a Handler. The timer reloads page 1 with the stored lastId, and if
 * the returned lastid has changed, the new orders are added at the top. Pull-down, taps on accept,
 * errors and destruction stop the timer. Accepting a type "2" order with a room uid opens that
 * room; otherwise polling resumes. On finish the screen hands lastId back to its caller.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.sing.ReceiveOrderCenterBean;
import cn.v6.garnetro.interfaces.OrderReceiverByActorInterface;
import cn.v6.garnetro.interfaces.ROrderOpCallback;
import cn.v6.garnetro.interfaces.RReceiverOrderCenterInterface;
import cn.v6.garnetro.presenter.order.OrderReceiverByActorPresenter;
import cn.v6.garnetro.presenter.order.ROrderOpPresenter;
import cn.v6.garnetro.presenter.order.ReceiverOrderCenterPresenter;
import cn.v6.garnetro.ui.phone.order.adapter.ReceiveOrderCenterAdapter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.FloatChatViewManager;

import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 接单中心页面
 * 点击接单之后，立即调接单接口并进入房间
 */
public class ReceiveOrderCenterActivity extends BaseActivity implements View.OnClickListener,
        OrderReceiverByActorInterface.IOrderReceiverByActorView,
        ROrderOpCallback, RReceiverOrderCenterInterface.IReceiverOrderCenterView,
        ReceiveOrderCenterAdapter.ReceiverOrderCallBack, PullToRefreshBase.OnRefreshListener2 {

    /**
     * Compared in onActivityResult; a result carrying this code resumes polling.
     */
    private int requestCode = 101;
    private static final String LASTID = "lastId";
    private static final int RESULTCODE = 1002;
    RelativeLayout backLayout;
    ImageView backImage;
    TextView titleView;
    MyLoadingProrgessBar loadingBar;
    private LinearLayoutManager layoutManager;

    private RecyclerView recyclerView;
    /**
     * Milliseconds from a successful load, or a failed order operation, until the next timed
     * reload.
     */
    private int refreshDelay = 5 * 1000;

    private ReceiveOrderCenterAdapter adapter;
    /*
     * 接单中心的presenter
     * */
    private RReceiverOrderCenterInterface.IReceiverOrderCenterPresenter orderListPresenter;
    private ROrderOpPresenter orderOpPresenter;
    /*
     * 订单操作
     * */
    private OrderReceiverByActorInterface.IOrderReceiverByActorPresenter receiveOrderPresenter;
    private boolean isRefresh; // 是否下拉刷新。
    private int pageNum;//列表页码。
    private int pageTotal;//总页数
    TextView emptyView;
    PullToRefreshRecyclerView refreshLayout;
    /**
     * True while the page-1 request in flight was started by the timer; loadOrderSucess then
     * merges new orders instead of replacing the list.
     */
    boolean autoRefresh = false;
    private int orderPosition;
    private String roomUid;
    private String orderType;
    /**
     * "0" for the first load and for pull-down loads; replaced after each page-1 response by the
     * server's lastid, which is sent with each timed reload and compared with it to detect new
     * orders.
     */
    String lastId;

    /**
     * orderList backs the adapter. newOrderList holds orders found by auto refresh; at the top they
     * are shown and scrolled to, away from it they are inserted above the rows in view.
     */
    private List<ReceiveOrderCenterBean.ContentBean.ListBean> orderList = new ArrayList<>();

    private List<ReceiveOrderCenterBean.ContentBean.ListBean> newOrderList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_recever_order_center);
        ImmersionBar.with(this).statusBarView(R.id.root_status_view).statusBarDarkFont(true, 1.0f)
                .statusBarColor(R.color.c_f2f6fd).init();
        initViews();
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.iv_common_trans_back);
        titleView = (TextView) findViewById(R.id.tv_common_trans_title);
        backLayout = (RelativeLayout) findViewById(R.id.rl_common_trans_back);
        refreshLayout = (PullToRefreshRecyclerView) findViewById(R.id.rv_order_center);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        loadingBar = (MyLoadingProrgessBar) findViewById(R.id.pb_loading_receive_order);
    }

    @Override
    protected void initUI() {
        loadingBar.setVisibility(View.GONE);
        backImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
        titleView.setTextColor(getResources().getColor(R.color.c_333333));
        titleView.setText("接单中心");
        // BOTH is set here and in refreshOrders, but every response passes through
        // dismissEmptyView, which narrows the mode to pull-down only.
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        layoutManager = new LinearLayoutManager(this);
        recyclerView = refreshLayout.getRefreshableView();
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReceiveOrderCenterAdapter(this, orderList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // A logged-out user is sent away before any presenter exists, so no request or timer
        // starts.
        boolean isLogin = UserInfoUtils.isLoginWithTips(mActivity);
        if (!isLogin) {
            finish();
            return;
        }
        orderListPresenter = new ReceiverOrderCenterPresenter(this);
        orderOpPresenter = new ROrderOpPresenter(this);
        receiveOrderPresenter = new OrderReceiverByActorPresenter(this);
        showLoding();
        lastId = "0";
        refreshOrders(true, lastId);
    }

    /**
     * Every load here is page 1 and re-enables both pull directions.
     */
    private void refreshOrders(boolean isPullRefresh, String lastId) {
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        isRefresh = isPullRefresh;
        pageNum = 1;
        requestOrders(lastId, pageNum);
    }

    /*
     * 我的接单列表请求
     * */
    private void requestOrders(String lastId, int pageNum) {
        orderListPresenter.loadOrderList(lastId, pageNum);
    }


    @Override
    protected void initListener() {
        backLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter.setCallBack(this);
        flushNewOrders();
    }

    /**
     * 当前滑动停留在第一位时，刷新新订单。
     */
    private void flushNewOrders() {
        // findFirstVisibleItemPosition gives -1 when no row is visible, so pending orders are
        // shown at the top or on an empty list and otherwise kept back.
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstItemPosition != 0 && firstItemPosition != -1) {
            return;
        }
        LogUtils.d("OrderCenterLog", "firstItemPosition：" + firstItemPosition);
        adapter.addNewData(newOrderList);
        newOrderList.clear();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Drops any pending timer message and clears autoRefresh, so the pull-down response
        // replaces the list instead of being merged.
        cancelAutoRefresh();
        lastId = "0";
        refreshOrders(true, lastId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    /**
     * Message 1 is the polling tick: it marks the load as automatic and reloads page 1 with the
     * current lastId.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                autoRefresh = true;
                refreshOrders(true, lastId);
            }
        }
    };


    private void scheduleAutoRefresh() {
        // onDestroy nulls the handler, so a response arriving after destruction schedules nothing.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, refreshDelay);
        }
    }

    /**
     * 取消自动刷新
     */
    private void cancelAutoRefresh() {
        autoRefresh = false;
        handler.removeMessages(1);
    }

    /**
     * Limits the list to pull-down and tells the user there is no more data.
     */
    public void showLastView() {
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ToastUtils.showToast(getResources().getString(R.string.voice_no_more_data));
    }


    @Override
    public void loadOrderSucess(ReceiveOrderCenterBean orderCenterBean) {

        // The spinner and empty view are cleared before the body is checked; a null content or
        // list returns before scheduleAutoRefresh, so polling stops there.
        dismissEmptyView();
        dismissLoding();
        finishRefresh();
        if (orderCenterBean == null || orderCenterBean.getContent() == null || orderCenterBean.getContent().getList() == null)
            return;

        pageTotal = SafeNumberSwitchUtils.switchIntValue(orderCenterBean.getContent().getPage_total());

        // refreshOrders always sets pageNum to 1, so this branch runs for every response.
        if (pageNum == 1) {
            String lastId = orderCenterBean.getContent().getLastid();
            // For a user or initial load, a non-empty list replaces both lists; an empty one shows
            // the empty view and leaves the old rows in place.
            if (!autoRefresh) {
                if (orderCenterBean.getContent().getList().size() > 0) {
                    orderList.clear();
                    newOrderList.clear();
                    orderList.addAll(orderCenterBean.getContent().getList());
                    adapter.setData(orderCenterBean.getContent().getList());
                } else {
                    showEmptyView();
                }
            } else {
                // Example: stored "120" with returned "125" inserts the returned list; returned
                // "120" changes nothing.
                if (!lastId.equals(this.lastId))
                    insertNewOrders(orderCenterBean);
            }
            // Stored whether or not anything was inserted, so the next tick compares against the
            // newest value.
            this.lastId = lastId;
        }
        // Runs after both kinds of load, so polling keeps going every refreshDelay while responses
        // arrive.
        scheduleAutoRefresh();
    }

    private void insertNewOrders(ReceiveOrderCenterBean orderCenterBean) {
        // autoRefresh is cleared only here; when lastid is unchanged it stays true until the next
        // tick sets it again.
        if (autoRefresh) {
            autoRefresh = false;
            newOrderList.clear();
            newOrderList.addAll(orderCenterBean.getContent().getList());
            // At the top, flushNewOrders passes the orders to the adapter and empties
            // newOrderList, so the next two lines add nothing. Away from the top, the orders stay
            // in newOrderList and are inserted at index 0 with a matching range notification.
            flushNewOrders();
            orderList.addAll(0, newOrderList);
            adapter.notifyItemRangeInserted(0, newOrderList.size());
        }
    }

    /**
     * 刷新接口完成
     */
    private void finishRefresh() {
        refreshLayout.onRefreshComplete();
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        dismissEmptyView();
        dismissLoding();
        finishRefresh();
        // No timer is scheduled here, so polling pauses until another load succeeds.
        HandleErrorUtils.handleVoiceErrorResult(code, msg, this);
    }

    @Override
    public void getOrderOpSucess(String requestType) {

    }

    /*
     * 接单成功之后执行与房间相关的操作
     * */
    @Override
    public void receiverOrderOk(String content) {
        dismissLoding();
        dismissEmptyView();
        // Uses the position stored by clickReceiverOrder to mark that row as taken.
        adapter.getOrderOpSucess(orderPosition);
        //接单成功之后启动房间。
        if ("2".equals(orderType) && !TextUtils.isEmpty(roomUid)) {
            if (FloatChatViewManager.isFloatViewVisible) {
                // Returns without rescheduling, so polling stays stopped after this toast.
                ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
                return;
            }
            if (FloatRoomViewManager.isFloatViewVisible)
                FloatRoomViewManager.closeFloatView(!roomUid.equals(FloatRoomViewManager.mCurUid));
            SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
            // Fixed values "3" and "1" are sent with the room uid.
            simpleRoomBean.setTplType("3");
            simpleRoomBean.setUid(roomUid);
            simpleRoomBean.setIsSendOrderType("1");
            IntentUtils.gotoRoomForOutsideRoom(mActivity, simpleRoomBean);
        } else {
            scheduleAutoRefresh();
        }
    }

    @Override
    public void error(int errorType) {
        dismissLoding();
        dismissEmptyView();
        finishRefresh();
        // Like handleErrorInfo, this schedules no further polling.
        showErrorToast(errorType);
    }

    @Override
    public void showLoding() {
        if (!loadingBar.isShown())
            loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoding() {
        if (loadingBar.isShown())
            loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        if (refreshLayout != null) {
            // Both this and dismissEmptyView keep the list visible and limited to pull-down; only
            // the empty label differs.
            refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissEmptyView() {
        if (refreshLayout != null) {
            refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        }
    }

    @Override
    public void getOrderOpError(int errorType) {
        // clickReceiverOrder cancelled polling before the request, so a failed order operation
        // restarts it.
        dismissEmptyView();
        scheduleAutoRefresh();
        showErrorToast(errorType);

    }

    @Override
    public void getOrderOpErrorInfo(String code, String msg) {
        dismissEmptyView();
        scheduleAutoRefresh();
        HandleErrorUtils.handleVoiceErrorResult(code, msg, this);
    }


    @Override
    public void clickReceiverOrder(String orderId, int position, String orderType, String roomUid) {
        // Stored for receiverOrderOk, which reads them when the accept call succeeds.
        this.orderPosition = position;
        this.roomUid = roomUid;
        this.orderType = orderType;
        // An empty order id only shows a toast; no request is made and polling is not cancelled.
        if (!TextUtils.isEmpty(orderId)) {
            showLoding();
            // Polling is stopped while the accept request is in flight and resumes from its result
            // callbacks.
            cancelAutoRefresh();
            receiveOrderPresenter.receiverOrder(orderId);
        } else {
            ToastUtils.showToast("找不到订单");
        }
    }

    @Override
    public void scrollRecycleViewPosToTop() {
        if (recyclerView != null)
            recyclerView.scrollToPosition(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            scheduleAutoRefresh();
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The latest lastId is handed back under "lastId" with result code 1002, set before the
        // screen finishes, when the result goes to the caller.
        intent.putExtra(LASTID, lastId);
        setResult(RESULTCODE, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must run before handler is nulled, because cancelAutoRefresh calls
        // handler.removeMessages without a null check.
        cancelAutoRefresh();
        handler = null;
    }
}
