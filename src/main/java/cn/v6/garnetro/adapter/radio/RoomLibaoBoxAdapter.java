/*
 * Shows a row of gift-package award entries in a RecyclerView, each with an icon and a "name (num
 * unit)" label. setData copies a non-empty list into the adapter's own list, and setWidth supplies
 * the width the row may use; each of them refreshes every row. Until a positive width has been
 * set, each row's box stays invisible. After that, boxes are sized so that up to three of them
 * share the width exactly.
 */
package cn.v6.garnetro.adapter.radio;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.RadioRoomSixGiftBoxBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RoomLibaoBoxAdapter extends RecyclerView.Adapter<RoomLibaoBoxAdapter.RoomLibaoBoxHolder> {

    private Context context;
    /**
     * Owned list: setData replaces its contents rather than the reference, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<RadioRoomSixGiftBoxBean.ContentBean.GiftPackageBean.AwardBean> awards = new ArrayList<>();
    /**
     * Total pixel width shared among the boxes; 0 means it is not yet known, which keeps every box
     * hidden.
     */
    private int width = 0;
    public RoomLibaoBoxAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public RoomLibaoBoxHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView=    LayoutInflater.from(context).inflate(R.layout.item_room_buy_libao, parent, false);
        return new RoomLibaoBoxHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomLibaoBoxHolder holder, int position) {
        if(holder!=null){
            if(position<0||position>=awards.size()){
                return;
            }
            RadioRoomSixGiftBoxBean.ContentBean.GiftPackageBean.AwardBean awardBean= awards.get(position);
            if(awardBean==null){
                return;
            }
            // The label is built only when name, num and unit are all non-empty, e.g. "A", "5" and
            // "x" give "A（5x)". Otherwise the text is cleared so a recycled holder does not show
            // an earlier label.
            if(!TextUtils.isEmpty(awardBean.getName())&&!TextUtils.isEmpty(awardBean.getNum())&&!TextUtils.isEmpty(awardBean.getUnit())){
                String libaoText=awardBean.getName()+"（"+awardBean.getNum()+awardBean.getUnit()+")";
                holder.xinbiNum.setText(libaoText);
            }else{
                holder.xinbiNum.setText("");
            }
            if(!TextUtils.isEmpty(awardBean.getIcon())){
                holder.icon.setImageURI(Uri.parse(awardBean.getIcon()));
            }else{
                // Clears the image so a recycled holder does not keep the previous award's icon.
                holder.icon.setImageURI((Uri) null);
            }
            // Hidden first, so the box only appears once it has a computed width.
            holder.boxView.setVisibility(View.INVISIBLE);
            if(width>0){
                int baoxWidth=0;
                // With more than three awards each box takes a third of the width, e.g. 900 px and
                // five awards gives 300 px each. With fewer, they split it evenly, e.g. two awards
                // gives 450 px. The count cannot be zero here because position passed the bounds
                // check.
                if(getItemCount()>3){
                    baoxWidth=width/3;
                }else if(getItemCount()!=0){
                    baoxWidth=width/(getItemCount());
                }
                // The cast relies on boxView's layout params being RecyclerView.LayoutParams.
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) holder.boxView.getLayoutParams();
                layoutParams.width=baoxWidth;
                holder.boxView.setLayoutParams(layoutParams);
                holder.boxView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return awards.size();
    }
    public void setWidth(int width){
        this.width=width;
        notifyDataSetChanged();
    }

    public void setData(List<RadioRoomSixGiftBoxBean.ContentBean.GiftPackageBean.AwardBean> awards){
        // A null or empty list is ignored, so the previous awards stay on screen.
        if(awards!=null&&awards.size()>0){
           this.awards.clear();
           this.awards.addAll(awards);
           notifyDataSetChanged();
        }
    }

    public class RoomLibaoBoxHolder extends RecyclerView.ViewHolder{
        RelativeLayout boxView;
        SimpleDraweeView icon;
        TextView xinbiNum;
        public RoomLibaoBoxHolder(View itemView) {
            super(itemView);
            boxView=itemView.findViewById(R.id.ll_room_libao_box_view);
            icon=itemView.findViewById(R.id.iv_libao_icon);
            xinbiNum=itemView.findViewById(R.id.tv_libao_xinbi_num);
        }
    }
}
