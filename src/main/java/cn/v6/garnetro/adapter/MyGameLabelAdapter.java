/*
 * Copies the games into its own list on each setData and remembers the chosen game id. Each game
 * is drawn as a centered TextView built in code rather than inflated. A tap moves the selection to
 * that game, redraws all labels and then reports the id, so only one label is selected as long as
 * the ids are distinct.
 */
package cn.v6.garnetro.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.bean.ChannelApplyConditionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Games to choose from when applying to settle in a channel; the chosen one is selected.
 */
public class MyGameLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ChannelApplyConditionBean.ContentBean.GameListBean> games = new ArrayList<>();
    private String selectedId = "";
    private MyGameLabelCallBack callBack;

    public void setCallBack(MyGameLabelCallBack callBack) {
        this.callBack = callBack;
    }

    public void setData(String selectedGameId, List<ChannelApplyConditionBean.ContentBean.GameListBean> list) {
        // A null id becomes an empty string, so selectedId is not null when binding compares it.
        selectedId = selectedGameId == null ? "" : selectedGameId;
        games.clear();
        if (list != null) {
            games.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        label.setGravity(Gravity.CENTER);
        // The padding is in pixels: 8 left and right, 12 top and bottom.
        label.setPadding(8, 12, 8, 12);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(label) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ChannelApplyConditionBean.ContentBean.GameListBean game = games.get(position);
        TextView label = (TextView) holder.itemView;
        label.setText(game.getName());
        label.setSelected(selectedId.equals(game.getId()));
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = game.getId();
                notifyDataSetChanged();
                if (callBack != null) {
                    callBack.onClickGameLabel(game.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public interface MyGameLabelCallBack {
        void onClickGameLabel(String gameId);
    }
}
