/*
 * Lists incoming service orders and lets the user grab one. The constructor stores the caller's
 * list, and setData, addData, addNewData, clearData and getOrderOpSucess change it in place, so
 * the caller and the adapter share one list. Each row shows the requester's alias, the skill icon
 * and name, the type, the quantity with its unit and the creation time. It also has a button whose
 * text and background come from the order's selection flag and status. Tapping the button on an
 * open order reports it through ReceiverOrderCallBack, and getOrderOpSucess marks an order as
 * grabbed and rebinds it with a payload.
 */
package cn.v6.garnetro.ui.phone.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.sing.ReceiveOrderCenterBean;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ReceiveOrderCenterAdapter extends RecyclerView.Adapter<ReceiveOrderCenterAdapter.ReceiveOrderCenterHolder> {

    Context context;
    /**
     * Shared with the caller: the constructor stores the given list itself, so any change made
     * here is seen by the caller, and the reverse.
     */
    List<ReceiveOrderCenterBean.ContentBean.ListBean> orders;
    ReceiverOrderCallBack callBack;

    public ReceiveOrderCenterAdapter(Context context, List<ReceiveOrderCenterBean.ContentBean.ListBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    public void setCallBack(ReceiverOrderCallBack backCallBack) {
        this.callBack = backCallBack;
    }

    /**
     * Replaces all orders and redraws every row; an empty list leaves the current orders in place.
     */
    public void setData(List<ReceiveOrderCenterBean.ContentBean.ListBean> data) {
        if (data.size()>0) {
            orders.clear();
            orders.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends at the end; with 8 orders and 2 new ones the insertion is reported at positions 8
     * and 9.
     */
    public void addData(List<ReceiveOrderCenterBean.ContentBean.ListBean> data) {
        int size = orders.size();
        orders.addAll(data);
        notifyItemRangeInserted(size, data.size());
    }

    /**
     * Puts new orders at the top, keeping their order, then asks the callback to scroll to the top
     * so they can be seen; rows already shown move down by data.size(). A null or empty list does
     * nothing, and otherwise the callback must already be set.
     */
    public void addNewData(List<ReceiveOrderCenterBean.ContentBean.ListBean> data) {
        if(data != null && data.size()>0){
            orders.addAll(0, data);
            notifyItemRangeInserted(0, data.size());
            callBack.scrollRecycleViewPosToTop();
        }
    }

    /**
     * The size is read before clearing because the removal range needs the old count.
     */
    public void clearData(){
        int size = orders.size();
        orders.clear();
        notifyItemRangeRemoved(0, size);
    }

    @NonNull
    @Override
    public ReceiveOrderCenterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_receiver_order_center, parent, false);
        return new ReceiveOrderCenterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReceiveOrderCenterHolder holder, int position) {

        if(orders.size()<=position){
            return;
        }
        if (holder != null) {
            String status = orders.get(position).getStatus();//1：未抢单，２：已取消，３：已被抢
            String icon = orders.get(position).getSkill().getIcon();//技能icon
            String priceText = orders.get(position).getType();
            String typeInt = orders.get(position).getTypeInt();
            String timeText = orders.get(position).getCreate_tm();
            String orderId = orders.get(position).getId();
            String skillText = orders.get(position).getSkill().getName();
            String priceNum = orders.get(position).getNum();
            String priceUnit = orders.get(position).getSkill().getUnit();
            holder.aliasText.setText(TextUtils.isEmpty(orders.get(position).getUser().getAlias()) ? "" : orders.get(position).getUser().getAlias());
            holder.skillName.setText(TextUtils.isEmpty(skillText) ? "" : skillText);
            holder.typeText.setText(TextUtils.isEmpty(priceText) ? "" : priceText);
            // Quantity and unit are joined by an asterisk, so a num of "2" with unit u shows as
            // "2*u".
            holder.priceText.setText(priceNum + "*" + priceUnit);
            // The creation time is passed on as read, with no scaling by 1000.
            holder.timeText.setText(TimeUtils.getDateForTime(SafeNumberSwitchUtils.switchLongValue(timeText)));

            if (!TextUtils.isEmpty(icon))
                holder.skillIcon.setImageURI(Uri.parse(icon));

            // A selection flag of "1" takes priority over status and shows the grabbed label.
            // Otherwise status 1 uses the select_ffdf37 background with the grab prompt, and
            // statuses 2 and 3 use the select_f2f5fd background, each with its own label.
            if("1".equals(orders.get(position).getIsSelect())) {
                holder.startButton.setBackground(context.getResources().getDrawable(R.drawable.select_f2f5fd_bg_button));
                holder.startButton.setText("已抢单");
            }else{
                if ("1".equals(status)) {
                    holder.startButton.setBackground(context.getResources().getDrawable(R.drawable.select_ffdf37_bg_button));
                    holder.startButton.setText("立即抢单");
                } else if ("2".equals(status)) {
                    holder.startButton.setBackground(context.getResources().getDrawable(R.drawable.select_f2f5fd_bg_button));
                    holder.startButton.setText("已取消");
                } else if ("3".equals(status)) {
                    holder.startButton.setBackground(context.getResources().getDrawable(R.drawable.select_f2f5fd_bg_button));
                    holder.startButton.setText("已被抢");
                }
            }

            holder.aliasText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, because
                    // addNewData inserts rows above without rebinding this one. NO_POSITION means
                    // the holder currently has no position in the adapter.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The profile route opens only when the user has a uid, and "from" is always
                    // sent as "1".
                    if (!TextUtils.isEmpty(orders.get(pos).getUser().getUid())) {

                        Intent intent = new Intent();
                        intent.setAction(Routers.Action.ACTION_RADIO_RMY_PAGE);
                        intent.putExtra("uid", orders.get(pos).getUser().getUid());
                        intent.putExtra("from", "1");
                        Routers.routeActivity(context, intent);
                    }
                }
            });

            holder.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Only open orders (status "1") reach the callback. The pos passed with them
                    // is the current index, the same kind of index getOrderOpSucess expects.
                    ReceiveOrderCenterBean.ContentBean.ListBean order = orders.get(pos);
                    if ("1".equals(order.getStatus()) && callBack != null) {//未抢单
                        callBack.clickReceiverOrder(order.getId(), pos, order.getTypeInt(), order.getRuid());
                    }
                }
            });

        }

    }

    @Override
    public void onBindViewHolder(@NonNull ReceiveOrderCenterHolder holder, int position, @NonNull List<Object> payloads) {
        // The super call runs the full two-argument bind first, so the payload branch below
        // repaints the button on a row that is already bound.
        super.onBindViewHolder(holder, position, payloads);
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else{
            // A non-empty payload, as sent by getOrderOpSucess, repeats only the button logic of
            // the full bind; both copies must change together.
            String status = orders.get(position).getStatus();
            if("1".equals(orders.get(position).getIsSelect())) { //当前订单是否已抢
                holder.startButton.setBackground(context.getResources().getDrawable(R.drawable.select_f2f5fd_bg_button));
                holder.startButton.setText("已抢单");
            }else{
                if ("1".equals(status)) {
                    holder.startButton.setBackground(context.getResources().getDrawable(R.drawable.select_ffdf37_bg_button));
                    holder.startButton.setText("立即抢单");
                } else if ("2".equals(status)) {
                    holder.startButton.setBackground(context.getResources().getDrawable(R.drawable.select_f2f5fd_bg_button));
                    holder.startButton.setText("已取消");
                } else if ("3".equals(status)) {
                    holder.startButton.setBackground(context.getResources().getDrawable(R.drawable.select_f2f5fd_bg_button));
                    holder.startButton.setText("已被抢");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Marks the order at pos as grabbed (selection "1") and taken (status "3"), then notifies with
     * a payload so the payload branch of onBindViewHolder repaints its button. pos must be a valid
     * index into orders.
     */
    public void getOrderOpSucess(int pos) {
        orders.get(pos).setIsSelect("1");//抢单成功 已抢
        orders.get(pos).setStatus("3");//订单状态变成被抢
        notifyItemChanged(pos, "payload");

    }

    static class ReceiveOrderCenterHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView skillIcon;
        TextView typeText, timeText, startButton, skillName, aliasText, priceText, startLabel;

        public ReceiveOrderCenterHolder(View itemView) {
            super(itemView);
            startButton = itemView.findViewById(R.id.tv_start_order);//按钮标题
            skillIcon = itemView.findViewById(R.id.iv_order_skill_icon);//技能icon
            skillName = itemView.findViewById(R.id.iv_order_skill_name);//技能名字
            aliasText = itemView.findViewById(R.id.tv_order_alias);//别名
            typeText = itemView.findViewById(R.id.tv_order_type);
            timeText = itemView.findViewById(R.id.tv_order_time);
            priceText = itemView.findViewById(R.id.tv_order_price);
            startLabel = itemView.findViewById(R.id.tv_start_order);
        }

    }

    /**
     * clickReceiverOrder receives the order id, its current adapter position, its typeInt and its
     * ruid.
     */
    public interface ReceiverOrderCallBack {
        public void clickReceiverOrder(String id, int pos, String typeInt, String ownerId);
        public void scrollRecycleViewPosToTop(); //新订单插入顶部后滚动到顶部
    }

}
