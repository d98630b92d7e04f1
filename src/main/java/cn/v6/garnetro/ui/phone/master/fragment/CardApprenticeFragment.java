/*
 * Shows the apprentice card. After the view is bound, onActivityCreated builds a tab strip from a
 * string array and asks a CardMasterPresenter to load apprentice data. The presenter calls back
 * into loadApprenticeDataSucess, which fills the header and then shows one of two layouts: the
 * apprentice layout (level progress, a settled channel or a recommended grid, and a four-page task
 * pager bound to the tabs) or an empty layout. Every resume after the first rebuilds the tabs and
 * reloads. The callback stores channelId, introUrl and hasApprentice, which the click handler and
 * the getter read later.
 */
package cn.v6.garnetro.ui.phone.master.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CardApprenticeBean;
import cn.v6.garnetro.bean.CardMasterBean;
import cn.v6.garnetro.dialog.LeaveMessageDialog;
import cn.v6.garnetro.dialog.OneKeyCallDialog;
import cn.v6.garnetro.presenter.CardMasterPresenter;
import cn.v6.garnetro.ui.phone.MasterApprenticePairActivity;
import cn.v6.garnetro.ui.phone.main.activity.RMainActivity;
import cn.v6.garnetro.ui.phone.master.adapter.CardApprenticeRecommendAdapter;
import cn.v6.garnetro.ui.phone.order.adapter.MyOrderPagerAdapter;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.utils.GotoRoomHelp;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.view.interfaces.CardMasterInterface;
import cn.v6.garnetro.widgets.CardTitleView;
import cn.v6.garnetro.widgets.WrapContentViewPager;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 徒弟卡
 */
public class CardApprenticeFragment extends BaseFragment implements CardMasterInterface.IView {
    /**
     * These views are injected by ButterKnife.bind in onCreateView and are null until that call
     * has run.
     */
    @BindView(R.id.layout_card_apprentice)
    LinearLayout layoutCardApprentice;
    @BindView(R.id.layout_card_apprentice_top_progress)
    LinearLayout layoutCardApprenticeProgress;
    @BindView(R.id.viewpager_card_apprentice_task)
    WrapContentViewPager viewPager;
    @BindView(R.id.layout_card_apprentice_place)
    RelativeLayout layoutPlace;
    @BindView(R.id.layout_no_apprentice)
    LinearLayout layoutNoApprentice;
    @BindView(R.id.layout_card_apprentice_no_place)
    RelativeLayout layoutNoPlace;

    /**
     * Header row: the user's avatar, border, alias and level icon on the left, and the star
     * disciple on the right.
     */
    @BindView(R.id.sdv_card_apprentice_top_left)
    SimpleDraweeView sdvTopLeft;
    @BindView(R.id.sdv_card_apprentice_top_left_broder)
    SimpleDraweeView sdvTopLeftBorder;
    @BindView(R.id.tv_card_apprentice_top_left_alias)
    TextView tvTopLeftAlias;
    @BindView(R.id.sdv_card_master_top_left_icon)
    SimpleDraweeView sdvTopLeftLevelIcon;
    @BindView(R.id.tv_card_apprentice_top_right_alias)
    TextView tvTopRightAlias;
    @BindView(R.id.sdv_card_apprentice_top_right)
    SimpleDraweeView sdvTopRight;
    @BindView(R.id.tv_card_apprentice_top_tip)
    TextView tvTopTip;
    @BindView(R.id.progress_card_apprentice)
    ProgressBar progressBar;
    @BindView(R.id.tv_card_apprentice_level_left)
    SimpleDraweeView sdvLevelLeft;
    @BindView(R.id.tv_card_apprentice_level_right)
    SimpleDraweeView sdvLevelRight;
    @BindView(R.id.tv_card_apprentice_top_level_tip)
    TextView tvTopLevelTip;

    /**
     * Settled-channel block, shown only when the loaded data holds a channel id that is not empty
     * and not "0".
     */
    @BindView(R.id.sdv_card_apprentice_place)
    SimpleDraweeView sdvApprenticePlaceIcon;
    @BindView(R.id.tv_card_apprentice_place_title)
    TextView tvApprenticePlaceTitle;
    @BindView(R.id.tv_card_apprentice_place_name)
    TextView tvApprenticePlaceName;
    @BindView(R.id.tv_card_apprentice_task_tip)
    TextView tvApprenticeTaskTip;
    @BindView(R.id.tv_card_apprentice_num)
    TextView tvApprenticeNum;
    @BindView(R.id.layout_card_apprentice_indicator)
    MagicIndicator magicIndicator;

