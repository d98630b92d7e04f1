/*
 * Shows a paged list of comments for the user whose uid arrives in the launching intent, started
 * through gotoMySelf. initUI reads the uid and builds the title bar, presenter and list, and
 * initData then asks the presenter for the first page, so initData depends on initUI having run.
 * Results come back through NewUserCommentInterface.IView: getSkillComment passes a page to the
 * adapter, while handleErrorInfo and error report failures. Each of the three callbacks clears the
 * scroll listener's loading flag so the next page can be requested.
 */
package cn.v6.garnetro.ui.phone.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.SkillCommentBean;
import cn.v6.garnetro.interfaces.NewUserCommentInterface;
import cn.v6.garnetro.presenter.radio.NewUserCommentPresenter;
import cn.v6.garnetro.ui.phone.me.adapter.NewUserCommentAdapter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.RecyclerOnScrollListener;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class MoreSkillCommentActivity extends BaseActivity implements NewUserCommentInterface.IView {

    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.recycler_view_skill_common)
    RecyclerView recyclerView;
    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar loadingProrgessBar;

    private NewUserCommentAdapter skillCommentAdapter;
    NewUserCommentInterface.IPresenter presenter;
    RecyclerOnScrollListener scrollListener;

    /**
     * Read once in initUI and reused for every page request; it stays null if the intent carries
     * no uid extra, and null is then passed to the presenter.
     */
    String uid;

    public static void gotoMySelf(Context context,String uid){
        Intent intent = new Intent();
        intent.setClass(context, MoreSkillCommentActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.r_activity_skill_comment);
        // Binding has to follow setContentView, because the bound views must already exist in the
        // inflated layout before initTitleBar and initRecyclerView touch them.
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true,1.0f).statusBarColor(R.color.white).init();
    }

    @Override
    protected void initUI() {
        uid = getIntent().getStringExtra("uid");
        initTitleBar();
        initPresenter();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        skillCommentAdapter = new NewUserCommentAdapter(this);
        // The lambda's uid is the value supplied by the adapter, and it shadows the uid field, so
        // a tap opens that user's page rather than this activity's user.
        skillCommentAdapter.setListener(uid -> openMyPage(uid));
        scrollListener = new RecyclerOnScrollListener(manager) {
            // Requests more comments when the list reaches its end and another page exists
            @Override
            public void onLoadMore() {
                // The loading check stops repeated scroll events from sending overlapping
                // requests. loadingStart sets the flag here, and it is cleared in getSkillComment,
                // handleErrorInfo or error. Each request passes the same uid and an empty string
                // as initData does, so any paging position is left to the presenter.
                if (!scrollListener.isLoading() && presenter.isNextPage()) {
                    scrollListener.loadingStart();
                    presenter.loadSkillComment(uid,"");
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(skillCommentAdapter);
    }

    private void openMyPage(String uid) {
        NewMyPageActivity.gotoMySelf(this,uid);
    }

    private void initPresenter() {
        presenter = new NewUserCommentPresenter(this);
    }

    private void initTitleBar() {
        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_common_trans_title.setText("评论");
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));
        // The right-hand text view is made visible here but gets no text or listener in this
        // class.
        tv_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        presenter.loadSkillComment(uid,"");
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.iv_common_trans_back)
    public void clickBack(){
        finish();
    }

    @Override
    public void getSkillComment(List<SkillCommentBean.ListBean> list) {
        // Guarded because scrollListener is created only in initRecyclerView, and a callback
        // arriving before that would otherwise throw.
        if (scrollListener != null) {
            scrollListener.loadingComplete();
        }
        skillCommentAdapter.setDatas(list);
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        if (scrollListener != null) {
            scrollListener.loadingComplete();
        }
        // Errors also hide the progress bar, so a failed load does not leave it spinning.
        dimissLoadDialog();
        HandleErrorUtils.handleErrorResult(code, msg,this);
    }

    @Override
    public void error(Throwable e) {
        if (scrollListener != null) {
            scrollListener.loadingComplete();
        }
        dimissLoadDialog();
        HandleErrorUtils.showSystemErrorByRetrofit(e, this);
    }

    public void showLoadDialog() {
        setLoadingVisible(true);
    }

    public void dimissLoadDialog() {
        setLoadingVisible(false);
    }

    /**
     * The null check covers calls made after the bound view field has been cleared. Visibility
     * changes only when it differs from the target state, and hiding uses GONE, so the bar takes
     * no layout space.
     */
    private void setLoadingVisible(boolean isVisible) {
        if (null != loadingProrgessBar) {
            if (isVisible) {
                if (loadingProrgessBar.getVisibility() != View.VISIBLE) {
                    loadingProrgessBar.setVisibility(View.VISIBLE);
                }
            } else if (View.GONE != loadingProrgessBar.getVisibility()) {
                loadingProrgessBar.setVisibility(View.GONE);
            }
        }
    }
}
