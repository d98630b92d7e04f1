/*
 * Binds a list of fan records to recycled list rows, each showing the fan's avatar, wealth-level
 * badge, name, amount and a rank. Each row keeps its view lookups in a ViewHolder stored as the
 * row's tag. Because rows are reused, each bind resets every view it may have changed for an
 * earlier position. The rank shown comes only from the list position, so the order of the list
 * decides who ranks where.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MineFansBean;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FansAdapter extends BaseAdapter {
    private static final String TAG = "FansAdapter";

    private LayoutInflater inflater;
    /**
     * Holds the caller's list by reference rather than a copy, so getCount and getView always read
     * its current contents.
     */
    private List<MineFansBean> beans;
    private Context context;

    public FansAdapter(Context context, List<MineFansBean> beans) {
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Inflating and looking up views happens only when no recycled row is offered; recycled
        // rows reuse the holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fans_list_item, null);
            viewHolder = new ViewHolder();

            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.coinView = (TextView) convertView.findViewById(R.id.tv_coin);
            viewHolder.rankView = (TextView) convertView.findViewById(R.id.tv_rank);
            viewHolder.identityView = (SimpleDraweeView) convertView.findViewById(R.id.iv_identity);
            viewHolder.levelView = (ImageView) convertView.findViewById(R.id.iv_level);
            viewHolder.rankImageView = (ImageView) convertView.findViewById(R.id.iv_rank);
            viewHolder.divLine = convertView.findViewById(R.id.div_line);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MineFansBean fansBean = beans.get(position);

        // Position 0 shows the badge image with blank text, positions 1 and 2 show red numbers,
        // and later ones show grey numbers, e.g. position 4 shows "5". Every branch sets
        // visibility again because a recycled row may come from another case.
        switch (position) {
            case 0:
                viewHolder.rankImageView.setVisibility(View.VISIBLE);
                viewHolder.rankView.setText("");
                break;
            case 1:
            case 2:
                viewHolder.rankImageView.setVisibility(View.GONE);
                viewHolder.rankView.setTextColor(Color.parseColor("#D93529"));
                viewHolder.rankView.setText(position + 1 + "");
                break;
            default:
                viewHolder.rankImageView.setVisibility(View.GONE);
                viewHolder.rankView.setTextColor(Color.parseColor("#898989"));
                viewHolder.rankView.setText(position + 1 + "");
                break;
        }


        // Only a non-null picture URL is loaded; otherwise the avatar view is not changed here.
        if (fansBean.getPicuser() != null) {
            viewHolder.identityView.setImageURI(Uri.parse(fansBean.getPicuser()));
        }
        // The rank string must be a decimal integer for parseInt. A returned resource of 0 means
        // no badge, so the drawable is cleared to avoid showing a recycled row's old badge.
        int wealthRank = WealthRankImageUtils.getLocationWealthRankImg(Integer.parseInt(fansBean.getCoin6rank()));
        if (wealthRank != 0) {
            viewHolder.levelView.setImageResource(wealthRank);
        } else {
            viewHolder.levelView.setImageDrawable(null);
        }
        viewHolder.nameView.setText(fansBean.getUname());
        viewHolder.coinView.setText(fansBean.getMoney());

        // Only the last row hides its divider; both branches are set because rows are recycled.
        if (position == beans.size() - 1) {
            viewHolder.divLine.setVisibility(View.GONE);
        } else {
            viewHolder.divLine.setVisibility(View.VISIBLE);
        }


        return convertView;

    }


    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        SimpleDraweeView identityView;
        ImageView levelView;
        TextView nameView, coinView, rankView;
        ImageView rankImageView;
        View divLine;
    }
}
