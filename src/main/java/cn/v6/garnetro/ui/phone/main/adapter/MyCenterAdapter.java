/*
 * Lays out a personal-center menu as a grid of rows with four cells each, backed by a flat list of
 * MyCenterItem entries. setDatas copies the entries and pads them with blank items up to a
 * multiple of four, getItemCount turns that size into a row count, and onBindViewHolder fills a
 * row's four cells from four consecutive entries. Real entries show a title with an icon above it,
 * blanks stay invisible, and some cells show a red dot driven by GlobalVariableManager flags.
 * Tapping a cell passes the entry id to the OnClickListener set through setListener.
 */
package cn.v6.garnetro.ui.phone.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.main.fragment.RMeFragment;
import cn.v6.garnetro.v6library.constants.GlobalVariableManager;

import java.util.ArrayList;
import java.util.List;

public class MyCenterAdapter extends RecyclerView.Adapter<MyCenterAdapter.ViewHolder> {
    /**
     * Optional; while it is null, cell taps are ignored.
     */
    private OnClickListener listener;
    /**
     * Flat entry list read four at a time per row; after setDatas its size is a multiple of four.
     */
    private List<RMeFragment.MyCenterItem> items = new ArrayList<>();
    private Context context;

    public MyCenterAdapter(Context context){
        this.context = context;
    }

