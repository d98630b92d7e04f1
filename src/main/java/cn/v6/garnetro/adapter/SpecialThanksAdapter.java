/*
 * Feeds a RecyclerView an effectively endless run of thanks sections by reporting
 * Integer.MAX_VALUE items and mapping each position back into dataList with a modulo. Each bound
 * row shows its section title and gets a fresh vertical SpecialThanksSubAdapter that lists the
 * users of that section.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SpecialThanksBean;

import java.util.List;

public class SpecialThanksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SpecialThanksBean> dataList;

    public SpecialThanksAdapter(Context context, List<SpecialThanksBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        // One row type only, so every holder comes from onCreateViewHolder as a
        // SpecialThanksHolder.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_special_thanks,parent,false);
        SpecialThanksHolder holder = new SpecialThanksHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SpecialThanksHolder){
            // dataList must hold at least one section. With 3 sections, position 7 maps to 7 % 3 =
            // 1, the second section.
            int pos = position%dataList.size();
            final SpecialThanksBean thanksBean = dataList.get(pos);
            SpecialThanksHolder thanksHolder = (SpecialThanksHolder) holder;
            ((SpecialThanksHolder) holder).title.setText(thanksBean.getTitle());
            // A new sub-adapter and layout manager are set on every bind, so a recycled holder
            // lists only the users of its current section.
            SpecialThanksSubAdapter adapter = new SpecialThanksSubAdapter(context,thanksBean.getUserlist());
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            thanksHolder.userList.setLayoutManager(manager);
            thanksHolder.userList.setAdapter(adapter);
            thanksHolder.userList.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // The count does not depend on dataList's size, which lets scrolling wrap through the
        // sections again and again.
        return Integer.MAX_VALUE;
    }






    class SpecialThanksHolder extends RecyclerView.ViewHolder{
        TextView title;
        RecyclerView userList;
        SpecialThanksHolder(View view){
            super(view);
            title = view.findViewById(R.id.tv_thanks_title);
            userList = view.findViewById(R.id.rv_thanks_userlist);
        }
    }
}
