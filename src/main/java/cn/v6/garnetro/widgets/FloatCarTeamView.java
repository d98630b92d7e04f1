/*
 * Shows a draggable floating panel with car-team members in a horizontal list, one action button
 * and one close button. setData maps each RoomCarTeamBean to a button state stored as an Integer
 * tag: 1 for back, 6 for start, 2 for get off and 7 for get on. onClick reads that tag back to
 * call CarTeamPresenter; for back or start, it also brings the app forward and enters the driver's
 * room. Dragging moves the window through the layout params given to setParams. setParams must be
 * called before any drag, and setData before the action button is tapped.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.FloatCarTeamAdapter;
import cn.v6.garnetro.bean.car.RoomCarTeamBean;
import cn.v6.garnetro.presenter.radio.CarTeamPresenter;
import cn.v6.garnetro.ui.phone.RadioActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.CarTeamUserBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.ActivityManagerUtils;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.v6library.widget.NoTouchRecyclerView;

import java.lang.reflect.Field;
import java.util.List;

public class FloatCarTeamView extends LinearLayout implements View.OnClickListener {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Touch point inside the view at ACTION_DOWN; it is subtracted from the raw position so the
     * grabbed spot stays under the finger while dragging.
     */
    private float offsetX, offsetY;
    /**
     * Latest raw touch position, with the status bar height subtracted from y.
     */
    private float rawX, rawY;
    private float downRawX, downRawY;

    private NoTouchRecyclerView teamRecyclerView;
    private ImageView actionButton, closeButton;
    private FloatCarTeamAdapter adapter;

    /**
     * Copied from the last setData bean and used by the presenter calls in onClick.
     */
    private String roomId, driverId, driverRoomId;
    /**
     * act of the last bean that was fully applied; it is used to ignore byCar messages that arrive
     * while driving.
     */
    private String lastAct;
    private Context context;
    /**
     * Static, so the lookup is shared by all instances. Zero means not yet read, so a failed
     * lookup is tried again on each touch.
     */
    private static int statusBarHeight;

    public FloatCarTeamView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View view = LayoutInflater.from(context).inflate(R.layout.view_float_car_team_view, this, true);
        teamRecyclerView = (NoTouchRecyclerView) view.findViewById(R.id.float_recyclerview);
        actionButton = (ImageView) view.findViewById(R.id.image_btn);
        closeButton = (ImageView) view.findViewById(R.id.close_btn);
        adapter = new FloatCarTeamAdapter(context);
        teamRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        teamRecyclerView.setAdapter(adapter);
        actionButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        this.context = context;
    }

    /**
     * 设置数据
     */
    public void setData(RoomCarTeamBean bean) {
        roomId = bean.getRid();
        driverId = bean.getDid();
        driverRoomId = bean.getDrid();
        //设置车队成员
        adapter.setData(bean.getIncar());
        /**
         * 已处于行车中时，忽略随后的上车消息
         */
        if(!TextUtils.isEmpty(lastAct) && "drivingCar".equalsIgnoreCase(lastAct) && "byCar".equalsIgnoreCase(bean.getAct())){
            // The member list above is still refreshed, but the buttons and lastAct are left
            // unchanged, so the view stays in the driving state.
            return ;
        }

        //判断incar是否包含当前登录用户
        boolean hasSelf = false;
        // hasSelf becomes true only when a user is logged in and their UID equals the uid of a
        // non-null member.
        if(bean.getIncar() != null){
            for(CarTeamUserBean carTeamUserBean: bean.getIncar()){
                if(carTeamUserBean != null && UserInfoUtils.isLogin() && UserInfoUtils.getLoginUID().equals(carTeamUserBean.getUid())){
                    hasSelf =true;
                    break;
                }
            }
        }

        // drivingCar takes precedence over membership: everyone gets the back button and no close
        // button.
        if("drivingCar".equalsIgnoreCase(bean.getAct())){
            //行车中：显示返回按钮，隐藏关闭按钮
            actionButton.setImageResource(R.drawable.icon_back_carteam);
            actionButton.setTag(1);
            closeButton.setVisibility(View.GONE);
        }else if(hasSelf){
            //当前用户已在车上
            if(UserInfoUtils.isLogin() && UserInfoUtils.getLoginUID().equals(bean.getRid())){
                //房间主人：显示发车按钮和关闭按钮
                actionButton.setImageResource(R.drawable.icon_start_car);
                // The room owner (login UID equal to rid) can start the car, and is the only state
                // where the close button is visible.
                actionButton.setTag(6);
                closeButton.setVisibility(View.VISIBLE);
            }else{
                //其他用户：显示下车按钮
                actionButton.setImageResource(R.drawable.icon_get_off_car);
                actionButton.setTag(2);
                closeButton.setVisibility(View.GONE);
            }
        }else{
            //当前用户不在车上：显示上车按钮
            actionButton.setImageResource(R.drawable.icon_geton_carteam);
            actionButton.setTag(7);
            closeButton.setVisibility(View.GONE);
        }
        //公共处理
        actionButton.setVisibility(View.VISIBLE);
        // Stored only after the state is applied, so the next call compares against a state that
        // was actually shown.
        lastAct =bean.getAct();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                offsetX = event.getX();
                offsetY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY() - getStatusBarHeight();
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                break;

            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updateWindowPosition();
                break;
        }
        // Every event is consumed so the following move events come here; ACTION_UP is not
        // handled, so the panel simply stays where the finger lifts.
        return true;

    }

    public void setParams(WindowManager.LayoutParams params) {
        // Must be set before the first drag, because updateWindowPosition writes x and y into it.
        layoutParams = params;
    }

    private void updateWindowPosition() {
        // Places the window so the grabbed point stays under the finger. A touch at local (20, 10)
        // and raw (300, 600) with a 60-pixel status bar gives x = 280 and y = 600 - 60 - 10 = 530.
        layoutParams.x = (int) (rawX - offsetX);
        layoutParams.y = (int) (rawY - offsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                // Reads the system status_bar_height dimension id by reflection and converts it to
                // pixels; on any exception the value stays 0.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_btn) {
            // Unboxes the Integer tag set in setData, so setData must have run before this button
            // is tapped.
            int tag = (int) actionButton.getTag();
            if (tag == 1 || tag == 6) {
                //返回应用并进入司机房间
                if(tag ==6){
                    //房间主人发车
                    new CarTeamPresenter(null).driveCarTeam(roomId,false);
                }
                // Brings the app's task to the front by finding the first of up to 100 running
                // tasks whose top activity belongs to this package.
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(100);
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                    if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                        am.moveTaskToFront(taskInfo.id, 0);
                        break;
                    }
                }
                // Room entry needs a login; if it fails, the code falls through and still closes
                // the float view below.
                if (UserInfoUtils.isLoginWithTips((Activity) context)) {
                    if(FloatChatViewManager.isFloatViewVisible){
                        ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
                        // Returning here, or on a fast double click, leaves the float view open.
                        return;
                    }
                    if (FloatRoomViewManager.isFloatViewVisible) {
                        // The float room view is closed either way; the argument is true when that
                        // room's uid differs from the login UID.
                        FloatRoomViewManager.closeFloatView(!UserInfoUtils.getLoginUID().equals(FloatRoomViewManager.mCurUid));
                    }
                    if (FastDoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }

                    BaseFragmentActivity topActivity = ActivityManagerUtils.getCurTopActivity();
                    // Entry needs a top activity and a non-empty manager uid; the target room is
                    // FloatCarTeamViewManager.mDRid.
                    if (topActivity != null && !TextUtils.isEmpty(FloatCarTeamViewManager.mUid)) {
                        if(topActivity instanceof RadioActivity){
                            // An open RadioActivity is reused and reset only when it shows a room
                            // other than mDRid.
                            if(!FloatCarTeamViewManager.mDRid.equals(((RadioActivity) topActivity).getRoomRuid())) {
                                SimpleRoomBean roomBean1 = new SimpleRoomBean();
                                roomBean1.setRoomFrom(3);
                                roomBean1.setChannel(FloatCarTeamViewManager.mChannel);
                                roomBean1.setChannelKey(FloatCarTeamViewManager.mChannelKey);
                                ((RadioActivity) topActivity).resetData("", FloatCarTeamViewManager.mDRid, roomBean1);
                            }
                        }else {
                            // Any other top activity opens the room through IntentUtils with the
                            // manager's channel and key, then records a click statistic.
                            SimpleRoomBean roomBean = new SimpleRoomBean();
                            roomBean.setTplType("3");
                            roomBean.setUid(FloatCarTeamViewManager.mDRid);
                            roomBean.setIsSendOrderType("0");
                            roomBean.setRoomFrom(3);
                            roomBean.setChannel(FloatCarTeamViewManager.mChannel);
                            roomBean.setChannelKey(FloatCarTeamViewManager.mChannelKey);
                            IntentUtils.gotoRoomForOutsideRoom(topActivity, roomBean);
                            StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), StatisticValue.getInstance().getCurrentPage(), "entry_room_by_small_car", StatisticValue.getInstance().getRoomPageId());
                        }
                    }
                }
                // Closes after back or start, whether or not a room was entered.
                FloatCarTeamViewManager.closeFloatView();
            } else if (tag == 2) {
                //下车
                new CarTeamPresenter(null).getOffCarTeam(roomId, driverId);
                // Getting off closes the float view, while getting on (tag 7) leaves it open.
                FloatCarTeamViewManager.closeFloatView();
            }else if(tag == 7){
                //上车
                new CarTeamPresenter(null).getOnCarTeam(FloatCarTeamViewManager.mUid, FloatCarTeamViewManager.mDid);
            }
        } else if (id == R.id.close_btn) {
            //取消送车
            new CarTeamPresenter(null).cancleCarTeam(roomId, driverId);
            // Reachable only in the owner state, the only one that shows closeButton; the cancel
            // request is sent and the float view closes.
            FloatCarTeamViewManager.closeFloatView();
        }
    }


}
