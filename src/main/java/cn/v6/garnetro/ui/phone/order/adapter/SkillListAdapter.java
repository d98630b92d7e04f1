/*
 * Lists skills as icon, name and count-badge rows and reports taps through ClickListener. setData
 * replaces the whole list. All binding happens in the payload overload of onBindViewHolder. With
 * no payload it does a full bind. With a payload it only refreshes the count badge, so a partial
 * update leaves the icon, name and click handler as they are.
 */
package cn.v6.garnetro.ui.phone.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.skill.ImSkillListBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SkillListAdapter extends RecyclerView.Adapter<SkillListAdapter.MyHolder> {
    private List<ImSkillListBean> dataList = new ArrayList<>();
    private Context context;
    ClickListener clickListener;
    public SkillListAdapter(Context context){
        this.context=context;
    }
    /**
     * The caller's elements are copied into dataList, so later changes to the caller's list do not
     * reach the adapter until setData is called again.
     */
    public void setData(List<ImSkillListBean> list){
       dataList.clear();
       dataList.addAll(list);
       notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_im_skill_list,viewGroup,false);
        return new MyHolder(view);
    }

    /**
     * RecyclerView calls this overload for every bind. Empty payloads mean a full bind. A call
     * such as notifyItemChanged(position, payload) sends a non-empty payload and only redraws the
     * badge.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, final int i ,@NonNull List<Object> payloads) {
        if(i<dataList.size()){
            final ImSkillListBean skill=dataList.get(i);
            if(payloads.isEmpty()){
                myHolder.iconView.setImageURI(skill.getIconUrl());
                myHolder.nameView.setText(skill.getName());
                // The badge shows only for a non-empty count other than "0". For example, "3"
                // shows the badge, while "0" or "" hides it.
                if(!TextUtils.isEmpty(skill.getNum())&&!skill.getNum().equals("0")){
                    myHolder.numView.setText(skill.getNum());
                    myHolder.numView.setVisibility(View.VISIBLE);
                }else{
                    myHolder.numView.setVisibility(View.GONE);
                }
                myHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            if(clickListener!=null){
                                // Sends the bound skill's id, its isGame flag and the position
                                // captured at bind time.
                                clickListener.onClickItem(skill.getSkillId(),skill.isGame(),i);
                            }
                    }
                });
            }else{
                if(!TextUtils.isEmpty(skill.getNum())&&!skill.getNum().equals("0")){
                    myHolder.numView.setText(skill.getNum());
                    myHolder.numView.setVisibility(View.VISIBLE);
                }else{
                    myHolder.numView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Left empty because RecyclerView sends every bind through the payload overload above.
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the row's views once per holder, so binds do not look them up again.
     */
    static class MyHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView iconView;
        TextView nameView;
        TextView numView;
        View rootView;
        public MyHolder(View v){
            super(v);
            rootView=v;
            iconView=v.findViewById(R.id.iv_skill_icon);
            numView=v.findViewById(R.id.tv_num);
            nameView=v.findViewById(R.id.tv_name);

        }
    }

    public interface ClickListener{
        void onClickItem(String skillId,boolean isGame,int position);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
