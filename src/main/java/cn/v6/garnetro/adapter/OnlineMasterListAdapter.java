/*
 * Shows a list of users as rows with an avatar, an optional level icon, a name, a summary line and
 * an action button, and passes taps on a row to a ClickListener that the caller sets. setData
 * replaces the whole list and addData appends a page, and each sends RecyclerView range
 * notifications matching the change. Each bind creates small listener objects that keep the
 * adapter and the row's bean. They read the adapter's clickListener only when tapped, so a
 * listener set or swapped after binding is still used, and a null one makes taps do nothing.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.OnlineMasterListBean;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class OnlineMasterListAdapter extends RecyclerView.Adapter<OnlineMasterListAdapter.MyHolder> {

    /**
     * Backing list for the rows; only setData and addData change it, so the notify calls stay in
     * step with its size.
     */
    private List<OnlineMasterListBean.ListBean> beans = new ArrayList<>();

    /**
     * Used to inflate rows and to look up colour resources while binding.
     */
    private Context context;

    public OnlineMasterListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all rows, announcing removal of the old range before insertion of the new one: 4
     * old rows and 6 new give a removal of 4 at 0, then an insertion of 6 at 0. With no old rows
     * the removal notice is skipped. The argument must be non-null, since addAll and size() are
     * called on it.
     */
    public void setData(List<OnlineMasterListBean.ListBean> beans) {
        int oldSize = this.beans.size();
        if (oldSize > 0) {
            this.beans.clear();
            notifyItemRangeRemoved(0, oldSize);
        }
        this.beans.addAll(beans);
        notifyItemRangeInserted(0, beans.size());
    }

    /**
     * Appends a page after the existing rows: 10 existing and 5 new give an insertion of 5 at
     * position 10. The argument must be non-null.
     */
    public void addData(List<OnlineMasterListBean.ListBean> beans) {

        int oldSize = this.beans.size();
        this.beans.addAll(beans);
        notifyItemRangeInserted(oldSize, beans.size());
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent for layout params but does not attach, because RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_online_master_list, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // A position past the end of the list leaves the holder showing whatever it showed last.
        if (position >= beans.size()) {
            return;
        }
        OnlineMasterListBean.ListBean bean = beans.get(position);
        holder.avatarView.setImageURI(bean.getAvatar());
        // Hides the icon when there is no URL, so a recycled holder does not keep another user's
        // level icon.
        if (!TextUtils.isEmpty(bean.getLevel_icon())) {
            holder.levelIconView.setImageURI(bean.getLevel_icon());
            holder.levelIconView.setVisibility(View.VISIBLE);
        } else {
            holder.levelIconView.setVisibility(View.GONE);
        }
        holder.nameView.setText(bean.getAlias());

        // Builds the summary line: 3 disciples, game name G and level L give "徒弟3人  |  G  |  L",
        // and an empty level drops the last separator and the level.
        StringBuilder sb = new StringBuilder();
        sb.append("徒弟"+bean.getDisciple_num()+"人");
        sb.append("  |  ");
        sb.append(bean.getGame_name());
        if (!TextUtils.isEmpty(bean.getGame_level())) {
            sb.append("  |  ");
            sb.append(bean.getGame_level());
        }
        holder.labelView.setText(sb.toString());

        // The logged-in user's own row shows "我" on a transparent background, and any click
        // listener on its button is cleared.
        if (UserInfoUtils.getLoginUID().equals(bean.getUid())) {
            holder.actionView.setOnClickListener(null);
            holder.actionView.setText("我");
            holder.actionView.setTextColor(context.getResources().getColor(R.color.c_666666));
            holder.actionView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else {
            // Status "0" shows "拜师", and a tap requests that user as master. Any other status,
            // null included, shows "聊天", and a tap opens a chat. Colours and backgrounds are set
            // in both branches because the holder may be reused from a row of the other kind.
            if ("0".equals(bean.getStatus())) {
                holder.actionView.setText("拜师");
                holder.actionView.setTextColor(context.getResources().getColor(R.color.white));
                holder.actionView.setBackgroundResource(R.drawable.icon_master_list_btn_bg);
            } else {
                holder.actionView.setText("聊天");
                holder.actionView.setTextColor(context.getResources().getColor(R.color.c_666666));
                holder.actionView.setBackgroundResource(R.drawable.shape_rec_12dp_f2f2f2);
            }
            // The listener is replaced on every bind, so a recycled holder never fires for the
            // bean it showed before.
            holder.actionView.setOnClickListener(new ActionClickListener(this, bean));
        }

        // The avatar and long-press listeners are set on every row, the logged-in user's own row
        // included.
        holder.avatarView.setOnClickListener(new AvatarClickListener(this, bean));

        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, bean));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    /**
     * Finds the row's views once, when the holder is created, so binding only has to set their
     * content.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avatarView;
        private SimpleDraweeView levelIconView;
        private TextView nameView;
        private TextView labelView;
        private TextView actionView;

        public MyHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_icon);
            levelIconView = itemView.findViewById(R.id.iv_user_level);
            nameView = itemView.findViewById(R.id.tv_user_name);
            labelView = itemView.findViewById(R.id.tv_user_label);
            actionView = itemView.findViewById(R.id.tv_btn);

        }
    }

    /**
     * Package-visible so the nested listeners can read it at tap time; when it is null, taps are
     * ignored.
     */
    ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callbacks for row actions; each receives the uid of the row's bean, and goToIm also receives
     * its alias.
     */
    public interface ClickListener {
        void onClickUserIcon(String uid);
        void requestMaster(String uid);

        void goToIm(String uid, String nickname);

        void onLongClickItem(String uid);
    }

    /**
     * Keeps the bean it was bound to and, when tapped, chooses between requestMaster and goToIm
     * using the same status rule that chose the button text.
     */
    static class ActionClickListener implements View.OnClickListener {
        final OnlineMasterListAdapter adapter;
        final OnlineMasterListBean.ListBean bean;

        ActionClickListener(OnlineMasterListAdapter onlineMasterListAdapter, OnlineMasterListBean.ListBean listBean) {
            this.adapter = onlineMasterListAdapter;
            this.bean = listBean;
        }

        @Override
        public void onClick(View v) {
            if ("0".equals(this.bean.getStatus())) {
                //申请拜师
                if (this.adapter.clickListener != null) {
                    this.adapter.clickListener.requestMaster(this.bean.getUid());
                }
            } else if (this.adapter.clickListener != null) {
                //聊天
                this.adapter.clickListener.goToIm(this.bean.getUid(), this.bean.getAlias());
            }
        }
    }

    /**
     * Reports a tap on the avatar with the row's uid.
     */
    static class AvatarClickListener implements View.OnClickListener {
        final OnlineMasterListAdapter adapter;
        final OnlineMasterListBean.ListBean bean;

        AvatarClickListener(OnlineMasterListAdapter onlineMasterListAdapter, OnlineMasterListBean.ListBean listBean) {
            this.adapter = onlineMasterListAdapter;
            this.bean = listBean;
        }

        @Override
        public void onClick(View v) {
            if (this.adapter.clickListener != null) {
                this.adapter.clickListener.onClickUserIcon(this.bean.getUid());
            }
        }
    }

    /**
     * Returns true even when no listener is set, so the long press is always consumed and not
     * followed by a normal click.
     */
    static class ItemLongClickListener implements View.OnLongClickListener {
        final OnlineMasterListAdapter adapter;
        final OnlineMasterListBean.ListBean bean;

        ItemLongClickListener(OnlineMasterListAdapter onlineMasterListAdapter, OnlineMasterListBean.ListBean listBean) {
            this.adapter = onlineMasterListAdapter;
            this.bean = listBean;
        }

        @Override
        public boolean onLongClick(View v) {
            if (this.adapter.clickListener != null) {
                this.adapter.clickListener.onLongClickItem(this.bean.getUid());
            }
            return true;
        }
    }
}
