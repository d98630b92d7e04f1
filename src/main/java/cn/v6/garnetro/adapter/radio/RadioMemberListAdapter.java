/*
 * Lists channel members with avatar, alias, activity score and online state, and offers a delete
 * mode that shows a check box on each row for picking members. Each pick is stored on the member
 * bean through setSelect, and getData hands back the same list, so the caller reads the picks from
 * it. onClickDeleteMember switches the mode and redraws all rows. setData replaces the list and
 * leaves delete mode, and addData appends and reports only the new range. Row taps pass the
 * member's uid to the callback set with setCallback.
 */
package cn.v6.garnetro.adapter.radio;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.RadioChannelMemberListBean;
import cn.v6.garnetro.utils.TextUIUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RadioMemberListAdapter extends RecyclerView.Adapter<RadioMemberListAdapter.RadioMemberHolder> {

    private Context context;
    /**
     * When true, each row shows its check box.
     */
    private boolean deleteMode = false;
    /**
     * The same list is returned by getData, so it holds the selection flags the caller reads.
     */
    List<RadioChannelMemberListBean.ContentBean.ListBean> members = new ArrayList<>();

    GroupMemberCallback callback;

    public RadioMemberListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RadioMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_radio_member_list, parent, false);
        return new RadioMemberHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RadioMemberHolder holder, final int position) {
        // Out-of-range positions bind nothing.
        if (position < 0 || position >= members.size()) {
            return;
        }
        if (holder != null) {
            String avatar = members.get(position).getAvatar();
            String alias = members.get(position).getAlias();
            holder.tv_user_alias.setText(TextUtils.isEmpty(alias) ? "" : alias);
            // The alias view gets a left drawable picked from the member's sex.
            TextUIUtils.setTextLeftDrawable(holder.tv_user_alias, "4", members.get(position).getSex());
            // With an empty avatar no URI is set, so the view keeps the image it already had.
            if (!TextUtils.isEmpty(avatar)) {
                holder.iv_user_spic.setImageURI(Uri.parse(avatar));
            }
            // detach the recycled row's listener so it does not update the previous item
            holder.checkBox.setOnCheckedChangeListener(null);
            if (members.get(position).isSelect()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.tv_active_score.setText("活跃积分：" + members.get(position).getTotalNum());
            // The online string is turned into an int. 0 shows the online label, and any other
            // value, such as 3600, is passed to getOfflineTime.
            int online = SafeNumberSwitchUtils.switchIntValue(members.get(position).getOnline());
            holder.tv_member_online.setText(online == 0 ? "在线" : TimeUtils.getOfflineTime(online));
            // This adapter always shows the first divider and hides the second.
            holder.view_group_member_line1.setVisibility(View.VISIBLE);
            holder.view_group_member_line2.setVisibility(View.GONE);
            if (deleteMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            // Writes each check change back to the member at the bind-time position, so picks
            // survive recycling and show up in getData.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (position < 0 || position >= members.size()) {
                        return;
                    }
                    members.get(position).setSelect(isChecked);
                }
            });
            // Does nothing until a callback has been set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callback) {
                        callback.onClickItem(members.get(position).getUid());
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public void setData(List<RadioChannelMemberListBean.ContentBean.ListBean> list) {
        if (list != null) {
            // Loading a fresh list always leaves delete mode.
            deleteMode = false;
            members.clear();
            members.addAll(list);
            notifyDataSetChanged();
        }

    }

    public void addData(List<RadioChannelMemberListBean.ContentBean.ListBean> list) {
        // The old size is the first new position. For example, 20 members plus 10 more gives
        // insert 20..29.
        int postion = members.size();
        if (list != null) {
            members.addAll(list);
            notifyItemRangeInserted(postion, list.size());
        }
    }

    public void onClickDeleteMember(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Every row is redrawn, so each one shows or hides its check box.
        notifyDataSetChanged();
    }

    public List<RadioChannelMemberListBean.ContentBean.ListBean> getData() {
        // The adapter's own list is returned, not a copy, so changes made by the caller reach the
        // adapter without any notification.
        return members;
    }

    public void setCallback(GroupMemberCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the uid of the member whose row was tapped.
     */
    public interface GroupMemberCallback {
        void onClickItem(String uid);
    }

    static class RadioMemberHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_spic)
        SimpleDraweeView iv_user_spic;
        @BindView(R.id.tv_user_alias)
        TextView tv_user_alias;
        @BindView(R.id.tv_active_score)
        TextView tv_active_score;
        @BindView(R.id.tv_member_online)
        TextView tv_member_online;
        @BindView(R.id.iv_manger_group_member)
        CheckBox checkBox;
        @BindView(R.id.view_group_member_line1)
        View view_group_member_line1;
        @BindView(R.id.view_group_member_line2)
        View view_group_member_line2;

        public RadioMemberHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
