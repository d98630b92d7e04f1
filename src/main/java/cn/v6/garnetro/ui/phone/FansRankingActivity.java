/*
 * Shows a ranked list of fans (FansBean) for the id passed in the "id" extra. onCreate builds the
 * views and hands that id to FansRankingPresenter, which then drives the screen through the
 * FansRankingViewable callbacks: setRanking chooses how many tabs to show and builds the tab
 * strip, updateFansView fills the list, and showLoading/hideLoading toggle the progress overlay.
 * Tab clicks and row clicks are passed back to the presenter, so the presenter, not the activity,
 * decides which list is current. A tapped fan opens that user's page unless one of two identity
 * checks returns true.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.FansRankingAdapter;
import cn.v6.garnetro.presenter.FansRankingPresenter;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.FansBean;
import cn.v6.garnetro.v6library.utils.CheckRoomTypeUtils;
import cn.v6.garnetro.v6library.utils.UserIdentityUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * <p>Title: FansRankingActivity</p>
 * <p>Description: 用户收到的粉丝贡献排行榜</p>
 */
public class FansRankingActivity extends BaseFragmentActivity implements View.OnClickListener,FansRankingPresenter.FansRankingViewable{
	private ListView listView;
	private FansRankingAdapter mAdater;
	private View rl_progressBar;
	 /**
	  * Tab labels chosen by setRanking; they must be set before initNavigator runs, because the
	  * navigator adapter reads their length and entries on demand.
	  */
	 String[] titles;
	 private MagicIndicator magicIndicator;
	/**
	 * Created anew in each initNavigator call; tab clicks use it to move the indicator to the
	 * tapped index.
	 */
	FragmentContainerHelper fragmentContainerHelper;
	 /**
	  * The ListView shows this image whenever its adapter is null or empty, so it is visible from
	  * startup until the first non-empty list arrives.
	  */
	 ImageView emptyView;
	 FansRankingPresenter presenter;
	/**
	 * Read from the launching intent and sent with the presenter's first request.
	 */
	private String id;

	/**
	 * Launch helper; the id goes under the "id" extra that initView reads back.
	 */
	public static void startActivity(Context ctx,String id){
		Intent intent = new Intent(ctx,FansRankingActivity.class);
		intent.putExtra("id", id);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_activity_fans_ranking);
		initView();
		// Must follow initView, which assigns the listView and presenter that the item listener
		// uses.
		initListener();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the presenter that initView created.
		if (presenter!=null)
			presenter.onDestroy();
	}

	private void initView() {
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		magicIndicator = (MagicIndicator) findViewById(R.id.indicator);
		iv_back.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.lv_fans_rank);
		emptyView = new ImageView(this);
		((ViewGroup) listView.getParent()).addView(emptyView, 0);
		emptyView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		emptyView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		emptyView.setScaleType(ImageView.ScaleType.CENTER);
		emptyView.setImageResource(R.drawable.hall_empty);
		// From here on, ListView switches this view's visibility itself, depending on whether the
		// adapter is null or empty.
		listView.setEmptyView(emptyView);

		rl_progressBar = findViewById(R.id.rl_progressBar);
		presenter = new FansRankingPresenter(this);
		id = getIntent().getExtras().getString("id");
		// The first request starts inside onCreate, so every presenter callback can arrive only
		// after the views above exist.
		presenter.getSupperSortFansList(id);
	}

	private void initNavigator() {
		// Rebuilds the whole tab strip from titles; setRanking calls it, so each ranking result
		// replaces the previous navigator and helper.
		fragmentContainerHelper= new FragmentContainerHelper(magicIndicator);
		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setScrollPivotX(0.5f);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// One tab per label, e.g. three tabs when setRanking received a length of 2 or
				// more.
				return titles.length;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
				SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
				simplePagerTitleView.setText(titles[index]);
				// 20dp of horizontal padding on each side, converted to pixels for this display.
				simplePagerTitleView.setPadding(UIUtil.dip2px(FansRankingActivity.this, 20), 0, UIUtil.dip2px(FansRankingActivity.this, 20), 0);

				simplePagerTitleView.setNormalColor(Color.parseColor("#222222"));
				simplePagerTitleView.setTextSize(16);

				// Normal and selected colors are equal, so the title color does not change on
				// selection; the triangle indicator marks the chosen tab.
				simplePagerTitleView.setSelectedColor(Color.parseColor("#222222"));
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// index is the captured tab position: the helper moves the indicator
						// first, then the presenter switches to that tab's list.
						fragmentContainerHelper.handlePageSelected(index);
						presenter.changeToFansList(index);
					}
				});
				badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
				badgePagerTitleView.setAutoCancelBadge(false);
				return badgePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				TriangularPagerIndicator indicator = new TriangularPagerIndicator(context);
				// A zero line height leaves only the 5dp triangle drawn, and it takes the line
				// color.
				indicator.setLineHeight(0);
				indicator.setTriangleHeight(UIUtil.dip2px(FansRankingActivity.this, 5));
				indicator.setLineColor(Color.parseColor("#ff342e"));
				return indicator;
			}
		});
		magicIndicator.setNavigator(commonNavigator);
	}

	private void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// The presenter maps the row position to a fan from its own current list; the
				// adapter is not asked.
				FansBean info = presenter.getCurrentFans(position);
				gotoUserInfoPage(info.getUid());

			}
		});

	}

	/**
	 * 查看个人页
	 */
	protected void gotoUserInfoPage(String uid) {
		// If either check returns true, the method ends without opening any page.
		if(UserIdentityUtil.isMysteryMan(uid)) { // 是否是神秘人
			return;
		}else if(CheckRoomTypeUtils.isLegionRoomType(uid)){ // 是否处于军团房
			return;
		}
		NewMyPageActivity.gotoMySelf(this, uid);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finishActivity();
				break;
			default:
				break;
		}
	}

	@Override
	public void updateFansView(List<FansBean> fansList) {

		// The adapter is built once, on the first result, from the base class's mActivity and then
		// reused; later calls only swap its data.
		if(mAdater == null){
			mAdater = new FansRankingAdapter(mActivity);
			listView.setAdapter(mAdater);
		}
		mAdater.setData(fansList);
		mAdater.notifyDataSetChanged();
	}

	@Override
	public void setRanking(int length) {
		// Maps the count to tabs: 0 gives only "7天", 1 adds "30天", and any other value (2, or a
		// negative number) gives all three.
		if (length==0)
			titles=new String[]{"7天"};
		else if (length==1)
			titles=new String[]{"7天","30天"};
		else
			titles=new String[]{"7天","30天","超级"};
		// Built after titles is assigned, since the navigator adapter reads titles.
		initNavigator();
	}

	@Override
	public void showLoading() {
		rl_progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading() {
		rl_progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		finishActivity();
	}
	/**
	 * Shared by the back arrow and the back key so that both use the left_in/left_out transition;
	 * overridePendingTransition follows finish so it applies to this exit.
	 */
	private void finishActivity() {
		finish();
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
}
