/*
 * Shows raffle choices in a RecyclerView, and the constructor's type decides how each item is
 * read: counts and times as Integer values, conditions as condition beans. Each row gets a display
 * string and is marked selected when that string equals selectStr. A click reports the row's
 * string, id and type to the ClickListener. setSelectStr does not refresh the list itself.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ChannelRaffleSocketBean;

import java.util.ArrayList;
import java.util.List;

public class SelectRafflePopAdapter<T> extends RecyclerView.Adapter<SelectRafflePopAdapter.MyHolder>{

    private Context context;
    /**
     * Copied from the constructor argument, so later changes to the caller's list are not seen.
     */
    private List<T> items = new ArrayList<>();
    private String selectStr;
    public static final int TYPE_NUM=1;
    public static final int TYPE_CONDITION=2;
    public static final int TYPE_TIME=3;
    /**
     * One of the TYPE_ constants; any other value yields an empty string for every row, so no text
     * is set and no row can match selectStr.
     */
    int type = 0;

    ClickListener clickListener;

    public SelectRafflePopAdapter(Context context, List<T> items,int type){
        this.context=context;
        this.type=type;
        this.items.clear();
        this.items.addAll(items);
    }

    public void setSelectStr(String str){
        selectStr = str;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_raffle_pop,parent,false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Positions past the end of the list leave the row untouched.
        if(position>=items.size()){
            return;
        }

        T t =items.get(position);

        String str= "";
        // The casts hold only if the element type matches type; with TYPE_NUM an Integer 5 gives
        // "5".
        if(type==TYPE_NUM){
            str = String.valueOf((Integer)t);
        }else if(type==TYPE_CONDITION){
            str = ((ChannelRaffleSocketBean.ConditionListBean)t).getMsg();
        }else if(type==TYPE_TIME){
            str = String.valueOf((Integer)t);
        }


        // Matching uses the raw string before any suffix is added, so for TYPE_NUM selectStr must
        // be "5", not "5人".
        if(!TextUtils.isEmpty(selectStr)  && selectStr.equals(str)){
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.textView.setSelected(true);
        }else{
            holder.selectIcon.setVisibility(View.GONE);
            holder.textView.setSelected(false);
        }

        // Suffixes are for display only: 人 after counts and 分钟 (minutes) after times, e.g.
        // TYPE_TIME 10 shows "10分钟".
        if(type==TYPE_NUM){
            holder.textView.setText(str+"人");
        }else  if(type==TYPE_CONDITION){
            holder.textView.setText(str);
        }else if(type==TYPE_TIME){
            holder.textView.setText(str+"分钟");
        }


        // Only conditions carry an id; counts and times report an empty id.
        String id ="";

        if(type==TYPE_CONDITION){
            id = String.valueOf(((ChannelRaffleSocketBean.ConditionListBean)t).getId());
        }



        final String itemText = str;
        final String itemId = id;
        // The listener is set again on every bind, so a recycled holder reports the item now bound
        // to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onClickItem(itemText,itemId,type);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder{

        private TextView textView;
        private ImageView selectIcon;

        public MyHolder(View itemView) {
            super(itemView);
            textView =itemView.findViewById(R.id.tv_item);
            selectIcon = itemView.findViewById(R.id.iv_select);
        }
    }

    public void setClickListener(ClickListener clickListener){
        this.clickListener=clickListener;
    }

    public interface ClickListener{
        void onClickItem(String text,String id,int type);
    }
}
