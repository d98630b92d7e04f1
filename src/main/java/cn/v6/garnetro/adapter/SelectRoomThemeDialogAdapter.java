/*
 * Shows a list of area options as single-line text rows with single selection. setData replaces
 * the rows, and each bound row's selected state follows its bean's select flag. Tapping an
 * unselected row clears every flag, marks that row, redraws all rows and reports the row's id to
 * the registered listener. Selection is stored on the bean objects themselves, which are the same
 * objects the caller passed in.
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
import cn.v6.garnetro.bean.CarTeamGameBean;

import java.util.ArrayList;
import java.util.List;

public class SelectRoomThemeDialogAdapter<T> extends RecyclerView.Adapter<SelectRoomThemeDialogAdapter.MyHolder> {
    private Context context;
    /**
     * Adapter-owned list that setData fills from the caller's list, so later changes to the
     * caller's list do not change what is shown, though the bean objects are shared.
     */
    List<CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean> areas =new ArrayList<>();
    ClickListener clickListener;

    public SelectRoomThemeDialogAdapter(Context context) {
        this.context = context;
    }
    /**
     * Clears before adding so repeated calls never accumulate rows; a null list throws from addAll
     * after the old rows are already gone.
     */
    public void setData(List<CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean> area,int index){
        areas.clear();
        areas.addAll(area);
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_dialog_select_theme_list,parent,false);
        // The cast requires the inflated layout's root to be a TextView itself, otherwise this
        // throws ClassCastException.
        SelectRoomThemeDialogAdapter.MyHolder holder = new MyHolder((TextView) v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if(position<areas.size()){
            CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean area = areas.get(position);
            holder.textView.setText(area.getName());
            // Both branches are needed because holders are recycled, so a row that showed a
            // selected item must be reset for an unselected one.
            if(area.isSelect()){
                holder.textView.setSelected(true);
            }else {
                holder.textView.setSelected(false);
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected does nothing, so the listener is
                    // not called twice for the same choice.
                    if(areas.get(position).isSelect()){
                    }else {
                        // Clearing every flag first keeps at most one selected: with A selected
                        // and C tapped, A becomes false, C true, all rows redraw and the listener
                        // gets C's id.
                        for (CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean area:areas){
                            area.setSelect(false);
                        }
                        areas.get(position).setSelect(true);
                        notifyDataSetChanged();
                        if (clickListener!=null){
                            // area is the bean captured when this row was bound, the same element
                            // read at that position.
                            clickListener.onClickItem(area.getId());
                        }
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public MyHolder(TextView textView){
            super(textView);
            this.textView =textView;
        }
    }

    /**
     * Receives the id of the newly selected area.
     */
    public interface ClickListener{
         void  onClickItem(String id);
    }
    public void setClickListener(ClickListener listener){
        this.clickListener = listener;
    }
}
