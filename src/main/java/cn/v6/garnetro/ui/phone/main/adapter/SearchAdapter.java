/*
 * Shows search results as rows with an avatar, a name and an ID line. setData and clearData
 * replace or empty the adapter's own list and redraw everything with notifyDataSetChanged. Each
 * bind fills one row from its SearchBean and sets a row click that passes that bean to the
 * ClickItemListener.
 */
package cn.v6.garnetro.ui.phone.main.adapter;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RSearchBean;
import cn.v6.garnetro.v6library.ContextHolder;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * -频道搜索-
 */

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHodler>{
    /**
     * Adapter-owned copy of the results. Changing the caller's list after setData does not affect
     * it.
     */
    private List<RSearchBean.ContentBean.SearchBean> items=new ArrayList<>();
    ClickItemListener clickItemListener;
    public void clearData(){
        items.clear();
        notifyDataSetChanged();
    }
    /**
     * Copies the given elements into items; data must not be null.
     */
    public void setData(List<RSearchBean.ContentBean.SearchBean> data){
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context from ContextHolder rather than the parent's context.
        View view= LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.item_search,parent,false);
        return new SearchHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHodler hodler, final int position) {

        if (position < 0 || position > items.size()){
            return;
        }
        if(hodler != null){
            //把当前的bean 局部变量，可以避免外部列表数组改变时，出现索引越界的崩溃
            final RSearchBean.ContentBean.SearchBean bean= items.get(position);
            // A missing picture sets a null Uri, so a recycled row does not keep the previous
            // avatar.
            if(!TextUtils.isEmpty(bean.getPic())){
                hodler.ivUserIcon.setImageURI(Uri.parse(bean.getPic()));
            }else {
                hodler.ivUserIcon.setImageURI((Uri) null);
            }
            if (!TextUtils.isEmpty(bean.getAlias())){
                hodler.tvName.setText(bean.getAlias());
            }else {
                // An empty alias shows the on_name_is_empty string; the ID line uses the same
                // string when the id is empty.
                hodler.tvName.setText(ContextHolder.getContext().getResources().getString(R.string.on_name_is_empty));
            }
            if (!TextUtils.isEmpty(bean.getId())){
                // target_type "1" gets the channel prefix and every other value, including "2",
                // gets "ID:". For example, type "1" with id "123" shows "频道ID:123".
                String targetType="";
                if ("1".equals(bean.getTarget_type())){
                    targetType="频道ID:";
                }else if ("2".equals(bean.getTarget_type())){ //群聊
                    targetType="ID:";
                }else if ("2".equals(bean.getTarget_type())){
                    targetType="群聊ID:";
                }else {
                    targetType="ID:";
                }
                hodler.tvId.setText(targetType+bean.getId());
            }else {
                hodler.tvId.setText(ContextHolder.getContext().getResources().getString(R.string.on_name_is_empty));
            }
            // The listener captures this bind's bean, so a click reports the row as it was last
            // bound.
            hodler.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickItemListener != null && bean != null){
                        clickItemListener.onClickItem(bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Holds the three row views, looked up once when the holder is created.
     */
    public class SearchHodler extends RecyclerView.ViewHolder{
        SimpleDraweeView ivUserIcon;
        TextView tvName;
        TextView tvId;
         View rootView;
        public SearchHodler(@NonNull View rootView) {
            super(rootView);
            this.rootView = rootView;
            ivUserIcon=rootView.findViewById(R.id.search_user_icon);
            tvName=rootView.findViewById(R.id.search_tv_name);
            tvId=rootView.findViewById(R.id.search_tv_id);
        }
    }

    public interface ClickItemListener{
        void onClickItem(RSearchBean.ContentBean.SearchBean searchBean);
    }

    /**
     * Replaces any earlier listener; a null listener makes row clicks do nothing.
     */
    public void setClickItemListener(ClickItemListener clickItemListener){
        this.clickItemListener = clickItemListener;
    }
}
