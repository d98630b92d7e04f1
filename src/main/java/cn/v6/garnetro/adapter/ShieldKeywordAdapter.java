/*
 * Displays a caller-supplied list of shield keywords, one word per row. Taps on a row's delete
 * icon are passed to a listener with the row's layout position. The adapter keeps the caller's
 * list object rather than a copy, so removing a keyword means changing that list and then
 * notifying the adapter; nothing here does either.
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
import cn.v6.garnetro.bean.ShieldKeywordBean;

import java.util.List;

public class ShieldKeywordAdapter extends RecyclerView.Adapter<ShieldKeywordAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, so the caller's later edits show after a notify; a null list makes
     * getItemCount throw.
     */
    private List<ShieldKeywordBean> keywords;
    public ShieldKeywordAdapter(Context context,List<ShieldKeywordBean> keywords){
        this.context = context;
        this.keywords = keywords;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_* attributes on the item's root are not
        // applied as RecyclerView layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.shield_keyword_item,null));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ShieldKeywordBean bean = keywords.get(position);
        holder.keywordView.setText(bean.getWord());
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    /**
     * Non-static, so the click handler reads the adapter's itemClickListener at click time and a
     * listener set after holders exist still receives taps.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView keywordView;
        private ImageView deleteView;
        public MyViewHolder(View itemView) {
            super(itemView);
            keywordView = (TextView) itemView.findViewById(R.id.tv_shield_keyword);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_del);

            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getLayoutPosition gives the row's position in the current layout, which
                        // the listener can use to index the keyword list.
                        itemClickListener.onItemClick(v,getLayoutPosition());
                    }
                }
            });
        }

    }

    OnItemClickListener itemClickListener;
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
    /**
     * Replaces any earlier listener; passing null stops delete taps from being reported.
     */
    public void setmOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }
}
