/*
 * Hosts three room-management pages in one container and swaps between them from a dropdown under
 * the title. Tapping the title opens a popup list. Its positions 0, 1 and 2 map to the admin,
 * deputy and love-manager fragments, in the same order as selectedType. switchFragment hides the
 * current page, shows or adds the chosen one by tag, and updates the title, selectedType and the
 * right button. The right button toggles an edit mode that only the admin and deputy pages are
 * told about. Edit mode is cancelled by the back key, a title tap, or a RoomManagerEvent carrying
 * the cancel flag.
 */
package cn.v6.garnetro.ui.phone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.RoomManagerTypeAdapter;
import cn.v6.garnetro.event.RoomManagerEvent;
import cn.v6.garnetro.ui.fragment.RoomAdminFragment;
import cn.v6.garnetro.ui.fragment.RoomDeputyFragment;
import cn.v6.garnetro.ui.fragment.RoomLoveManagerFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.widgets.phone.NoShadowListView;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerActivity extends BaseFragmentActivity implements View.OnClickListener {

    /** 0:房间管理, 1:房间总管, 2:爱心管理 */
    private int selectedType = 0;

    private NoShadowListView typeListView;
    private PopupWindow typePopup;
    private RoomManagerTypeAdapter typeAdapter;

    private TextView titleText;
    private TextView rightText;

    RoomAdminFragment adminFragment;
    RoomDeputyFragment deputyFragment;
    RoomLoveManagerFragment loveManagerFragment;
    /**
     * Holds the fragment instance last passed to switchFragment. toggleEditMode compares it by
     * identity against the admin and deputy fields.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;

    /**
     * True while the right button reads 取消, and flipped only by toggleEditMode.
     */
    private boolean editMode;

    private EventObserver eventObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity closes itself rather than building fresh fragments and listeners
        // over whatever the fragment manager restored.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.phone_activity_room_manager);
        fragmentManager = getSupportFragmentManager();

        // initViews must run before bindDropdownItemClick and switchFragment, which use
        // typeListView, rightText and titleText. The admin page is the one shown first.
        registerEvents();
        initViews();
        createFragments();
        bindDropdownItemClick();
        switchFragment(adminFragment, RoomAdminFragment.TAG);
    }

    private void bindDropdownItemClick() {
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        switchFragment(adminFragment, RoomAdminFragment.TAG);
                        break;
                    case 1:
                        switchFragment(deputyFragment, RoomDeputyFragment.TAG);
                        break;
                    case 2:
                        switchFragment(loveManagerFragment, RoomLoveManagerFragment.TAG);
                        break;
                    default:
                        break;
                }
                // The popup closes after any row, including a position that matches no case.
                typePopup.dismiss();
            }
        });
    }

    final void switchFragment(Fragment newFragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding rather than removing keeps each page's fragment and view alive between switches.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        // Looks up by tag so a page added earlier is shown again instead of being added twice. A
        // first visit adds newFragment into the content frame.
        Fragment target = fragmentManager.findFragmentByTag(tag);
        if (target != null) {
            transaction.show(target).commitAllowingStateLoss();
        } else {
            transaction.add(R.id.fl_fragment_content, newFragment, tag).commitAllowingStateLoss();
        }
        currentFragment = newFragment;
        // Reset to visible on every switch, because only the love-manager branch below hides it.
        rightText.setVisibility(View.VISIBLE);

        if (tag.equals(RoomAdminFragment.TAG)) {
            titleText.setText("房间管理");
            selectedType = 0;
        } else if (tag.equals(RoomDeputyFragment.TAG)) {
            titleText.setText("房间总管");
            selectedType = 1;
        } else if (tag.equals(RoomLoveManagerFragment.TAG)) {
            titleText.setText("爱心管理");
            selectedType = 2;
            rightText.setVisibility(View.GONE);
        }
    }

    private void registerEvents() {
        eventObserver = new EventObserver() {
            @Override
            public void onEventChange(Object arg0, String arg1) {
                // 取消编辑
                if (arg0 instanceof RoomManagerEvent) {
                    // Only the cancel flag is acted on; other RoomManagerEvent flags are ignored.
                    if (!TextUtils.isEmpty(arg1) && arg1.equals("FLAG_CANCLE_EDIT_STATE")) {
                        cancelEditMode();
                    }
                }
            }
        };
        // Paired with the detach in onDestroy, which uses the same observer and event class.
        EventManager.getDefault().attach(eventObserver, RoomManagerEvent.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.getDefault().detach(eventObserver, RoomManagerEvent.class);
    }

    private void createFragments() {
        adminFragment = new RoomAdminFragment();
        deputyFragment = new RoomDeputyFragment();
        loveManagerFragment = new RoomLoveManagerFragment();
    }

    private void initViews() {
        findViewById(R.id.titlebar_left).setOnClickListener(this);

        rightText = (TextView) findViewById(R.id.titlebar_right);
        titleText = (TextView) findViewById(R.id.tv_title);
        rightText.setOnClickListener(this);
        titleText.setOnClickListener(this);

        List<String> menuList = new ArrayList<>();
        menuList.add(0, "房间管理");
        menuList.add(1, "房间总管");
        menuList.add(2, "爱心管理");
        // 设置选项列表和popupwindow
        typeListView = (NoShadowListView) View.inflate(RoomManagerActivity.this, R.layout.no_shadow_listview, null);
        typeListView.setDivider(null);
        typeListView.setVerticalScrollBarEnabled(false);
        // The popup is 175dp by 135dp. It is focusable, and together with the outside-touchable
        // flag and a background, an outside tap closes it.
        typePopup = new PopupWindow(typeListView, DensityUtil.dip2px(175), DensityUtil.dip2px(135), true);
        typePopup.setOutsideTouchable(true);
        typePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_pop_background));

        typeAdapter = new RoomManagerTypeAdapter(RoomManagerActivity.this, menuList);
        typeListView.setAdapter(typeAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.titlebar_right:
                toggleEditMode();
                break;
            case R.id.tv_title:
                // While editing, a title tap ends edit mode instead of opening the dropdown.
                if (editMode) {
                    cancelEditMode();
                } else {
                    showTypeDropdown();
                }
                break;
            default:
                break;
        }
    }

    private void showTypeDropdown() {
        // The x offset centres the popup under the title: a 300px title with a 350px popup (175dp
        // at density 2) gives (300 - 350) / 2 = -25px. The y offset lifts the popup 10dp toward
        // the title.
        typePopup.showAsDropDown(titleText, (titleText.getWidth() - typePopup.getWidth()) / 2, -DensityUtil.dip2px(10));
        // Highlights the row for the page now shown.
        typeAdapter.setSelectItem(selectedType);
    }

    private void toggleEditMode() {
        // Both branches flip the flag; the label then names the action the next tap will take.
        if (editMode) {
            editMode = !editMode;
            rightText.setText("编辑");
        } else {
            editMode = !editMode;
            rightText.setText("取消");
        }

        // The love-manager page is not told of the change, and its right button is hidden anyway.
        if (currentFragment == adminFragment) {
            adminFragment.refreshEditState(editMode);
        } else if (currentFragment == deputyFragment) {
            deputyFragment.refreshEditState(editMode);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode; only a second back, with edit mode off, closes the screen.
        if (cancelEditMode()) return;
        super.onBackPressed();
    }

    /**
     * Returns true when it actually left edit mode, so callers know the event was consumed, and
     * false when there was nothing to cancel.
     */
    final boolean cancelEditMode() {
        if (editMode) {
            toggleEditMode();
            return true;
        } else {
            return false;
        }
    }

}
