package cn.v6.garnetro.ui.IM;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.manager.IM.IMMessageLastManager;
import cn.v6.garnetro.v6library.base.WeakHandler;
import cn.v6.garnetro.v6library.utils.AppSclickManager;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.GlobleValue;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

/**
 * IM home screen with two tabs, messages (index 0) and friends (index 1), both shown in
 * id_content. Opening the sliding menu closes the screen instead of showing a menu.
 */
public class IMHomeActivity extends IMSlidingActivity implements View.OnClickListener,MessageFragment.LoadingDialogListener {

    /**
     * 标签
     */
    private static final String TAG = "IMHomeActivity";
    /**  消息首页index */
    public static final int MESSAGE_INDEX = 0;
    public static final int BACK_FROM_PERSONAL = 2;
    public DialogUtils dialogUtils;
    private RelativeLayout progressBar;
    /**
     * 消息模块
     */
    private RelativeLayout messageLayout;
    /**
     * 好友模块
     */
    private RelativeLayout friendLayout;
    /**
     * 当前fragment的index
     */
    private int currentIndex = 0;
    /**
     * 屏幕旋转时 恢复原来的fragment
     */
    private boolean shouldRestore = false;
    private Bundle savedInstanceState;
    private View messageTipDot;
    /** fragments */
    private ArrayList<Fragment> fragments;
    /** 好友Fragment*/
    private IMFriendFragment friendFragment;
    /** 消息Fragment*/
    private MessageFragment messageFragment;
    /** 退出时当前的fragment */
    private int savedIndex = 0;

    /**
     * 消息模块文本
     */
    private TextView messageTv;


    /**
     * 好友模块文本
     */
    private TextView friendTv;


