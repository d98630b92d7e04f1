/*
 * Shows a list of room love managers loaded through a presenter, with a progress overlay,
 * pull-down refresh and an empty-list tip. After the activity is created, views are bound,
 * listeners are set and the first load starts. The presenter answers through the data callback or
 * one of the two error callbacks. Each callback hides the overlay and ends the header refresh.
 * Tapping a row opens that user's page.
 */
package cn.v6.garnetro.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.RoomAdminAdapter;
import cn.v6.garnetro.bean.RoomAdminBean;
import cn.v6.garnetro.presenter.RoomLoveManagerPresenter;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;

import java.util.List;

public class RoomLoveManagerFragment extends BaseFragment implements RoomLoveManagerPresenter.RoomDeputyViewable {

	public static final String TAG = "RoomLoveManagerFragment";
	private Activity activity;
	private View rootView;
	private RelativeLayout progressBar;
	private TextView loadingHint;
	private TextView tipText;

	private RoomLoveManagerPresenter presenter;
	private ReplyWeiBoListView refreshListView;
	private ListView listView;
	RoomAdminAdapter adapter;


	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_room_love_manager, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		// The presenter must exist before loadData runs, and initViews must bind the views before
		// the listeners and loadData use them.
		presenter = new RoomLoveManagerPresenter(this);
		initViews();
		setListeners();
		loadData();

	}

	/**
	 * Shows the overlay, then asks the presenter for the list; the overlay stays up until one of
	 * the presenter callbacks hides it.
	 */
	final void loadData() {
		this.progressBar.setVisibility(View.VISIBLE);
		presenter.listLoveManager();
	}

	private void setListeners() {
		refreshListView.setOnHeaderRefreshListener(new ReplyWeiBoListView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(ReplyWeiBoListView view) {
				// A pull-down refresh reruns the same load that the first display uses.
				loadData();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Any exception while reading the tapped row's uid or opening the page is caught
				// and reported with a toast instead of propagating.
				try {
					NewMyPageActivity.gotoMySelf(getActivity(),adapter.getItem(position).getUid());
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showToast("\u4fe1\u606f\u9519\u8bef");
				}
			}
		});
	}




	private void initViews() {
		tipText = (TextView) rootView.findViewById(R.id.tip_tv);
		progressBar = (RelativeLayout) rootView.findViewById(R.id.rl_progressBar);
		loadingHint = (TextView) rootView.findViewById(R.id.tv_loadingHint);
		refreshListView = (ReplyWeiBoListView) rootView.findViewById(R.id.pullToRefresh);
		// Pull-up refresh is turned off, so header refresh is the only way to reload.
		refreshListView.isBanPullUpRefresh(true);
		listView = (ListView) rootView.findViewById(R.id.lv_follow);
		loadingHint.setText("\u8bf7\u7a0d\u540e...");
	}

	private void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void receiveLoveManagerData(List<RoomAdminBean.RoomAdminInfo> data) {
		hideProgress();
		refreshListView.onHeaderRefreshComplete();
		// A null list leaves both the tip and the list unchanged.
		if(data==null){
			return;
		}
		if (data.size() == 0) {
			tipText.setVisibility(View.VISIBLE);
		} else {
			tipText.setVisibility(View.GONE);
			// Each non-empty result builds a fresh adapter, so a refresh replaces the whole list
			// rather than appending.
			adapter = new RoomAdminAdapter(activity, data,1);
			listView.setAdapter(adapter);
		}
		
	}


	@Override
	public void handleErrorInfo(String code, String msg) {
		// Errors only stop the progress and refresh indicators; whatever list is already shown
		// stays on screen.
		hideProgress();
		refreshListView.onHeaderRefreshComplete();

	}

	@Override
	public void error(int status) {
		hideProgress();
		refreshListView.onHeaderRefreshComplete();

	}


}
