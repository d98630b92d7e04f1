/*
 * Shows the mic seat entries as selectable items and keeps one chosen seat, tracked by its seat
 * string rather than by position. A tap calls update, which flips the check icons directly on
 * visible holders instead of rebinding. setRecyclerView must be called before any tap, since
 * update looks holders up through it, and setViewWidth supplies the width that every item is sized
 * from. getLastSeat returns the current choice.
 */
package cn.v6.garnetro.adapter.radioroom;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SelectLoveTargetAdapter extends RecyclerView.Adapter<SelectLoveTargetAdapter.SelectLoveHolder> {

    private List<RadioMICListBean.RadioMICContentBean> contentBeans;
    /**
     * Seat string of the current choice; items are matched to it by seat value, so duplicate seat
     * values would all show as chosen.
     */
    private String selectedSeat;
    private Context context;
    private int viewWidth;
    public String getLastSeat() {
        return selectedSeat;
    }

    public SelectLoveTargetAdapter(Activity context, List<RadioMICListBean.RadioMICContentBean> contentBeans, RadioMICListBean.RadioMICContentBean selectedMic){
         this.context = context;
         this.contentBeans = contentBeans;
         // The starting choice is taken from the passed entry's getBlindLoveSeate value;
         // selectedMic must be non-null.
         selectedSeat = selectedMic.getBlindLoveSeate();

    }

    @NonNull
    @Override
    public SelectLoveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_select_love_target,parent,false);
        return new SelectLoveHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull SelectLoveHolder holder, final int position) {

        if (contentBeans.size() <= position){
            return;
        }
        if (contentBeans.get(position) == null){
            return;
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemLayout.getLayoutParams();
        // Four items share the width, less 33 pixels each: with viewWidth 1080 each item is 1080 /
        // 4 - 33 = 237 pixels wide.
        layoutParams.width = (viewWidth)/4 - 33;
        holder.itemLayout.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(contentBeans.get(position).getPicuser())) {
            holder.avatarView.setImageURI(Uri.parse(contentBeans.get(position).getPicuser()));
        } else {
            holder.avatarView.setImageURI((Uri) null);
        }
        holder.aliasView.setText(TextUtils.isEmpty(contentBeans.get(position).getAlias()) ? "" : contentBeans.get(position).getAlias());

        if (!TextUtils.isEmpty(contentBeans.get(position).getSeat())){
            int seatNum = CharacterUtils.convertToInt(contentBeans.get(position).getSeat());
            // Seats 1–4 get the girl icon and 5–8 the boy icon; any other number leaves the icon
            // as the recycled holder had it.
            if (seatNum >= 1 && seatNum <= 4) {
                holder.sexIcon.setImageResource(R.drawable.icon_radio_girl);
            } else if (seatNum >= 5 && seatNum <= 8) {
                holder.sexIcon.setImageResource(R.drawable.icon_radio_boy);
            }
        }

        if (contentBeans.get(position).getSeat().equals(selectedSeat)){
            holder.stateIcon.setVisibility(View.VISIBLE);
        }else {
            holder.stateIcon.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is used, so the listener acts on the slot
                // bound last.
                update(position);
            }
        });

    }

    @Override
    public int getItemCount() {

        return contentBeans.size();
    }

    public void setViewWidth(int width){
        this.viewWidth = width;
        // Rebinds all items so the new width reaches every visible item.
        notifyDataSetChanged();
    }

    RecyclerView recyclerView;
    public void setRecyclerView(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
    }

    /**
     * Returns false when the tapped item's holder is not visible or its seat is already chosen;
     * otherwise shows the new check, hides the old one if its holder is visible, and returns true.
     */
    public boolean update(int position){

        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof SelectLoveHolder){

            SelectLoveHolder loveHolder = (SelectLoveHolder) viewHolder;
            if (!contentBeans.get(position).getSeat().equals(selectedSeat)){
                loveHolder.stateIcon.setVisibility(View.VISIBLE);
            }else {
                return false;
            }
            //更新上一个选中icon状态为隐藏
            int from = getFromSeatToPosition();
            // from was found above with the old seat; it must be looked up before this assignment,
            // or the search would return the new position.
            selectedSeat = contentBeans.get(position).getSeat(); //更新选中座位状态

            if(from >= 0 && from < getItemCount()){
                viewHolder = recyclerView.findViewHolderForAdapterPosition(from);
                if (viewHolder instanceof SelectLoveHolder) {
                    ((SelectLoveHolder) viewHolder).stateIcon.setVisibility(View.GONE);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 查找当前选中座位所在的位置，没有则返回-1
     */
    public int getFromSeatToPosition(){
        // Linear scan; with duplicate seat values the first match wins.
        for (int i=0;i<contentBeans.size();i++){
            if (contentBeans.get(i).getSeat().equals(selectedSeat)){
                return i;
            }
        }
        return -1;
    }




    /**
     * Holds the item views looked up once from the item layout.
     */
    static class SelectLoveHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarView;
        TextView aliasView;
        RelativeLayout itemLayout;
        ImageView stateIcon;
        ImageView sexIcon ;

        public SelectLoveHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_select_love_spic);
            aliasView = itemView.findViewById(R.id.tv_user_alias);
            itemLayout = itemView.findViewById(R.id.rl_item_select_love);
            sexIcon = itemView.findViewById(R.id.iv_love_sex);
            stateIcon = itemView.findViewById(R.id.iv_select_state);
        }
    }

}
