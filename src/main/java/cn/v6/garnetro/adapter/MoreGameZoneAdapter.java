/*
 * Binds a list of game entries into RecyclerView rows, each showing an icon loaded from the
 * entry's picture URL and the entry's name. Rows are inflated from one layout, and the holder
 * keeps the root, icon and name views found in it. Tapping a row hands the bound entry to the
 * listener set through setOnClickItemListener. That listener is read at tap time, so one set after
 * binding still receives taps.
 */
package cn.v6.garnetro.adapter;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RoomMoreGameBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * <p>Description  ：游戏专区</p>
 */
public class MoreGameZoneAdapter extends RecyclerView.Adapter<MoreGameZoneAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; a null list gives a count of zero.
     */
    private List<RoomMoreGameBean> items;
    OnClickItemListener clickListener;

    public MoreGameZoneAdapter(List<RoomMoreGameBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_game_zone, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position < 0) {
            return;
        }
        // Null entries are skipped before any view is touched.
        final RoomMoreGameBean bean = items.get(position);
        if (bean == null) {
            return;
        }

        if (TextUtils.isEmpty(bean.getPicurl())) {
            // The cast picks the Uri overload, since a bare null would match both the Uri and
            // String versions; passing null clears any image a recycled row may still show.
            holder.iconView.setImageURI((Uri) null);
        } else {
            Uri uri = Uri.parse(bean.getPicurl());
            holder.iconView.setImageURI(uri);
        }

        if (TextUtils.isEmpty(bean.getName())) {
            // Clears text left over from a recycled row when the name is empty or null.
            holder.nameView.setText("");
        } else {
            holder.nameView.setText(bean.getName());
        }

        // A fresh listener on every bind replaces the one from the row's previous item, so the tap
        // reports the entry now shown.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClickItem(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.clickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private SimpleDraweeView iconView;
        private TextView nameView;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.iconView = (SimpleDraweeView) view.findViewById(R.id.iv_game_icon);
            this.nameView = (TextView) view.findViewById(R.id.tv_game_name);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(RoomMoreGameBean bean);
    }
}