    /**
     * Shown together with the recommendation grid when no valid channel exists.
     */
    @BindView(R.id.tv_card_apprentice_place_num)
    TextView tvPlaceNum;
    @BindView(R.id.tv_card_apprentice_hall)
    TextView tvPlaceHall;
    @BindView(R.id.recycler_card_apprentice_recommend)
    RecyclerView rViewRecommend;
    @BindView(R.id.tv_fragment_card_apprentice_recommend)
    TextView tvRecommendTip;

    @BindView(R.id.sdv_frgament_card_apprentice_empty)
    SimpleDraweeView sdvEmpty;

    @BindView(R.id.tv_card_apprentice_top_label)
    TextView tvTopLabel;


    /**
     * onActivityCreated has already loaded once, so the first onResume skips loading to avoid a
     * second request.
     */
    private boolean firstResume = true;

    /**
     * Replaced by a new instance on every loadData call; submitLeaveMessage uses whichever
     * instance is current.
     */
    CardMasterInterface.IPresenter presenter;

    /**
     * Takes no arguments, so the fragment needs no Bundle.
     */
    public static CardApprenticeFragment startSelf() {
        CardApprenticeFragment fragment = new CardApprenticeFragment();
        return fragment;
    }

    /**
     * Set by the data callback. It is null before loading or when there is no channel, and it is
     * passed unchanged to GotoRoomHelp when the place icon is tapped.
     */
    String channelId;
    CardApprenticeRecommendAdapter recommendAdapter;
    /**
     * Opened in a web view when the right level icon is tapped; null until data arrives.
     */
    String introUrl;

    /**
     * Set on each load from the disciple count and exposed through isHasApprentice.
     */
    boolean hasApprentice;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds it itself.
        View inflate = inflater.inflate(R.layout.fragment_card_apprentice, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The tabs exist before data arrives, and the pager is attached to them later in
        // loadApprenticeDataSucess.
        initIndicator();

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes rebuild the tabs and reload the data.
        if (firstResume) {
            firstResume = false;
        } else {
            initIndicator();

            loadData();
        }
    }

