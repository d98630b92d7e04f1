/*
 * Shows car-team members' avatars in a RecyclerView row. setDatas copies the given users into the
 * adapter's own list and redraws. Every item after the first is pulled 7dp to the left, so the
 * avatars overlap.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.CarTeamUserBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RoomBusAdapter extends RecyclerView.Adapter<RoomBusAdapter.MyViewHolder> {
    private List<CarTeamUserBean> data = new ArrayList<>();

    /**
     * Replaces the held contents instead of keeping the caller's list, so later changes to that
     * list are not shown until the next call.
     */
    public void setDatas(List<CarTeamUserBean> carTeamUserBeans) {
        data.clear();
        data.addAll(carTeamUserBeans);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_bus, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The margin is set on every bind because holders are recycled; position 0 is reset to 0
        // so a reused holder does not keep the negative overlap.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
        if (position == 0) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = -DensityUtil.dip2px(7.0F);
        }
        holder.rootView.setLayoutParams(layoutParams);
        // The avatar URL is loaded by Fresco's SimpleDraweeView.
        holder.iconView.setImageURI(data.get(position).getAvatar());
    }

    /**
     * Caches the item root, whose margin is changed, and the avatar view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        SimpleDraweeView iconView;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.item_bus_user_icon);
        }
    }
}
