/*
 * Fills a ListView with ranking rows: a rank badge, avatar, username, a second text and a level
 * image, where the row styling depends on the board type set by setTitle. getView reuses views
 * through a holder stored in the view tag and picks the rank badge from the row position. It then
 * reads a level from the bean (coin6rank for type 1, wealthrank otherwise), and the switch on
 * rankType decides between a star level or wealth image, and between the rid or a grouped count as
 * the second text. setList and setTitle only swap fields, so the list shows the change after the
 * caller refreshes it.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RankingBean;
import cn.v6.garnetro.utils.DrawableResourceUtils;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RankingAdapter extends BaseAdapter {
	/**
	 * Fetched once from the context, so each row inflation avoids a service lookup.
	 */
	private LayoutInflater inflater = null;

	private Context context;
	/**
	 * The index is used as the rank, so index 0 gets the first-place badge.
	 */
	private List<RankingBean> rankings;	// 按排名顺序放，数据源
	private Resources resources;

	/**
	 * Values 0 to 3 select the four styles in getView; any other value leaves the type-specific
	 * views as a recycled row had them.
	 */
	int rankType = 0;

	public RankingAdapter(Context context, List<RankingBean> rankings) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.rankings = rankings;
		resources = this.context.getResources();
	}
	
	/**
	 * 设置数据
	 * @param rankings
	 */
	public void setList(List<RankingBean> rankings) {
		this.rankings = rankings;
	}

	/**
	 * 设置标题
	 */
	public void setTitle(int rankType) {
		this.rankType = rankType;
	}

	@Override
	public int getCount() {
		// Assumes rankings is not null.
		return rankings.size();
	}

	@Override
	public Object getItem(int position) {
		return rankings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	//缓存视图组件，提高系统效率 
	private static class ViewHolder {
		TextView rankNumText;
		SimpleDraweeView avatar;
		ImageView rankNumImage;
		TextView ridText;
		TextView nameText;
		ImageView icon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the layout params on the XML root are not
			// applied.
			convertView = inflater.inflate(R.layout.phone_ranking_adapter,
					null);
			holder = new ViewHolder();

			holder.rankNumText = (TextView) convertView
					.findViewById(R.id.ranking_adapter_tv_num);
			holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.ranking_adapter_iv_pic);
			holder.rankNumImage = (ImageView) convertView
					.findViewById(R.id.ranking_adapter_iv_num);
			holder.ridText = (TextView) convertView
					.findViewById(R.id.ranking_adapter_tv_code);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.ranking_adapter_tv_name);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.ranking_adapter_iv_icon);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Applied on each bind, to reused views as well as new ones.
		convertView.setBackgroundResource(R.drawable.phone_ranking_adapter_item_selector);
		
		final RankingBean bean = rankings.get(position);
		
		// 绘制排名情况(等级或星级图片)
		int level = 0;
		// Positions 0–2 show a badge image with no text; later rows show the 1-based rank with at
		// least two digits, e.g. position 3 gives "04" and position 99 gives "100".
		if (position == 0) {
			holder.rankNumText.setVisibility(View.VISIBLE);
			holder.rankNumText.setBackgroundResource(R.drawable.ranking_item_one);
			holder.rankNumText.setText("");
		} else if (position == 1) {
			holder.rankNumText.setVisibility(View.VISIBLE);
			holder.rankNumText.setBackgroundResource(R.drawable.ranking_item_two);
			holder.rankNumText.setText("");
		} else if (position == 2) {
			holder.rankNumText.setVisibility(View.VISIBLE);
			holder.rankNumText.setBackgroundResource(R.drawable.ranking_item_three);
			holder.rankNumText.setText("");
		} else {
			holder.rankNumText.setVisibility(View.VISIBLE);
			holder.rankNumText.setTextColor(Color.parseColor("#d2d2d2"));
			holder.rankNumText.setBackgroundResource(android.R.color.transparent);
			holder.rankNumText.setText(String.format("%02d", position + 1));
		}

		
		holder.avatar.setImageURI(Uri.parse(bean.getPic()));

		if (rankType == 1) {
			String coin6rank = bean.getCoin6rank();
			// A missing value falls back to level 1; a non-numeric string makes Integer.valueOf
			// throw NumberFormatException.
			level = coin6rank != null ? Integer.valueOf(coin6rank) : 1;
		} else {
			String wealthrank = bean.getWealthrank();
			level = wealthrank != null ? Integer.valueOf(wealthrank) : 1;
		}
		
		switch (rankType) {
		case 0:	// 明星榜
			showStarLevel(level, holder.rankNumImage);
			// COMPLEX_UNIT_PX matches the pixel value from getDimensionPixelSize.
			holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.ranking_item_uid_text_size));
			holder.nameText.setTextColor(resources.getColor(R.color.ranking_item_uid_color));
			holder.ridText.setText(bean.getUsername());
			holder.nameText.setText("("+bean.getRid()+")");
			holder.icon.setVisibility(View.GONE);
			break;

		case 1:	// 富豪榜
			// The rich board uses the wealth image for the level, while the other board types use
			// showStarLevel.
			WealthRankImageUtils.setWealthImageView(level, holder.rankNumImage);
			holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.ranking_item_uid_text_size));
			holder.nameText.setTextColor(resources.getColor(R.color.ranking_item_uid_color));
			holder.ridText.setText(bean.getUsername());
			holder.nameText.setText("("+bean.getRid()+")");
			holder.icon.setVisibility(View.GONE);
			break;

		case 2:	// 人气榜
			showStarLevel(level, holder.rankNumImage);
			holder.nameText.setTextColor(resources.getColor(R.color.ranking_item_num_color));
			holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.ranking_item_num_text_size));
			holder.ridText.setText(bean.getUsername());
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setBackgroundResource(R.drawable.rooms_room_red);
			// Popularity and song boards show cvalue with grouping separators, e.g. "12345"
			// becomes "12,345" in an English locale; cvalue must parse as an int.
			holder.nameText.setText(String.format("%,d", Integer.parseInt(bean.getCvalue())));

			break;

		case 3:	// 点歌榜
			showStarLevel(level, holder.rankNumImage);
			holder.nameText.setTextColor(Color.parseColor("#dd8f08"));
			holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.ranking_item_num_text_size));
			holder.ridText.setText(bean.getUsername());
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setBackgroundResource(R.drawable.mic);
			holder.nameText.setText(String.format("%,d", Integer.parseInt(bean.getCvalue())));
			break;

		default:
			break;
		}

		return convertView;
	}

	/**
	 * A result of -1 from the lookup means there is no image for that level; INVISIBLE hides the
	 * view but keeps its space, so the row layout does not shift.
	 */
	private void showStarLevel(int level, View view) {
		int res =  DrawableResourceUtils.getStarLevelImageResource(level);
		if(res != -1) {
			view.setVisibility(View.VISIBLE);
			view.setBackgroundResource(res);
		}else {

			view.setVisibility(View.INVISIBLE);
		}
	}
}
