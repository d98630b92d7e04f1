/*
 * Shows a fixed-size dialog with two tabs over a two-page ViewPager. Page 0 pairs with the master
 * tab and holds a MasterApprenticeFragment made with "initiative"; page 1 pairs with the
 * apprentice tab and holds one made with "passive". Tab clicks move the pager and page changes
 * move the tab highlight, so either path leaves one tab selected. The page fragments live in the
 * child fragment manager. showDialog is the entry point; it updates global state and posts a
 * MasterApprenticeMsgEvent before each new instance is shown.
 */
package cn.v6.garnetro.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.master.fragment.MasterApprenticeFragment;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.constants.GlobalVariableManager;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.MasterApprenticeMsgEvent;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: RadioMasterApprenticeRelationDialog
 * @Description: 广播关系
 */
public class RadioMasterApprenticeRelationDialog extends DialogFragment {
    /**
     * The isSelected flags on these tabs record which page is current: masterTab goes with page 0
     * and apprenticeTab with page 1.
     */
    TextView masterTab, apprenticeTab;
    ViewPager viewPager;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must run before the dialog gets its content, which DialogFragment sets after
        // onCreateView returns; after that the window accepts no feature requests.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_radio_master_apprentice_relation, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_master_apprentice);
        apprenticeTab = (TextView) view.findViewById(R.id.tv_apprentice);
        masterTab = (TextView) view.findViewById(R.id.tv_master);
        apprenticeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard skips a redundant setCurrentItem when this tab is already active.
                if (!apprenticeTab.isSelected()) {
                    apprenticeTab.setSelected(true);
                    masterTab.setSelected(false);
                    viewPager.setCurrentItem(1);
                }
            }
        });
        masterTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!masterTab.isSelected()) {
                    apprenticeTab.setSelected(false);
                    masterTab.setSelected(true);
                    viewPager.setCurrentItem(0);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes never pass through the click handlers, so this keeps the tabs in step;
                // for example, swiping to page 1 selects apprenticeTab and clears masterTab.
                if (position == 1) {
                    apprenticeTab.setSelected(true);
                    masterTab.setSelected(false);
                } else if (position == 0) {
                    apprenticeTab.setSelected(false);
                    masterTab.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Using the child fragment manager nests the page fragments under this dialog instead of
        // adding them to the host activity's manager.
        MasterApprenticePageAdapter masterApprenticePageAdapter = new MasterApprenticePageAdapter(getChildFragmentManager());
        viewPager.setAdapter(masterApprenticePageAdapter);
        // On a fresh pager, setCurrentItem(0) is already the current page, so onPageSelected does
        // not fire and the tab flags are set by hand below.
        viewPager.setCurrentItem(0);
        apprenticeTab.setSelected(false);
        masterTab.setSelected(true);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // After super.onStart the dialog is showing, so layout changes made here override the
        // window's default size.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            // The transparent background lets only the layout's own shape show; it is set even
            // when the early return below skips the sizing.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
            // Without an activity, the dialog keeps its default window size.
            if (getActivity() == null) {
                return;
            }
            WindowManager windowManager = getActivity().getWindowManager(); // 获取窗口管理器
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(d);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取窗口参数
                lp.gravity = Gravity.CENTER; // 设置窗口位置
                // The window is centred and given a fixed size from DensityUtil.dip2px(317) by
                // dip2px(409).
                lp.width = DensityUtil.dip2px(317);
                lp.height = DensityUtil.dip2px(409);
                dialogWindow.setAttributes(lp); // 修改窗口参数
            }
        }
    }

    /**
     * This class is static, so it holds no reference to the dialog; it creates both page fragments
     * in its constructor and keeps them for its whole life.
     */
    static class MasterApprenticePageAdapter extends FragmentPagerAdapter {
        List<BaseFragment> fragments = new ArrayList<>();

        public MasterApprenticePageAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(MasterApprenticeFragment.startSelf("initiative"));
            fragments.add(MasterApprenticeFragment.startSelf("passive"));
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // getCount equals the list size, so the pager only asks for positions 0 and 1; any
            // other position returns null.
            if (position < fragments.size()) {
                return fragments.get(position);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * 强制更新
         */
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so each page is dropped and instantiated again.
            return POSITION_NONE;
        }

    }

    /**
     * The global flag and the event go out before the dialog is shown under the tag "tag"; each
     * call shows a new instance.
     */
    public static void showDialog(FragmentManager fragmentManager) {
        GlobalVariableManager.getInstance().setRedPointForType(1, false);
        EventManager.getDefault().nodifyObservers(new MasterApprenticeMsgEvent(), "");
        RadioMasterApprenticeRelationDialog radioMasterApprenticeRelationDialog = new RadioMasterApprenticeRelationDialog();
        radioMasterApprenticeRelationDialog.show(fragmentManager, "tag");
    }

}
