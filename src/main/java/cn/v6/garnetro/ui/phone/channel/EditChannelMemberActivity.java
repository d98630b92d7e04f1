/*
 * Shows a paged, pull-to-refresh list of channel members for the crid and power taken from the
 * launching intent, and lets an item's action revoke that member's power. onCreate, both pull
 * handlers and onActivityResult call ChannelSettingPresenter.getChannelMemberList with the current
 * page. Its onSuccess callback parses the JSON and either replaces the list or appends to it. The
 * page and pageCount fields are shared between these callers and onSuccess.
 */
package cn.v6.garnetro.ui.phone.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.ChannelMemberManagerAdapter;
import cn.v6.garnetro.bean.ChannelMemberListBean;
import cn.v6.garnetro.presenter.ChannelSettingPresenter;
import cn.v6.garnetro.ui.phone.PowerSettingActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

/**
 * 修改频道成员页面
 * 可以撤销频道成员的权限
 */
public class EditChannelMemberActivity extends BaseFragmentActivity implements ChannelMemberManagerAdapter.ClickListener, ChannelSettingPresenter.CallBack, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

	@BindView(R.id.title_container)
	RelativeLayout title_container;
	@BindView(R.id.recyclerview)
	PullToRefreshRecyclerView mRefreshView;
	private RecyclerView refreshableView;

	@BindView(R.id.tv_common_trans_title)
	TextView tv_common_trans_title;
	@BindView(R.id.iv_common_trans_back)
	ImageView iv_common_trans_back;
	@BindView(R.id.tv_right)
	TextView tv_right;


	/**
	 * Set from intent extras in onCreate; without an intent, power and crid stay null and isChild
	 * stays false.
	 */
	private boolean isChild;
	ChannelMemberManagerAdapter adapter;
	private String power;
	private String crid;
	private ChannelSettingPresenter presenter;
	/**
	 * pageCount comes from the last parsed response; page is the page last requested and starts at
	 * 1.
	 */
	private int pageCount;
	private int page = 1;

	/**
	 * The extra keys must match those read in onCreate: power, crid and ischild.
	 */
	public static void startSelf(Activity activity, String power, String crid, boolean isChild) {
		Intent intent = new Intent(activity, EditChannelMemberActivity.class);
		intent.putExtra("power", power);
		intent.putExtra("crid", crid);
		intent.putExtra("ischild", isChild);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_channel_member);
		ButterKnife.bind(this);
		ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 1f).statusBarColor(R.color.white).init();
		if (getIntent() != null) {
			power = getIntent().getStringExtra("power");
			crid = getIntent().getStringExtra("crid");
			isChild = getIntent().getBooleanExtra("ischild", false);
		}
		presenter = new ChannelSettingPresenter(this);
		adapter = new ChannelMemberManagerAdapter(this);
		adapter.setClickListener(this);
		iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
		tv_common_trans_title.setTextColor(getResources().getColor(R.color.black));
		title_container.setBackgroundColor(getResources().getColor(R.color.white));
		// Child channels hide the right-hand button, so the power-setting screen can only be
		// opened for non-child channels. Otherwise power "3" picks the first title, and any other
		// value, null included, gets the second.
		if (isChild) {
			tv_common_trans_title.setText("子频道人员管理");
			tv_right.setVisibility(View.GONE);
		} else {
			tv_right.setText("权限设置");
			tv_right.setVisibility(View.VISIBLE);
			if ("3".equals(power)) {
				tv_common_trans_title.setText("总管权限及人员管理");
			} else {
				tv_common_trans_title.setText("管理权限及人员管理");
			}
		}
		// Mode BOTH lets a pull down reload page 1 and a pull up request the next page.
		mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
		mRefreshView.setOnRefreshListener(this);
		refreshableView = mRefreshView.getRefreshableView();
		refreshableView.setLayoutManager(new LinearLayoutManager(this));
		refreshableView.setHasFixedSize(true);
		refreshableView.setAdapter(adapter);
		page = 1;
		presenter.getChannelMemberList(crid, power, "filter", page);
	}

	/**
	 * 显示列表
	 */
	private void showMemberList(ChannelMemberListBean memberListBean) {
		// A non-numeric page_count throws here and onSuccess catches it, so the list and pageCount
		// both stay as they were. The choice between replacing and appending follows the page
		// string in the response, not the local page field; a response with page "2" appends.
		pageCount = Integer.valueOf(memberListBean.getPage_count());
		if ("1".equals(memberListBean.getPage())) {
			adapter.setData(memberListBean.getList());
		} else {
			adapter.addData(memberListBean.getList());
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		// Asking for page 1 makes the response replace the adapter's data instead of appending to
		// it.
		page = 1;
		presenter.getChannelMemberList(crid, power, "filter", page);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		// page does not advance past the last page. With pageCount 3 and page 3, a pull up sends no
		// request, leaves page at 3 and completes at once. pageCount is 0 until the first response
		// arrives.
		page++;
		if (page <= pageCount) {
			presenter.getChannelMemberList(crid, power, "filter", page);
		} else {
			page--;
			mRefreshView.onRefreshComplete();
		}
	}

	@Override
	public void onSuccess(String content) {
		// The refresh indicator is closed before parsing, so it stops even when parsing throws or
		// returns null.
		mRefreshView.onRefreshComplete();
		try {
			final ChannelMemberListBean memberListBean = JsonParseUtils.json2Obj(content, ChannelMemberListBean.class);
			if (memberListBean != null) {
				showMemberList(memberListBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick({R.id.add_container, R.id.rl_common_trans_back, R.id.tv_right})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_common_trans_back:
				finish();
				break;
			case R.id.tv_right:
				PowerSettingActivity.startSelf(this, power, crid, isChild);
				break;
			case R.id.add_container:
				// Passes the current item count and request code 101; onActivityResult reloads the
				// list only for that code with RESULT_OK.
				AddChannelMemberListActivity.startSelf(this, power, crid, adapter.getItemCount(), 101);
				break;
		}
	}

	@Override
	public void onClickItem(String uid, final int position) {
		new ChannelSettingPresenter(new ChannelSettingPresenter.CallBack() {
			@Override
			public void onSuccess(String content) {
				ToastUtils.showToast(content);
				adapter.onRevocationOk(position);
			}
		}).revocationUserPower(uid, crid, power);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The reload starts from page 1, so the response replaces the old list and includes any
		// members just added.
		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			page = 1;
			presenter.getChannelMemberList(crid, power, "filter", page);
		}
	}
}
