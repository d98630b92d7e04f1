/*
 * Lists a room's car teams, one row per RoomCarTeamBean showing the title and a riders-over-people
 * count. setData replaces the whole list and redraws. A tap on a row reports that team's did to a
 * RoomCarItemClickListener set through setListener.
 */
package cn.v6.garnetro.adapter.radio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.car.RoomCarTeamBean;

import java.util.ArrayList;
import java.util.List;

public class RoomCarTeamListAdapter extends RecyclerView.Adapter<RoomCarTeamListAdapter.RoomCarTeamListHolder> {
    private List<RoomCarTeamBean> teams = new ArrayList<>();
    private Context context;
    RoomCarItemClickListener listener;
    public RoomCarTeamListAdapter(Context context) {
        this.context = context;
    }
    /**
     * The old rows are discarded and the caller's items are copied into this adapter's own list,
     * followed by a full redraw.
     */
    public void setData(List<RoomCarTeamBean> teams){
        this.teams.clear();
        this.teams.addAll(teams);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RoomCarTeamListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_room_car_team, parent, false);

        return new RoomCarTeamListHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomCarTeamListHolder holder, int position) {
        if (holder == null) {
            return;
        }

        // Positions at or beyond the list size leave the row unbound.
        if (position < teams.size()) {
            final RoomCarTeamBean bean = teams.get(position);
            holder.titleView.setText(bean.getTitle());
            // Shows bycar_num over people. For example, 3 and 8 display as 3/8.
            holder.numView.setText(bean.getBycar_num()+"/"+bean.getPeople());
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Uses the bean captured at bind time. If no listener is set, the tap is
                        // ignored.
                        listener.onClickCarTeam(bean.getDid());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }
    public void setListener(RoomCarItemClickListener listener){
        this.listener = listener;
    }
    public interface RoomCarItemClickListener{
        void onClickCarTeam(String did);
    }
    public class RoomCarTeamListHolder extends RecyclerView.ViewHolder{
        View rootView;
        TextView titleView;
        TextView numView;
        public RoomCarTeamListHolder(View itemView) {
            super(itemView);
            // The whole row is the tap target, so clicks anywhere on the row reach the listener.
            this.rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            numView = (TextView) itemView.findViewById(R.id.tv_num);

        }
    }
}
