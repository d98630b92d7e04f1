/*
 * Lists a radio room's online users from a RadioOnlineBean. The constructor builds the layout and
 * a RecyclerView backed by RadioOnLineDialogAdapter, and setData fills in the title, the list and
 * the empty state. Item clicks go from the adapter to this dialog and are passed on to an optional
 * ClickListener the caller sets. Tapping the statistics text opens ChannelActiveActivity for the
 * stored roomId.
 */
package cn.v6.garnetro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.RadioOnLineDialogAdapter;
import cn.v6.garnetro.bean.RadioOnlineBean;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.ui.phone.radio.ChannelActiveActivity;
import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
* @Description: 在线观众dialog
*/


public class RadioOnlineUserDialog extends Dialog implements RadioOnLineDialogAdapter.ClickListener{

    private TextView titleView;
    private RecyclerView recyclerView;
    private RadioOnLineDialogAdapter adapter;
    private ClickListener clickListener;
    private TextView onlineStatisticView;
    Context context;
    private RelativeLayout emptyView;
    String roomId;

    /**
     * The context must be an Activity, because the statistics click casts it to one; roomId is
     * kept only for that launch.
     */
    public RadioOnlineUserDialog(@NonNull Context context, String roomId) {
        super(context, R.style.dialog_two_btn);
        this.context = context;
        this.roomId= roomId;
        setContentView(R.layout.dialog_radio_online);
        adapter = new RadioOnLineDialogAdapter(getContext());
        // The dialog is the adapter's listener and relays to clickListener, so callers can set or
        // replace their listener after the adapter exists.
        adapter.setClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        onlineStatisticView = (TextView) findViewById(R.id.tv_online_statistic);
        emptyView = (RelativeLayout) findViewById(R.id.rl_no_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        setupListeners();
    }

    private void setupListeners() {
        onlineStatisticView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelActiveActivity.startSelf((Activity)context , roomId);
            }
        });
    }

    /**
     * A null bean keeps whatever was last shown.
     */
    public void setData(RadioOnlineBean onlineBean, boolean isLogin) {
        if(onlineBean==null) {
            return;
        }
        if(titleView!=null) {
            // The count in the title comes from getNum, not from the size of the list.
            titleView.setText(getContext().getResources().getString(R.string.radio_room_online_dialog_title, String.valueOf(onlineBean.getNum())));
        }

        adapter.setData(onlineBean.getContent().getAll());
        if (onlineBean.getContent().getAll() != null && onlineBean.getContent().getAll().size() > 0) {
            //设置默认显示为七个，超过七个变为可滑动
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The height caps at seven rows of dip2px(50) each: with 10 users the list is 7 ×
            // dip2px(50) tall and scrolls, and with 5 users it wraps its content.
            if(onlineBean.getContent().getAll().size()>7) {
                recyclerView.getLayoutParams().height = DensityUtil.dip2px(50) * 7;
            }else {
                recyclerView.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
        } else {
            // An empty or null list swaps the RecyclerView for the no-content view.
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickItem(UserInfoBean info) {

        // Clicks are dropped when no listener has been set.
        if (clickListener != null) {
            clickListener.onClickItem(info);
        }

    }



    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClickItem(UserInfoBean info);
    }
}
