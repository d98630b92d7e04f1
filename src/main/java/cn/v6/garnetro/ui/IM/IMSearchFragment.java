/*
 * Searches users by keyword and shows the matches under three tabs, with a recommendation grid
 * shown before any search. A keyword from the edit box, or one passed to setSearchContent, goes
 * through submitSearch or doSearch to startSearch, which asks IMSearchEngine for page 1. The
 * engine callback fills nickResults from the first result and ridResults from the second, then
 * builds the combined list. showList copies the chosen tab's list into displayedResults for the
 * adapter. Pulling up on the nick or rid tab calls loadMore, and the callback appends that page.
 * currentTab, isFreshSearch and the page counters decide which branch the callback takes.
 */
package cn.v6.garnetro.ui.IM;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.IM.IMSearchListAdapter;
import cn.v6.garnetro.adapter.delegate.SearchRecommendAnchorDelegate;
import cn.v6.garnetro.adapter.delegate.SearchRecommendHotDelegate;
import cn.v6.garnetro.adapter.delegate.SearchRecommendTitleDelegate;
import cn.v6.garnetro.bean.SearchRecommendBean;
import cn.v6.garnetro.bean.SearchRecommendHotBean;
import cn.v6.garnetro.bean.im.IMSearchResultBean;
import cn.v6.garnetro.bean.im.IMSearchResultUserInfoBean;
import cn.v6.garnetro.engine.IM.IMSearchEngine;
import cn.v6.garnetro.request.SearchRecommendRequest;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.LiveItemBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView.OnFooterRefreshListener;

