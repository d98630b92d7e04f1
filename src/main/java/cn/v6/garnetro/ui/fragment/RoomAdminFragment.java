/*
 * Shows a room's admin entries as two paged pull-to-refresh lists behind two tabs. The lists are
 * requested from RoomAdminPresenter with a true or false list flag. Each tab swaps its own
 * pre-inflated list view into one shared container. onActivityCreated wires the observer, views
 * and listeners in that order, then opens the true-flag tab, which starts its first load. The
 * presenter answers through the receive, error and success callbacks, which hide the progress
 * overlay, end any running refresh and rebuild or redraw the matching adapter. refreshEditState,
 * called from outside, locks the tabs and makes taps select rows for the add-deputy and delete
 * buttons. A FLAG_DEL_DEPUTY event makes both lists reload the next time the fragment is shown.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.RoomAdminAdapter;
import cn.v6.garnetro.bean.RoomAdminBean;
import cn.v6.garnetro.event.RoomManagerEvent;
import cn.v6.garnetro.presenter.RoomAdminPresenter;
import cn.v6.garnetro.ui.phone.PersonalActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;

import java.util.List;

public class RoomAdminFragment extends BaseFragment implements RoomAdminPresenter.RoomAdminViewable {

	public static final String TAG = "RoomAdminFragment";

	/**
	 * Last value passed to refreshEditState; every adapter built later in the receive methods gets
	 * it, so a reload during edit mode keeps rows selectable.
	 */
	private boolean editMode;

	private View rootView;
	private View shadowMask;
	private TextView loadingHint;
	private TextView loginTab;
	private TextView unLoginTab;
	private TextView tipText;

	private RelativeLayout bottomLayout;
	private RelativeLayout progressBar;
	private LinearLayout pullContainer;

	/**
	 * Pre-inflated list containers whose Boolean tag, set in initViews, is what switchTab reads to
	 * decide which tab is active.
	 */
	View loginView;
	View unLoginView;

	private ReplyWeiBoListView loginRefreshList;
	private ReplyWeiBoListView unLoginRefreshList;
	private ListView loginListView;
	private ListView unLoginListView;
	Activity activity;

	private LayoutInflater inflater;

	RoomAdminPresenter presenter;

	/**
	 * One-based page numbers per list: a footer refresh adds one, a header refresh resets to 1.
	 */
	int loginPage = 1;
	int unLoginPage = 1;
	/**
	 * Picks the list for the shared refresh listeners, the add and delete buttons and the empty
	 * hint.
	 */
	boolean isLoginTab = true;
	/**
	 * Set by the event observer and consumed in onHiddenChanged, so the reload waits until the
	 * fragment is visible.
	 */
	boolean needsRefresh;
	/**
	 * Null until the first data for that list arrives; switchTab uses null to choose between a
	 * network load and presenter.updateLocalData.
	 */
	RoomAdminAdapter loginAdapter;
	RoomAdminAdapter unLoginAdapter;
	private ReplyWeiBoListView.OnHeaderRefreshListener headerRefreshListener;
	private ReplyWeiBoListView.OnFooterRefreshListener footerRefreshListener;

	private EventObserver eventObserver;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_room_admin, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		presenter = new RoomAdminPresenter(this);
		inflater = LayoutInflater.from(getActivity());

		// initViews must run before setupListeners and switchTab because both dereference the
		// views it assigns; switchTab goes last because it starts the first load.
		attachEventObserver();
		initViews();
		setupListeners();
		switchTab(loginView);
	}

	private void attachEventObserver() {
		eventObserver = new EventObserver() {
			@Override
			public void onEventChange(Object eventData, String eventType) {
				if (eventData instanceof RoomManagerEvent) {
					// Only the delete-deputy flag counts; other RoomManagerEvent flags, including
					// FLAG_ADD_DEPUTY sent by this fragment, are ignored.
					if (!TextUtils.isEmpty(eventType) && eventType.equals("FLAG_DEL_DEPUTY")) {
						needsRefresh = true;
					}
				}
			}
		};
		EventManager.getDefault().attach(eventObserver, RoomManagerEvent.class);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The flag is cleared only after both reloads have been started.
		if (!hidden && needsRefresh) {
			refreshUnLoginList();
			refreshLoginList();
			needsRefresh = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Paired with the attach in attachEventObserver, so the observer stops receiving
		// RoomManagerEvent after destruction.
		EventManager.getDefault().detach(eventObserver, RoomManagerEvent.class);
	}

	final void refreshUnLoginList() {
		// Re-enables pull-up because closeUpToRefresh may have banned it on the last page;
		// starting again at page 1 makes paging possible again.
		unLoginRefreshList.isBanPullUpRefresh(false);
		unLoginPage = 1;
		loadUnLoginAdmins();
	}

	final void refreshLoginList() {
		loginRefreshList.isBanPullUpRefresh(false);
		loginPage = 1;
		loadLoginAdmins();
	}

	private void setupListeners() {
		loginTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isLoginTab) {
					switchTab(loginView);
				}
			}
		});
		unLoginTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLoginTab) {
					switchTab(unLoginView);
				}
			}
		});
		// One header and one footer listener serve both lists, and isLoginTab picks which counter
		// and load run. For example, on the unlogin tab with unLoginPage 2, a pull-up makes it 3
		// and requests page 3.
		headerRefreshListener = new ReplyWeiBoListView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(ReplyWeiBoListView view) {
				if (isLoginTab) {
					refreshLoginList();
				} else {
					refreshUnLoginList();
				}
			}
		};
		footerRefreshListener = new ReplyWeiBoListView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(ReplyWeiBoListView view) {
				if (isLoginTab) {
					loginPage++;
					loadLoginAdmins();
				} else {
					unLoginPage++;
					loadUnLoginAdmins();
				}
			}
		};
		loginRefreshList.setOnHeaderRefreshListener(headerRefreshListener);
		loginRefreshList.setOnFooterRefreshListener(footerRefreshListener);
		unLoginRefreshList.setOnHeaderRefreshListener(headerRefreshListener);
		unLoginRefreshList.setOnFooterRefreshListener(footerRefreshListener);

		loginListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// In edit mode a tap toggles the row's selection; otherwise it opens
				// PersonalActivity with the row's uid, and any exception there shows a toast
				// instead of propagating.
				if (loginAdapter.isEditState()) {
					loginAdapter.selectPosition(position, parent, view);
				} else {
					try{
						Intent i = new Intent(activity, PersonalActivity.class);
						i.putExtra("tag", -1);
						i.putExtra("uid", loginAdapter.getItem(position).getUid());
						startActivity(i);
					} catch (Exception e){
						e.printStackTrace();
						ToastUtils.showToast("信息错误");
					}
				}
			}
		});
		unLoginListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (unLoginAdapter.isEditState()) {
					unLoginAdapter.selectPosition(position, parent, view);
				} else {
					try {
						Intent i = new Intent(activity, PersonalActivity.class);
						i.putExtra("tag", -1);
						i.putExtra("uid", unLoginAdapter.getItem(position).getUid());
						startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.showToast("信息错误");
					}
				}
			}
		});
		rootView.findViewById(R.id.tv_add_deputy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the selected rows of the visible tab's adapter with the tab flag; the
				// overlay stays up until a success or error callback hides it.
				List<RoomAdminBean.RoomAdminInfo> admins = isLoginTab ? loginAdapter.getSelectList() : unLoginAdapter
						.getSelectList();
				presenter.addRoomDeputy(isLoginTab, admins);
				showProgressBar();
			}
		});
		rootView.findViewById(R.id.tv_delete_admin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<RoomAdminBean.RoomAdminInfo> admins = isLoginTab ? loginAdapter.getSelectList() : unLoginAdapter
						.getSelectList();
				presenter.delRoomAdmin(isLoginTab, admins);
				showProgressBar();
			}
		});
	}

	final void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		shadowMask = rootView.findViewById(R.id.view_shadow_mask);
		progressBar = (RelativeLayout) rootView.findViewById(R.id.rl_progressBar);
		loadingHint = (TextView) rootView.findViewById(R.id.tv_loadingHint);
		pullContainer = (LinearLayout) rootView.findViewById(R.id.ll_pull_to_refresh_layout);
		bottomLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bottom_layout);
		tipText = (TextView) rootView.findViewById(R.id.tip_tv);
		loginTab = (TextView) rootView.findViewById(R.id.tv_login_admin);
		unLoginTab = (TextView) rootView.findViewById(R.id.tv_unlogin_admin);

		loginView = inflater.inflate(R.layout.view_pull_to_refresh, pullContainer, false);
		// Read back in switchTab; true marks the list loaded with listRoomAdmin(true, ...).
		loginView.setTag(true);
		unLoginView = inflater.inflate(R.layout.view_pull_to_refresh, pullContainer, false);
		unLoginView.setTag(false);
		loginRefreshList = (ReplyWeiBoListView) loginView.findViewById(R.id.pullToRefresh);
		loginListView = (ListView) loginView.findViewById(R.id.lv_follow);
		unLoginRefreshList = (ReplyWeiBoListView) unLoginView.findViewById(R.id.pullToRefresh);
		unLoginListView = (ListView) unLoginView.findViewById(R.id.lv_follow);

		loadingHint.setText("请稍候");
		// The shadow mask appears only while refreshEditState has edit mode on.
		shadowMask.setVisibility(View.GONE);
	}

	private void switchTab(View v) {
		isLoginTab = ((Boolean) v.getTag()).booleanValue();
		// Only one list view sits in the container at a time; the other is detached with its
		// adapter and scroll state intact.
		pullContainer.removeAllViews();
		pullContainer.addView(v);
		if (isLoginTab) {
			unLoginTab.setSelected(false);
			loginTab.setSelected(true);
			// The first visit fetches the current page; later visits call updateLocalData instead
			// of requesting it again.
			if (loginAdapter == null) {
				loadLoginAdmins();
			} else {
				presenter.updateLocalData(isLoginTab);
			}
		} else {
			unLoginTab.setSelected(true);
			loginTab.setSelected(false);
			if (unLoginAdapter == null) {
				loadUnLoginAdmins();
			} else {
				presenter.updateLocalData(isLoginTab);
			}
		}
	}

	final void loadLoginAdmins() {
		showProgressBar();
		presenter.listRoomAdmin(true, loginPage);
	}

	final void loadUnLoginAdmins() {
		showProgressBar();
		presenter.listRoomAdmin(false, unLoginPage);
	}

	@Override
	public void closeUpToRefresh(boolean isLoginList) {
		// This bans pull-up on the list that reached its last page.
		if (isLoginList) {
			loginRefreshList.isBanPullUpRefresh(true);
		} else {
			unLoginRefreshList.isBanPullUpRefresh(true);
		}
	}

	@Override
	public void receiveLoginAdminData(List<RoomAdminBean.RoomAdminInfo> loginAdminInfoList) {
		hideProgressBar();
		// Both completions are called because either a header or a footer refresh may have started
		// this load.
		loginRefreshList.onHeaderRefreshComplete();
		loginRefreshList.onFooterRefreshComplete();
		// A new adapter is built from each delivered list, and editMode is reapplied to it.
		loginAdapter = new RoomAdminAdapter(activity, loginAdminInfoList, 2);
		loginListView.setAdapter(loginAdapter);
		loginAdapter.setEditState(editMode);

		// Data for a hidden list still replaces its adapter, but the single empty hint belongs to
		// the visible tab, so it is left alone here.
		if (!isLoginTab) {
			return;
		}
		updateEmptyHint(loginAdminInfoList.size());
	}

	private void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void receiveUnLoginAdminData(List<RoomAdminBean.RoomAdminInfo> unLoginAdminInfoList) {
		hideProgressBar();
		unLoginRefreshList.onHeaderRefreshComplete();
		unLoginRefreshList.onFooterRefreshComplete();
		unLoginAdapter = new RoomAdminAdapter(activity, unLoginAdminInfoList, 2);
		unLoginListView.setAdapter(unLoginAdapter);
		unLoginAdapter.setEditState(editMode);

		if (isLoginTab) {
			return ;
		}
		updateEmptyHint(unLoginAdminInfoList.size());
	}

	@Override
	public void receiveNullData() {
		// Not told which list was requested, so it ends every refresh on both lists and bases the
		// hint on the visible adapter's current count, or 0 when none exists yet.
		hideProgressBar();
		loginRefreshList.onHeaderRefreshComplete();
		loginRefreshList.onFooterRefreshComplete();
		unLoginRefreshList.onHeaderRefreshComplete();
		unLoginRefreshList.onFooterRefreshComplete();
		RoomAdminAdapter visibleAdapter = isLoginTab ? loginAdapter : unLoginAdapter;
		updateEmptyHint(visibleAdapter == null ? 0 : visibleAdapter.getCount());
	}

	@Override
	public void handleErrorInfo(String message, String code) {
		hideProgressBar();
		// The lists are assigned in initViews, which runs after the presenter is created, hence
		// the null checks.
		if (loginRefreshList != null) {
			loginRefreshList.onHeaderRefreshComplete();
			loginRefreshList.onFooterRefreshComplete();
		}
		if (unLoginRefreshList != null) {
			unLoginRefreshList.onHeaderRefreshComplete();
			unLoginRefreshList.onFooterRefreshComplete();
		}
	}

	@Override
	public void error(int errorType) {
		hideProgressBar();
		if (loginRefreshList != null) {
			loginRefreshList.onHeaderRefreshComplete();
			loginRefreshList.onFooterRefreshComplete();
		}
		if (unLoginRefreshList != null) {
			unLoginRefreshList.onHeaderRefreshComplete();
			unLoginRefreshList.onFooterRefreshComplete();
		}
	}

	@Override
	public void addDeputySuccess(String message) {
		hideProgressBar();
		showToastAndRefresh(message);
		// RoomDeputyFragment listens for this flag and reloads its list when it is next shown.
		EventManager.getDefault().nodifyObservers(new RoomManagerEvent(), "FLAG_ADD_DEPUTY");
	}

	@Override
	public void delAdminSuccess(String message) {
		hideProgressBar();
		showToastAndRefresh(message);
	}

	/**
	 * Redraws only the visible tab's adapter and hint, then broadcasts FLAG_CANCLE_EDIT_STATE to
	 * listeners of RoomManagerEvent.
	 */
	private void showToastAndRefresh(String message) {
		ToastUtils.showToast(message);
		if (isLoginTab) {
			loginAdapter.notifyDataSetChanged();
			updateEmptyHint(loginAdapter.getCount());
		} else {
			unLoginAdapter.notifyDataSetChanged();
			updateEmptyHint(unLoginAdapter.getCount());
		}
		EventManager.getDefault().nodifyObservers(new RoomManagerEvent(), "FLAG_CANCLE_EDIT_STATE");
	}

	// 刷新编辑状态
	public void refreshEditState(boolean isEdit) {
		// Entering edit mode disables both tabs, so the visible list cannot change mid-selection.
		// Leaving clears selections in both adapters, but only the visible adapter's edit state is
		// set here.
		this.editMode = isEdit;
		if (isEdit) {
			loginTab.setEnabled(false);
			unLoginTab.setEnabled(false);
			bottomLayout.setVisibility(View.VISIBLE);
			shadowMask.setVisibility(View.VISIBLE);
		} else {
			bottomLayout.setVisibility(View.GONE);
			shadowMask.setVisibility(View.GONE);
			loginTab.setEnabled(true);
			unLoginTab.setEnabled(true);
			if (loginAdapter != null) {
				loginAdapter.setSelectOfFalse(loginAdapter.getCount());
			}
			if (unLoginAdapter != null) {
				unLoginAdapter.setSelectOfFalse(unLoginAdapter.getCount());
			}
		}
		if (isLoginTab) {
			if (loginAdapter != null) {
				loginAdapter.setEditState(isEdit);
			}
		} else {
			if (unLoginAdapter != null) {
				unLoginAdapter.setEditState(isEdit);
			}
		}
	}

	private void updateEmptyHint(int size) {
		// A size of 0 shows the hint; any other size hides it.
		tipText.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
	}
}
