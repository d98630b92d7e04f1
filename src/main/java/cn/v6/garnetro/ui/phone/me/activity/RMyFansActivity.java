/*
 * Shows a paged list of the user's fans, requested from RFansListEngine and shown through
 * RMyFansAdapter. onCreate binds the views, sets up the pull-down and pull-up listeners and loads
 * page 1. Both listeners change the shared page field before calling loadFansList. The engine
 * callback stops both spinners, toggles the empty text, writes the fan count into the title and
 * decides from the returned page strings whether pull-up stays allowed. It replaces rows on page 1
 * and appends them afterwards. A failed request lowers the page field again, so the same page is
 * retried on the next pull-up.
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
import cn.v6.garnetro.bean.RMyFansBean;
import cn.v6.garnetro.engine.RFansListEngine;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.ui.phone.me.adapter.RMyFansAdapter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.widgets.FloatChatViewManager;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;

import com.gyf.immersionbar.ImmersionBar;

public class RMyFansActivity extends BaseFragmentActivity{

    @BindView(R.id.pullToRefresh)
    ReplyWeiBoListView mRefresh ;
    @BindView(R.id.listview)
    ListView   mListView ;
    @BindView(R.id.tv_empty)
    TextView   mTvEmpty ;
    /**
     * Built on the first load only; its callback serves every later request.
     */
    private RFansListEngine fansListEngine;
    /**
     * Made on the first response with a non-null list and attached to the list view once.
     */
    RMyFansAdapter   fansAdapter ;
    /**
     * Page requested most recently: set to 1 by pull-down, raised by pull-up, and lowered again
     * when a later page fails.
     */
    int page = 1 ;
      @Override
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.r_activity_my_fans);
          // Binding must come before initRefreshListeners and the first load, since both use
          // mRefresh.
          ButterKnife.bind(this);
          ImmersionBar.with(this).statusBarView(R.id.root_status_view).statusBarDarkFont(true,1.0f).statusBarColor(R.color.white)
                  .init();
          ((TextView)findViewById(R.id.titlebar_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
          initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector), null, null
                  , "粉丝", new View.OnClickListener() {

                      @Override
                      public void onClick(View v) {
                          finish();

                      }
                  }, null);
          initRefreshListeners() ;
          loadFansList(page);
      }

      /**
       * The parameter shadows the page field: the request uses it, while the callback reads and
       * rolls back the field.
       */
      void loadFansList(int page){
          if (fansListEngine == null) {
              fansListEngine = new RFansListEngine(new RFansListEngine.CallBack(){

                  @Override
                  public void result(RMyFansBean fansBean) {
                     finishRefresh();
                      // A null body or list leaves every view as it was; only the spinners have
                      // been stopped.
                      if (fansBean == null || fansBean.getList() == null ){
                          return ;
                      }

                      // An empty first page shows the empty text. The adapter keeps its rows because it
                      // is only fed non-empty lists.
                      if (fansBean.getList().size() == 0 && "1".equals(fansBean.getPage())){
                          mTvEmpty.setVisibility(View.VISIBLE);
                          mListView.setVisibility(View.GONE);
                      }else {
                          mTvEmpty.setVisibility(View.GONE);
                          mListView.setVisibility(View.VISIBLE);
                      }
                     ((TextView)findViewById(R.id.titlebar_title)).setText(getResources().getString(R.string.fans_title, fansBean.getFansnum()));
                      findViewById(R.id.titlebar_title).requestLayout();

                      // The page arrives as a string, so the first page is recognised only by an
                      // exact "1".
                      if("1".equals(fansBean.getPage())){
                          mRefresh.isBanPullUpRefresh(false);
                      }
                      // If page or page_total is empty the check is skipped and pull-up keeps its
                      // state; otherwise both must be decimal integers for parseInt. Example: page
                      // "4" with page_total "4" bans pull-up and shows the toast.
                      if (!TextUtils.isEmpty(fansBean.getPage()) && !TextUtils.isEmpty(fansBean.getPage_total())) {
                          int currentPage = Integer.parseInt(fansBean.getPage());
                          int totalPage = Integer.parseInt(fansBean.getPage_total());
                          if (currentPage >= totalPage) {
                              mRefresh.isBanPullUpRefresh(true);
                              if (!"1".equals(fansBean.getPage())) {
                                  ToastUtils.showToast("最后一页");
                              }
                          }
                      }


                      if(fansAdapter == null){
                          fansAdapter = new RMyFansAdapter(RMyFansActivity.this);
                          fansAdapter.setClickListener(new RMyFansAdapter.ClickListener() {
                              @Override
                              public void onClickItem(String status, String uid) {
                                  SessionHelper.startP2PSession(RMyFansActivity.this,status);
                              }

                              @Override
                              public void onGoToRoom(String tplType, String uid, String rid) {
                                  // A row without a template type or uid does nothing.
                                  if (TextUtils.isEmpty(tplType) || TextUtils.isEmpty(uid)){
                                      return;
                                  }
                                  // While the voice-call floating view is shown, entering a room
                                  // is refused with a toast.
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
                                  // Only tplType "201" sets the send-order flag to "1"; the
                                  // template type sent is always "3".
                                  roomBean.setIsSendOrderType("201".equals(tplType) ? "1" : "0");
                                  IntentUtils.gotoRoomForOutsideRoom(mActivity,roomBean);
                              }
                          });
                          mListView.setAdapter(fansAdapter);
                      }


                      // Page "1" replaces the rows, so a pull-down drops earlier pages; other
                      // pages are appended.
                      if(fansBean.getList().size() > 0){
                          if("1".equals(fansBean.getPage())){
                              fansAdapter.setData(fansBean.getList());
                          }else{
                              fansAdapter.addData(fansBean.getList());
                          }
                      }
                  }
                  @Override
                  public void error(int error) {
                      finishRefresh();
                      // Page 1 is never lowered. Example: pull-up moves page from 5 to 6; if that
                      // fails, page goes back to 5 and the next pull-up requests 6 again.
                      if (RMyFansActivity.this.page > 1) {
                          RMyFansActivity.this.page--;
                      }
                  }

                  @Override
                  public void handleErrorInfo(String errorcode, String msg) {
                    finishRefresh();
                    // Same rollback as error, for failures reported with a code and message.
                    if (RMyFansActivity.this.page > 1) {
                        RMyFansActivity.this.page--;
                    }
                  }



              });
          }
          fansListEngine.getFansList(String.valueOf(page));
      }

    /**
     * 完成刷新
     */
    void finishRefresh(){
      // Both header and footer are ended because the callback does not track which gesture started
      // the load.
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
         // Resetting to 1 makes the response replace the rows and lift any pull-up ban.
         page = 1 ;
          loadFansList(page);

      }
    };

    mRefresh.setOnHeaderRefreshListener(headerRefreshListener);

    ReplyWeiBoListView.OnFooterRefreshListener mOnFooterRefreshListener = new ReplyWeiBoListView.OnFooterRefreshListener() {

      @Override
      public void onFooterRefresh(ReplyWeiBoListView view) {
        // Raised before the request; the error callbacks undo it on failure.
        page++;
          loadFansList(page);
      }
    };
    mRefresh.setOnFooterRefreshListener(mOnFooterRefreshListener);
  }
}
