/*
 * Lists the users of one thanks section, one row per entry, each showing only the alias. Rows are
 * inflated from item_sub_special_thanks against the parent without attaching, and each holder
 * looks up its alias view once.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SpecialThanksBean;

import java.util.List;

public class SpecialThanksSubAdapter extends RecyclerView.Adapter<SpecialThanksSubAdapter.SpecialThanksSubHolder> {
    private Context context;
    private List<SpecialThanksBean.Userlist> userList;
    public SpecialThanksSubAdapter(Context ctx, List<SpecialThanksBean.Userlist> list){
        context = ctx;
        userList = list;
    }


    @NonNull
    @Override
    public SpecialThanksSubHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_special_thanks,parent,false);

        return new SpecialThanksSubHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull SpecialThanksSubHolder holder, int position) {
          // Reads the caller's list directly, so each position must be within the list's current
          // size.
          SpecialThanksBean.Userlist userlist = userList.get(position);
          holder.alias.setText(userlist.getAlias());
    }

    @Override
    public int getItemCount() {
        // The list must not be null; SpecialThanksAdapter passes a section's getUserlist() result
        // straight in.
        return userList.size();
    }

    class  SpecialThanksSubHolder extends RecyclerView.ViewHolder{
        TextView alias;
        SpecialThanksSubHolder(View view){
            super(view);
            alias = view.findViewById(R.id.thanks_alias);
        }
    }


}
