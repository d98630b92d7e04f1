/*
 * Shows game options as image tiles the user picks one from, with a check mark on each option
 * whose select flag is set. Selection lives in the option beans themselves. A tap clears every
 * flag, sets the tapped option, reports its id, name, area and level lists to the
 * CreatCarTeamCallback, and rebinds all rows. setData also derives the gap between tiles from the
 * screen width.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CarTeamGameBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CreatCarTeamGameAdapter extends RecyclerView.Adapter<CreatCarTeamGameAdapter.CreatCatTeamGameHolder> {

    private Context context;
    CreatCarTeamCallback callback;
    /**
     * An adapter-owned list that setData clears and refills.
     */
    List<CarTeamGameBean.ContentBeanX.OptionsBean> options = new ArrayList<>();
    /**
     * Stays zero until setData runs, so rows bound before that get no gap.
     */
    private int itemMargin;

    public CreatCarTeamGameAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(CreatCarTeamCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public CreatCatTeamGameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_creat_car_team_game, parent, false);
        return new CreatCatTeamGameHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CreatCatTeamGameHolder holder, final int position) {
        // An out-of-range position returns without binding, leaving the recycled view unchanged.
        if (holder == null || position < 0 || position >= options.size()) {
            return;
        }
        String url = options.get(position).getIcon();
        // The image is set only for a non-empty URL; otherwise the view keeps whatever it last
        // displayed.
        if (!TextUtils.isEmpty(url)) {
            holder.background.setImageURI(Uri.parse(url));
        }

        if (options.get(position).isSelect()) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tile the same size whether it is selected or
            // not.
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback a tap changes nothing, not even the check mark.
                if (callback != null) {
                    // Every flag is cleared first, so only the tapped option is selected
                    // afterwards, even if the incoming data had several set.
                    for (CarTeamGameBean.ContentBeanX.OptionsBean b : options) {
                        b.setSelect(false);
                    }
                    // Uses the position captured at bind time. The notifyDataSetChanged below
                    // rebinds every row, which refreshes each captured position and each check
                    // mark.
                    options.get(position).setSelect(true);
                    callback.onClickGameItem(options.get(position).getId(), options.get(position).getName(),
                            options.get(position).getArea(), options.get(position).getLevel());
                    notifyDataSetChanged();
                }
            }
        });

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
        // Both branches assign because holders are reused. The first tile sits flush at the start,
        // and each later tile is pushed over by itemMargin.
        if (position == 0) {
            params.leftMargin = 0;
        } else {
            params.leftMargin = itemMargin;
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * A null list is ignored, keeping the old options and margin.
     */
    public void setData(List<CarTeamGameBean.ContentBeanX.OptionsBean> list, int screenWidth) {
        if (list != null) {
            options.clear();
            options.addAll(list);
            // Four 75dp tiles with three equal gaps fill the width. For example, at 1080px wide
            // with 75dp equal to 225px, (1080 - 900) / 3 gives a 60px gap.
            itemMargin = (screenWidth - DensityUtil.dip2px(75f) * 4) / 3;
            notifyDataSetChanged();
        }
    }

    public class CreatCatTeamGameHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView background;
        ImageView selectedIcon;
        RelativeLayout container;

        public CreatCatTeamGameHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.dv_game_bg);
            selectedIcon = itemView.findViewById(R.id.iv_game_bg);
            container = itemView.findViewById(R.id.ll_car_game);
        }
    }

    public interface CreatCarTeamCallback {
        void onClickGameItem(String id, String name, List<CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean> archieve, List<CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean> level);
    }
}
