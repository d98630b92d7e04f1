/*
 * Bottom sheet listing a channel's sub-channels as rows, each with a send button that reports the
 * row's fcid and crid to the caller's listener. The constructor inflates the layout, wires the
 * RecyclerView inside the pull-to-refresh view and starts the first network load through a
 * presenter. The presenter calls back into onGetSonChannelList with a page number, which the
 * adapter uses to replace or append rows. showAirTicketDialog sizes the window and shows it, and a
 * send click closes the dialog.
 */
package cn.v6.garnetro.dialog.radioroom;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.SonChannelLsitBean;
import cn.v6.garnetro.presenter.radio.RadioSonChannelPresenter;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.view.interfaces.SonChanneInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view: list pages and errors arrive through the interface methods
 * below.
 */
public class RadioAirTicketDialog extends AutoDismissDialog implements SonChanneInterface.ISonChannelView {
    private Activity activity;
    /**
     * Optional; when null, send buttons do nothing and the dialog stays open.
     */
    private RadioAirTicketDialog.OnClickListener clickListener;
    private String channelId;
    private View contentView;
    private PullToRefreshRecyclerView pullRefreshView;
    private RadioAirTicketAdapter ticketAdapter;
    private RadioSonChannelPresenter sonChannelPresenter;

    public RadioAirTicketDialog(@NonNull Activity activity, String channelId,
                                RadioAirTicketDialog.OnClickListener clickListener) {
        // contentView must be set before initRecyclerView and setData, which read views from it;
        // setData also needs activity and channelId, so those are assigned first.
        super(activity, R.style.Transparent_OutClose_NoTitle);
        contentView = View.inflate(activity, R.layout.dialog_air_ticket, null);
        setContentView(contentView);
        this.activity = activity;
        this.channelId = channelId;
        this.clickListener = clickListener;
        initRecyclerView();
        setData();
    }

    private void initRecyclerView() {
        pullRefreshView = contentView.findViewById(R.id.recycler_view_function);
        ticketAdapter = new RadioAirTicketAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView mRefreshableView = pullRefreshView.getRefreshableView();
        mRefreshableView.setLayoutManager(layoutManager);
        mRefreshableView.setAdapter(ticketAdapter);
    }

    /**
     * 设置数据，从网络加载子频道列表
     */
    public void setData() {
        // A new presenter is built on each call with this dialog as its view, so calling setData
        // again replaces the presenter and starts a fresh load into the same adapter.
        sonChannelPresenter = new RadioSonChannelPresenter(activity, this,
                pullRefreshView, channelId, "2");
        sonChannelPresenter.loadDataFromNet(true, channelId, "own");
    }

    /**
     * 显示弹出窗口
     */
    public void showAirTicketDialog() {
        // Returns early when already visible, so the layout is not reapplied and show is not
        // repeated.
        if(isShowing()){
            return;
        }
        setLayout();
        show();
    }

    /**
     * 初始化窗口大小
     */
    public void setLayout() {
        Window mWindow = getWindow();
        // getWindow can return null; then sizing is skipped and show still runs with the theme's
        // defaults.
        if (null == mWindow) {
            return;
        }
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Anchors the sheet to the bottom at full width, with a fixed height read from a dimension
        // resource and a rounded white background.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int dialogHeight = DensityUtil.getResourcesDimension(R.dimen.radio_call_sequence_dialog_height);
        lp.height = dialogHeight;
        mWindow.setAttributes(lp);
        mWindow.setBackgroundDrawableResource(R.drawable.bg_round_corner_white);
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public boolean isOurRoom() {
        // Always reports false to the presenter.
        return false;
    }

    @Override
    public void onGetSonChannelList(int pageNum, SonChannelLsitBean bean) {
        // Passes the page number along so the adapter can choose between replacing and appending.
        ticketAdapter.setData(pageNum,bean.getContent().getList());
    }

    @Override
    public void onClickSubChannel(String fcid, String url) {

    }

    @Override
    public void resetData(String fcid, String crid, SimpleRoomBean roomBean) {

    }

    @Override
    public void handleErrorInfo(String eventType, String msg) {
        // Delegates to shared error handling with the activity as context.
        HandleErrorUtils.handleErrorResult(eventType, msg, activity);
    }

    @Override
    public void error(int type) {
        HandleErrorUtils.showErrorToast(type);
    }

    /**
     * Inner holder caching one row's views; onBindViewHolder sets only the title, count, send
     * button and bottom line.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView authorView;
        TextView sendView;
        ImageView voiceActorImage;
        SimpleDraweeView gradeImage;
        TextView carPeopleNumView;
        View bottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_air_ticket_title);
            authorView = itemView.findViewById(R.id.item_air_ticket_author);
            sendView = itemView.findViewById(R.id.item_air_ticket_send);
            voiceActorImage = itemView.findViewById(R.id.iv_voice_actor);
            gradeImage = itemView.findViewById(R.id.iv_user_grade);
            carPeopleNumView = itemView.findViewById(R.id.tv_car_people_num);
            bottomLine = itemView.findViewById(R.id.view_bottom_line);
        }
    }

    public class RadioAirTicketAdapter extends RecyclerView.Adapter {

        /**
         * Owned by the adapter; only setData changes it.
         */
        private List<SonChannelLsitBean.ContentBean.ListBean> items = new ArrayList<>();

        /**
         * 设置列表数据，第一页时替换，否则追加
         */
        public void setData(int pageNum, List<SonChannelLsitBean.ContentBean.ListBean> result) {
            // A null page is ignored and leaves the current rows.
            if (result == null)
                return;
            // Example: page 1 with 10 rows clears and refreshes everything; page 2 with 10 more
            // records count 10, then notifies an insert at positions 10 to 19, so existing rows
            // are not rebound.
            if (pageNum == 1) {
                items.clear();
                items.addAll(result);
                notifyDataSetChanged();
            } else {
                int count = items.size();
                items.addAll(result);
                notifyItemRangeInserted(count, result.size());
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates against the parent with attachToRoot false, so the row gets the parent's
            // layout params while RecyclerView attaches it.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_radio_air_ticket, parent,
                    false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder == null)
                return;
            ViewHolder viewHolder = (ViewHolder) holder;
            final SonChannelLsitBean.ContentBean.ListBean channelBean = items.get(position);
            viewHolder.titleView.setText(channelBean.getTitle());
            // Shows the count followed by the unit character, so 12 becomes "12人".
            viewHolder.carPeopleNumView.setText(channelBean.getCount() + "人");
            // Only the last row shows its bottom line; the else branch resets it because holders
            // are recycled between positions.
            if (position == items.size() - 1) {
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottomLine.setVisibility(View.GONE);
            }
            // The final channelBean is captured, so each click sends that row's ids; the listener
            // is replaced on each bind.
            viewHolder.sendView.setOnClickListener(view -> {
                sendClick(channelBean, view);
            });

        }

        private void sendClick(SonChannelLsitBean.ContentBean.ListBean channelBean, View view) {
            // Without a listener nothing is sent and the dialog is not dismissed.
            if (clickListener != null) {
                clickListener.clickSend(channelBean.getFcid(), channelBean.getCrid());
                dismissIfShowing();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Implemented by the dialog's owner to receive the chosen sub-channel's fcid and crid.
     */
    public interface OnClickListener{
        public void clickSend(String fcid, String crid);
    }
}