    /**
     * super is not called, so this method writes nothing into outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 不保存状态
    }

    private void initIndicator() {
        // The tab count is the length of this array. A tapped tab index goes straight to
        // setCurrentItem, so titles match pager pages by position.
        final String[] stringArray = getActivity().getResources().getStringArray(R.array.card_master_task);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return stringArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CardTitleView commonPagerTitleView = new CardTitleView(context, 14);
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.c_707275));
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.c_242629));
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                commonPagerTitleView.setText(stringArray[index]);
                commonPagerTitleView.setOnClickListener(v -> onTabClicked(index, v));
                return commonPagerTitleView;
            }

            private void onTabClicked(int index, View v) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a fixed 6 by 4 dp bar with 2 dp rounded corners. MODE_EXACTLY keeps this
                // width instead of stretching it to the title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(DensityUtil.dip2px(6));
                indicator.setLineHeight(DensityUtil.dip2px(4));
                indicator.setColors(ContextCompat.getColor(context, R.color.c_242629));
                indicator.setRoundRadius(DensityUtil.dip2px(2));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        // Adjust mode spreads the tabs evenly across the indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
    }

    private void loadData() {
        // The fragment passes itself as the view, so the presenter's results come back through the
        // CardMasterInterface.IView callbacks below.
        presenter = new CardMasterPresenter(this);
        presenter.loadApprenticeData();
    }

    @Override
    public void loadMasterDataSucess(CardMasterBean masterBean) {

    }

    @Override
    public void loadApprenticeDataSucess(CardApprenticeBean bean) {
        if(getActivity() == null){
            return;
        }
        // Returns when the host activity is gone or finishing, so no views are updated after the
        // screen closes.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        introUrl = bean.getIntro_url();
        sdvTopLeft.setImageURI(bean.getMy().getAvatar());
        // The border is set only when one is present. If it is absent, the view keeps whatever
        // image it already had.
        if(!TextUtils.isEmpty(bean.getMy().getAvatar_border())){
            sdvTopLeftBorder.setImageURI(bean.getMy().getAvatar_border());
        }
        tvTopLeftAlias.setText(bean.getMy().getAlias());
        if (!TextUtils.isEmpty(bean.getMy().getLevel_icon())) {
            sdvTopLeftLevelIcon.setVisibility(View.VISIBLE);
            sdvTopLeftLevelIcon.setImageURI(bean.getMy().getLevel_icon());
        } else {
            sdvTopLeftLevelIcon.setVisibility(View.GONE);
        }
        // The count arrives as a string. For example, "3" gives true, while "0" or an empty string
        // gives false and selects the empty layout below.
        hasApprentice = !TextUtils.isEmpty(bean.getDisciple_num()) && SafeNumberSwitchUtils.switchIntValue(bean.getDisciple_num()) > 0;
        if (hasApprentice) {
            layoutNoApprentice.setVisibility(View.GONE);
            layoutCardApprentice.setVisibility(View.VISIBLE);
            // An empty alias shows a grey placeholder text instead of a name.
            if (!TextUtils.isEmpty(bean.getStar_disciple().getAlias())) {
                tvTopRightAlias.setText(bean.getStar_disciple().getAlias());
                tvTopRightAlias.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_242629));
            } else {
                tvTopRightAlias.setText("暂无最佳徒弟");
                tvTopRightAlias.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_a6a9ae));
            }
            if(!TextUtils.isEmpty(bean.getStar_disciple().getAvatar())){
                sdvTopRight.setImageURI(bean.getStar_disciple().getAvatar());
            }
            layoutCardApprenticeProgress.setVisibility(View.VISIBLE);
            // The string is converted to an int and used as the bar's progress. For example, "45"
            // sets progress to 45.
            progressBar.setProgress(SafeNumberSwitchUtils.switchIntValue(bean.getMy().getNext_progress()));
            if (!TextUtils.isEmpty(bean.getMy().getLevel_icon())) {
                sdvLevelLeft.setImageURI(bean.getMy().getLevel_icon());
            }
            if (!TextUtils.isEmpty(bean.getMy().getNext_level_icon())) {
                sdvLevelRight.setImageURI(bean.getMy().getNext_level_icon());
            }
            tvTopLevelTip.setVisibility(View.VISIBLE);
            // The level tip is shown and then hidden after 3000 ms. hideLevelTip checks the
            // activity first, because the delayed call may run after the screen has closed.
            tvTopLevelTip.postDelayed(this::hideLevelTip, 3000);
            channelId = bean.getSettlein_channel() != null ? bean.getSettlein_channel().getCrid() : null;
            // Both a channel object and a valid id are required. With a channel whose crid is "0",
            // the else branch runs and shows recommendations.
            if (bean.getSettlein_channel() != null && isValidChannelId(channelId)) {
                layoutNoPlace.setVisibility(View.GONE);
                layoutPlace.setVisibility(View.VISIBLE);
                tvPlaceNum.setVisibility(View.GONE);
                tvPlaceHall.setVisibility(View.GONE);
                sdvApprenticePlaceIcon.setImageURI(bean.getSettlein_channel().getCover());
                tvApprenticePlaceTitle.setText(bean.getSettlein_channel().getTitle());
                tvApprenticePlaceName.setText("同门人数：" + bean.getSettlein_channel().getBrother_num() + "人");
            } else {
                layoutNoPlace.setVisibility(View.VISIBLE);
                layoutPlace.setVisibility(View.GONE);
                tvPlaceNum.setVisibility(View.VISIBLE);
                tvPlaceHall.setVisibility(View.VISIBLE);

                // A new adapter and a three-column grid are created on every load into this
                // branch, so the list is rebuilt rather than updated.
                recommendAdapter = new CardApprenticeRecommendAdapter(getActivity());
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                rViewRecommend.setLayoutManager(gridLayoutManager);
                rViewRecommend.setAdapter(recommendAdapter);
                recommendAdapter.setData(bean.getTeam_ranking().getList());

                tvRecommendTip.setText(bean.getTeam_ranking().getIntro());
                tvPlaceNum.setText("（师门人数：" + bean.getMy().getBrother_num() + "人）");
            }
            // For example, disciple_num "3" and a maximum of 5 give "（3/5）".
            tvApprenticeNum.setText("（" + bean.getDisciple_num() + "/" + bean.getMy().getMax_disciple_num() + "）");
            tvApprenticeTaskTip.setText(bean.getRanking_diff());
            // Each page gets a type argument, in the order 1, 3, 2, 4. Tab position i opens the
            // i-th page in this list.
            List<BaseFragment> fragmentList = new ArrayList<>();
            fragmentList.add(CardApprenticeTaskFragment.startSelf("1"));
            fragmentList.add(CardApprenticeTaskFragment.startSelf("3"));
            fragmentList.add(CardApprenticeTaskFragment.startSelf("2"));
            fragmentList.add(CardApprenticeTaskFragment.startSelf("4"));

            // Uses the child fragment manager because these pages are nested inside this fragment.
            MyOrderPagerAdapter adapter = new MyOrderPagerAdapter(getChildFragmentManager(), fragmentList);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
            // A limit of 4 keeps all four task pages alive when switching tabs.
            viewPager.setOffscreenPageLimit(4);
            // Links the indicator to the pager, so swiping pages also moves the tab highlight.
            ViewPagerHelper.bind(magicIndicator, viewPager);
            tvTopLabel.setVisibility(View.VISIBLE);

        } else {
            // Empty state: the apprentice content and progress are hidden, a default picture is
            // shown, and the label is made invisible but still takes up its space.
            layoutNoApprentice.setVisibility(View.VISIBLE);
            layoutCardApprentice.setVisibility(View.GONE);
            layoutCardApprenticeProgress.setVisibility(View.GONE);
            sdvEmpty.setImageURI(bean.getDefault_pic());
            tvTopRightAlias.setText("暂无最佳徒弟");
            tvTopLabel.setVisibility(View.INVISIBLE);
        }
        // The level intro text is set in both branches.
        tvTopTip.setText(bean.getMy().getLevel_intro());
    }

    /**
     * 加载等级特权文案3秒之后隐藏
     */
    private void hideLevelTip() {
        // Guards the delayed hide, which can fire after the activity has started finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            tvTopLevelTip.setVisibility(View.GONE);
        }
    }


    @Override
    public void handleErrorInfo(String result, String code) {
        // Server error results are passed to HandleErrorUtils with the host activity.
        HandleErrorUtils.handleErrorResult(result, code, getActivity());
    }

    @Override
    public void error(Throwable throwable) {
        HandleErrorUtils.showSystemErrorByRetrofit(throwable, getActivity());
    }

    /**
     * A successful one-key call has no effect on this screen.
     */
    @Override
    public void loadOneKeyCallSuccess(String msg) {
    }

    @Override
    public void loadLeaveMessageSuccess(String msg) {
        // The message returned after presenter.leaveMessage is shown as a toast.
        ToastUtils.showToast(msg);
    }

    @OnClick({R.id.layout_fragment_card_apprentice_fabu, R.id.tv_card_apprentice_level_right,
            R.id.layout_leave_message, R.id.layout_one_key_call, R.id.iv_card_apprentice_place, R.id.tv_card_apprentice_hall})
    public void clickView(View v) {
        // The tapped view is disabled for 300 ms so that fast repeated taps do not open the same
        // dialog or activity twice.
        v.setEnabled(false);
        v.postDelayed(() -> enableView(v), 300);

        switch (v.getId()) {

            case R.id.tv_card_apprentice_level_right:
                // Opens the level privilege page at introUrl, which is null if data has not loaded
                // yet.
                RecordWebviewActivity.startWebViewActivity(getActivity(), "师父等级特权", introUrl, 101);
                break;
            case R.id.layout_fragment_card_apprentice_fabu:
                startActivity(new Intent(getActivity(), MasterApprenticePairActivity.class));
                break;
            case R.id.layout_leave_message:
                LeaveMessageDialog leaveMessageDialog = new LeaveMessageDialog(getContext());
                // The dialog's submit button goes through submitLeaveMessage, which decides
                // whether to close the dialog.
                leaveMessageDialog.setSubmitClick((view, inputStr) -> submitLeaveMessage(leaveMessageDialog, view, inputStr));
                leaveMessageDialog.show();
                break;
            case R.id.layout_one_key_call:
                OneKeyCallDialog oneKeyCallDialog = new OneKeyCallDialog(getContext());
                oneKeyCallDialog.show();
                break;
            case R.id.iv_card_apprentice_place:
                // channelId can be null or "0" at this point; it is passed on without a check.
                GotoRoomHelp.gotoRoom(getActivity(), channelId);
                break;
            case R.id.tv_card_apprentice_hall:
                // Starts the main activity with the isFromCardApprentice flag and then finishes
                // the current activity. The check avoids calling getActivity() on a detached or
                // finishing host.
                if (!isActivityGone()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), RMainActivity.class);
                    intent.putExtra("isFromCardApprentice", true);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Static, and touches only the given view, so the delayed re-enable holds no reference to the
     * fragment.
     */
    private static void enableView(View v) {
        v.setEnabled(true);
    }


    private void submitLeaveMessage(LeaveMessageDialog leaveMessageDialog, View view, String inputStr) {
        // Empty input shows a toast and leaves the dialog open. Otherwise the dialog closes and
        // the text goes to the current presenter, and its reply arrives in
        // loadLeaveMessageSuccess.
        if (TextUtils.isEmpty(inputStr)) {
            ToastUtils.showToast("留言内容不能为空");
        } else {
            leaveMessageDialog.dismiss();
            presenter.leaveMessage(inputStr);
        }
    }

    /**
     * For example, null or "" gives false, "0" gives false, and "12" gives true.
     */
    boolean isValidChannelId(String channelId) {
        if(TextUtils.isEmpty(channelId)){
            return false;
        }
        return !"0".equals(channelId);
    }

    /**
     * True when the fragment has no host or the host is finishing.
     */
    boolean isActivityGone(){
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * False until a load reports a positive disciple count. After that it reflects the most recent
     * load.
     */
    public boolean isHasApprentice() {
        return hasApprentice;
    }
}
