/*
 * Splits orders by numeric status into a current section and a history section, and shows both in
 * one RecyclerView, with a title image row before each section that is not empty. initData
 * replaces both sections, and addData appends a page and announces only the inserted ranges.
 * getItemCount, getItemViewType and both index conversions in onBindViewHolder rely on one layout:
 * the current title at 0 when current orders exist, then the current items, then the history
 * title, then the history items. Tapping an order opens its details screen with the order id and
 * whether userType is "2".
 */
package cn.v6.garnetro.ui.phone.order.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.order.MyOrderBean;
import cn.v6.garnetro.ui.phone.order.activity.OrderDetailsActivity;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.voicechat.constants.VoiceConstant;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderCenterAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MyOrderCenterAdapter";
    /**
     * The four view types start at 1. Type 0 is what getItemViewType returns for a position that
     * no rule matches, and onCreateViewHolder has no branch for it.
     */
    private final int viewTypeCurrentTitle = 1;//标题当前订单
    private final int viewTypeHistoryTitle = 2;//标题历史订单
    private final int viewTypeCurrentItem = 3;//item 当前订单item
    private final int viewTypeHistoryItem = 4;//item 历史订单item
    private List<MyOrderBean.ContentBean.ListBean> allOrders = new ArrayList<>();
    private List<MyOrderBean.ContentBean.ListBean> currentOrders = new ArrayList<>();  //当前订单item集合
    private List<MyOrderBean.ContentBean.ListBean> historyOrders = new ArrayList<>();  //历史订单item集合
    Context context;
    /**
     * The value "2" changes the label for status 250 and is passed to the details screen as a
     * boolean.
     */
    String userType;

    public MyOrderCenterAdapter(Context context, String usertype) {
        this.userType = usertype;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (currentOrders.size() > 0 && position == 0)
            return viewTypeCurrentTitle;
        if (historyOrders.size() > 0 && currentOrders.size() > 0 && position == (currentOrders.size() + 1))
            return viewTypeHistoryTitle;
        if (historyOrders.size() > 0 && currentOrders.size() == 0 && position == (currentOrders.size()))
            return viewTypeHistoryTitle;
        if (currentOrders.size() > 0 && position > 0 && position < (currentOrders.size() + 1))
            return viewTypeCurrentItem;
        if (currentOrders.size() > 0 && historyOrders.size() > 0 && (position > (currentOrders.size() + 1)))
            return viewTypeHistoryItem;
        if (currentOrders.size() == 0 && historyOrders.size() > 0 && (position > (currentOrders.size())))
            return viewTypeHistoryItem;
        // When both sections are empty this returns the current title, but getItemCount then
        // reports zero rows, so nothing is bound.
        if (currentOrders.size() == 0 && historyOrders.size() == 0)
            return viewTypeCurrentTitle;
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate;
        // Both title types share one layout. MyImageViewHolder picks the image from the view type,
        // and RecyclerView only reuses holders within the same type.
        if (i == viewTypeCurrentTitle || i == viewTypeHistoryTitle) {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_order_image, viewGroup, false);
            return new MyImageViewHolder(inflate, i);
        } else if (i == viewTypeCurrentItem) {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_my_order_center, viewGroup, false);
            return new MyCurrentOrderCenterHolder(inflate);
        } else if (i == viewTypeHistoryItem) {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_my_order_center, viewGroup, false);
            return new MyHistoryOrderCenterHolder(inflate);
        }
        // Reached only for a view type with no layout, such as 0.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder myholder, int position) {
        if (myholder instanceof MyCurrentOrderCenterHolder) {
            MyCurrentOrderCenterHolder holder = (MyCurrentOrderCenterHolder) myholder;
            // Skips the current title row at position 0. Example: position 1 becomes index 0.
            if (currentOrders.size() > 0)
                position--;
            // Drops positions that fall outside the current section after the conversion.
            if (position >= currentOrders.size() || position < 0)
                return;
            final String skillpic = currentOrders.get(position).getSkill().getIcon();
            final String skillName = currentOrders.get(position).getSkill().getName();
            final String stateName = currentOrders.get(position).getStatus_alias();
            final String pricenum = currentOrders.get(position).getPrice();
            final String userIcon = currentOrders.get(position).getAvatar();
            final String piceName = currentOrders.get(position).getSkill().getUnit();
            final String orderTime = currentOrders.get(position).getHours();
            final String timestamp = currentOrders.get(position).getBtm();
            final String orderstate = currentOrders.get(position).getStatus();
            final String oid = currentOrders.get(position).getOid();
            if (!TextUtils.isEmpty(skillpic)) {
                holder.skillIconView.setImageURI(Uri.parse(skillpic));
            }
            if (!TextUtils.isEmpty(userIcon)) {
                holder.avatarView.setImageURI(Uri.parse(userIcon));
            }
            // The status label comes from VoiceConstant.getOrderState for the parsed status,
            // followed by a colon. Status 250 with userType "2" uses "已发放:" instead.
            String pays = VoiceConstant.getOrderState(SafeNumberSwitchUtils.switchIntValue(orderstate)) + ":";
            if (SafeNumberSwitchUtils.switchIntValue(orderstate) == 250) {
                if ("2".equals(userType)) {
                    pays = "已发放" + ":";
                }
            }
            holder.payStateView.setText(pays);
            holder.skillNameView.setText(TextUtils.isEmpty(skillName) ? "" : skillName);
            // An empty price shows a bare "0" with no unit; otherwise the price is followed by
            // "心币".
            holder.payNumView.setText(TextUtils.isEmpty(pricenum) ? "0" : pricenum + "心币");
            holder.stateView.setText(TextUtils.isEmpty(stateName) ? "" : stateName);
            // Not checked for empty values: string concatenation turns a null hours or unit into
            // the text "null".
            holder.priceView.setText(orderTime + "*" + piceName);
            // The timestamp string is parsed as a long and formatted by
            // TimeUtils.getDateForTime_MMDD; an empty timestamp leaves the field blank.
            holder.timeView.setText(TextUtils.isEmpty(timestamp) ? "" : TimeUtils.getDateForTime_MMDD(SafeNumberSwitchUtils.switchLongValue(timestamp)));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order id is captured at bind time, so the tap opens the order this row
                    // was bound to.
                    OrderDetailsActivity.startActivity(context, oid, "2".equals(userType));
                }
            });
        } else if (myholder instanceof MyHistoryOrderCenterHolder) {
            MyHistoryOrderCenterHolder holder = (MyHistoryOrderCenterHolder) myholder;
            // A history holder is only expected when history orders exist; with none it leaves the
            // row unbound.
            if (historyOrders.size() == 0)
                return;
            // When both sections exist, the history index skips the two title rows and every
            // current item. Example: with 2 current orders, position 5 becomes 5 - 2 - 2 = 1.
            // Otherwise only the history title comes before it, so position 1 becomes 0.
            if (currentOrders.size() > 0 && historyOrders.size() > 0) {
                position = position - 2;
                position = position - currentOrders.size();
            } else
                position--;
            // Drops positions that fall outside the history section after the conversion.
            if (position >= historyOrders.size() || position < 0)
                return;
            final String skillpic = historyOrders.get(position).getSkill().getIcon();
            final String skillName = historyOrders.get(position).getSkill().getName();
            final String stateName = historyOrders.get(position).getStatus_alias();
            final String pricenum = historyOrders.get(position).getPrice();
            final String userIcon = historyOrders.get(position).getAvatar();
            final String piceName = historyOrders.get(position).getSkill().getUnit();
            final String orderTime = historyOrders.get(position).getHours();
            final String timestamp = historyOrders.get(position).getBtm();
            final String orderstate = historyOrders.get(position).getStatus();
            final String oid = historyOrders.get(position).getOid();
            if (!TextUtils.isEmpty(skillpic)) {
                holder.skillIconView.setImageURI(Uri.parse(skillpic));
            }
            if (!TextUtils.isEmpty(userIcon)) {
                holder.avatarView.setImageURI(Uri.parse(userIcon));
            }
            // Builds the same label, including the "已发放" case for status 250, as the current rows.
            String pays = VoiceConstant.getOrderState(SafeNumberSwitchUtils.switchIntValue(orderstate)) + ":";
            if (SafeNumberSwitchUtils.switchIntValue(orderstate) == 250) {
                if ("2".equals(userType)) {
                    pays = "已发放" + ":";
                }
            }
            holder.payStateView.setText(pays);
            holder.skillNameView.setText(TextUtils.isEmpty(skillName) ? "" : skillName);
            holder.payNumView.setText(TextUtils.isEmpty(pricenum) ? "0" : pricenum + "心币");
            holder.stateView.setText(TextUtils.isEmpty(stateName) ? "" : stateName);
            holder.priceView.setText(orderTime + "*" + piceName);
            holder.timeView.setText(TextUtils.isEmpty(timestamp) ? "" : TimeUtils.getDateForTime_MMDD(SafeNumberSwitchUtils.switchLongValue(timestamp)));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetailsActivity.startActivity(context, oid, "2".equals(userType));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (currentOrders.size() > 0 && historyOrders.size() > 0) {
            return currentOrders.size() + historyOrders.size() + 2;
        } else if (currentOrders.size() > 0 && historyOrders.size() == 0) {
            return currentOrders.size() + historyOrders.size() + 1;
        } else if (currentOrders.size() == 0 && historyOrders.size() > 0) {
            return currentOrders.size() + historyOrders.size() + 1;
        } else if (currentOrders.size() == 0 && historyOrders.size() == 0) {
            return 0;
        }
        return 0;
    }

    /**
     * An inner class, so it can read context and the view type constants while it picks the title
     * image.
     */
    class MyImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyImageViewHolder(View itemView, int viewType) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.tv_order_image);
            if (viewTypeCurrentTitle == viewType) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_current_order));
            } else if (viewTypeHistoryTitle == viewType) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_history_order));
            }
        }
    }


    /**
     * Has the same fields and layout as the history holder. The two classes exist so
     * onBindViewHolder can tell the sections apart with instanceof.
     */
    public static class MyCurrentOrderCenterHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView skillIconView;
        TextView skillNameView;
        TextView stateView;
        SimpleDraweeView avatarView;
        TextView timeView;
        TextView priceView;
        TextView payStateView;
        TextView payNumView;

        public MyCurrentOrderCenterHolder(View itemView) {
            super(itemView);
            skillIconView = (SimpleDraweeView) itemView.findViewById(R.id.iv_order_skill_icon);
            skillNameView = (TextView) itemView.findViewById(R.id.iv_order_skill_name);
            stateView = (TextView) itemView.findViewById(R.id.iv_order_state);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.iv_order_user_spic);
            timeView = (TextView) itemView.findViewById(R.id.tv_order_time);
            priceView = (TextView) itemView.findViewById(R.id.tv_order_price);
            payStateView = (TextView) itemView.findViewById(R.id.tv_order_pay_state);
            payNumView = (TextView) itemView.findViewById(R.id.tv_order_pay_num);

        }
    }

    public static class MyHistoryOrderCenterHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView skillIconView;
        TextView skillNameView;
        TextView stateView;
        SimpleDraweeView avatarView;
        TextView timeView;
        TextView priceView;
        TextView payStateView;
        TextView payNumView;

        public MyHistoryOrderCenterHolder(View itemView) {
            super(itemView);
            skillIconView = (SimpleDraweeView) itemView.findViewById(R.id.iv_order_skill_icon);
            skillNameView = (TextView) itemView.findViewById(R.id.iv_order_skill_name);
            stateView = (TextView) itemView.findViewById(R.id.iv_order_state);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.iv_order_user_spic);
            timeView = (TextView) itemView.findViewById(R.id.tv_order_time);
            priceView = (TextView) itemView.findViewById(R.id.tv_order_price);
            payStateView = (TextView) itemView.findViewById(R.id.tv_order_pay_state);
            payNumView = (TextView) itemView.findViewById(R.id.tv_order_pay_num);

        }
    }

    /**
     * A null or empty list is ignored and the old rows stay, so this cannot clear the screen.
     * Otherwise each order goes to a section by isCurrentStatus, keeping the input order within
     * each section, and all rows are redrawn.
     */
    public void initData(List<MyOrderBean.ContentBean.ListBean> datas) {
        if (datas != null && datas.size() > 0) {
            allOrders.clear();
            currentOrders.clear();
            historyOrders.clear();
            for (int i = 0; i < datas.size(); i++) {
                if (isCurrentStatus(datas.get(i).getStatus())) {   //当前订单
                    currentOrders.add(datas.get(i));
                } else {//历史订单集合
                    historyOrders.add(datas.get(i));
                }
            }
            // Logs the history count through LogUtils at error level.
            LogUtils.e(TAG, "初始化历史订单数量:" + historyOrders.size());
            notifyDataSetChanged();
        }
    }

    /**
     * 加载更多
     */
    public void addData(List<MyOrderBean.ContentBean.ListBean> data) {
        // Appends to both sections. The inserted ranges are computed from the section sizes
        // captured before the loop and the current section size after it.
        List<MyOrderBean.ContentBean.ListBean> addList1 = new ArrayList<>();
        List<MyOrderBean.ContentBean.ListBean> addList2 = new ArrayList<>();
        // These sizes are taken before appending, so they mark where each section ended before
        // this page.
        int initSize1 = currentOrders.size();
        int initSize2 = historyOrders.size();
        if (data != null && data.size() > 0) {
            addList1.clear();
            addList2.clear();
            for (int i = 0; i < data.size(); i++) {
                if (isCurrentStatus(data.get(i).getStatus())) {   //当前订单
                    addList1.add(data.get(i));
                    currentOrders.add(data.get(i));
                } else {
                    addList2.add(data.get(i));
                    historyOrders.add(data.get(i));
                }
            }
            // If current items already existed, the new ones start after the title and the old
            // items. Example: 3 existing items give position 4. If none existed, the title and the
            // items are announced together from position 0, as count + 1.
            if (addList1.size() > 0)
                if (initSize1 > 0) {
                    notifyItemRangeInserted(initSize1 + 1, addList1.size());
                } else {
                    notifyItemRangeInserted(initSize1, addList1.size() + 1);
                }
            // The inner if/else has no braces and belongs to this outer if, so it runs only when
            // history orders were added.
            if (addList2.size() > 0)
                if (initSize2 > 0) {
                    // History insertion starts after all current items, including those just
                    // announced, the earlier history items and every title row. Example: 3
                    // current and 2 history give 3 + 2 + 2 = 7.
                    if (currentOrders.size() > 0) {
                        notifyItemRangeInserted((currentOrders.size() + initSize2) + 2, addList2.size());
                    } else {
                        notifyItemRangeInserted((currentOrders.size() + initSize2) + 1, addList2.size());
                    }
                } else {
                    // A new history section announces its title plus its items. With current
                    // orders present it starts after the current title and all current items.
                    // Example: 3 current orders and 2 new history orders insert 3 rows from
                    // position 4.
                    if (currentOrders.size() > 0) {
                        notifyItemRangeInserted((currentOrders.size() + initSize2) + 1, addList2.size() + 1);
                    } else {
                        // With no current orders, the history title and items start at position 0.
                        notifyItemRangeInserted((currentOrders.size() + initSize2), addList2.size() + 1);
                    }
                }
        }
    }

    /**
     * 判断是否是当前订单
     */
    private boolean isCurrentStatus(String status) {
        // Only the eight statuses listed count as current; any other parsed value, including 250,
        // goes to history. Example: "110" is current and "250" is history.
        switch (SafeNumberSwitchUtils.switchIntValue(status)) {
            case 0:
            case 110:
            case 120:
            case 170:
            case 180:
            case 200:
            case 220:
            case 240:
                return true;
        }

        return false;
    }
}
