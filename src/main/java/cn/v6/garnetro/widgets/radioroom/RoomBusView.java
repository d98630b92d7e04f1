/*
 * A horizontal panel with a status-driven button, a list of team members (or an empty label), and
 * slide/fade animations that show or hide the panel. setStatus picks the button image and the
 * overlay's visibility. It starts a repeating scale pulse only in the one state that shows the
 * overlay, and onResume/onPause restart or stop that pulse. The cached status is what a button
 * click reports to the registered listener. showAnim flips the expanded flag and runs show or
 * dimiss with a caller-supplied horizontal offset.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.CarTeamUserBean;

import java.util.List;

public class RoomBusView extends LinearLayout {

    /**
     * Duration in milliseconds shared by show and dimiss.
     */
    private long animDuration = 600;

    private FrameLayout btnContainer;
    private ImageView carTeamBtn, carAnim;
    private RecyclerView memberRecycler;
    private TextView emptyView;

    /**
     * Created once in setupRecycler; setData hands non-empty lists to it.
     */
    private RoomBusAdapter adapter;
    /**
     * The callback receives the status cached at click time, not a status chosen by the button.
     */
    public interface OnClickListener {
        void onClickCarBtn(int status);
    }

    OnClickListener clickListener;

    public void setEnterBusClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Starts true, so the first showAnim call flips it to false and plays dimiss.
     */
    private boolean expanded = true;

    private Context context;

    private int screenWidth;

    public RoomBusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_room_bus, this, true);
        carTeamBtn = view.findViewById(R.id.iv_car_team_btn);
        carAnim = view.findViewById(R.id.iv_car_anim);

        memberRecycler = view.findViewById(R.id.bus_recyclerview_bus_member);
        emptyView = view.findViewById(R.id.bus_tv_empty_bus);

        btnContainer = view.findViewById(R.id.car_btn_container);
        // The listener keeps a reference to this view and reads status when clicked, so later
        // setStatus calls change what it reports.
        carTeamBtn.setOnClickListener(new CarBtnClickListener(this));

        setupRecycler();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Width in pixels of the default display, read once at construction.
        screenWidth = displayMetrics.widthPixels;

        // The overlay shrinks to 80% around its center and reverses forever, taking 400 ms each
        // way, so one shrink-and-grow cycle lasts 800 ms.
        pulseAnimDeep = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimDeep.setRepeatMode(ScaleAnimation.REVERSE);
        pulseAnimDeep.setRepeatCount(ScaleAnimation.INFINITE);
        pulseAnimDeep.setDuration(400);

        // The button pulses less deeply (to 85%), so the overlay shrinks further than the button
        // beneath it.
        pulseAnimShallow = new ScaleAnimation(1f, 0.85f, 1f, 0.85f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimShallow.setRepeatMode(ScaleAnimation.REVERSE);
        pulseAnimShallow.setRepeatCount(ScaleAnimation.INFINITE);
        pulseAnimShallow.setDuration(400);
    }

    /**
     * Declared after the constructor but assigned inside it; startPulse and stopPulse null-check
     * only pulseAnimDeep and assume pulseAnimShallow was set with it.
     */
    private ScaleAnimation pulseAnimDeep, pulseAnimShallow;

    private void setupRecycler() {
        if (adapter == null) {
            adapter = new RoomBusAdapter();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        memberRecycler.setLayoutManager(layoutManager);
        memberRecycler.setAdapter(adapter);
    }

    public static final int STATUS_NONE = 0;
    public static final int STATUS_WAIT_OWNER = 1;
    public static final int STATUS_DRIVING_OWNER = 2;
    public static final int STATUS_WAIT_USER = 3;

    // 该用户是其他直播间 车队 成员，且发车
    public static final int STATUS_DRIVING_USER_OTHER_ROOM = 4;

    // 该用户是当前直播间 车队 成员，且发车
    public static final int STATUS_DRIVING_USER_OWNER_ROOM = 5;

    // 该用户在排队中，准备上车
    public static final int STATUS_WAIT_USER_ON_CAR = 6;

    // 发送车队和当前抽屉显示的按钮缓存状态
    int status = 0;

    /**
     * 根据不同的状态显示按钮
     *
     * @param status 状态
     */
    public void setStatus(int status) {
        // A repeated status skips the view updates and does not restart the pulse. Because status
        // starts at 0, a first call with STATUS_NONE leaves the inflated views as they are.
        if (this.status == status)
            return;
        switch (status) {
            case STATUS_NONE:
            // Unknown values act like STATUS_NONE: the pulse stops and the overlay hides, but the
            // other views keep whatever visibility they had.
            default:
                carAnim.setVisibility(View.GONE);
                stopPulse();
                break;
            case STATUS_WAIT_OWNER:
                carTeamBtn.setImageResource(R.drawable.icon_car_team_start);
                carTeamBtn.setVisibility(View.VISIBLE);
                carAnim.setVisibility(View.GONE);
                btnContainer.setVisibility(View.VISIBLE);
                stopPulse();
                break;
            case STATUS_DRIVING_OWNER:
                carTeamBtn.setImageResource(R.drawable.icon_car_team_stop);
                carTeamBtn.setVisibility(View.VISIBLE);
                carAnim.setVisibility(View.GONE);
                btnContainer.setVisibility(View.VISIBLE);
                stopPulse();
                break;
            case STATUS_WAIT_USER:
                carTeamBtn.setImageResource(R.drawable.icon_car_team_wait);
                carTeamBtn.setVisibility(View.VISIBLE);
                carAnim.setVisibility(View.GONE);
                btnContainer.setVisibility(View.VISIBLE);
                stopPulse();
                break;
            // This is the only state that shows the overlay. startPulse comes after the visibility
            // change because it returns early while the overlay is not visible.
            case STATUS_DRIVING_USER_OTHER_ROOM:
                carTeamBtn.setImageResource(R.drawable.icon_car_team_bg);
                carTeamBtn.setVisibility(View.VISIBLE);
                carAnim.setImageResource(R.drawable.icon_car_team_anim);
                carAnim.setVisibility(View.VISIBLE);
                btnContainer.setVisibility(View.VISIBLE);
                startPulse();
                break;
            // Hides the whole button container; a later setData call makes the container visible
            // again.
            case STATUS_DRIVING_USER_OWNER_ROOM:
                carTeamBtn.setVisibility(View.GONE);
                carAnim.setVisibility(View.GONE);
                btnContainer.setVisibility(View.GONE);
                stopPulse();
                break;
            case STATUS_WAIT_USER_ON_CAR:
                carTeamBtn.setImageResource(R.drawable.icon_room_woyaoshangche);
                carTeamBtn.setVisibility(View.VISIBLE);
                carAnim.setVisibility(View.GONE);
                btnContainer.setVisibility(View.VISIBLE);
                stopPulse();
                break;
        }
        // Stored only after the views are updated; the click listener reports this value.
        this.status = status;
    }

    public void onResume() {
        // Does nothing unless the overlay is visible, which in setStatus happens only for
        // STATUS_DRIVING_USER_OTHER_ROOM.
        startPulse();
    }

    public void onPause() {
        if (carAnim != null && carAnim.getVisibility() == View.VISIBLE) {
            stopPulse();
        }
    }

    private void startPulse() {
        if (carAnim == null || carAnim.getVisibility() != View.VISIBLE) {
            return;
        }
        if (pulseAnimDeep != null) {
            // Rewinds both animations so a restart begins at full scale instead of mid-cycle.
            pulseAnimDeep.reset();
            pulseAnimShallow.reset();
            carAnim.startAnimation(pulseAnimDeep);
            carTeamBtn.startAnimation(pulseAnimShallow);
        }
    }

    private void stopPulse() {
        if (pulseAnimDeep != null) {
            pulseAnimDeep.cancel();
            pulseAnimShallow.cancel();
            // Detaching the animations returns both views to unscaled drawing.
            carAnim.clearAnimation();
            carTeamBtn.clearAnimation();
        }
    }


    /**
     * The list must be non-null. An empty list leaves the adapter's previous items in place and
     * only hides the recycler.
     */
    public void setData(List<CarTeamUserBean> datas) {
        btnContainer.setVisibility(View.VISIBLE);
        if (datas.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            memberRecycler.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            memberRecycler.setVisibility(View.VISIBLE);
            adapter.setDatas(datas);
        }
    }

    private int pendingStatus = STATUS_NONE;

    /**
     * Slides from offset pixels away to the resting position while fading in; for example, offset
     * 300 starts the panel 300 px to the right. Fill-after keeps the final frame.
     */
    public void show(int offset) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(offset, 0, 0, 0));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(animDuration);
        set.setFillEnabled(true);
        set.setFillAfter(true);
        startAnimation(set);
    }

    /**
     * Moves to the offset while fading out, and fill-after holds the panel there, invisible. A
     * view animation does not change the layout bounds, so the view keeps its place in the layout.
     */
    public void dimiss(int offset) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, offset, 0, 0));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(animDuration);
        set.setFillEnabled(true);
        set.setFillAfter(true);
        startAnimation(set);
    }

    public void showAnim(int offset) {
        // Flip first, then animate to the new state.
        expanded = !expanded;
        if (expanded)
            show(offset);
        else
            dimiss(offset);
    }

    /**
     * Static, so it holds only the explicit owner reference.
     */
    static class CarBtnClickListener implements View.OnClickListener {
        final RoomBusView owner;

        CarBtnClickListener(RoomBusView roomBusView) {
            owner = roomBusView;
        }

        @Override
        public void onClick(View v) {
            // With no listener registered, clicks are ignored.
            if (owner.clickListener == null) {
                return;
            }
            owner.clickListener.onClickCarBtn(owner.status);
        }
    }
}
