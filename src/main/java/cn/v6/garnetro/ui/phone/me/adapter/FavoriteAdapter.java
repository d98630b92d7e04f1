/*
 * Shows favorite rooms from AccessRoomBean.ListBean entries; setDatas supports both a full refresh
 * and a load-more append. Each row shows avatar, alias, uid and room count. A tap reports the uid
 * and rid to an optional listener, and the row is disabled for 500 ms.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.AccessRoomBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表适配器
 */

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    private Context context;

    /**
     * Owned list: setDatas copies entries in with addAll and never keeps the caller's list, so a
     * null argument throws.
     */
    private List<AccessRoomBean.ListBean> beans = new ArrayList<>();

    private OnClickListener listener;

    public FavoriteAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Refresh with items present clears the list and redraws before inserting the new batch;
     * refresh on an empty list just inserts. Load-more appends, so with 10 items held and 5 new
     * ones the inserted range starts at 10 and covers 5.
     */
    public void setDatas(List<AccessRoomBean.ListBean> beans, boolean isRefresh) {
        int itemCount = this.beans.size();
        if (isRefresh) {
            // 刷新
            if (itemCount > 0) {
                notifyItemMoved(0, itemCount);
                this.beans.clear();
                notifyDataSetChanged();
            }
            this.beans.addAll(beans);
            notifyItemRangeInserted(0, this.beans.size());
        } else {
            // 加载更多
            this.beans.addAll(beans);
            notifyItemRangeInserted(itemCount, beans.size());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_favorite_room_view, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccessRoomBean.ListBean bean = beans.get(position);

        holder.sDvIcon.setImageURI(bean.getAvatar());
        holder.tvTitle.setText(bean.getAlias());
        // The uid is prefixed with "ID：" and the room count is followed by "人"; for example, uid
        // "123" shows as "ID：123".
        holder.tvUid.setText("ID：" + bean.getUid());
        holder.tvRoomNum.setText(bean.getRoomNum() + "人");

        holder.itemView.setOnClickListener(v -> {
            handleItemClick(bean, v);
        });
    }

    private void handleItemClick(AccessRoomBean.ListBean bean, View v) {
        // Re-enabled 500 ms later, so rapid double taps report only once.
        v.setEnabled(false);
        v.postDelayed(() -> enableView(v), 500);
        // With no listener set, a tap only disables the row briefly.
        if (listener != null) {
            listener.itemClick(bean.getUid(), bean.getRid());
        }
    }

    private static void enableView(View v) {
        v.setEnabled(true);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Receives the uid and rid strings exactly as stored in the bean.
     */
    public interface OnClickListener {
        void itemClick(String uId, String rId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.favorite_room_icon)
        SimpleDraweeView sDvIcon;

        @BindView(R.id.favorite_room_title)
        TextView tvTitle;

        @BindView(R.id.favorite_room_id)
        TextView tvUid;

        @BindView(R.id.favorite_room_num)
        TextView tvRoomNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
