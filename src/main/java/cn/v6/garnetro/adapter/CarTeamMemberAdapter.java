/*
 * Shows member avatars as a horizontal stack in which every avatar after the first overlaps its
 * left neighbour by 10dp. Each item's root view must itself be a SimpleDraweeView, since
 * onCreateViewHolder casts the inflated layout to one, and setData replaces the whole list and
 * redraws it.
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

public class CarTeamMemberAdapter extends RecyclerView.Adapter<CarTeamMemberAdapter.MyHolder> {
    private List<CarTeamUserBean> userList = new ArrayList<>();
    private Context context;

    public CarTeamMemberAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CarTeamUserBean> list) {
        userList.clear();
        userList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CarTeamMemberAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast throws ClassCastException if the item layout's root is anything other than a
        // SimpleDraweeView.
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.item_car_team_member, parent, false);
        MyHolder holder = new MyHolder(simpleDraweeView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CarTeamMemberAdapter.MyHolder holder, int position) {
        if (position < userList.size()) {
            holder.avatarView.setImageURI(userList.get(position).getAvatar());
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.avatarView.getLayoutParams();
            if (position == 0) {
                layoutParams.leftMargin = 0;
            } else {
                // A negative left margin pulls this avatar 10dp over the previous one, while the
                // first keeps 0 so the stack starts at the row edge; both branches set it because
                // holders are recycled between positions.
                layoutParams.leftMargin = DensityUtil.dip2px(-10);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One item per member, so an empty list shows nothing.
        return userList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarView;

        public MyHolder(SimpleDraweeView itemView) {
            super(itemView);
            avatarView = itemView;
        }
    }
}