import com.evlavo.MultiItemTypeAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class IMSearchFragment extends BaseFragment implements
		android.view.View.OnClickListener, OnItemClickListener,
		IMSearchListAdapter.SearchResultAllLoadMoreListener {
	/**
	 * Upper limit on typed characters, applied by the text watcher only while isLengthUnlimited is
	 * false.
	 */
	private static final int MAXACCOUNTLENGTH = 9;
	/**
	 * Read from Provider just before each search while attached to an activity, and passed to
	 * every getUserList call, including load-more pages.
	 */
	public String encPassStr = "";
	/**
	 * Id of the current user, or an empty string when UserInfoUtils has no user bean; refreshed
	 * together with encPassStr.
	 */
	public String uid = "";
	/**
	 * Total nickname pages reported by the first page of a search; compared with nickPage to
	 * decide whether pull-up may load more.
	 */
	int nickPageCount;
	int ridPageCount;
	RelativeLayout progressLayout, tabMenuLayout;
	int nickPage;
	ImageView clearKeyWordIcon, cancelIcon;
	EditText searchEditText;
	/**
	 * Holds the view id of the selected tab rather than an index, so the callback and the footer
	 * listener compare it against the tab ids.
	 */
	int currentTab = R.id.tv_show_all;
	private TextView allTab;
	private TextView nickTab;
	private TextView ridTab;
	String keyWord;
	private View rootView;
	/**
	 * isSearchMode makes the cancel icon submit a search instead of closing the screen, and
	 * isSearching rejects new submissions until the first page returns or fails.
	 */
	boolean isSearchMode = false, isSearching = false;
	/**
	 * Set by startSearch so the next callback rebuilds every list, even when a nick or rid tab is
	 * selected.
	 */
	boolean isFreshSearch;
	private IMSearchEngine searchEngine;
	private InputMethodManager inputMethodManager;
	private View allIndicator;
	private View nickIndicator;
	private View ridIndicator;
	private IMSearchListAdapter resultAdapter;
	private View blankView;
	/**
	 * Always true here, so the length check in the text watcher is skipped.
	 */
	private boolean isLengthUnlimited = true;
	List<IMSearchResultUserInfoBean> allResults;
	List<IMSearchResultUserInfoBean> nickResults;
	List<IMSearchResultUserInfoBean> ridResults;
	/**
	 * The list given to the adapter; showList clears and refills it on each tab change instead of
	 * assigning a new list.
	 */
	private List<IMSearchResultUserInfoBean> displayedResults;
	private ListView resultListView;

	/**
	 * Last rid page requested; loadMore increments it before the request, and the error callbacks
	 * step it back.
	 */
	int ridPage;

	ReplyWeiBoListView resultRefreshList;

	private Context context;

	private RecyclerView recommendList;

	private MultiItemTypeAdapter<SearchRecommendBean> recommendAdapter;
	List<SearchRecommendBean> recommendItems;

	public static IMSearchFragment newInstance() {
		return new IMSearchFragment();
	}

	/**
	 * Must be called before onActivityCreated for the keyword to be filled in and searched
	 * automatically.
	 */
	public void setSearchContent(String keyWord) {
		this.keyWord = keyWord;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.phone_fragment_im_search, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs after onCreateView, so getView() returns the inflated layout.
		rootView = getView();
		context = rootView.getContext();
		// Must precede initUI, so that the adapter is built with the displayedResults list that
		// showList later refills, rather than with null.
		initLists();
		initUI();
		getResources().getDrawable(R.drawable.default_titlebar_back_selector);
		// initData runs after initUI because its callbacks use the views and recommendList found
		// there.
		initData();
		initListener();
		super.onActivityCreated(savedInstanceState);
		if (!TextUtils.isEmpty(keyWord)) {
			// setText fires the text watcher, which shows the clear icon and switches the cancel
			// icon to search mode.
			searchEditText.setText(keyWord);
			// The Handler is bound to the main looper here, so doSearch runs on the UI thread 500
			// ms later; doSearch skips the empty-keyword and length checks in submitSearch.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					doSearch();
				}
			},500);

		}
	}

	protected void initUI() {
		cancelIcon = (ImageView) rootView.findViewById(R.id.iv_title_serach_cancle);
		blankView=rootView.findViewById(R.id.rl_blank);
		((TextView)rootView.findViewById(R.id.tv_blank)).setText("没有找到搜索结果");
		clearKeyWordIcon=(ImageView) rootView.findViewById(R.id.ivClearKeyWord);
		resultRefreshList = (ReplyWeiBoListView) rootView.findViewById(R.id.customizeListView);
		// Pull-down refresh stays off throughout; only pull-up paging is switched on and off, by
		// tab and page count.
		resultRefreshList.isBanPullToRefresh(true);
		resultRefreshList.isBanPullUpRefresh(false);
		searchEditText = (EditText) rootView.findViewById(R.id.search_editText_content);
		tabMenuLayout = (RelativeLayout) rootView.findViewById(R.id.search_linearLayout_tabmenu);
		allTab = (TextView) rootView.findViewById(R.id.tv_show_all);
		allIndicator = rootView.findViewById(R.id.v_show_all);
		nickTab =  (TextView) rootView.findViewById(R.id.tv_show_nick);
		nickIndicator =  rootView.findViewById(R.id.v_show_nick);
		ridTab = (TextView) rootView.findViewById(R.id.tv_show_rid);
		ridIndicator = rootView.findViewById(R.id.v_show_rid);
		resultListView = (ListView) rootView.findViewById(R.id.search_listView);
		progressLayout = (RelativeLayout) rootView.findViewById(R.id.rl_progressBar);
		resultAdapter = new IMSearchListAdapter(context,displayedResults);
		resultAdapter.setSearchResultAllLoadMoreListener(this);
		resultListView.setAdapter(resultAdapter);
		recommendList = (RecyclerView) rootView.findViewById(R.id.rv_search_recommend);
	}

	private void initLists() {
		allResults = new ArrayList<>();
		nickResults = new ArrayList<>();
		ridResults = new ArrayList<>();
		displayedResults = new ArrayList<>();
	}

	protected void initData() {
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		searchEngine = new IMSearchEngine(new IMSearchEngine.CallBack() {

			@Override
			public void result(IMSearchResultBean inputResult, IMSearchResultBean outsideResult) {
						// The reset branch serves a fresh search on any tab, or any reply while
						// the all tab is selected. Both results come back together, so nick and
						// rid page counts are recorded from the same reply.
						if (currentTab==R.id.tv_show_all||isFreshSearch) {
							isFreshSearch=false;
							nickResults.clear();
							ridResults.clear();
							allResults.clear();
							List<IMSearchResultUserInfoBean> nicknamelist = inputResult.getList();
							nickPageCount=inputResult.getPageCount();
							nickResults.addAll(nicknamelist);

							List<IMSearchResultUserInfoBean> ridlist = outsideResult.getList();
							ridPageCount=outsideResult.getPageCount();
							for (IMSearchResultUserInfoBean bean : ridlist) {
								// Marks each second-result entry as a rid match so the adapter can
								// tell it apart from nickname entries in the combined list.
								bean.setRid(true);
								ridResults.add(bean);
							}
							// rebuildAllList shows currentTab, which may still be nick or rid;
							// performClick then switches to the all tab and shows the combined
							// list.
							rebuildAllList();
							tabMenuLayout.setVisibility(View.VISIBLE);
							allTab.performClick();
							isSearching=false;
							// The all tab has no paging, so pull-up is turned off until the user
							// picks a nick or rid tab.
							resultRefreshList.isBanPullUpRefresh(true);
							progressLayout.setVisibility(View.GONE);
							cancelIcon.setImageResource(R.drawable.search_cancle_selector);
							// The edit box has just been searched, so the cancel icon goes back to
							// closing the screen until the text changes again.
							isSearchMode=false;
						} else if (currentTab==R.id.tv_show_nick) {
							// Load-more reply for the nickname tab: only the first result is used,
							// and it is appended to what is already loaded.
							List<IMSearchResultUserInfoBean> nicklist = inputResult.getList();
							nickResults.addAll(nicklist);
							showList(currentTab);
							resultRefreshList.onFooterRefreshComplete();
						} else if (currentTab==R.id.tv_show_rid) {
							// Load-more reply for the rid tab: only the second result is used,
							// each entry is flagged as rid, and it is appended.
							List<IMSearchResultUserInfoBean> ridlist = outsideResult.getList();
							for (IMSearchResultUserInfoBean bean : ridlist) {
								bean.setRid(true);
								ridResults.add(bean);
							}
							showList(currentTab);
							resultRefreshList.onFooterRefreshComplete();
						}

			}

			@Override
			public void handleErrorInfo(String errorInfo, String currentTabId) {
				progressLayout.setVisibility(View.GONE);
				if (getActivity() != null) {
					((BaseFragmentActivity)getActivity()).showToast(getResources().getString(R.string.TipsNetWorkError));
				}
				isSearching=false;
				if (currentTab == R.id.tv_show_nick) {
					resultRefreshList.onFooterRefreshComplete();
					// loadMore increments the page before requesting it, so a failed page is
					// stepped back to be retried; for example, nickPage 2 becomes 1 again.
					nickPage--;
				} else if (currentTab == R.id.tv_show_rid) {
					resultRefreshList.onFooterRefreshComplete();
					ridPage--;
				}
			}

			@Override
			public void error(int errorId) {
				progressLayout.setVisibility(View.GONE);
				// Same recovery as handleErrorInfo, but the toast text comes from the numeric
				// error id.
				if ((BaseFragmentActivity)getActivity()!= null) {
					((BaseFragmentActivity)getActivity()).showErrorToast(errorId);
				}
				isSearching=false;
				if (currentTab == R.id.tv_show_nick) {
					resultRefreshList.onFooterRefreshComplete();
					nickPage--;
				} else if (currentTab == R.id.tv_show_rid) {
					resultRefreshList.onFooterRefreshComplete();
					ridPage--;
				}
			}
		});
		//搜索推荐
		SearchRecommendRequest request = new SearchRecommendRequest(new ObserverCancelableImpl<>(new RetrofitCallBack<SearchRecommendBean>() {
			@Override
			public void onSucceed(SearchRecommendBean recommendBean) {

				bindRecommend(recommendBean);
			}
			// Builds the grid items: an entry built from 0, one entry per hot title, entries built
			// from 2 until the list holds 7, an entry built from 1, then one per live item. With 4
			// titles, the list holds 5 items and 2 fillers are added, so the entry built from 1
			// lands at position 7. With more than 6 titles, nothing is added and that entry lands
			// later.
			private void bindRecommend(SearchRecommendBean bean){
				recommendItems = new ArrayList<>();
				List<SearchRecommendHotBean> titleList = bean.getTitleList();
				List<LiveItemBean> recList = bean.getRecList();
				recommendItems.add(new SearchRecommendBean(0));
				for (SearchRecommendHotBean title: titleList){
					recommendItems.add(new SearchRecommendBean(title));
				}
				for (int i = recommendItems.size(); i < 7; i++){
					recommendItems.add(new SearchRecommendBean(2));
				}
				recommendItems.add(new SearchRecommendBean(1));
				for (LiveItemBean liveItemBean: recList){
					recommendItems.add(new SearchRecommendBean(liveItemBean));
				}
				initRecommend();
			}
			@Override
			public void error(Throwable throwable) {

			}

			@Override
			public void handleErrorInfo(String e, String s) {

			}
		}));
		// The recommendation request starts once at setup; its failure callbacks do nothing, so
		// the grid stays empty.
		request.getSearchRecommend();
	}

	protected void initListener() {
		searchEditText.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					// Same checks as submitSearch, but without its length check and without
					// re-enabling pull-up.
					if (isSearching) {
						((BaseFragmentActivity)getActivity()).showToast(getResources().getString(R.string.SearchingNowPleaseWait));
						return false;
					}
					keyWord = searchEditText.getText().toString();
					if (TextUtils.isEmpty(keyWord)) {						
						((BaseFragmentActivity)getActivity()).showToast(getResources().getString(R.string.TipsNoKeyWord));
						return false;
					}
					doSearch();
				}
				return false;
			}
		});
		cancelIcon.setOnClickListener(this);
		clearKeyWordIcon.setOnClickListener(this);
		allTab.setOnClickListener(this);
		nickTab.setOnClickListener(this);
		ridTab.setOnClickListener(this);
		resultListView.setOnItemClickListener(this);
		resultRefreshList.setOnFooterRefreshListener(new OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(final ReplyWeiBoListView customizeListView) {
				if (currentTab == R.id.tv_show_nick) {
					// Example: after a search with nickPageCount 3, pages 2 and 3 are loaded, then
					// at nickPage 3 pull-up is disabled and only the toast shows.
					if (nickPage >= nickPageCount) {
						((BaseFragmentActivity)getActivity()).showToast("已到底部");
						resultRefreshList.isBanPullUpRefresh(true);
						resultRefreshList.onFooterRefreshComplete();
					} else {
						loadMore(currentTab);
					}
				}
				// The two checks are not else-linked, but currentTab holds one id, so at most one
				// of them runs.
				if (currentTab == R.id.tv_show_rid) {
					if (ridPage >= ridPageCount) {
						((BaseFragmentActivity)getActivity()).showToast("已到底部");
						resultRefreshList.isBanPullUpRefresh(true);
						resultRefreshList.onFooterRefreshComplete();
					} else {
						loadMore(currentTab);
					}
				}
			}
		});
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty text, including a space-only entry trimmed to nothing by the pass below,
				// puts the cancel icon back into close mode.
				if (searchEditText.length() == 0) {
					clearKeyWordIcon.setVisibility(View.GONE);
					isSearchMode = false;										
					cancelIcon.setImageResource(R.drawable.search_cancle_selector);
				} else {
					if(clearKeyWordIcon.getVisibility()!=View.VISIBLE){
						clearKeyWordIcon.setVisibility(View.VISIBLE);
					}
					//检查长度
					if(!isLengthUnlimited&&s.length()>MAXACCOUNTLENGTH){
						// Keeps the first nine characters and moves the caret to the end. setText
						// fires this listener again, and that pass sees text within the limit.
						searchEditText.setText(s.subSequence(0,MAXACCOUNTLENGTH));
						searchEditText.setSelection(MAXACCOUNTLENGTH);
					}
					// Text with leading or trailing spaces is replaced by its trimmed form. setText
					// re-enters this listener, and that pass updates the search mode.
					if(!s.toString().equals(s.toString().trim())){
						String trimText = searchEditText.getText().toString().trim();
						searchEditText.setText(trimText);
						searchEditText.setSelection(trimText.length());
					}else{
						// Text is non-empty and has no outer spaces, so the cancel icon now acts
						// as a search button.
						isSearchMode = true;
						cancelIcon.setImageResource(R.drawable.search_search_selector);
					}
				}
			}
			@Override
			public void afterTextChanged(Editable editable) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) { }
		});
		searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (searchEditText.length()>0) {
						clearKeyWordIcon.setVisibility(View.VISIBLE);
					}
				} else {
					// The clear icon is shown only while the box has focus and text.
					clearKeyWordIcon.setVisibility(View.GONE);
				}
			}
		});
		searchEditText.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event)
					 {
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						// Runs the checks in submitSearch; the Boolean it returns is not used
						// here, and returning false leaves the IME action's default handling in
						// place.
						submitSearch();
					}
					return false;
				}
			}
		);
	}

    /**
     * Returns true only when a search was started. It rejects a search while one is running, an
     * empty keyword, and a keyword whose URL-encoded form is shorter than two characters.
     */
    final Boolean submitSearch() {
			if (isSearching) {
				((BaseFragmentActivity)getActivity()).showToast(getResources().getString(R.string.SearchingNowPleaseWait));
				return false;
			}
			keyWord = searchEditText.getText().toString();
			if (TextUtils.isEmpty(keyWord)) {						
				((BaseFragmentActivity)getActivity()).showToast(getResources().getString(R.string.TipsNoKeyWord));
				return false;
			}
			try {
				// Counts encoded characters, not typed ones: "a" encodes to "a", length 1, and is
				// rejected, while one non-ASCII character becomes several %XX escapes and passes.
				if (URLEncoder.encode(keyWord,"utf-8").length()<2) {
					((BaseFragmentActivity)getActivity()).showToast(getResources().getString(R.string.TipsRidTooShort));
					return false;
				}
				inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
				isSearching = true;
				// Pull-up is re-enabled here, but the callback's reset branch turns it off again
				// when it selects the all tab.
				resultRefreshList.isBanPullUpRefresh(false);
				progressLayout.setVisibility(View.VISIBLE);
				blankView.setVisibility(View.GONE);
				if (getActivity()!=null) {
					encPassStr = Provider.readEncpass();
					uid = UserInfoUtils.getUserBean()==null?"":UserInfoUtils.getUserBean().getId();
				}
				startSearch();
				return true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return false;
			}
    }

	private void startSearch() {
		// Resets both page counters to 1 so that load-more continues from page 2 of the new
		// keyword.
		isFreshSearch=true;
		ridPage = 1;
		nickPage = 1;
		progressLayout.setVisibility(View.VISIBLE);
		searchEngine.getUserList(uid,encPassStr,keyWord,"1");
		// Hiding the recommendation grid lets the result list show in its place; clearing the
		// keyword makes it visible again.
		recommendList.setVisibility(View.GONE);
	}

	final void loadMore(int currentTab) {
		String page = "";
		if (currentTab==R.id.tv_show_nick) {
			// Pre-increments, so the page sent is the next one; from nickPage 1 the request is for
			// page "2".
			page = ""+ ++nickPage;
		} else if (currentTab==R.id.tv_show_rid) {
			page = ""+ ++ridPage;
		} else {
			// The all tab shows at most three entries per kind and has no pages, so no request is
			// made.
			return;
		}
		searchEngine.getUserList(uid,encPassStr,keyWord,page);
		recommendList.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		IMSearchResultUserInfoBean item = (IMSearchResultUserInfoBean) parent.getItemAtPosition(position);
		// isLive() returns an int; 1 opens the user's room and records "search" as the entry
		// module, and any other value opens the profile page.
		if (1==item.isLive()) {
			SimpleRoomBean room = new SimpleRoomBean();
			room.setUid(item.getUid());
			StatisticValue.getInstance().clearWatchid();
			StatiscProxy.setIntoRoomFromModule(StatisticValue.getInstance().getCurrentPage(),"search");
			IntentUtils.gotoRoomForOutsideRoom((Activity) context, room);
		} else {
			NewMyPageActivity.gotoMySelf(getActivity(), item.getUid());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_title_serach_cancle:
                // The same icon closes the screen or submits, depending on isSearchMode, which the
                // text watcher and the search callback keep up to date.
                if (!isSearchMode) {
                    getActivity().finish();
					getActivity().overridePendingTransition(R.anim.msg_verify_fragment_in,
							R.anim.msg_verify_fragment_out);
                } else {
                    submitSearch();
				}
				break;
			case R.id.ivClearKeyWord:
				// Clearing the text fires the watcher, which hides this icon and puts the cancel
				// icon back into close mode.
				searchEditText.setText("");
				searchEditText.requestFocus();
                inputMethodManager.showSoftInput(searchEditText,0);
                recommendList.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_show_all:
				currentTab = R.id.tv_show_all;
				allTab.setSelected(true);
				nickTab.setSelected(false);
				ridTab.setSelected(false);
				// The all tab has no paging, so pull-up is always disabled here, unlike in the
				// nick and rid handlers.
				resultRefreshList.isBanPullUpRefresh(true);
				allIndicator.setVisibility(View.VISIBLE);
				nickIndicator.setVisibility(View.INVISIBLE);
				ridIndicator.setVisibility(View.INVISIBLE);
				showList(R.id.tv_show_all);
				resultListView.setSelection(0);
				break;
			case R.id.tv_show_nick:
				selectNickTab();

				break;
			case R.id.tv_show_rid:
				selectRidTab();

				break;
			default:
				break;
		}
	}

	private void selectNickTab() {
		currentTab = R.id.tv_show_nick;
		allTab.setSelected(false);
		nickTab.setSelected(true);
		ridTab.setSelected(false);
		// Pull-up stays enabled only while pages remain; for example, nickPage 1 with
		// nickPageCount 1 disables it.
		if (nickPage>=nickPageCount) {
			resultRefreshList.isBanPullUpRefresh(true);
		} else {
			resultRefreshList.isBanPullUpRefresh(false);
		}
		allIndicator.setVisibility(View.INVISIBLE);
		nickIndicator.setVisibility(View.VISIBLE);
		ridIndicator.setVisibility(View.INVISIBLE);
		showList(R.id.tv_show_nick);
		resultListView.setSelection(0);
	}

	private void selectRidTab() {
		// Unlike selectNickTab, the paging check runs before currentTab changes; both orders give
		// the same result.
		if (ridPage>=ridPageCount) {
			resultRefreshList.isBanPullUpRefresh(true);
		} else {
			resultRefreshList.isBanPullUpRefresh(false);
		}
		currentTab = R.id.tv_show_rid;
		allTab.setSelected(false);
		nickTab.setSelected(false);
		ridTab.setSelected(true);
		allIndicator.setVisibility(View.INVISIBLE);
		nickIndicator.setVisibility(View.INVISIBLE);
		ridIndicator.setVisibility(View.VISIBLE);
		showList(R.id.tv_show_rid);
		resultListView.setSelection(0);
	}

	/**
	 * Starts a search for keyWord as it stands, with no emptiness or length check; used for a
	 * keyword preset through setSearchContent.
	 */
	final void doSearch() {
		inputMethodManager.hideSoftInputFromWindow(searchEditText
				.getWindowToken(), 0);
		isSearching = true;
		progressLayout.setVisibility(View.VISIBLE);
		blankView.setVisibility(View.GONE);
		resultListView.setSelection(0);
		if (getActivity()!=null) {
			encPassStr = Provider.readEncpass();
			uid = UserInfoUtils.getUserBean()==null?"":UserInfoUtils.getUserBean().getId();
		}
		startSearch();
	}

	public void hideSoftInput() {
		// Guards against calls before onActivityCreated, when neither field is set yet.
		if (inputMethodManager!=null && searchEditText!=null) {
			if (inputMethodManager.isActive()) {
				inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
			}
		}
	}

	public SpannableStringBuilder handleTitleShow(String keyWord) {
		// Uses the keyWord field, not the parameter.
		String text = "搜索 \"" + this.keyWord + "\" , 以下是搜索结果:";
		SpannableStringBuilder str = new SpannableStringBuilder(text);
		// The span starts one character before the keyword and ends one after it, so it covers the
		// surrounding quotes. For "ab" it starts at 3 and ends at 7, covering the quoted keyword.
		// indexOf finds the first match in the whole text.
		str.setSpan(new AbsoluteSizeSpan(12, true), text.indexOf(this.keyWord)
				- 1, text.indexOf(this.keyWord) + this.keyWord.length() + 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.setSpan(new ForegroundColorSpan(getActivity()
				.getResources()
				.getColor(
						R.color.rooms_fourth_search_showresulttitle_key_textcolor)),
				text.indexOf(this.keyWord) - 1, text.indexOf(this.keyWord)
						+ this.keyWord.length() + 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}

	public void showList(int currentTabId) {
		// The list is refilled in place, so the adapter sees the new contents once
		// notifyDataSetChanged runs.
		displayedResults.clear();
		switch (currentTabId) {
			case R.id.tv_show_all:
				displayedResults.addAll(allResults);
				// setAll tells the adapter whether it is drawing the combined list or a
				// single-kind list.
				resultAdapter.setAll(true);
				break;
			case R.id.tv_show_nick:
				displayedResults.addAll(nickResults);
				resultAdapter.setAll(false);
				break;
			case R.id.tv_show_rid:
				displayedResults.addAll(ridResults);
				resultAdapter.setAll(false);
				break;
			default:
				break;
		}
		// An empty tab shows the blank view with its no-results text instead of an empty list.
		if (displayedResults.size()==0) {
			blankView.setVisibility(View.VISIBLE);
		} else {
			blankView.setVisibility(View.GONE);
		}
		resultAdapter.notifyDataSetChanged();
	}

	/**
	 * Rebuilds the combined list from the current nick and rid lists, then redraws currentTab.
	 */
	final void rebuildAllList() {
		allResults.clear();
		if (allResults.isEmpty()) {
			buildAllList();
		}
		showList(currentTab);
	}

	/**
	 * Builds the combined list from at most three nickname entries followed by at most three rid
	 * entries. Each group marks its first and last entry, and its third entry when it has three.
	 * The flags are set on the same bean objects held in nickResults and ridResults. Example: 5
	 * nick and 2 rid entries give nick 0 to 2, then rid 0 and 1.
	 */
	private void buildAllList() {
		if (!nickResults.isEmpty()) {
			if (nickResults.size()<3) {
				allResults.addAll(nickResults);
			} else {
				for (int i=0;i<3;i++) {
					allResults.add(nickResults.get(i));
				}
				allResults.get(2).setThirdItem(true);
			}
		}
		if (!allResults.isEmpty()) {
			allResults.get(0).setFirstItem(true);
			allResults.get(allResults.size()-1).setLastItem(true);
			if (allResults.size()==3) {
				allResults.get(2).setThirdItem(true);
			}
		}
		List<IMSearchResultUserInfoBean> tempList = new ArrayList<>();
		if (!ridResults.isEmpty()) {
			if (ridResults.size()<3) {
				tempList.addAll(ridResults);
			} else {
				for (int i=0;i<3;i++) {
					tempList.add(ridResults.get(i));
				}
				tempList.get(2).setThirdItem(true);
			}
		}
		if (!tempList.isEmpty()) {
			tempList.get(0).setFirstItem(true);
			tempList.get(tempList.size()-1).setLastItem(true);
			if (tempList.size()==3) {
				tempList.get(2).setThirdItem(true);
			}
		}
		allResults.addAll(tempList);
	}

	@Override
	public void searchResultAllLoadMoreClickListener(int tab) {
		// 1 selects the nickname tab; any other value selects the rid tab.
		if (tab==1) {
			selectNickTab();
		} else {
			selectRidTab();
		}
	}

	@Override
	protected void onVisible(boolean isVisibleToUser) {
		super.onVisible(isVisibleToUser);
		// onItemClick reads this page name back when it records where a room visit came from.
		StatisticValue.getInstance().setCurrentPage("search");
	}

	final void initRecommend() {
		// The recommendation reply may arrive after the fragment has left its activity; in that
		// case the grid is not set up.
		FragmentActivity activity = getActivity();
		if (activity != null){
			// The adapter and its three delegates are created once; later calls reuse the adapter
			// with the list it was first given.
			if (recommendAdapter == null){
				recommendAdapter = new MultiItemTypeAdapter<>(getContext(), recommendItems);
				recommendAdapter.addItemViewDelegate(new SearchRecommendTitleDelegate());
				recommendAdapter.addItemViewDelegate(new SearchRecommendHotDelegate(activity));
				recommendAdapter.addItemViewDelegate(new SearchRecommendAnchorDelegate(activity));
			}
			GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
			gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// Positions 0 and 7 span both columns of the two-column grid and all other
					// items take one. bindRecommend puts its two single entries at these positions
					// when there are at most six hot titles.
					return position == 0 || position == 7 ? 2 : 1;
				}
			});
			recommendList.setLayoutManager(gridLayoutManager);
			recommendList.setAdapter(recommendAdapter);
		}
	}

}
