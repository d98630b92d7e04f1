package cn.v6.garnetro.ui.phone;

import android.os.Bundle;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MineFansBean;
import cn.v6.garnetro.engine.MineFansListEngine;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的守护
 */
public class MineGuardActivity extends BaseFragmentActivity {
	/**
	 * Log tag, also used by the result callback in MineGuardActivity$2.
	 */
	static final String TAG = "MineGuardActivity";
	/** 下拉刷新列表 */
	ReplyWeiBoListView refreshListView;
	/** listview */
	ListView fansListView;
	
	/** 列表适配器 */
	BaseAdapter adapter;
	/** 当前页数 */
	int page = 1;
	
	/** 列表数据 */
	List<MineFansBean> fans;
	
	/** 没有关注提示 */
	TextView tipView;
	
	/** 获取关注列表 engine */
	private MineFansListEngine engine;
	/** type */
	private String fansType = "angel";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window features requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_activity_guard);
		initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector),null, null, "我的守护", new MineGuardActivity$1(this), null);
		// Views must be found before listeners are bound, and the first load runs last because its
		// callback uses refreshListView and tipView.
		initViews();
		bindListeners();
		getData(page + "");
	}
	
	private void initViews(){
		refreshListView = (ReplyWeiBoListView)findViewById(R.id.pullToRefresh);
		fansListView = (ListView)findViewById(R.id.lv_fans);
		tipView = (TextView) findViewById(R.id.tip_tv);
	}
	
	/**
	 * page is passed as text. The list and engine are created once and reused, so every response
	 * goes to the same callback.
	 */
	public void getData(String page){
		// fans must exist before any response arrives, because the callback clears it and appends
		// to it.
		if(fans == null){
			fans = new ArrayList<MineFansBean>();
		}
		if(engine == null){
			engine = new MineFansListEngine(new MineGuardActivity$2(this));
		}
		// fansType is always "angel" in this class.
		engine.getFansUsers(Provider.readEncpass(), UserInfoUtils.getLoginUID(), page,fansType);
	}
	
	/**
	 * 停止下拉刷新，载入更多
	 */
	final void finishRefreshing(){
		// Both indicators are stopped because the callback cannot tell whether a pull-down or a
		// pull-up started the load.
		refreshListView.onHeaderRefreshComplete();
		refreshListView.onFooterRefreshComplete();
	}
	private void bindListeners(){
		refreshListView.setOnHeaderRefreshListener(new MineGuardActivity$3(this));
		refreshListView.setOnFooterRefreshListener(new MineGuardActivity$4(this));
		fansListView.setOnItemClickListener(new MineGuardActivity$5(this));
	}

}
