/*
 * Dropdown menu of channel room actions, inflated from a layout. It is 110dp wide, has a
 * transparent background and can be closed by touching outside it. Each of the seven entries
 * forwards its tap to the matching method of one listener and then dismisses the popup; with no
 * listener set, a tap only closes it. The constructor flags decide whether the raffle row and the
 * master-apply red dot are visible, and the raffle flag also sets the popup's height.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

public class ChannelRoomMorePop extends PopupWindow implements View.OnClickListener {


    /**
     * Optional and may stay null, in which case every entry only dismisses the popup.
     */
    private OnClickListener listener;
    private Context context;
    //抽红包隐藏显示
    private FrameLayout raffleContainer;

    public ChannelRoomMorePop(Context context, boolean isShowMasterApplyRed, boolean isAnchor) {
        this.context = context;
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.pop_channel_room_more, null);
        setContentView(contentView);
        //抽红包隐藏显示
        raffleContainer = (FrameLayout) contentView.findViewById(R.id.raffle_container);
        if (isAnchor) {
            raffleContainer.setVisibility(View.VISIBLE);
        } else {
            raffleContainer.setVisibility(View.GONE);
        }

        contentView.findViewById(R.id.tv_start_raffle).setOnClickListener(this);
        contentView.findViewById(R.id.tv_team_apply).setOnClickListener(this);
        contentView.findViewById(R.id.tv_master_apply).setOnClickListener(this);
        contentView.findViewById(R.id.tv_channel_sign).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share).setOnClickListener(this);
        contentView.findViewById(R.id.tv_service).setOnClickListener(this);
        contentView.findViewById(R.id.tv_report).setOnClickListener(this);

        // Red dot badge on the master apply entry, set only by this constructor flag.
        contentView.findViewById(R.id.iv_master_apply_red).setVisibility(isShowMasterApplyRed ? View.VISIBLE : View.GONE);

        setWidth(DensityUtil.dip2px(110));
        // The height is fixed rather than wrapping its content: 242dp when the raffle row is shown
        // and 202dp when it is gone. Changing that row's visibility or size means changing these
        // numbers too.
        setHeight(DensityUtil.dip2px(isAnchor ? 242 : 202));

        setBackgroundDrawable(new ColorDrawable(0));
        // Together with the background drawable set above, this lets a touch outside the menu
        // dismiss it.
        setOutsideTouchable(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_raffle://抽红包

                if (listener != null) {
                    listener.onClickRaffle();
                }
                dismiss();
                break;
            case R.id.tv_team_apply://申请战队


                if (listener != null) {
                    listener.onClickTeamApply();
                }
                dismiss();
                break;
            case R.id.tv_master_apply://申请主持


                if (listener != null) {
                    listener.onClickMasterApply();
                }
                dismiss();
                break;
            case R.id.tv_channel_sign://频道签到

                if (listener != null) {
                    listener.onClickChannelSign();
                }
                dismiss();
                break;
            case R.id.tv_share://分享
                if (listener != null) {
                    listener.onClickShare();
                }

                dismiss();

                break;
            case R.id.tv_service://客服
                if (listener != null) {
                    listener.onClickService();
                }

                dismiss();

                break;
            case R.id.tv_report://举报
                if (listener != null) {
                    listener.onClickReport();
                }

                dismiss();

            default:
                break;
        }
    }


    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }


    /**
     * One method per menu entry, each called before the popup dismisses itself.
     */
    public interface OnClickListener {
        void onClickRaffle();

        void onClickTeamApply();

        void onClickMasterApply();

        void onClickChannelSign();

        void onClickShare();

        void onClickService();

        void onClickReport();
    }
}
