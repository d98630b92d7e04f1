/*
 * Lists a user's mini games as rows, each showing an icon, a price per unit and a title. The list
 * given to the constructor or to setDatas is copied into datas. onBindViewHolder reads from datas
 * by position, and a row tap is passed to the listener with that position and the tapped view.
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
import cn.v6.garnetro.bean.radio.NewUserProfileBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class NewUserGameAdapter extends RecyclerView.Adapter<NewUserGameAdapter.ViewHolder> {

    private List<NewUserProfileBean.MiniGameBean> datas = new ArrayList<>();
    private OnClickListener listener;
    private Context context;

    public NewUserGameAdapter(Context context, List<NewUserProfileBean.MiniGameBean> data) {
        this.context = context;
        setDatas(data);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the contents with a copy of data, which must be non-null. No notify method is
     * called, so once the adapter is attached, a caller must notify it for the change to appear.
     */
    public void setDatas(List<NewUserProfileBean.MiniGameBean> data) {
        datas.clear();
        datas.addAll(data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_page_game,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewUserProfileBean.MiniGameBean data = datas.get(position);
        holder.mGameBg.setImageURI(data.getIcon());
        // Builds text such as 5心币/h from price 5 and unit h. String concatenation writes a null
        // part as the word null.
        holder.mTvUnit.setText(data.getPrice() + "心币/" + data.getUnit());
        holder.mTvAlias.setText(data.getTitle());
        // The position is captured at bind time, so the listener receives the index this row had
        // when it was last bound.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View v) {
        if (listener != null) {
            listener.onClick(position, v);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_game_avatar)
        SimpleDraweeView mGameBg;
        @BindView(R.id.item_game_unit)
        TextView mTvUnit;
        @BindView(R.id.item_game_alias)
        TextView mTvAlias;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onClick(int position, View v);
    }
}
