/*
 * Lists games as selectable text labels. Picking one reports its id, its name and its sub-type
 * list, so the caller can fill a second list from it. Selection is held both in each bean's select
 * flag, which drives the label's selected state, and in selectedIndex, which a tap uses to find
 * the row to clear. setData picks selectedIndex from the first flagged bean, and a tap on another
 * row moves both records and rebinds only the two rows involved.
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
import cn.v6.garnetro.bean.CarTeamStatusBean;

import java.util.ArrayList;
import java.util.List;

public class CreateRoomAdapter extends RecyclerView.Adapter<CreateRoomAdapter.MyHolder> {

    private Context context;
    /**
     * Owned by the adapter; setData refills it in place.
     */
    List<CarTeamStatusBean.GameListBean> games = new ArrayList<>();
    int selectedIndex = 0;
    ClickListener clickListener;

    public CreateRoomAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CarTeamStatusBean.GameListBean> list) {
        if(list!=null){
            // selectedIndex follows the first incoming bean marked selected, else 0. The highlight
            // itself comes from each incoming bean's isSelect flag.
            selectedIndex = 0;
            games.clear();
            games.addAll(list);
            for (int i = 0; i < games.size(); i++) {
                if (games.get(i).isSelect()) {
                    selectedIndex = i;
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the layout's root to be a TextView, which the holder then uses as the
        // label.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_create_room_game_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Positions past the end are skipped, leaving the recycled view unchanged.
        if(position <games.size()){
            final CarTeamStatusBean.GameListBean bean = games.get(position);
            holder.nameText.setText(bean.getName());
            // The selected state is set in both branches, because holders are reused between rows.
            if(bean.isSelect()){
                holder.nameText.setSelected(true);
            }else{
                holder.nameText.setSelected(false);
            }

            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the current selection is ignored, so the listener fires only when
                    // the choice changes.
                    if(position != selectedIndex){
                        games.get(selectedIndex).setSelect(false);
                        games.get(position).setSelect(true);
                        // notifyItemChanged on the old and new index repaints just those two
                        // labels from their updated flags.
                        notifyItemChanged(selectedIndex);
                        notifyItemChanged(position);
                        selectedIndex = position;
                        if(clickListener != null){
                            // The bean's own sub-type list is passed on as it is, for the caller
                            // to show as the next level of choice.
                            clickListener.onClickItem(bean.getId(),bean.getName(),bean.getSubType());
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        public MyHolder(TextView itemView) {
            super(itemView);
            this.nameText = itemView;
        }
    }

    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClickItem(String id,String name,List<CarTeamStatusBean.GameListBean.SubTypeBean> subs);
    }
}
