/*
 * Drives a paged sub-channel list inside a pull-to-refresh RecyclerView. loadDataFromNet adjusts
 * the page counter and calls getSonChannelList, whose main-thread handler hands the parsed page to
 * both the external view and the adapter. checkIsNeedSubChannelPaaword asks
 * RadioUserMangerPresenter for the user's privileges, and the getUserPrivSucess callback then
 * either shows a password dialog or tells the view to reset to that sub-channel. When editable is
 * "1", items can be long-press dragged: ItemMoveCallBackImpl swaps adapter data during the drag
 * and, on release, sends the new sort position for the channel id recorded by startDrag.
 */
package cn.v6.garnetro.presenter.radio;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.UserPhotosAdapter;
import cn.v6.garnetro.adapter.radio.RadioSonChannelAdapter;
import cn.v6.garnetro.bean.radio.SonChannelLsitBean;
import cn.v6.garnetro.dialog.ChannelPasswordDialog;
import cn.v6.garnetro.interfaces.RadioUserMangerInterface;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.view.interfaces.SonChanneInterface;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * 子频道数据请求 及相关逻辑处理
 */

public class RadioSonChannelPresenter implements RadioSonChannelAdapter.RadioSubChannelCallback
        , RadioUserMangerInterface.IRadioUserMangerView
        , SonChanneInterface.ISonChannelPresenter
        , PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    /**
     * Only assigned when editable is "1"; otherwise this class never gives the refreshable view a
     * layout manager or adapter.
     */
    private RecyclerView recyclerView;
    /**
     * Saved by checkIsNeedSubChannelPaaword because the asynchronous privilege callback does not
     * receive the sub-channel id and must know which channel to reset to.
     */
    String subChannelId;
    RadioSonChannelAdapter adapter;

    SonChanneInterface.ISonChannelView view;
    /**
     * Current page, 1 after a pull-down load; it starts at 0 and pageCount also starts at 0, so a
     * pull-up before any successful load stops at once (0 + 1 > 0).
     */
    int page;
    /**
     * Total pages from the last successful list response, compared with page in loadDataFromNet to
     * stop paging.
     */
    int pageCount;
    String roomId;
    /**
     * Request type from the last loadDataFromNet call, reused when the user pulls up for the next
     * page.
     */
    private String action;
    private PullToRefreshRecyclerView refreshView;
    private RadioUserMangerInterface.IRadioUserMangerPresenter userMangerPresenter;
    private Context context;
    private ItemTouchHelper itemTouchHelper;
    private String editable;

    /**
     * @param view        依赖外部传入的View
     * @param refreshView 当前子频道列表
     * @param roomId      频道id
     * @param editable    "1" 表示列表可拖动排序
     */
    public RadioSonChannelPresenter(Context context
            , SonChanneInterface.ISonChannelView view
            , PullToRefreshRecyclerView refreshView
            , String roomId, String editable) {
        this.view = view;
        this.context = context;
        this.roomId = roomId;
        this.editable = editable;
        this.refreshView = refreshView;
        initView();
        bindListener();
    }

    private LinearLayoutManager layoutManager;

    /**
     * The RecyclerView wiring and drag helper attachment happen only for editable lists, while the
     * refresh mode is set to pull-up-only in every case.
     */
    private void initView() {
        itemTouchHelper = new ItemTouchHelper(new ItemMoveCallBackImpl());
        userMangerPresenter = new RadioUserMangerPresenter(this);
        this.adapter = new RadioSonChannelAdapter(context);
        layoutManager = new LinearLayoutManager(context);
        if ("1".equals(editable)) {
            //当前频道列表可编辑
            recyclerView = this.refreshView.getRefreshableView();
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
        this.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    private void bindListener() {
        adapter.setCallback(this);
        refreshView.setOnRefreshListener(this);
    }

    /**
     * 加载频道列表数据
     *
     * @param isPullDown 是否是下拉刷新
     * @param rid        房间id
     * @param action     请求类型
     */
    @Override
    public void loadDataFromNet(boolean isPullDown, String rid, String action) {
        roomId = rid;
        this.action = action;
        // Pull-down restarts at page 1; pull-up increments first and requests only if the new page
        // is within pageCount. Example: with pageCount 3 and page 3, a pull-up makes page 4, ends
        // the refresh, shows the no-more-data toast and sends nothing.
        if (isPullDown) {
            page = 1;
        } else {
            page++;
            if (page > pageCount) {
                finishRefresh();
                showLastView();
                return;
            }
        }
        // Both pull directions are allowed while the request runs; finishRefresh in the response
        // handler sets the mode back to PULL_FROM_END.
        if (refreshView != null) {
            refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        getSonChannelList(action);
    }


    /**
     * 判断是否需要子频道密码
     */
    @Override
    public void checkIsNeedSubChannelPaaword(String subChannelId) {
        // The id is stored for getUserPrivSucess, and the privilege request is sent with an empty
        // tuid.
        this.subChannelId = subChannelId;
        userMangerPresenter.getUserPriv("", subChannelId);
    }

    public void showLastView() {
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ToastUtils.showToast(ContextHolder.getContext().getResources().getString(R.string.voice_no_more_data));
    }

    /**
     * Ends the refresh animation and returns to pull-up-only mode; used by both network handlers
     * and when paging runs past pageCount.
     */
    final void finishRefresh() {
        refreshView.onRefreshComplete();
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    /**
     * Pull-down gestures do nothing here; a first-page load needs an explicit
     * loadDataFromNet(true, ...) call.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Reuses the room id and action from the previous load to fetch the next page.
        loadDataFromNet(false, roomId, action);
    }

    /**
     * 子频道 item点击 回调
     *
     * @param subChannelId 子频道id
     */
    @Override
    public void onItemClickSubChannel(String subChannelId, String index) {
        if (view != null) {
            view.onClickSubChannel(subChannelId, index);
        }
    }

    /**
     * 记录被拖动的子频道并开始拖动
     */
    @Override
    public void startDrag(RadioSonChannelAdapter.RadioSonChannelHolder holder, String subChannelId) {
        // The id must be recorded before the drag starts, since clearView later sends it to the
        // server as the moved channel.
        this.dragCrid = subChannelId;
        itemTouchHelper.startDrag(holder);
    }

    /**
     * IRadioUserMangerInterface .IRadioUserMangerView
     * 获取用户在子频道的权限后，判断是否需要输入密码再进入子频道
     */
    @Override
    public void getUserPrivSucess(String tuid, String shutup, String kick, String power, String visitPassword) {
        // A power of "7" skips the password check; otherwise a visit_password of "1" shows a
        // dialog and only its success callback resets to the sub-channel, and any other value
        // resets directly.
        if ("7".equals(power)) {
            resetSubChannelData(subChannelId);
        } else {
            if ("1".equals(visitPassword)) {//需要输入口令
                ChannelPasswordDialog childChannelPasswordDialog = new ChannelPasswordDialog(context, subChannelId, 4);
                childChannelPasswordDialog.setCallBack(new ChannelPasswordDialog.CallBack() {
                    @Override
                    public void onSucceed(String passward) {
                        // Reads the subChannelId field at the moment the password succeeds, not
                        // when the dialog was opened.
                        resetSubChannelData(subChannelId);
                    }
                });
                childChannelPasswordDialog.show();
            } else {
                resetSubChannelData(subChannelId);
            }
        }
    }

    final void resetSubChannelData(String cridFlag) {
        if (view != null)
            view.resetData("", cridFlag, null);
    }

    @Override
    public void opUserIdentitySucess(String content) {
    }

    @Override
    public void errorCode(int errorCode) {
        if (view != null) {
            view.error(errorCode);
        }
    }

    /**
     * 显示服务端返回的错误
     *
     * @param code    错误标识
     * @param content 错误内容
     */
    @Override
    public void handleErrorInfo(String code, String content) {
        if (view != null) {
            view.handleErrorInfo(code, content);
        }
    }


    /**
     * 请求子频道的list
     *
     * @param act 请求类型
     */
    @Override
    public void getSonChannelList(String act) {

        // The parameters include the current page, so loadDataFromNet must set page before calling
        // this.
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        //添加参数 crid ，act，encpass，page
        params.add(new BasicNameValuePair("crid", roomId));
        params.add(new BasicNameValuePair("act", act));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "channel-channelList.php");

        // The handler is bound to the main looper so the view and adapter are updated on the UI
        // thread.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");  // result为请求返回的值
                Log.e("子频道列表", "result -- " + result);
                // The refresh is finished for every response, including "fail" and unparseable
                // results.
                finishRefresh();
                if (!"fail".equals(result)) {  //如果请求成功
                    if (view != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String flag = jsonObject.optString("flag");
                            // Only flag "001" is parsed as a list; pageCount is updated and the
                            // view notified before the adapter receives the list together with the
                            // page number.
                            if ("001".equals(flag)) {
                                SonChannelLsitBean sonChannelLsitBean = JsonParseUtils.json2Obj(result, SonChannelLsitBean.class);
                                if (sonChannelLsitBean != null && sonChannelLsitBean.getContent() != null) {
                                    if (sonChannelLsitBean.getContent().getList() != null) {
                                        pageCount = SafeNumberSwitchUtils.switchIntValue(sonChannelLsitBean.getContent().getPage_count());
                                        view.onGetSonChannelList(page, sonChannelLsitBean);
                                        adapter.setData(page, sonChannelLsitBean.getContent().getList(), roomId);
                                    }
                                }
                            } else {
                                // On a server error or a "fail" result page is stepped back so the
                                // next pull-up asks for the same page again: a failed page 2
                                // leaves page at 1, and the next pull-up requests 2. Page 1 is
                                // never lowered to 0.
                                if (page > 1) {
                                    page--;
                                }
                                //显示相关错误
                                view.handleErrorInfo(flag, jsonObject.getString("content"));
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed; page is not stepped back here.
                            e.printStackTrace();
                        }
                    }
                } else if (page > 1) {
                    page--;
                }
            }
        }, url, params);
    }


    /**
     * Drag rules for the editable list: vertical drag only, no swipe, long-press starts a drag,
     * and on release the last recorded move is sent to the server.
     */
    class ItemMoveCallBackImpl extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // Holders of type UserPhotosAdapter.UploadPhotoHolder get no movement flags; every
            // other holder may move up or down.
            if (viewHolder instanceof UserPhotosAdapter.UploadPhotoHolder) {
                return makeMovementFlags(0, 0);
            } else {
                return makeMovementFlags(dragFlags, 0);
            }
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                                   RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder target) {
            // Each call overwrites all three positions, so after a multi-step drag they describe
            // only the last single-step move; dropPosition is what clearView compares fromPosition
            // against.
            fromPosition = from.getAdapterPosition();
            toPosition = target.getAdapterPosition();
            dropPosition = target.getAdapterPosition();
            LogUtils.i("李明", "----onMove-----01-------fromPosition:" + fromPosition + "|toPosition:" + toPosition);
            // Non-owners are refused with a toast, and index 0 may be neither source nor target,
            // which keeps the main channel first; returning false tells ItemTouchHelper the move
            // did not happen.
            if (!view.isOurRoom()) {
                ToastUtils.showToast("仅房主可移动哦~");
                return false;
            }
            if (fromPosition == toPosition) {
                // 放在同一位置上
                return false;
            } else if (fromPosition == 0 || toPosition == 0) {
                // 第一个位置的主频道不可移动
                ToastUtils.showToast("主频道不可移动哦~");
                return false;
            } else {
                // This reorders the list returned by getData() and notifies the adapter of the move.
                if (fromPosition != toPosition && toPosition > 0 && fromPosition > 0 && toPosition <= adapter.getItemCount()) {
                    // 更新adapter中的数据到界面
                    if (adapter.getData().size() > 1) {
                        Collections.swap(adapter.getData(), fromPosition, toPosition);
                        adapter.notifyItemMoved(fromPosition, toPosition);
                    }
                }
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            /**
             * 重写此方法为支持item长按拖动
             */
            return true;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // A request is sent only if a move was recorded (fromPosition not 0 and different from
            // dropPosition) and the user owns the room; a target of 0 becomes 1. Example: moving
            // the item at index 3 up one gives from 3, to 2, drop 2, so sortSubChannel(dragCrid,
            // "2") is sent.
            super.clearView(recyclerView, viewHolder);
            // 更新排序到服务器
            if (fromPosition != 0 && fromPosition != dropPosition) {
                if (view.isOurRoom()) {
                    if (toPosition == 0) {
                        toPosition = 1;
                    }
                    // 更新服务器
                    sortSubChannel(dragCrid, String.valueOf(toPosition));
                }
            }
            // Reset so that a later drag which makes no move, leaving all three at 0, sends
            // nothing.
            fromPosition = 0;
            toPosition = 0;
            dropPosition = 0;
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        }
    }

    /**
     * Shared by onMove and clearView for the current drag; 0 means no move has been recorded.
     */
    private int fromPosition;
    private int toPosition;
    private int dropPosition;
    private String dragCrid;

    /**
     * 子频道排序
     */
    private void sortSubChannel(String fromCrid, String position) {
        // Sends the dragged channel id with its new adapter index as sort; flag "001" only writes
        // a log, and any other flag shows the server message through the view.
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        // 添加参数 crid
        params.add(new BasicNameValuePair("crid", fromCrid));
        //添加参数 sort
        params.add(new BasicNameValuePair("sort", position));
        //添加参数 encpass
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        String url = "";
        url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "channel-setSubChannelSort.php");

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");  // result为请求返回的值
                // Also ends any pull-to-refresh and resets the mode to pull-up-only, even though
                // this request is not a list load.
                finishRefresh();
                if (!"fail".equals(result)) {//如果请求成功
                    if (view != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String flag = jsonObject.optString("flag");
                            if ("001".equals(flag)) {
                                LogUtils.e("李明", "setSubChannelSort————success");
                            } else {
                                //显示相关错误
                                view.handleErrorInfo(flag, jsonObject.getString("content"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, url, params);
    }
}
