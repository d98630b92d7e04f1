/*
 * Shows a list of coupons in a RecyclerView, one card per entry, with price, title, validity
 * period, a status label and a unit chosen by coupon type. Callers fill the adapter through
 * setData, which replaces the list, or addData, which appends, and each method sends the matching
 * range notifications. A read-only flag, fixed at construction, hides the status label and makes
 * taps do nothing. Otherwise a tap on a card hands its coupon to the callback registered with
 * setClickBack, which must be set before the first tap.
 */
package cn.v6.garnetro.ui.phone.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RMyCouponBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class RCouponAdapter extends RecyclerView.Adapter<RCouponAdapter.CouponHolder> {

    /**
     * Backing list owned by the adapter; callers' lists are copied into it with addAll, so later
     * changes to a caller's list do not reach the adapter.
     */
    List<RMyCouponBean.ContentBean.CouponBean> coupons = new ArrayList<>();
    RCouponClickCallback clickCallback;

    private Context context;
    /**
     * When true, cards show no status label and taps do nothing; it is only set in the
     * constructor.
     */
    boolean readOnly;

    public RCouponAdapter(Context context, boolean readOnly) {
        this.context = context;
        this.readOnly = readOnly;
    }

    /**
     * Replaces the contents in two notified steps, removing the old range and then inserting the
     * new one; with 5 old items and 3 new ones it sends remove(0, 5) then insert(0, 3). The
     * removal is skipped when the list is already empty.
     */
    public void setData(List<RMyCouponBean.ContentBean.CouponBean> data) {
        int size = coupons.size();
        if (size != 0) {
            coupons.clear();
            notifyItemRangeRemoved(0, size);
        }
        coupons.addAll(data);
        notifyItemRangeInserted(0, data.size());
    }

    /**
     * Appends after the current items, so with 10 items and 4 new ones the insertion is reported
     * at positions 10 to 13.
     */
    public void addData(List<RMyCouponBean.ContentBean.CouponBean> data) {
        int size = coupons.size();
        coupons.addAll(data);
        notifyItemRangeInserted(size, data.size());
    }

    @NonNull
    @Override
    public CouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_coupon, parent, false);
        return new CouponHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CouponHolder holder, int position) {
        // A position past the end of the list returns without binding anything.
        if(position >= coupons.size()) {
            return;
        }
        if(holder!=null) {

            String price = coupons.get(position).getPrice();//优惠券金额
            String title = coupons.get(position).getTitle();//优惠券标题
            String status = coupons.get(position).getStatus();//优惠券使用状态 1：立即使用，2：已使用，3：已失效，4：锁定
            String beginTime = coupons.get(position).getBegin_tm();//优惠券有效期开始时间
            String endTime = coupons.get(position).getIneffective_tm();//优惠券有效期结束时间
            String id = coupons.get(position).getId();//优惠券id
            String couponsType = coupons.get(position).getType();//优惠券type

            // Begin and end times are held in seconds and are scaled by 1000 to milliseconds
            // before formatting.
            holder.timeText.setText("有效期：" + TimeUtils.getDateDetailForFigure3(SafeNumberSwitchUtils.switchLongValue(beginTime) * 1000) + "至" + TimeUtils.getDateDetailForFigure3(SafeNumberSwitchUtils.switchLongValue(endTime) * 1000));
            holder.priceText.setText(TextUtils.isEmpty(price) ? "0" : price);

            // 金额位数越多,字号越小
            if (SafeNumberSwitchUtils.switchIntValue(price) >= 10000) {
                // Longer amounts get smaller text: "12000" gives 22dp, "1500" gives 25dp, "101"
                // gives 30dp, and "100" or less falls back to the holder's layout size. The dp
                // value is converted to pixels because the size is set with COMPLEX_UNIT_PX.
                holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(22));
            } else if (SafeNumberSwitchUtils.switchIntValue(price) >= 1000) {
                holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(25));
            } else if(SafeNumberSwitchUtils.switchIntValue(price) > 100){
                holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(30));
            } else {
                // Every branch sets a size, because holders are recycled and would otherwise keep
                // the size chosen for an earlier, longer price.
                holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultPriceSize);
            }
            holder.contentText.setText(TextUtils.isEmpty(title) ? "" : title);

            if(readOnly){
                // INVISIBLE rather than GONE keeps the label's space, so read-only cards keep the
                // same layout as editable ones.
                holder.stateText.setVisibility(View.INVISIBLE);
            }else{
                holder.stateText.setVisibility(View.VISIBLE);
            }
            holder.stateIcon.setImageResource(R.drawable.icon_coupon_user);

            //1：立即使用，2：已使用，3：已失效，4：锁定
            if ("1".equals(status)) {
                holder.stateText.setText(context.getResources().getString(R.string.user_now));
            } else if ("2".equals(status)) {
                holder.stateText.setText(context.getResources().getString(R.string.already_user_now));
            } else if ("3".equals(status)) {
                holder.stateText.setText(context.getResources().getString(R.string.already_efficacy));
            }else if ("4".equals(status)) {
                holder.stateText.setText(context.getResources().getString(R.string.already_lock));
            }

            //优惠券type,1、3：心币，2：折扣，4：券
            if ("1".equals(couponsType) || "3".equals(couponsType)) {
                holder.unitText.setText("心币");
                holder.priceText.setVisibility(View.VISIBLE);
                holder.unitText.setVisibility( View.VISIBLE);
                holder.ticketText.setVisibility(View.GONE);
            } else if ("2".equals(couponsType)) {
                holder.unitText.setText("折");
                holder.priceText.setVisibility(View.VISIBLE);
                holder.unitText.setVisibility( View.VISIBLE);
                holder.ticketText.setVisibility(View.GONE);
            }else if ("4".equals(couponsType)) {
                // Type 4 shows only the ticket text, hiding both the price and its unit.
                holder.priceText.setVisibility(View.GONE);
                holder.unitText.setVisibility( View.GONE);
                holder.ticketText.setVisibility(View.VISIBLE);
            }
            // The callback is called directly, so setClickBack must run before any card is tapped
            // when the adapter is not read-only.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!readOnly){
                        clickCallback.clickUserCoupon(coupons.get(position));
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    class CouponHolder extends RecyclerView.ViewHolder {
        RelativeLayout priceLayout;
        TextView priceText,contentText,timeText,ticketText,unitText,stateText;
        ImageView stateIcon;
        float defaultPriceSize;

        public CouponHolder(View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.tv_coupon_price);
            // Read before any setTextSize call, so it keeps the layout's own size in pixels, as
            // getTextSize returns it, for restoring small prices.
            defaultPriceSize = priceText.getTextSize();
            unitText = itemView.findViewById(R.id.tv_coupon_unit);
            contentText = itemView.findViewById(R.id.tv_coupon_content);
            timeText = itemView.findViewById(R.id.tv_coupon_time);
            stateText = itemView.findViewById(R.id.tv_coupon_state);
            stateIcon = itemView.findViewById(R.id.iv_coupon_state);
            priceLayout = itemView.findViewById(R.id.rl_coupon_price);
            ticketText = itemView.findViewById(R.id.tv_coupon_ticket);
        }

    }

    public void setClickBack(RCouponClickCallback clickBack) {
        this.clickCallback = clickBack;
    }

    public interface RCouponClickCallback {
        public void clickUserCoupon(RMyCouponBean.ContentBean.CouponBean bean);
    }
}
