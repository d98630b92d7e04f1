/*
 * Lists channel members, each with avatar, alias with power and sex icons, and a revoke button
 * that reports the member's uid and current position to a ClickListener. After one reported revoke
 * tap the adapter answers further revoke taps with a "too fast" toast until the caller calls
 * onRevocationOk, which also removes that row. setData replaces the list and addData appends, both
 * with range notifications.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ChannelMemberListBean;
import cn.v6.garnetro.utils.TextUIUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ChannelMemberManagerAdapter extends RecyclerView.Adapter<ChannelMemberManagerAdapter.MyHolder> {
    private Context context;
    private List<ChannelMemberListBean.ListBean> listData = new ArrayList<>();
    /**
     * Gate for revoke taps; a reported tap sets it false, and within this class only
     * onRevocationOk sets it back to true.
     */
    boolean clickEnabled = true;

    public ChannelMemberManagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ChannelMemberListBean.ListBean> list) {
        // Removal is reported only when there were rows, then the new ones are inserted from 0;
        // the list must not be null since addAll and size are called on it.
        int size = listData.size();
        if (size > 0) {
            listData.clear();
            notifyItemRangeRemoved(0, size);
        }
        listData.addAll(list);
        notifyItemRangeInserted(0, list.size());
    }

    public void addData(List<ChannelMemberListBean.ListBean> list) {
        int size = listData.size();
        listData.addAll(list);
        notifyItemRangeInserted(size, list.size());

    }
    /**
     * Re-opens the gate even when position is out of range, in which case nothing is removed.
     */
    public void onRevocationOk(int position){
        clickEnabled = true;
        if (position<listData.size()){
            listData.remove(position);
            // notifyItemRemoved shifts later rows down, which is why the click handler reads
            // getAdapterPosition at tap time instead of the bound position.
            notifyItemRemoved(position);
        }

    }

    @NonNull
    @Override
    public ChannelMemberManagerAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_channel_member, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelMemberManagerAdapter.MyHolder holder, int position) {
        if (position < listData.size()) {
            ChannelMemberListBean.ListBean listBean = listData.get(position);
            holder.avatarView.setImageURI(listBean.getAvatar());
            holder.nameView.setText(listBean.getAlias());
            // Sets an 8dp gap between the name text and the drawable set by TextUIUtils.
            holder.nameView.setCompoundDrawablePadding(DensityUtil.dip2px(8));
            TextUIUtils.setTextLeftDrawable(holder.nameView, listBean.getPower(), listBean.getSex());
            holder.revocationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickEnabled){
                        // NO_POSITION means the holder is being removed or laid out, so the tap is
                        // dropped and the gate stays open.
                        int adapterPosition = holder.getAdapterPosition();
                        if (clickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                            clickListener.onClickItem(listBean.getUid(),adapterPosition);
                            // Closed only after the listener was actually called, so a tap with no
                            // listener set does not lock out later taps.
                            clickEnabled = false;
                        }
                    }else {
                        // Toast telling the user they are acting too fast while a revoke is
                        // pending.
                        ToastUtils.showToast("您操作过快~");
                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    ClickListener clickListener;

    public interface ClickListener {
        void onClickItem(String uid,int position);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarView;
        TextView nameView, revocationView;

        public MyHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            revocationView = itemView.findViewById(R.id.tv_revocation);
        }
    }
}