    /**
     * Replaces all entries, so list must not be null.
     */
    public void setDatas(List<RMeFragment.MyCenterItem> list){
        items.clear();
        items.addAll(list);
        //填充后面的item
        if (items.size() % 4 != 0){
            // Example with six entries: 6 % 4 is 2 and getItemCount gives 6 / 4 + 1 = 2 rows, so
            // the loop runs from 6 to 8 and appends two blanks, leaving eight entries.
            // getItemCount is re-read on each pass but stays 2 while the size grows from 6 to 8,
            // so the bound does not move.
            for (int i = list.size(); i < getItemCount()* 4;i++){
                items.add(new RMeFragment.MyCenterItem(0, "", -1));
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_my_center_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Row position covers entries position*4 to position*4+3, so row 1 reads indices 4 to 7;
        // the padding from setDatas keeps the last of these inside the list. Each pass fills the
        // cell whose slot matches i.
        for (int i=0;i<4;i++){
            final RMeFragment.MyCenterItem item = items.get(position * 4 + i);
            if (i == 0){
                // Only ids above zero are drawn, so a blank (id 0, resId -1) never reaches
                // getDrawable; it is made INVISIBLE rather than GONE and so keeps its space. The
                // bounds are set by hand because setCompoundDrawables draws the drawable at
                // whatever bounds it already has, here its intrinsic size above the title.
                if (item.getId() > 0){
                    holder.layoutOne.setVisibility(View.VISIBLE);
                    holder.tvOneTitle.setText(item.getTitle());
                    Drawable drawable = context.getResources().getDrawable(item.getResId());
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    holder.tvOneTitle.setCompoundDrawables(null, drawable, null, null);
                }else {
                    holder.layoutOne.setVisibility(View.INVISIBLE);
                }
                //显示红点
                if (item.getId() == 1) {
                    GlobalVariableManager.getInstance().getRedPointForType(3);
                    holder.ivOneRedPoint.setVisibility(GlobalVariableManager.getInstance().getRedPointForType(3)?View.VISIBLE:View.GONE);
                } else {
                    if (item.getId() == 9){
                        GlobalVariableManager.getInstance().getRedPointForType(6);
                        holder.ivOneRedPoint.setVisibility(GlobalVariableManager.getInstance().getRedPointForType(6)?View.VISIBLE:View.GONE);
                    } else {
                        holder.ivOneRedPoint.setVisibility(View.GONE);
                    }
                }
                // Rebound on every bind so a recycled row reports the entry it now shows; blank
                // cells get a listener too, carrying id 0.
                holder.layoutOne.setOnClickListener(view -> dispatchOneClick(item, view));
            }else if (i == 1){
                if (item.getId() > 0){
                    holder.layoutSecond.setVisibility(View.VISIBLE);
                    holder.tvSecondTitle.setText(item.getTitle());
                    Drawable drawable = context.getResources().getDrawable(item.getResId());
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    holder.tvSecondTitle.setCompoundDrawables(null, drawable, null, null);
                }else {
                    holder.layoutSecond.setVisibility(View.INVISIBLE);
                }
                //显示红点
                if(item.getId() == 1){
                    GlobalVariableManager.getInstance().getRedPointForType(3);
                    holder.ivSecondRedPoint.setVisibility(GlobalVariableManager.getInstance().getRedPointForType(3)?View.VISIBLE:View.GONE);
                }else {
                    holder.ivSecondRedPoint.setVisibility(View.GONE);
                }
                holder.layoutSecond.setOnClickListener(view -> dispatchSecondClick(item, view));
            }else if (i == 2){
                if (item.getId() > 0){
                    holder.layoutThree.setVisibility(View.VISIBLE);
                    holder.tvThreeTitle.setText(item.getTitle());
                    Drawable drawable = context.getResources().getDrawable(item.getResId());
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    holder.tvThreeTitle.setCompoundDrawables(null, drawable, null, null);
                }else {
                    holder.layoutThree.setVisibility(View.INVISIBLE);
                }
                holder.layoutThree.setOnClickListener(view -> dispatchThreeClick(item, view));
            }
            else if (i == 3){
                if (item.getId() > 0){
                    holder.layoutFour.setVisibility(View.VISIBLE);
                    holder.tvFourTitle.setText(item.getTitle());
                    Drawable drawable = context.getResources().getDrawable(item.getResId());
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    holder.tvFourTitle.setCompoundDrawables(null, drawable, null, null);
                }else {
                    holder.layoutFour.setVisibility(View.INVISIBLE);
                }
                holder.layoutFour.setOnClickListener(view -> dispatchFourClick(item, view));
            }
        }
    }

    /**
     * All four dispatch methods behave alike: they hand the entry id to the listener and do
     * nothing when none is set.
     */
    private void dispatchOneClick(RMeFragment.MyCenterItem item, View view) {
        if (listener != null){
            listener.click(item.getId());
        }
    }

    private void dispatchSecondClick(RMeFragment.MyCenterItem item, View view) {
        if (listener != null){
            listener.click(item.getId());
        }
    }

    private void dispatchThreeClick(RMeFragment.MyCenterItem item, View view) {
        if (listener != null){
            listener.click(item.getId());
        }
    }

    private void dispatchFourClick(RMeFragment.MyCenterItem item, View view) {
        if (listener != null){
            listener.click(item.getId());
        }
    }

    /**
     * Rounds up: 9 entries give 9 / 4 + 1 = 3 rows, 8 give exactly 2, and an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        return items.size() % 4 == 0 ? items.size() / 4 : items.size() / 4 + 1;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_my_center_one)
        RelativeLayout layoutOne;

        @BindView(R.id.tv_my_center_label_one)
        TextView tvOneTitle;

        @BindView(R.id.iv_my_center_label_one_red)
        ImageView ivOneRedPoint;

        @BindView(R.id.layout_my_center_second)
        RelativeLayout layoutSecond;

        @BindView(R.id.tv_my_center_label_second)
        TextView tvSecondTitle;

        @BindView(R.id.iv_my_center_label_second_red)
        ImageView ivSecondRedPoint;

        @BindView(R.id.layout_my_center_three)
        RelativeLayout layoutThree;
        @BindView(R.id.tv_my_center_label_three)
        TextView tvThreeTitle;

        @BindView(R.id.iv_my_center_label_three_red)
        ImageView ivThreeRedPoint;

        @BindView(R.id.layout_my_center_four)
        RelativeLayout layoutFour;
        @BindView(R.id.tv_my_center_label_four)
        TextView tvFourTitle;

        @BindView(R.id.iv_my_center_label_four_red)
        ImageView ivFourRedPoint;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the id of the tapped entry.
     */
    public interface OnClickListener{
        void click(int id);
    }
}
