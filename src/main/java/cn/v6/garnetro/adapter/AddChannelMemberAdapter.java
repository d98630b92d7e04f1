/*
 * Shows channel members as rows with a checkbox and records which ones the user picks. setData
 * replaces the whole list and addData appends a page, each sending the matching insert or remove
 * notices. A pick is stored in two places: the bean's select flag and the selectedUids list.
 * Binding copies a bean's flag to its checkbox and adds the uid of an already-selected bean. A tap
 * flips both records together. getSelectUids reads only selectedUids, so a bean that arrives
 * selected counts only once its row has been bound.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ChannelMemberListBean;
import cn.v6.garnetro.utils.TextUIUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class AddChannelMemberAdapter extends RecyclerView.Adapter<AddChannelMemberAdapter.MyHolder> {

    private List<ChannelMemberListBean.ListBean> members = new ArrayList<>();
    private Context context;
    private int type;
    /**
     * Holds uids in the order they were picked; the contains checks before each add keep each uid
     * in the list once.
     */
    List<String> selectedUids=new ArrayList<>();

    public AddChannelMemberAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setData(List<ChannelMemberListBean.ListBean> list){
        // The old rows are cleared and reported as removed before the new ones are inserted, so
        // the counts RecyclerView is told always match the list.
        int oldSize = members.size();
        if (oldSize>0){
            members.clear();
            notifyItemRangeRemoved(0,oldSize);
        }
        members.addAll(list);
        notifyItemRangeInserted(0,list.size());
    }

    public void addData(List<ChannelMemberListBean.ListBean> list){
        // Appends after the current rows; for example, with 20 rows and a page of 10, positions 20
        // to 29 are reported as inserted.
        int oldSize = members.size();
        members.addAll(list);
        notifyItemRangeInserted(oldSize,list.size());
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_channel_member, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        // Skips any position past the end of the list, so a stale bind request cannot throw.
        if (position < members.size()) {
            final ChannelMemberListBean.ListBean bean = members.get(position);
            final String uid = bean.getUid();
            if (bean.isSelect()){
                holder.checkBox.setChecked(true);
                if (!selectedUids.contains(uid)){
                    selectedUids.add(uid);
                }
            }else{
                holder.checkBox.setChecked(false);
            }

            holder.avatar.setImageURI(bean.getAvatar());
            holder.nameView.setText(bean.getAlias());
            holder.powerView.setText(TextUIUtils.getPowerText(bean.getPower()));
            TextUIUtils.setTextLeftDrawable(holder.powerView, bean.getPower(), bean.getSex());
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the bean's flag, not the checkbox, so the toggle stays right even
                    // after the checkbox was redrawn by a rebind.
                    if (bean.isSelect()){
                        selectedUids.remove(uid);
                        bean.setSelect(false);
                        holder.checkBox.setChecked(false);
                    }else{
                        if (!selectedUids.contains(uid)){
                            selectedUids.add(uid);
                        }
                        bean.setSelect(true);
                        holder.checkBox.setChecked(true);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        View rootView;
        CheckBox checkBox;
        SimpleDraweeView avatar;
        TextView nameView;
        TextView powerView;

        public MyHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            checkBox = itemView.findViewById(R.id.checkbox_free);
            avatar = itemView.findViewById(R.id.iv_user_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            powerView = itemView.findViewById(R.id.tv_power);
        }
    }

    public String getSelectUids(){
        // Joins the uids with commas and drops the trailing comma; for example, ["7","9"] gives
        // "7,9" and an empty list gives an empty string.
        StringBuffer sb=new StringBuffer();
        for (String uid : selectedUids) {
            sb.append(uid);
            sb.append(",");
        }
        if (sb.length()>0){
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }
}
