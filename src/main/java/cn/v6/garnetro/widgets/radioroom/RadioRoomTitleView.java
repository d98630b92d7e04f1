/*
 * Adjusts the room title bar for a radio room, with one layout for a person radio and another for
 * the other radio type. Its single hook, configureViewStatus, asks the activity which type applies
 * and then shows, hides or restyles child views found by id. In the non-person case it also wires
 * an introduction label that opens the radio settings screen with the current room data.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.ui.phone.RadioActivity;
import cn.v6.garnetro.ui.phone.RadioSettingActivity;
import cn.v6.garnetro.ui.view.RoomTitleView;

public class RadioRoomTitleView extends RoomTitleView {

    public RadioRoomTitleView(@NonNull Context context) {
        super(context);
    }

    public RadioRoomTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioRoomTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void configureViewStatus(RoomFragmentBusinessable roomBusinessable, RoomActivityBusinessable activityBusinessable, ImageView v_attention) {
        if(!((RadioActivity)activityBusinessable).isPersonRadio()){
            findViewById(R.id.iv_host).setVisibility(View.GONE);
            TextView tv_play_introduction = findViewById(R.id.tv_play_introduction);
            tv_play_introduction.setVisibility(View.VISIBLE);
            tv_play_introduction.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click does nothing while room info or its parameter bean is still
                    // missing, so an early tap is dropped rather than opening settings without
                    // data.
                    if(activityBusinessable.getWrapRoomInfo() != null && activityBusinessable.getWrapRoomInfo().getRoomParamInfoBean() != null){
                        // Passes the radio room bean, the auth key bean and the uid as extras
                        // under the keys the settings screen reads.
                        Intent intent = new Intent(getContext(), RadioSettingActivity.class);
                        intent.putExtra("radio_room_info_bean", activityBusinessable.getWrapRoomInfo().getRoomParamInfoBean().getRadioRoomInfoBean());
                        intent.putExtra("radio_auth_key_bean", activityBusinessable.getAuthKeyBean());
                        intent.putExtra("radio_uid", activityBusinessable.getUid());
                        getContext().startActivity(intent);
                    }
                }
            });
            View rl_info_left = findViewById(R.id.rl_info_left);
            // Restyles the left info block and clears its left margin to fit the layout without
            // the host icon hidden above.
            rl_info_left.setBackground(getResources().getDrawable(R.drawable.room_mutil_radio_title_info_left_bg_shape));
            ((RelativeLayout.LayoutParams)rl_info_left.getLayoutParams()).leftMargin = 0;
        }else{
            // With a null v_attention nothing changes, so the left info, recommend and
            // introduction views keep whatever state they already had.
            if(v_attention!=null) {
                this.v_attention = v_attention;
                findViewById(R.id.rl_info_left).setVisibility(View.GONE);
                findViewById(R.id.iv_host_recommend).setVisibility(View.GONE);
                findViewById(R.id.tv_play_introduction).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The body is empty, so calling this with any socket has no effect.
     */
    protected void setIndexrectopListener(ChatMsgSocket socket) {

    }
}
