/*
 * Shows a room's deputies in one pull-to-refresh list that has pull-up banned, so each load
 * fetches the whole list from RoomDeputyPresenter. The presenter's callbacks hide the progress
 * overlay and end the header refresh. An edit mode set through refreshEditState shows the bottom
 * bar and lets taps select rows for deletion. A successful delete broadcasts
 * FLAG_CANCLE_EDIT_STATE and FLAG_DEL_DEPUTY, and RoomAdminFragment uses the latter to reload. A
 * FLAG_ADD_DEPUTY event marks this list stale, and it reloads the next time the fragment is shown.
 */
package cn.v6.garnetro.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import cn.v6.garnetro.event.RoomManagerEvent;
import cn.v6.garnetro.presenter.RoomDeputyPresenter;
import cn.v6.garnetro.ui.phone.PersonalActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;

import java.util.List;

public class RoomDeputyFragment extends BaseFragment implements RoomDeputyPresenter.RoomDeputyViewable {

	public static final String TAG = "RoomDeputyFragment";

	private View rootView;
	private RelativeLayout bottomLayout;
	private TextView tipText;
	private RelativeLayout progressBar;
	private TextView loadingHint;
	private ReplyWeiBoListView refreshList;
	private ListView listView;

	Activity activity;

	RoomDeputyPresenter presenter;

	RoomAdminAdapter adapter;

	/**
	 * Set by the observer on FLAG_ADD_DEPUTY and cleared in onHiddenChanged after the reload
	 * starts.
	 */
	boolean needsRefresh;

	private EventObserver eventObserver;
	private boolean editMode;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_room_deputy, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		presenter = new RoomDeputyPresenter(this);

		attachEventObserver();
		initViews();
		setupListeners();
		// Runs last because loadDeputies uses progressBar, which initViews assigns.
		loadDeputies();
	}

	private void attachEventObserver() {
		eventObserver = new EventObserver() {
			@Override
			public void onEventChange(Object eventData, String eventType) {
				if (eventData instanceof RoomManagerEvent) {
					if (!TextUtils.isEmpty(eventType) && eventType.equals("FLAG_ADD_DEPUTY")) {
						needsRefresh = true;
					}
				}
			}
		};
		EventManager.getDefault().attach(eventObserver, RoomManagerEvent.class);
	}

	@Override
	public void onDestroyView() {
		// Paired with the attach in attachEventObserver; here it runs in onDestroyView rather than
		// onDestroy.
		EventManager.getDefault().detach(eventObserver, RoomManagerEvent.class);
		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && needsRefresh) {
			loadDeputies();
			needsRefresh = false;
		}
	}

	final void loadDeputies() {
		// The overlay shown here is hidden by receiveDeputyData, handleErrorInfo or error.
		presenter.listRoomDeputy();
		progressBar.setVisibility(View.VISIBLE);
	}

	private void setupListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (adapter.isEditState()) {
					adapter.selectPosition(position, parent, view);
				} else {
					try {
						Intent i = new Intent(activity, PersonalActivity.class);
						i.putExtra("tag", -1);
						i.putExtra("uid", adapter.getItem(position).getUid());
						startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.showToast("信息错误");
					}
				}
			}
		});
		rootView.findViewById(R.id.tv_delete_deputy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the first data arrives there is no adapter and no selection, so the tap
				// does nothing.
				if (adapter == null) {
					return;
				}
				List<RoomAdminBean.RoomAdminInfo> admins = adapter.getSelectList();
				presenter.delRoomAdmin(admins);
			}
		});
		refreshList.setOnHeaderRefreshListener(new ReplyWeiBoListView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(ReplyWeiBoListView view) {
				loadDeputies();
			}
		});
	}

	private void initViews() {
		bottomLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bottom_layout);
		tipText = (TextView) rootView.findViewById(R.id.tip_tv);
		progressBar = (RelativeLayout) rootView.findViewById(R.id.rl_progressBar);
		loadingHint = (TextView) rootView.findViewById(R.id.tv_loadingHint);
		refreshList = (ReplyWeiBoListView) rootView.findViewById(R.id.pullToRefresh);
		// Pull-up is banned from the start and no footer listener is set, so only a header refresh
		// reloads.
		refreshList.isBanPullUpRefresh(true);
		listView = (ListView) rootView.findViewById(R.id.lv_follow);

		loadingHint.setText("请稍后...");
	}

	@Override
	public void receiveDeputyData(List<RoomAdminBean.RoomAdminInfo> roomAdminInfoList) {
		progressBar.setVisibility(View.GONE);
		refreshList.onHeaderRefreshComplete();
		// A null list leaves the hint and the current adapter unchanged.
		if (roomAdminInfoList == null) {
			return;
		}
		// An empty result shows the hint. The adapter is replaced for every non-null result.
		if (roomAdminInfoList.size() == 0) {
			tipText.setVisibility(View.VISIBLE);
		} else {
			tipText.setVisibility(View.GONE);
		}
		// editMode is reapplied so a reload during edit mode keeps rows selectable.
		adapter = new RoomAdminAdapter(activity, roomAdminInfoList, 3);
		adapter.setEditState(editMode);
		listView.setAdapter(adapter);
	}

	@Override
	public void delDeputySuccess(String message) {
		progressBar.setVisibility(View.GONE);
		ToastUtils.showToast(message);
		// The adapter's count after the redraw decides whether the empty hint shows.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			if (adapter.getCount() == 0) {
				tipText.setVisibility(View.VISIBLE);
			} else {
				tipText.setVisibility(View.GONE);
			}
		}
		EventManager.getDefault().nodifyObservers(new RoomManagerEvent(), "FLAG_CANCLE_EDIT_STATE");
		// RoomAdminFragment's observer waits for this flag to reload both of its lists.
		EventManager.getDefault().nodifyObservers(new RoomManagerEvent(), "FLAG_DEL_DEPUTY");
	}

	@Override
	public void handleErrorInfo(String message, String code) {
		refreshList.onHeaderRefreshComplete();
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void error(int errorType) {
		progressBar.setVisibility(View.GONE);
		refreshList.onHeaderRefreshComplete();
	}

	// 刷新编辑状态
	public void refreshEditState(boolean isEdit) {
		this.editMode = isEdit;
		// Leaving edit mode clears every selection before turning edit state off; the adapter
		// calls are skipped until the first data has built one.
		if (isEdit) {
			bottomLayout.setVisibility(View.VISIBLE);
			if (adapter != null) {
				adapter.setEditState(isEdit);
			}
		} else {
			bottomLayout.setVisibility(View.GONE);
			if (adapter != null) {
				adapter.setSelectOfFalse(adapter.getCount());
				adapter.setEditState(isEdit);
			}
		}
	}
}
