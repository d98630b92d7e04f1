/*
 * Lists skills the user has not yet certified, showing each one's icon and title, and hands the
 * tapped skill's sid to a SkillCallback. setData replaces the whole list and redraws it. Binding
 * reads the bean at each position, fills the row and sets a click listener on the whole row.
 */
package cn.v6.garnetro.ui.phone.skill.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.skill.RMySkillBean;
import cn.v6.garnetro.interfaces.SkillCallback;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RMyUnAuthSkillAdapter extends RecyclerView.Adapter<RMyUnAuthSkillAdapter.RMyUnSkillHolder> {
    private List<RMySkillBean.MySkillBean> skills = new ArrayList<>();
    private Activity activity;

    /**
     * Stays null until setCallback is called; while it is null, row taps do nothing.
     */
    SkillCallback callback;


    public RMyUnAuthSkillAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(SkillCallback callback) {
        this.callback = callback;
    }


    @NonNull
    @Override
    public RMyUnSkillHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_r_my_un_auth_skill,
                viewGroup, false);
        return new RMyUnSkillHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RMyUnSkillHolder holder, int position) {
        if (position >= skills.size()) {
            return;
        }

        if (holder == null) {
            return;
        }

        String title = skills.get(position).getTitle();
        final String sid = skills.get(position).getSid();
        String icon = skills.get(position).getIcon();
        // An empty or null title falls back to "技能", so a row is never left without a name.
        holder.titleView.setText(TextUtils.isEmpty(title) ? "技能" : title);
        // A null URI is set when there is no icon, so a recycled row does not keep the previous
        // skill's image.
        if (!TextUtils.isEmpty(icon)) {
            SimpleDraweeView iconView = holder.iconView;
            Uri iconUri = Uri.parse(icon);
            iconView.setImageURI(iconUri);
        } else {
            holder.iconView.setImageURI((Uri) null);
        }
        // The listener is replaced on every bind and captures this row's sid.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickSkill(sid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the contents are replaced and
     * all rows are redrawn.
     */
    public void setData(List<RMySkillBean.MySkillBean> skills) {
        if (skills != null) {
            this.skills.clear();
            this.skills.addAll(skills);
            notifyDataSetChanged();
        }
    }

    public static class RMyUnSkillHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        SimpleDraweeView iconView;

        /**
         * Holds the row's root view, which receives the whole-row click listener.
         */
        View itemView;

        public RMyUnSkillHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_my_un_auth_skill_name);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.iv_my_un_auth_skill);
        }
    }
}
