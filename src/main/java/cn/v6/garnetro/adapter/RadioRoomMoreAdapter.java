/*
 * Backs a "more" menu dialog with a RecyclerView built from the RoomMoreDialogBean list passed to
 * the constructor, which is copied into the adapter's own list. Each row shows an icon and a name,
 * and tapping it reports the bean's type, not its position, to the click listener. Two setters
 * turn a red-dot flag on or off for every entry of one type and then refresh the whole list.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RoomMoreDialogBean;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RadioRoomMoreAdapter extends RecyclerView.Adapter<RadioRoomMoreAdapter.MyHolder>{

    private List<RoomMoreDialogBean> items = new ArrayList<>();
    private Context context;

    public RadioRoomMoreAdapter(Context context, List<RoomMoreDialogBean> dataLst) {
        this.context = context;
        this.items.addAll(dataLst);
    }

    /**
     * Sets the flag on every entry of type 2; when no entry has that type, the only effect is a
     * refresh.
     */
    public void setIsShowTeacherApplyRed(boolean isShow){
        for(RoomMoreDialogBean bean : items){
            if(2 == bean.getType()){
                bean.setShowRedCircle(isShow);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same as the method above, but for entries of type 20.
     */
    public void setIsShowMasterRecruitRed(boolean isShow){
        LogUtils.e("李四","弹窗 ————招募申请红点 isShow："+isShow);
        for(RoomMoreDialogBean bean : items){
            if(20 == bean.getType()){
                bean.setShowRedCircle(isShow);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_room_more_dialog, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Binding is skipped for positions outside the list.
        if (position < items.size()) {
            final RoomMoreDialogBean bean = items.get(position);
            holder.iconView.setImageResource(bean.getDrawbleId());
            holder.nameView.setText(bean.getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null){
                        // The type is sent instead of the position, so the listener does not
                        // depend on the order of the entries.
                        clickListener.onClickMoreDialogItem(bean.getType());
                    }
                }
            });

            // Visibility is set in both cases so a recycled row does not keep a red dot from
            // another entry.
            if(items.get(position).isShowRedCircle()){
                holder.redCircleView.setVisibility(View.VISIBLE);
            }else{
                holder.redCircleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameView;
        ImageView redCircleView;

        public MyHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            redCircleView = (ImageView) itemView.findViewById(R.id.iv_red_circle);
        }
    }

    /**
     * Stays null until setClickListener is called, and taps do nothing until then.
     */
    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClickMoreDialogItem(int type);

    }
}
