/*
 * Binds interaction entries into RecyclerView rows, each with a name that has its icon above the
 * text, plus an optional tip badge. The badge is shown only for a non-empty tip that is either
 * non-numeric text or a number above zero. Taps pass the row's bean to the listener registered by
 * setOnClickItemListener, which is looked up when the tap happens.
 */
package cn.v6.garnetro.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.InteractionBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;

import java.util.List;

public class MoreInteractionAdapter extends RecyclerView.Adapter<MoreInteractionAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; a null list yields zero rows.
     */
    private List<InteractionBean> items;
    OnClickItemListener clickListener;

    public MoreInteractionAdapter(List<InteractionBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_function, parent, false);
        return new MoreInteractionAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (position < 0) {
            return;
        }
        // The tip decides the badge: "5" is shown, "0" is hidden, "new" is shown and an empty tip
        // is hidden, and the tip text is set in every case. The bean's drawable id goes into the
        // top compound slot, so the icon sits above the name; an id of 0 means no icon.
        final InteractionBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        // 数字形式且 未读消息数量为0 不显示
        holder.tipView.setVisibility(!TextUtils.isEmpty(bean.getTip()) && (!CharacterUtils.isNumeric(bean.getTip())
                || CharacterUtils.convertToInt(bean.getTip()) > 0) ? View.VISIBLE : View.GONE);
        // 描述
        holder.tipView.setText(bean.getTip());

        // 图标
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, bean.getDrawableId(), 0, 0);
        holder.nameView.setText(bean.getName());

        // Replaced on each bind, so a recycled row reports its current bean rather than the one it
        // showed before.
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
        // A null list is treated as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.clickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView tipView;
        private TextView nameView;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.tipView = (TextView) view.findViewById(R.id.tv_unread_count);
            this.nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(InteractionBean interactionBean);
    }
}
