/*
 * Lists signed users with avatar, alias, id and sign time, in one of two display modes chosen by
 * the type string fixed at construction. When type is "1" a row also shows an income figure and
 * takes its time from sign_time. Any other value hides the income and uses tm instead. setData
 * replaces the rows and addData appends more, each sending range notifications so only the
 * affected span is updated.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SignDetailsBean;
import cn.v6.garnetro.v6library.ContextHolder;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SignDetailsAdapter extends RecyclerView.Adapter<SignDetailsAdapter.SignDetailsHolder> {

   /**
    * Adapter-owned list, starting empty; callers change it only through setData and addData.
    */
   private List<SignDetailsBean.ContentBean.ListBean> items = new ArrayList<>();
    private String type;

    private Context context;
    public SignDetailsAdapter(Context context, String type){
        this.context = context;
        this.type = type;
    }


    @NonNull
    @Override
    public SignDetailsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context from ContextHolder rather than the context passed to the
        // constructor.
        View view = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.item_sign_details, parent, false);
        SignDetailsHolder holder = new SignDetailsHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SignDetailsHolder holder, int position) {

        if(position<0||position>=items.size()){
            return;
        }

        if (null != holder) {
            // The avatar string is parsed into a Uri for Fresco; Uri.parse throws on a null
            // avatar.
            holder.user_icon.setImageURI(Uri.parse(items.get(position).getAvatar()));
            holder.tv_user_alias.setText(items.get(position).getAlias());
            holder.tv_user_id.setText("ID:"+items.get(position).getUid());
            // A null type takes the else branch, as does any value other than "1".
            if("1".equals(type)){
                holder.tv_user_income_num.setText(items.get(position).getWealth_total());
                holder.tv_user_sign_time.setText("签约时间："+items.get(position).getSign_time());
                // Visibility is set in both branches because holders are recycled between rows; in
                // the other mode the income text is left stale but hidden.
                holder.tv_user_income_num.setVisibility(View.VISIBLE);
            }else {
                holder.tv_user_sign_time.setText("签约时间："+items.get(position).getTm());
                holder.tv_user_income_num.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SignDetailsHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.user_icon)
        SimpleDraweeView user_icon;

        @BindView(R.id.tv_user_alias)
        TextView tv_user_alias;

        @BindView(R.id.tv_user_income_num)
        TextView tv_user_income_num;

        @BindView(R.id.tv_user_id)
        TextView tv_user_id;

        @BindView(R.id.tv_user_sign_time)
        TextView tv_user_sign_time;



        public SignDetailsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind( this,itemView);
        }
    }

    /**
     * Example: 10 rows replaced by 4 sends remove of positions 0 to 9, then insert of positions 0
     * to 3; before must be read before clear. A null list leaves the rows untouched.
     */
    public void setData(List<SignDetailsBean.ContentBean.ListBean> sign){
        if(sign!=null){
            int before = items.size();
            items.clear();
            items.addAll(sign);
            notifyItemRangeRemoved(0,before);
            notifyItemRangeInserted(0,items.size());
        }

    }

    /**
     * Example: with 20 rows and 10 added, before is 20 and positions 20 to 29 are reported
     * inserted; before must be read before addAll.
     */
    public void addData(List<SignDetailsBean.ContentBean.ListBean> sign){
        if(sign!=null){
            int before = items.size();
            items.addAll(sign);
            notifyItemRangeInserted(before,sign.size());
        }

    }
}
