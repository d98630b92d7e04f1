/*
 * Drives a fixed row of five team slots in a RecyclerView, filling them from the member list given
 * to setData and showing empty placeholder circles for the rest. setViewWidth must come before
 * setData, because setData is where the gap between slots is computed from the row width. Each
 * slot's itemView tag holds a boolean toggle. A tap on the signed-in user's own slot flips it to
 * show or hide the mic-mute icon and reports the new state; taps on other filled slots report that
 * member's uid, and taps on empty slots do nothing. checkIsInCar answers membership from the same
 * list.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.CarTeamUserBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CarTeamHListAdapter extends RecyclerView.Adapter<CarTeamHListAdapter.MyHolder> {
    private Context context;
    /**
     * Row width in pixels; while it is 0, setData leaves itemMargin unchanged (initially 0).
     */
    private int viewWidth = 0;
    private int itemMargin;
    private boolean selectionEnabled = false;

    /**
     * Holds the members in slot order; it may hold fewer or more than the five slots, and entries
     * past the fifth are never bound.
     */
    List<CarTeamUserBean> userList = new ArrayList<>();

    public CarTeamHListAdapter(Context context) {
        this.context = context;
    }

    public void setViewWidth(int w) {
        this.viewWidth = w;
    }

    public void setData(List<CarTeamUserBean> list) {
        userList.clear();
        userList.addAll(list);
        // Five 40dp slots share the width with four gaps; for example a 1000px row at a density
        // where 40dp is 120px gives (1000 - 600) / 4 = 100px per gap, and a row narrower than
        // 200dp gives a negative margin.
        if (viewWidth != 0) {
            int itemWidth = DensityUtil.dip2px(40);
            itemMargin = (viewWidth - itemWidth * 5) / 4;
        }
        notifyDataSetChanged();

    }

    /**
     * Linear scan that returns false for an empty uid or an empty list and skips null entries; a
     * member with a null uid never matches.
     */
    public boolean checkIsInCar(String uid) {
        if (!TextUtils.isEmpty(uid) && userList.size() > 0) {
            for (CarTeamUserBean bean : userList) {
                if (bean != null && uid.equals(bean.getUid())) {
                    return true;
                }
            }
        }
        return false;
    }

    @NonNull
    @Override
    public CarTeamHListAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_car_team_list_h, parent, false);

        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (position < getItemCount()) {
            // Positions past the member list are empty slots: a placeholder circle and no name.
            if (position < userList.size()) {
                holder.avatarView.setImageURI(userList.get(position).getAvatar());
                holder.nameView.setText(userList.get(position).getAlias());
            } else {
                holder.avatarView.setImageResource(R.drawable.shape_circle_33ffffff);
                holder.nameView.setText("");
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
            // Only the first slot shows the badge and sits flush left; every other slot is pushed
            // right by the computed gap, and both branches set the margin so a recycled holder
            // never keeps the wrong one.
            if (position == 0) {
                holder.badgeView.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = 0;
            } else {
                holder.badgeView.setVisibility(View.GONE);
                layoutParams.leftMargin = itemMargin;
            }
            // Every bind resets the toggle to icon hidden and tag true, so a recycled holder never
            // carries another slot's mic state.
            holder.micMuteView.setVisibility(View.GONE);
            holder.itemView.setTag(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler uses the position captured at bind time; empty slots ignore
                    // taps.
                    if (position >= userList.size()) {
                        return;
                    }
                    // Only the logged-in user's own slot toggles the mic-mute indicator
                    if (UserInfoUtils.isLogin()) {
                        if (UserInfoUtils.getLoginUID().equals(userList.get(position).getUid())) {
                            if (holder.itemView.getTag() == null) {
                                return;
                            }
                            // The tag starts true at bind, so the first tap yields false and shows
                            // the mic-mute icon, and the next tap yields true and hides it again.
                            boolean isChecked = !(boolean) holder.itemView.getTag();
                            if (isChecked) {
                                holder.micMuteView.setVisibility(View.GONE);
                            } else {
                                holder.micMuteView.setVisibility(View.VISIBLE);
                            }
                            holder.itemView.setTag(isChecked);
                            if (clickListener != null) {
                                clickListener.onClickMySelf(isChecked);
                            }
                            return;
                        }
                    }
                    // Another member's slot: the room shows that user's card.
                    if (clickListener != null) {
                        clickListener.onClickUser(userList.get(position).getUid());
                    }
                }
            });
        }
    }

    public void setClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Package-visible callback target; while it is null, taps still change the mute icon but
     * report nothing.
     */
    OnClickListener clickListener;

    @Override
    public int getItemCount() {
        // The row always has exactly five slots regardless of how many members setData received.
        return 5;
    }


    static class MyHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView badgeView;
        private SimpleDraweeView avatarView;
        private TextView nameView;
        ImageView micMuteView;

        public MyHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            avatarView = itemView.findViewById(R.id.iv_icon);
            badgeView = itemView.findViewById(R.id.iv_duizhang);
            nameView = itemView.findViewById(R.id.tv_name);
            micMuteView = itemView.findViewById(R.id.iv_mic_mute);
        }


    }

    /**
     * onClickUser: a member's slot was tapped (the room opens the user card, as a lambda);
     * onClickMySelf: the signed-in user toggled the own mic (false = muted).
     */
    public interface OnClickListener {
        void onClickUser(String uid);

        /**
         * The empty default leaves onClickUser as the only abstract method, so callers that ignore
         * their own slot need not implement this.
         */
        default void onClickMySelf(boolean ischecked) {
        }
    }
}
