/*
 * Builds a grid menu of room interactions (dance, call, headline, song, lottery) that appears as a
 * bottom strip, or as a right-side panel in landscape fullscreen. The item list is rebuilt from
 * scratch on every showDialog call and every InteractionCallback update, from danceEnabled,
 * callEnabled, the room-type checks and the two badge counts. Clicks are dispatched by item type
 * rather than grid position, forwarded to ItemClickListener, and then the dialog is dismissed.
 * callEnabled is read once in the constructor from preferences.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.InteractionAdapter;
import cn.v6.garnetro.bean.InteractionBean;
import cn.v6.garnetro.listener.InteractionCallback;
import cn.v6.garnetro.ui.phone.LiveRoomActivity;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.widgets.phone.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class InteractionDialog extends BaseDialog implements InteractionCallback {

    /**
     * Item type codes. Optional items shift grid positions, so clicks dispatch on these codes and
     * not on the position.
     */
    private final int typeDance = 0;
    private final int typeCall =1;
    private final int typeHeadline=2;
    private final int typeSong = 3;
    private final int typeLottery = 4;
    private GridView gridView;

    List<InteractionBean> items= new ArrayList<>();
    private InteractionAdapter adapter;
    /**
     * Index 0 holds the call queue count and index 1 the song count; they are shown as badge text
     * on the call and song items.
     */
    private String[] counts=new String[2];
    private boolean danceEnabled;
    ItemClickListener itemClickListener;
    private boolean callEnabled;

    public InteractionDialog(Activity mActivity) {
        super(mActivity);
        // The preference key depends on whether the host is LiveRoomActivity. A missing value
        // defaults to "1", which means enabled.
        if(mActivity instanceof LiveRoomActivity){
            callEnabled = "1".equals(SharedPreferencesUtils.get(0,"AnchorLianmaiShow","1"));
        }else{
            callEnabled = "1".equals(SharedPreferencesUtils.get(0,"UserLianmaiShow","1"));
        }
        initViews();
        bindListeners();
    }

    /**
     * The adapter is created on the first rebuild and bound to the same items list, so later
     * rebuilds only need to notify it.
     */
    private void refreshAdapter() {
        if(adapter == null) {
            adapter = new InteractionAdapter(mActivity, items);
            gridView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    private void rebuildItems() {
        // Cleared and refilled in place because the adapter holds this exact list instance.
        items.clear();

        // Fixed order: dance, call, headline, song, lottery. Example: a show room with dance off
        // and calls hidden gives only headline and lottery.
        if (danceEnabled) {
            items.add(0,new InteractionBean(typeDance, R.drawable.interaction_dance, "点舞", ""));
        }

        if ((RoomTypeUitl.isPortraitAndPerson() || RoomTypeUitl.isCallRoom()) && callEnabled) {
            // 竖屏个人房和语聊房有连麦才会有
            items.add(new InteractionBean(typeCall, R.drawable.interaction_call, "连麦", counts[0]));
        }

        // 上头条
        items.add(new InteractionBean(typeHeadline, R.drawable.interaction_headline, "上头条", ""));

        if (!(RoomTypeUitl.isShowRoom())) {
            items.add(new InteractionBean(typeSong, R.drawable.interaction_song, "点歌", counts[1]));
        }

        // 发抽奖
        items.add(new InteractionBean(typeLottery, R.drawable.interaction_lottery, "发抽奖", ""));

        refreshAdapter();
    }

    @Override
    protected View getDialogContentView() {
        return View.inflate(mActivity, R.layout.dialog_interaction,null);
    }

    private void initViews() {
        gridView = (GridView) findViewById(R.id.gv_interaction);
    }

    private void bindListeners(){
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes items directly, because the grid's adapter is backed by this
                // list.
                InteractionBean bean = items.get(position);

                switch (bean.getType()){
                    case typeCall:
                        // setOnItemClickListener must have been called before any item is tapped.
                        itemClickListener.onCallClick();
                        break;
                    case typeDance:
                        itemClickListener.onDanceClick();
                        break;
                    case typeHeadline:
                        itemClickListener.onHeadlineClick();
                        break;
                    case typeSong:
                        itemClickListener.onSongClick();
                        break;
                    case typeLottery:
                        itemClickListener.onLotteryClick();
                        break;
                }
                // The dialog closes after every tap, whatever the item type.
                dismiss();
            }
        });
    }

    @Override
    public void setLayout(int src) {
        Window window = getWindow();
        if(window == null){
            return;
        }
        WindowManager.LayoutParams wlps = window.getAttributes();

        // Landscape fullscreen uses 2 columns in a 175dp-wide panel at the right, full height.
        // Otherwise it uses 5 columns in a 128dp-high strip at the bottom.
        if(RoomTypeUitl.isLandScapeFullScreen()){
            gridView.setNumColumns(2);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            wlps.gravity=  Gravity.RIGHT;
            wlps.width= DensityUtil.dip2px(175);
            wlps.height=WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawableResource(R.drawable.interaction_land_bg);
        } else {
            gridView.setNumColumns(5);
            wlps.gravity=  Gravity.BOTTOM;
            wlps.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlps.height = DensityUtil.dip2px(128);
            window.setBackgroundDrawableResource(R.drawable.interaction_bg);
        }

        window.setAttributes(wlps);
    }

    public void showDialog(boolean isDance,String callCount,String songCount){

        // State is stored and the list rebuilt before show(), so the first frame already shows the
        // right items and counts.
        danceEnabled = isDance;
        counts[0] = callCount;
        counts[1] = songCount;

        rebuildItems();

        show();
    }

    public void setOnItemClickListener(ItemClickListener listener){
        itemClickListener = listener;
    }

    @Override
    public void updateGiftCounterStatus(boolean enabled) {
        // Adds or removes the dance item.
        danceEnabled=enabled;
        rebuildItems();
    }

    @Override
    public void updateCallSequenceCount(int callequencecount){
        // The int becomes the badge text, e.g. 3 gives "3".
        counts[0]=callequencecount+"";
        rebuildItems();
    }

    @Override
    public void updateSongCount(int songcount){
        counts[1]=songcount+"";
        rebuildItems();
    }

    public interface ItemClickListener{
        void onDanceClick();
        void onCallClick();
        void onHeadlineClick();
        void onSongClick();
        void onLotteryClick();
    }
}