    @Override
    protected void onNewIntent(Intent intent) {
        // A reused instance takes the same path as onCreate. An "im_apply" tag forwards to the
        // request screen and finishes; any other intent rebuilds the tab fragments.
        super.onNewIntent(intent);
        clearUnreadNotify();
        handleIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialogUtils = new DialogUtils(this);
        GlobleValue.status = true;
        // A non-null bundle means the activity is being recreated. The saved tab is re-shown in
        // onStart, not here.
        if (savedInstanceState != null) {
            savedIndex = savedInstanceState.getInt("currIndex", 0);
            shouldRestore = true;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        GlobleValue.density = dm.density;
        LogUtils.i(TAG, "scale:" + GlobleValue.density);
        setContentView(R.layout.phone_activity_imhome);
        // 初始化SlidingMenu
        setupSlidingMenu();
        // Kept in a field so handleIntent, also reached from onNewIntent, can tell initFragments
        // whether to create fragments or look them up.
        this.savedInstanceState = savedInstanceState;
        //初始化进度bar
        initProgressBar();
        clearUnreadNotify();
        handleIntent(getIntent());
    }

    /**
     * 初始化SlidingMenu
     *
     */
    private void setupSlidingMenu() {
        SlidingMenu menu = getSlidingMenu();
        setBehindContentView(R.layout.phone_room_behind);
        menu.setShadowWidth(20);
        menu.setMode(SlidingMenu.LEFT);
        // The menu can't be dragged open, and the listener below finishes the activity if it is
        // ever opened.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                finish();
            }
        });
    }

    /**
     * 初始化进度条
     */
    private void initProgressBar() {
        progressBar = (RelativeLayout)findViewById(R.id.rl_progressBar);
    }


    /**
     * 处理Intent
     *
     * @param intent
     */
    private void handleIntent(Intent intent) {
        Bundle data = intent.getBundleExtra("data");
        if (data != null) {
            String tag = data.getString("tag");
            // Any other tag, or no bundle at all, builds the tabs here.
            boolean isIMApply = "im_apply".equals(tag);
            if (isIMApply) {
                // 申请请求
                Intent mIntent = new Intent(this, IMUndisposedRequestActivity.class);
                startActivity(mIntent);
                finish();
            } else {
                initFragments(savedInstanceState);
            }
        } else {
            initFragments(savedInstanceState);
        }
    }

    /**
     * 初始化各个Fragment
     *
     * @param savedInstanceState
     */
    private void initFragments(Bundle savedInstanceState) {
        // Only fragments in this list are hidden by showFragment, so every fragment added to
        // id_content must also be added here.
        fragments = new ArrayList<Fragment>();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // On a fresh start both fragments are tagged with their class simple name. The friend
        // fragment is hidden so the message tab shows first, matching currentIndex 0.
        if (savedInstanceState == null) {

            friendFragment = IMFriendFragment.newInstance();
            ft.add(R.id.id_content, friendFragment, friendFragment.getClass().getSimpleName());
            ft.hide(friendFragment);
            fragments.add(friendFragment);

            messageFragment = MessageFragment.newInstance();
            ft.add(R.id.id_content, messageFragment, messageFragment.getClass().getSimpleName());
            fragments.add(messageFragment);
        } else {
            // On recreation the fragment manager has already re-attached the fragments. A lookup
            // that finds no such tag yields null, and switchIndex then creates a new instance.
            messageFragment = (MessageFragment) fragmentManager.findFragmentByTag("MessageFragment");
            friendFragment = (IMFriendFragment) fragmentManager.findFragmentByTag("FriendFragment");
        }
        // The commit is asynchronous, so the fragments attach after this method returns.
        ft.commit();
        initComponent();
    }


    /**
     * 初始化各个组件
     */
    private void initComponent() {
        /** 消息模块*/
        messageLayout = (RelativeLayout) findViewById(R.id.message_rl);
        messageLayout.setOnClickListener(this);
        messageTv = (TextView) findViewById(R.id.message_tv);
        friendLayout = (RelativeLayout) findViewById(R.id.friend_rl);
        friendLayout.setOnClickListener(this);
        friendTv = (TextView) findViewById(R.id.friend_tv);
        messageTipDot = findViewById(R.id.message_tip_dot);
    }

    /**  显示未读消息小圆点 */
    public void tipMessage() {
        // The dot shows only for a count above zero; zero or a negative count hides it.
        if (IMMessageLastManager.getInstance().getNewMsgCount()>0) {
            messageTipDot.setVisibility(View.VISIBLE);
        }else {
            messageTipDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.message_rl:
                selectTab(IMHomeActivity.MESSAGE_INDEX);
                break;
            case R.id.friend_rl:
                selectTab(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // shouldRestore stays true once set, and onStop copies currentIndex into savedIndex. Every
        // later start therefore re-applies the tab that was current when the screen stopped.
        if (shouldRestore) {
            switchIndex(savedIndex);
        }
    }

    /**
     * 显示消息Fragment
     */
    public void setMessageFragment() {
        selectTab(IMHomeActivity.MESSAGE_INDEX);
    }

    /**
     * 获取当前fragment的index
     *
     * @return
     */
    public int getCurrentFragmentIndex() {
        return currentIndex;
    }

    /**
     * 选择消息或好友
     *
     * @param index
     * @return
     */
    private boolean selectTab(int index) {
        // Reselecting the active tab does nothing, so the notify clear and the analytics event are
        // not repeated.
        if (currentIndex == index) {
            return true;
        }
        return switchIndex(index);

    }

    /**
     * 设置Tab是否可用
     *
     * @param messageable
     * @param friendable
     */
    private void setTabEnabled(boolean messageable, boolean friendable, boolean moreIable) {
        messageTv.setEnabled(messageable);
        friendTv.setEnabled(friendable);
    }

    /**
     * 切换不同项的逻辑
     *
     * @param index
     * @return
     */
    private boolean switchIndex(int index) {
        // Unlike selectTab, this always re-applies the tab, which the restore in onStart relies
        // on. A missing fragment is created and listed so later switches can hide it. An unknown
        // index changes no view but still becomes currentIndex, and the result is always true.
        switch (index) {
            /** 消息 模块*/
            case IMHomeActivity.MESSAGE_INDEX:
                if (messageFragment == null) {
                    messageFragment = MessageFragment.newInstance();
                    fragments.add(messageFragment);
                }
                // The selected tab's text is disabled and the other one enabled.
                setTabEnabled(false, true, true);
                showFragment(R.id.id_content, messageFragment);
                // 进到消息页消除通知
                clearUnreadNotify();
                AppSclickManager.getInstance().send(AppSclickManager.Page.INDEX, AppSclickManager.Area.BOTTOM, AppSclickManager.Mod.INDEX);
                break;

            /** 好友模块*/
            case 1:
                if (friendFragment == null) {
                    friendFragment = IMFriendFragment.newInstance();
                    fragments.add(friendFragment);
                }
                setTabEnabled(true, false, true);
                showFragment(R.id.id_content, friendFragment);
                AppSclickManager.getInstance().send(AppSclickManager.Page.INDEX, AppSclickManager.Area.BOTTOM, AppSclickManager.Mod.BOTTOM_FOLLOW);
                break;
            default:
                break;
        }
        if (index != currentIndex) {
            currentIndex = index;
        }
        return true;
    }

    private void showFragment(int replaceId, Fragment idxFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Only fragments in the list are hidden. The target is added under its class simple name
        // if the manager does not hold it yet.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                if (!fragment.equals(idxFragment)) {
                    ft.hide(fragment);
                }
            }
        }
        if (!idxFragment.isAdded()) {
            ft.add(replaceId, idxFragment, idxFragment.getClass().getSimpleName());
        }
        ft.show(idxFragment);
        ft.commit();
    }

    /**
     * 处理关闭加载框的消息
     *
     * @param message
     */
    private void handleLoadingMessage(Message message) {
        // what 0 is the only message handled, posted by onDismissDialog.
        if (message.what == 0) {
            dismissloadingDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (friendFragment != null) {
            friendFragment.onRestart();
        }
        if (messageFragment != null) {
            messageFragment.onRestart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Records the visible tab so the next onStart re-shows it.
        savedIndex = currentIndex;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putInt("currIndex", currentIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, " onPause");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 网络广播接收器
     *
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }


    public void dismissloadingDialog() {
        // Hides the loading overlay. It is reached through the handler, not called directly from
        // the fragment callback.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 弹出退出提示框
     */
    public void showExit() {
        // Confirming finishes the screen; cancelling only closes the dialog.
        dialogUtils.createConfirmDialog(0, getResources().getString(R.string.str_exit), new DialogUtils.DialogListener() {
            @Override
            public void positive(int which) {
                finish();
            }

            @Override
            public void negative(int which) {

            }
        }).show();
    }

    public void tipRequest() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //保存隐藏数据
        if(UserInfoUtils.getUserBean() != null) {
            IMMessageLastManager.getInstance().saveHideList();
        }
    }

    /**
     * 持有Activity弱引用的Handler，避免内存泄漏
     */
    private static class IMHomeHandler extends WeakHandler {

        public IMHomeHandler(IMHomeActivity owner) {
            super(owner);
        }

        @Override
        public void onHandleMessage(Object owner, Message msg) {
            ((IMHomeActivity) owner).handleLoadingMessage(msg);
        }

    }
    private IMHomeHandler handler = new IMHomeHandler(this);

    /**  dismiss进度dialog */
    @Override
    public void onDismissDialog() {
        // The request goes through the handler's looper rather than touching the view from the
        // caller's thread.
        handler.sendEmptyMessage(0);
    }
    boolean firstRun = true;

    private boolean handled = false;
    private boolean active = true;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handled on key release; returning true keeps the default back handling from running as
        // well.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            exitActivity();
            return true;
        }
        return super.onKeyUp(keyCode, event);

    }

    /** 退出界面 */
    private void exitActivity() {
        finish();
        // Must follow finish() so the slide animation applies to this closing transition.
        overridePendingTransition(R.anim.left_in,R.anim.left_out);
    }

}
