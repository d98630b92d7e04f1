/*
 * Fills a fixed row of five avatar slots for a car team. Members beyond the list get a placeholder
 * circle. setData replaces the internal list and refreshes every slot.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.CarTeamUserBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FloatCarTeamAdapter extends RecyclerView.Adapter<FloatCarTeamAdapter.MyHolder> {
    /**
     * Starts empty and is never reassigned, so binding never sees null. setData copies the
     * elements in, so later changes to the caller's list do not show here.
     */
    private List<CarTeamUserBean> data = new ArrayList<>();
    private Context context;

    public FloatCarTeamAdapter(Context context) {
        this.context = context;
    }

    /**
     * The old contents are cleared before the new ones are added, and the argument must not be
     * null for addAll.
     */
    public void setData(List<CarTeamUserBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root view must itself be a SimpleDraweeView, since it is cast directly.
        return new MyHolder((SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.item_float_car_team_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Slots past the end of the list get the placeholder; with seven members only the first
        // five are shown.
        if (position < data.size()) {
            holder.avatar.setImageURI(data.get(position).getAvatar());
        } else {
            holder.avatar.setImageResource(R.drawable.shape_circle_33ffffff);
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.avatar.getLayoutParams();
        // Only the first slot has no left margin, so the gaps fall between avatars. Both branches
        // are set because holders are reused.
        if (position == 0) {
            lp.leftMargin = 0;
        } else {
            lp.leftMargin = DensityUtil.dip2px(5f);
        }

    }

    @Override
    public int getItemCount() {
        // Always five slots, whatever the size of the list.
        return 5;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avatar;

        public MyHolder(SimpleDraweeView itemView) {
            super(itemView);
            this.avatar = itemView;
        }
    }
}
