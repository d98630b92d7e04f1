/*
 * Shows a paged list of fans with pull-down refresh and pull-up load-more. The page field is the
 * shared cursor: header refresh resets it to 1, footer refresh increments it, and both call
 * loadFans. loadFans sends the request through one lazily created engine, whose callback fills the
 * list. A page-1 response replaces the adapter data and any other page appends. When the returned
 * page reaches page_total, pull-up is banned until a later page-1 response lifts the ban. On
 * failure the increment is undone so the same page is retried.
 */
package cn.v6.garnetro.ui.phone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.RMyFansAdapter;
import cn.v6.garnetro.bean.RMyFansBean;
import cn.v6.garnetro.engine.RFansListEngine;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;

/**
 * ================================================
 * 包名：cn.v6.garnetro.ui.phone
 * <p>
 * Class 名称：粉丝
 * <p>
 * ================================================
 */
public class RMyFansActivity extends BaseFragmentActivity {

    RMyFansAdapter adapter;
    @BindView(R.id.listview)
    ListView mListView;

    @BindView(R.id.pullToRefresh)
    ReplyWeiBoListView mRefresh;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    //当前页码
    int page = 1;

    private RFansListEngine engine;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_activity_my_fans);
        ButterKnife.bind(this);

        initDefaultTitleBar(null,
                getResources().getDrawable(R.drawable.default_titlebar_back_selector),
                null,
                null,
                "粉丝", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exitActivity();
                    }
                }, null);

        initRefresh();
        loadFans(page);

    }

    /**
     * The parameter shadows the field, so the callbacks write to RMyFansActivity.this.page
     * explicitly.
     */
    final void loadFans(int page) {

        // The engine and its callback are built on the first call only; later calls reuse them.
        if (engine == null) {
            engine = new RFansListEngine(new RFansListEngine.CallBack() {
                @Override
                public void result(RMyFansBean bean) {


                    // Refresh indicators are cleared first, so they stop even when the result is
                    // null and nothing else changes.
                    finishRefresh();
                    if (bean == null || bean.getList() == null) {
                        return;
                    } else {

                        // Empty-state visibility is decided from this response's list alone.
                        if (bean.getList().size() == 0) {
                            mTvEmpty.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        } else {
                            mTvEmpty.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                        }

                        // A page-1 response re-enables pull-up, which lifts any ban left from
                        // reaching the last page earlier.
                        if ("1".equals(bean.getPage())) {
                            mRefresh.isBanPullUpRefresh(false);
                        }

                        // Example: page "3" with page_total "3" gives 3 >= 3, so pull-up is banned
                        // and a last-page toast appears. Page "1" with total "1" is banned without
                        // a toast.
                        if (!TextUtils.isEmpty(bean.getPage()) && !TextUtils.isEmpty(bean.getPage_total())) {
                            if (Integer.parseInt(bean.getPage()) >= Integer.parseInt(bean.getPage_total())) {
                                mRefresh.isBanPullUpRefresh(true);
                                if (!"1".equals(bean.getPage())) {
                                    ToastUtils.showToast("最后一页");
                                }
                            }
                        }

                        // The adapter is created lazily on the first successful response.
                        if (adapter == null) {
                            adapter = new RMyFansAdapter(RMyFansActivity.this);
                            mListView.setAdapter(adapter);
                        }
                        // An empty page leaves the existing adapter data untouched.
                        if (bean.getList().size() > 0) {
                            if ("1".equals(bean.getPage())) {
                                adapter.setData(bean.getList());
                            } else {
                                adapter.addData(bean.getList());
                            }
                        }

                    }
                }

                @Override
                public void handleErrorInfo(String code, String msg) {
                    finishRefresh();
                    // Undoes the increment from onFooterRefresh. Example: a failed load of page 4
                    // sets page back to 3, so the next pull-up requests 4 again. Page 1 is never
                    // lowered.
                    if (RMyFansActivity.this.page > 1) {
                        RMyFansActivity.this.page--;
                    }

                }

                @Override
                public void error(int errorType) {
                    // Same rollback as handleErrorInfo, for failures reported only by an error
                    // type.
                    finishRefresh();
                    if (RMyFansActivity.this.page > 1) {
                        RMyFansActivity.this.page--;
                    }

                }
            });
        }
        engine.getFansList(String.valueOf(page));

    }

    final void finishRefresh() {
        mRefresh.onHeaderRefreshComplete();
        mRefresh.onFooterRefreshComplete();
    }


    private void initRefresh() {

        mRefresh.setOnHeaderRefreshListener(new ReplyWeiBoListView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(ReplyWeiBoListView view) {
                // Resets the cursor so the page-1 response replaces the adapter data and
                // re-enables pull-up.
                page = 1;
                loadFans(page);
            }
        });
        mRefresh.setOnFooterRefreshListener(new ReplyWeiBoListView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(ReplyWeiBoListView view) {
                // The increment happens before the request; the error callbacks roll it back if
                // the request fails.
                page++;
                loadFans(page);
            }
        });
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    final void exitActivity() {
        finish();
        // The title-bar back button and the back key both finish through here, so both use the
        // same exit animation.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }


}
