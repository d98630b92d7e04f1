/*
 * Shows a paged list of followed users, requested from RAttentionListEngine and shown through
 * RMyAttentionAdapter. onCreate binds the views, wires the pull-down and pull-up listeners, then
 * loads page 1. Each listener changes the shared page field and then calls loadAttentionList. The
 * engine callback stops both spinners, toggles the empty text and updates the title count. It then
 * enables or bans pull-up by comparing the returned page with the total, and replaces rows on page
 * 1 or appends them on later pages. On a failed load the page field steps back, so the next
 * pull-up asks for the same page again.
 */
package cn.v6.garnetro.ui.phone.me.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RMyAttentionBean;
import cn.v6.garnetro.engine.RAttentionListEngine;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.ui.phone.me.adapter.RMyAttentionAdapter;
import cn.v6.garnetro.ui.phone.me.adapter.RMyFansAdapter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.widgets.FloatChatViewManager;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;

import com.gyf.immersionbar.ImmersionBar;

public class RMyAttentionActivity extends BaseFragmentActivity {
    @BindView(R.id.pullToRefresh)
    ReplyWeiBoListView mRefresh ;
    @BindView(R.id.listview)
    ListView mListView ;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty ;
    /**
     * Page requested most recently: starts at 1, reset to 1 by pull-down, raised by pull-up, and
     * lowered by one again when a later page fails.
     */
    int page = 1 ;
    /**
     * Created inside the first usable response and attached to the list view only once, so the
     * list has no adapter before that.
     */
    RMyAttentionAdapter attentionAdapter ;
    /**
     * Built on the first load only; the callback given here serves every later request.
     */
    private RAttentionListEngine attentionListEngine;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.r_activity_my_fans);
        // Binding must come before initRefreshListeners and the first load, since both use
        // mRefresh.
        ButterKnife.bind(this) ;
        ImmersionBar.with(this).statusBarView(R.id.root_status_view).statusBarDarkFont(true,1.0f).statusBarColor(R.color.white)
                .init();
        ((TextView)findViewById(R.id.titlebar_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector), null, null
                , "关注", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                       finish();

                    }
                }, null);
        initRefreshListeners() ;
        loadAttentionList(page);
    }

    /**
     * The parameter shadows the page field: only the request uses it, while the callback reads and
     * adjusts the field itself.
     */
    void loadAttentionList(int page){
        if (attentionListEngine == null) {
            attentionListEngine = new RAttentionListEngine(new RAttentionListEngine.CallBack(){

                @Override
                public void result(RMyAttentionBean attentionBean) {


                    finishRefresh();
                    // A missing body, content or info list leaves the views as they were, though
                    // the spinners were already stopped above.
                    if (attentionBean == null || attentionBean.getContent() == null || attentionBean.getContent().getInfo() == null) {
                        return;
                    }
                    // An empty first page shows the empty text and hides the list. The adapter's
                    // rows are untouched because data is only passed on for non-empty pages.
                    if (attentionBean.getContent().getInfo().size() == 0 && 1 == attentionBean.getContent().getP()) {
                        mTvEmpty.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    } else {
                        mTvEmpty.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    }
                    ((TextView) findViewById(R.id.titlebar_title)).setText(getResources().getString(R.string.attention_title, attentionBean.getContent().getFollownum()));
                    findViewById(R.id.titlebar_title).requestLayout();
                    // Re-enabling on page 1 runs before the last-page check, so a one-page result
                    // still ends up banned, and a pull-down after reaching the end opens pull-up
                    // again.
                    if (1 == attentionBean.getContent().getP()) {
                        mRefresh.isBanPullUpRefresh(false);

                    }
                    // Example: totalpage 3 with p 3 bans pull-up and shows the last-page toast; p
                    // 1 with totalpage 1 bans it without a toast.
                    if ((attentionBean.getContent().getP()) >= (attentionBean.getContent().getTotalpage() )) {
                        mRefresh.isBanPullUpRefresh(true);
                        if ( (1 != attentionBean.getContent().getP())) {
                            ToastUtils.showToast("最后一页");
                        }
                    }

                    if(attentionAdapter == null){
                        attentionAdapter = new RMyAttentionAdapter(RMyAttentionActivity.this);
                        attentionAdapter.setClickListener(new RMyFansAdapter.ClickListener() {
                            @Override
                            public void onClickItem(String status, String uid) {
                                SessionHelper.startP2PSession(RMyAttentionActivity.this,status);
                            }

                            @Override
                            public void onGoToRoom(String tplType, String uid, String rid) {
                                // A row without a template type or uid does nothing.
                                if (TextUtils.isEmpty(tplType) || TextUtils.isEmpty(uid)){
                                    return;
                                }
                                // While the voice-call floating view is shown, entering a room is
                                // refused with a toast.
                                if (FloatChatViewManager.isFloatViewVisible) {
                                    ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
                                    return;
                                }
                                if (FloatRoomViewManager.isFloatViewVisible) {
                                    // The flag passed is true when the target uid differs from
                                    // FloatRoomViewManager.mCurUid.
                                    FloatRoomViewManager.closeFloatView(!uid.equals(FloatRoomViewManager.mCurUid));
                                }
                                SimpleRoomBean roomBean = new SimpleRoomBean();
                                roomBean.setTplType("3");
                                roomBean.setUid(uid);
                                roomBean.setRid(rid);
                                // Only a tplType of "201" sets the send-order flag to "1"; any
                                // other value gives "0", while the template type sent is always
                                // "3".
                                roomBean.setIsSendOrderType("201".equals(tplType) ? "1" : "0");
                                IntentUtils.gotoRoomForOutsideRoom(mActivity,roomBean);
                            }
                        }); ;
                        mListView.setAdapter(attentionAdapter);
                    }
                    // Page 1 replaces the rows, so a pull-down drops earlier pages; later pages
                    // are appended in arrival order.
                    if(attentionBean.getContent().getInfo().size() > 0 ){
                        if(1 == attentionBean.getContent().getP()){
                            attentionAdapter.setData(attentionBean.getContent().getInfo());
                        }else{
                            attentionAdapter.addData(attentionBean.getContent().getInfo());
                        }
                    }
                }
                @Override
                public void error(int error) {
                    finishRefresh();
                    // Page 1 is never lowered. Example: a pull-up moves page from 2 to 3; if that
                    // request fails, page returns to 2 and the next pull-up asks for 3 again.
                    if (RMyAttentionActivity.this.page > 1) {
                        RMyAttentionActivity.this.page--;
                    }
                }

                @Override
                public void handleErrorInfo(String errorcode, String msg) {
                    finishRefresh();
                    // Same rollback as error, for failures the engine reports with a code and
                    // message.
                    if (RMyAttentionActivity.this.page > 1) {
                        RMyAttentionActivity.this.page--;
                    }
                }



            });
        }
        attentionListEngine.getAttentionList(String.valueOf(page));
    }




    /**
     * 完成刷新
     */
    void finishRefresh(){
        // Both header and footer are ended because the callback does not know which gesture
        // started the load.
        mRefresh.onHeaderRefreshComplete();

        mRefresh.onFooterRefreshComplete();
    }

    /**
     * 监听刷新或者加载更多
     */
    private void initRefreshListeners() {
        ReplyWeiBoListView.OnHeaderRefreshListener headerRefreshListener = new ReplyWeiBoListView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(ReplyWeiBoListView view) {
               // Resetting to 1 makes the response replace the adapter's rows and lift any pull-up
               // ban.
               page = 1 ;
               loadAttentionList(page);

            }
        };

        mRefresh.setOnHeaderRefreshListener(headerRefreshListener);

        ReplyWeiBoListView.OnFooterRefreshListener mOnFooterRefreshListener = new ReplyWeiBoListView.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(ReplyWeiBoListView view) {
                // Raised before the request; the error callbacks undo it if this page fails to
                // load.
                page++;
                loadAttentionList(page);
            }
        };
        mRefresh.setOnFooterRefreshListener(mOnFooterRefreshListener);
    }


}
