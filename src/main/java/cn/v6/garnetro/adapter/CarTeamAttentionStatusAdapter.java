/*
 * Lists car team members so the user can choose whom to follow. setData copies the list and marks
 * every member not yet followed as selected. Members already followed show a done icon instead of
 * the select icon. Tapping the select icon or the avatar flips the choice on both the icon and the
 * bean, so rebinding redraws it from the bean. The first row drops its left margin and shows a
 * captain icon unless hideFirstCaptain is set. getSelectIds turns the selected uids into a
 * bracketed list.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CarTeamAttentionStatusBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CarTeamAttentionStatusAdapter extends RecyclerView.Adapter<CarTeamAttentionStatusAdapter.MyHolder> {

    private List<CarTeamAttentionStatusBean.ContentBean> contents = new ArrayList<>();
    private Context context;
    private boolean hideFirstCaptain;

    public CarTeamAttentionStatusAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify, so the caller must refresh the view after calling it.
     */
    public void setData(List<CarTeamAttentionStatusBean.ContentBean> list, boolean hideFirstCaptain) {
        contents.clear();
        contents.addAll(list);
        for (CarTeamAttentionStatusBean.ContentBean bean : contents) {
            if (bean != null && !"1".equals(bean.getIsfollow())) {
                // Sets the flag on the caller's own bean objects, since the list copy holds the
                // same instances.
                bean.setSelected(true);
            }
        }
        this.hideFirstCaptain = hideFirstCaptain;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_team_attention_status, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        if (position < contents.size()) {
            final CarTeamAttentionStatusBean.ContentBean bean = contents.get(position);
            holder.userIcon.setImageURI(bean.getAvatar());
            holder.userName.setText(bean.getAlias());
            // An isfollow value of "1" means already followed: the row shows the done icon and no
            // toggle. Other rows start selected when the data is set and keep the user's choice.
            if ("1".equals(bean.getIsfollow())) {
                holder.alreadyIcon.setVisibility(View.VISIBLE);
                holder.selectIcon.setVisibility(View.GONE);
            } else {
                holder.alreadyIcon.setVisibility(View.GONE);
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.selectIcon.setSelected(bean.isSelected());
            }
            holder.selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the icon's current state and writes it back to the bean, so the choice
                    // survives when the row is rebound.
                    boolean isSelected = !holder.selectIcon.isSelected();
                    holder.selectIcon.setSelected(isSelected);
                    bean.setSelected(isSelected);
                }
            });
            holder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelected = !holder.selectIcon.isSelected();
                    holder.selectIcon.setSelected(isSelected);
                    bean.setSelected(isSelected);
                }
            });

            // Both branches set leftMargin because recycled holders keep the margin from their
            // last position.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
            if (position == 0) {
                if (hideFirstCaptain) {
                    holder.captainIcon.setVisibility(View.GONE);
                } else {
                    holder.captainIcon.setVisibility(View.VISIBLE);
                }

                params.leftMargin = 0;
            } else {
                holder.captainIcon.setVisibility(View.GONE);
                params.leftMargin = DensityUtil.dip2px(5);
            }
        }
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        View rootView;
        SimpleDraweeView userIcon;
        ImageView captainIcon;
        ImageView selectIcon;
        TextView userName;
        ImageView alreadyIcon;

        public MyHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            userIcon = itemView.findViewById(R.id.user_icon);
            captainIcon = itemView.findViewById(R.id.iv_captain);
            selectIcon = itemView.findViewById(R.id.iv_select);
            userName = itemView.findViewById(R.id.tv_user_name);
            alreadyIcon = itemView.findViewById(R.id.iv_already);
        }
    }

    /**
     * [1,2,3]
     */
    public String getSelectIds() {
        // Wraps the selected uids in brackets with commas; for example, selected uids 1 and 3 give
        // "[1,3]". With none selected the length is 1, so nothing is deleted and the result is
        // "[]".
        StringBuilder sb = new StringBuilder();

        sb.append("[");
        for (CarTeamAttentionStatusBean.ContentBean contentBean : contents) {
            if (contentBean != null) {
                if (contentBean.isSelected()) {
                    sb.append(contentBean.getUid());
                    sb.append(",");
                }
            }
        }

        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");

        return sb.toString();
    }
}
