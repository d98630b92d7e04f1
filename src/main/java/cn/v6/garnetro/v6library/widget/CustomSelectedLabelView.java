/*
 * Lets a user pick labels from two groups, impression labels and love labels. Each group shows a
 * horizontal strip of picked items above a four-column grid of all items. Each group pairs a strip
 * adapter with a grid adapter: a tap in the grid adds the item to the strip, and a close tap in
 * the strip hands the item back to the grid. Either way, the group's title count is refreshed. The
 * type string decides which groups are visible and, for "3", gives the impression group a fixed
 * game title. Type is also passed to a grid adapter when its list is loaded.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.bean.UserLabelBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.List;

public class CustomSelectedLabelView extends FrameLayout {

	private Context context;
	private TextView noImpressLabelText;
	private TextView noLoveLabelText;
	private TextView titleText;
	private TextView loveTitleText;
	private LinearLayout impressLayout;
	private LinearLayout loveLayout;

	private RecyclerView selectedImpressList;
	private RecyclerView allImpressList;
	private RecyclerView selectedLoveList;
	private RecyclerView allLoveList;
	
	UserImpressLabelSelectedAdapter selectedImpressAdapter;
	UserImpressLabelAdapter allImpressAdapter;
	UserLoveLabelSelectedAdapter selectedLoveAdapter;
	UserImpressLabelAdapter allLoveAdapter;
	/**
	 * "1" or "3" shows only the impression group, "2" only the love group, and null or any other
	 * value shows both.
	 */
	private String type;

	public CustomSelectedLabelView(Context context) {
		this(context, null);
	}

	public CustomSelectedLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	/**
	 * Views are found before adapters are attached. type is still null here, so both groups start
	 * visible.
	 */
	private void init() {
		inflate(context, R.layout.view_custom_selected_label, this);
		findViews();
		initAdapters();
		setListeners();
		updateLayoutVisibility();
	}

	private void findViews() {
		impressLayout = (LinearLayout) findViewById(R.id.ll_impress_label);
		loveLayout = (LinearLayout) findViewById(R.id.ll_love_label);
		titleText = (TextView) findViewById(R.id.tv_title);
		noImpressLabelText = (TextView) findViewById(R.id.tv_no_label);
		selectedImpressList = (RecyclerView) findViewById(R.id.selected_list);
		allImpressList = (RecyclerView) findViewById(R.id.all_list);
		loveTitleText = (TextView) findViewById(R.id.tv_title_love_label);
		noLoveLabelText = (TextView) findViewById(R.id.tv_no_love_label);
		selectedLoveList = (RecyclerView) findViewById(R.id.love_selected_list);
		allLoveList = (RecyclerView) findViewById(R.id.love_all_list);
	}

	private void initAdapters() {
		selectedImpressAdapter = new UserImpressLabelSelectedAdapter(context);
		allImpressAdapter = new UserImpressLabelAdapter(context, 3);
		allLoveAdapter = new UserImpressLabelAdapter(context, 3);
		selectedLoveAdapter = new UserLoveLabelSelectedAdapter(context);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		selectedImpressList.setLayoutManager(layoutManager);
		selectedImpressList.setHasFixedSize(true);
		selectedImpressList.setAdapter(selectedImpressAdapter);
		// The four columns match the 4 given to UserLabelItemDecoration below.
		allImpressList.setLayoutManager(new GridLayoutManager(context, 4));
		allImpressList.setHasFixedSize(true);
		allImpressList.setAdapter(allImpressAdapter);
		LinearLayoutManager loveLayoutManager = new LinearLayoutManager(context);
		loveLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		selectedLoveList.setLayoutManager(loveLayoutManager);
		selectedLoveList.setHasFixedSize(true);
		selectedLoveList.setAdapter(selectedLoveAdapter);
		allLoveList.setLayoutManager(new GridLayoutManager(context, 4));
		allLoveList.setHasFixedSize(true);
		allLoveList.setAdapter(allLoveAdapter);
		//为gridview设置间隔
		UserLabelItemDecoration labelItemDecoration = new UserLabelItemDecoration(
				4, DensityUtil.dip2px(6), false);
		// A single decoration instance serves both grids.
		allImpressList.addItemDecoration(labelItemDecoration);
		allLoveList.addItemDecoration(labelItemDecoration);
	}

	private void setListeners() {
		selectedImpressAdapter.setOnClickListener(new UserImpressLabelSelectedAdapter.ClickListener() {
			@Override
			public void onClickClose(UserLabelBean item) {
				// Returns the closed item to the grid, then builds the title count from the strip
				// adapter's list.
				allImpressAdapter.onItemChanged(item);
				updateImpressState(getResources().getString(R.string.impress_label), selectedImpressAdapter.getSelectTabs());
			}
		});
		allImpressAdapter.setOnClickListener(new UserImpressLabelAdapter.ClickListener() {
			@Override
			public void onClickLabel(UserLabelBean item) {
				// Adds the tapped item to the strip, but builds the title count from the grid
				// adapter's list rather than the strip's.
				selectedImpressAdapter.onItemAdd(item);
				updateImpressState(getResources().getString(R.string.impress_label), allImpressAdapter.getSelectTabs());
			}
		});
		selectedLoveAdapter.setOnClickListener(new UserLoveLabelSelectedAdapter.ClickListener() {
			@Override
			public void onClickClose(UserLabelBean data) {
				allLoveAdapter.onItemChanged(data);
				updateLoveState(getResources().getString(R.string.love_label), selectedLoveAdapter.getSelectTabs());
			}
		});
		allLoveAdapter.setOnClickListener(new UserImpressLabelAdapter.ClickListener() {
			@Override
			public void onClickLabel(UserLabelBean item) {
				selectedLoveAdapter.onItemAdd(item);
				updateLoveState(getResources().getString(R.string.love_label), allLoveAdapter.getSelectTabs());
			}
		});
	}

	final void updateImpressState(String title, List<UserLabelBean> selectedList) {
		// For type "3" the title is fixed, and the passed title and count are not used.
		if ("3".equals(type)) {
			titleText.setText("选择游戏");
		} else {			
			// For example, title "X" with two picks becomes "X(2/3)". The "/3" is a fixed string,
			// and size() is read before the null check below, so selectedList must not be null
			// here.
			titleText.setText(title + "(" + selectedList.size() + "/3" + ")");
		}
		if (selectedList != null && selectedList.size() > 0) {
			noImpressLabelText.setVisibility(GONE);
			selectedImpressList.setVisibility(GONE);
		} else {
			noImpressLabelText.setVisibility(GONE);
			selectedImpressList.setVisibility(GONE);
		}
	}

	final void updateLoveState(String title, List<UserLabelBean> selectedList) {
		// The count is read with no type check, so loveSelectedList must not be null when it
		// arrives here.
		loveTitleText.setText(title + "(" + selectedList.size() + "/3" + ")");
		if (selectedList != null && selectedList.size() > 0) {
			noLoveLabelText.setVisibility(GONE);
			selectedLoveList.setVisibility(GONE);
		} else {
			noLoveLabelText.setVisibility(GONE);
			selectedLoveList.setVisibility(GONE);
		}
	}

	public void setSelectedData(String title, List<UserLabelBean> selectedList) {
		// Sets the title first, then gives the same list to the strip as its items and to the grid
		// as its marked selection.
		updateImpressState(title, selectedList);
		selectedImpressAdapter.setData(selectedList);
		allImpressAdapter.setSeletedList(selectedList);
	}

	public void setAddList(List<UserLabelBean> list) {
		// Passes type as it is now, so setType must be called before this for the grid to receive
		// it.
		allImpressAdapter.setData(list, 3, type);
	}

	public void setSelectedLoveLabelData(String loveTitle, List<UserLabelBean> loveSelectedList) {
		updateLoveState(loveTitle,loveSelectedList);
		selectedLoveAdapter.setData(loveSelectedList);
		allLoveAdapter.setSeletedList(loveSelectedList);
	}
	
	public void setAllLoveLabelList(List<UserLabelBean> loveLabelList) {
		allLoveAdapter.setData(loveLabelList, 3, type);
	}
	
	/**
	 * Takes the same steps as setSelectedData. The game wording comes only from type being "3" in
	 * updateImpressState.
	 */
	public void setSelectedGameData(String title, List<UserLabelBean> selectedList) {
		updateImpressState(title, selectedList);
		selectedImpressAdapter.setData(selectedList);
		allImpressAdapter.setSeletedList(selectedList);
	}
	
	public void setGameLabelList(List<UserLabelBean> gameList) {
		// Passes 1 where the impression and love lists pass 3.
		allImpressAdapter.setData(gameList, 1, type);
	}

	public List<UserLabelBean> getSelectTabs() {
		// The result comes from the grid adapter, not from the strip.
		return allImpressAdapter.getSelectTabs();
	}
	
	public List<UserLabelBean> getSelectLoveLabels() {
		return allLoveAdapter.getSelectTabs();
	}

	public void setType(String type) {
		this.type = type;
		// Visibility changes at once, but lists already loaded keep the type they were given.
		updateLayoutVisibility();
	}

	private void updateLayoutVisibility() {
		if ("1".equals(type)) {
			impressLayout.setVisibility(VISIBLE);
			loveLayout.setVisibility(GONE);
		} else if ("2".equals(type)) {
			impressLayout.setVisibility(GONE);
			loveLayout.setVisibility(VISIBLE);
		} else if ("3".equals(type)) {
			impressLayout.setVisibility(VISIBLE);
			loveLayout.setVisibility(GONE);
		} else {
			impressLayout.setVisibility(VISIBLE);
			loveLayout.setVisibility(VISIBLE);
		}
	}
}
