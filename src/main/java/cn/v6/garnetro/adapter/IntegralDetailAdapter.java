/*
 * Lists contribution-score entries in a RecyclerView. Each row shows an avatar, name, sign-in and
 * online markers, a row of label chips, the score, and a medal for the first three rows. setData
 * replaces the list and addData appends to it; both redraw everything with notifyDataSetChanged.
 * onBindViewHolder rebuilds the label chips from scratch on every bind. A tap on a row reports the
 * entry's uid and alias to the ClickListener given to setClickListener, if one is set.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.IntegralDetailBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailAdapter extends RecyclerView.Adapter<IntegralDetailAdapter.IntegralViewHolder>  {

    private Context context;
    private List<IntegralDetailBean.ListBean> beans;

    /**
     * Optional. It is checked for null on each tap, so rows can be tapped before a listener is
     * set.
     */
    ClickListener clickListener;


    public IntegralDetailAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    /**
     * Replaces the whole content. listBeans must not be null, because addAll reads it.
     */
    public void setData(List<IntegralDetailBean.ListBean> listBeans) {
        beans.clear();
        beans.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends without reporting the inserted range, so every visible row is rebound.
     */
    public void addData(List<IntegralDetailBean.ListBean> listBeans){
        beans.addAll(listBeans);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public IntegralViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_integral_detail_list, parent, false);
        IntegralViewHolder integralViewHolder = new IntegralViewHolder(view);
        return integralViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull IntegralViewHolder holder, int position) {
        if (position < 0 || position >= beans.size()) {
            return;
        }

        IntegralDetailBean.ListBean bean = beans.get(position);
        holder.user_icon.setImageURI(bean.getPicuser());
        holder.tv_name.setText(bean.getAlias());
        if("1".equals(bean.getSign())){
            holder.tv_already_signin.setVisibility(View.VISIBLE);
        }else{
            holder.tv_already_signin.setVisibility(View.GONE);
        }
        if("1".equals(bean.getIsOnline())){
            holder.view_online.setVisibility(View.VISIBLE);
        }else{
            holder.view_online.setVisibility(View.GONE);
        }

        // Clears the chips left on a recycled row first; otherwise labels from an earlier entry
        // would pile up.
        holder.tab_container.removeAllViews();
        if(bean.getLabel() != null && bean.getLabel().size() > 0) {
            List<IntegralDetailBean.ListBean.LabelBean> labelBeans= bean.getLabel();
            for(IntegralDetailBean.ListBean.LabelBean labelBean:labelBeans){
                // Each label becomes a small gray chip with 10sp text, a 6dp right margin and 4dp
                // side padding.
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtil.dip2px(6);
                textView.setLayoutParams(params);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);

                textView.setTextColor(Color.parseColor("#999999"));
                textView.setGravity(Gravity.CENTER);
                textView.setText(labelBean.getName());
                textView.setBackgroundResource(R.drawable.shape_bg_label_gray);
                textView.setPadding(DensityUtil.dip2px(4),0,DensityUtil.dip2px(4),0);
                // Only labels of type "1" get an icon: sex "1" picks icon_nan_label_gray, and any
                // other value picks icon_nv_label_gray. Bounds come from the intrinsic size, since
                // setCompoundDrawables needs them.
                if("1".equals(labelBean.getType())) {
                    Drawable drawable = null;
                    if("1".equals(bean.getSex())) {
                        drawable = context.getResources().getDrawable(R.drawable.icon_nan_label_gray);
                    }else{
                        drawable = context.getResources().getDrawable(R.drawable.icon_nv_label_gray);
                    }
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    textView.setCompoundDrawablePadding(DensityUtil.dip2px(2));
                    textView.setCompoundDrawables(drawable, null, null, null);
                }
                holder.tab_container.addView(textView);
            }
        }
        holder.tv_score.setText("贡献积分: " + bean.getActive_number());

        // The medal depends on the adapter position, so it relies on the list already being in
        // rank order. Positions 0, 1 and 2 get icon_rank_01, 02 and 03.
        if(position == 0){
            holder.iv_rank_icon.setImageResource(R.drawable.icon_rank_01);
            holder.iv_rank_icon.setVisibility(View.VISIBLE);
        }else if(position == 1){
            holder.iv_rank_icon.setImageResource(R.drawable.icon_rank_02);
            holder.iv_rank_icon.setVisibility(View.VISIBLE);
        }else if(position == 2){
            holder.iv_rank_icon.setImageResource(R.drawable.icon_rank_03);
            holder.iv_rank_icon.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the icon's space in the layout for rows past the third.
            holder.iv_rank_icon.setVisibility(View.INVISIBLE);
        }

        // clickListener is read at tap time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickItem(bean.getUid(), bean.getAlias());
                }
            }
        });

    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The id is the position itself, so an id follows the row slot, not the entry in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Non-static inner class; ButterKnife.bind fills its fields when the holder is created.
     */
    class IntegralViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_icon)
        SimpleDraweeView user_icon;
        @BindView(R.id.view_online)
        View view_online;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_already_signin)
        TextView tv_already_signin;
        @BindView(R.id.tab_container)
        LinearLayout tab_container;
        @BindView(R.id.tv_score)
        TextView tv_score;
        @BindView(R.id.div_line)
        View div_line;
        @BindView(R.id.iv_rank_icon)
        ImageView iv_rank_icon;

        public IntegralViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the uid and alias of the tapped entry.
     */
    public interface ClickListener{
        void onClickItem(String uid,String alias);
    }
}
