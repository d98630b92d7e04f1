/*
 * Builds one summary card per board for a ListView, each card showing the top three entries of its
 * TotalRankingBean with the board's title, icon, background and first-place styling. The row
 * position doubles as the board type: positions 0 to 3 pick the four styles, and later rows set
 * only the names and rids. Views are inflated once per recycled row and found again through a
 * holder kept in the view tag.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RankingBean;
import cn.v6.garnetro.bean.TotalRankingBean;

import java.util.List;

public class RankingFragmentAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;

	private List<TotalRankingBean> rankings;	// 数据源
	private Resources resources;

	int titleType = 0;

	/**
	 * Only the inflater and the resources are kept from the context.
	 */
	public RankingFragmentAdapter(Context context, List<TotalRankingBean> rankings) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.rankings = rankings;
		resources = context.getResources();
	}

	/**
	 * 设置标题
	 */
	public void setTitle(int type) {
		this.titleType = type;
	}

	@Override
	public int getCount() {
		// rankings must be non-null.
		return rankings.size();
	}

	@Override
	public Object getItem(int position) {
		return rankings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index serves as the id, so ids follow positions rather than data.
		return position;
	}


	//缓存视图组件，提高系统效率 
	private static class ViewHolder {
		LinearLayout titleLayout; // 标题栏
		TextView titleText; // 顶部标题文本
		ImageView no1NumImage; // No. 1排名图标

		ImageView no1Avatar; // 第一名头像
		TextView no1Nickname; // 第一名昵称
		TextView no1Rid; // 第一名Rid

		TextView no2Nickname; // 第二名昵称
		TextView no2Rid; // 第二名Rid

		TextView no3Nickname; // 第三名昵称
		TextView no3Rid; // 第三名Rid
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			// With a null parent, the layout params on the XML root are dropped and the list's
			// defaults apply.
			convertView = inflater.inflate(R.layout.phone_ranking_fragment_adapter, null);
			holder = new ViewHolder();

			holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.star_rank_titel_ll);
			holder.titleText = (TextView) convertView.findViewById(R.id.star_rank_title_tv);
			holder.no1NumImage = (ImageView) convertView.findViewById(R.id.star_rank_no1_num_iv);
			holder.no1Avatar = (ImageView) convertView.findViewById(R.id.star_rank_no1_head_portrait_iv);
			holder.no1Nickname = (TextView) convertView.findViewById(R.id.star_rank_no1_nickname_tv);
			holder.no1Rid = (TextView) convertView.findViewById(R.id.star_rank_no1_rid_tv);
			holder.no2Nickname = (TextView) convertView.findViewById(R.id.star_rank_no2_nickname_tv);
			holder.no2Rid = (TextView) convertView.findViewById(R.id.star_rank_no2_rid_tv);
			holder.no3Nickname = (TextView) convertView.findViewById(R.id.star_rank_no3_nickname_tv);
			holder.no3Rid = (TextView) convertView.findViewById(R.id.star_rank_no3_rid_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final TotalRankingBean bean = rankings.get(position);
		
		// Each bean must hold at least three entries; a shorter list makes get(1) or get(2) throw
		// IndexOutOfBoundsException. Rids are wrapped in parentheses, e.g. rid 123 is shown as
		// "(123)".
		holder.no1Nickname.setText(bean.getBeans().get(0).getUsername());
		holder.no1Rid.setText("("+bean.getBeans().get(0).getRid()+")");
		holder.no2Nickname.setText(bean.getBeans().get(1).getUsername());
		holder.no2Rid.setText("("+bean.getBeans().get(1).getRid()+")");
		holder.no3Nickname.setText(bean.getBeans().get(2).getUsername());
		holder.no3Rid.setText("("+bean.getBeans().get(2).getRid()+")");
		
		Drawable drawable = null;
		// The position picks the board; for example, position 1 gives the card the wealth
		// background, title text, first-place image and name color.
		switch (position) {
		case 0:	// 明星榜
			holder.titleLayout.setBackgroundResource(R.drawable.phone_ranking_star_bg_shape);
			drawable = resources.getDrawable(R.drawable.phone_rank_star_rank_title);
			holder.titleText.setText("明星榜");
			holder.no1NumImage.setImageResource(R.drawable.phone_rank_star_rank_no1_num);
			holder.no1Nickname.setTextColor(resources.getColor(R.color.rank_star_title_bg));
			break;

		case 1:	// 富豪榜
			holder.titleLayout.setBackgroundResource(R.drawable.phone_ranking_wealth_bg_shape);
			drawable = resources.getDrawable(R.drawable.phone_rank_wealth_rank_title);
			holder.titleText.setText("富豪榜");
			holder.no1NumImage.setImageResource(R.drawable.phone_rank_wealth_rank_no1_num);
			holder.no1Nickname.setTextColor(resources.getColor(R.color.rank_wealth_title_bg));
			break;

		case 2:	// 人气榜
			holder.titleLayout.setBackgroundResource(R.drawable.phone_ranking_popularity_bg_shape);
			drawable = resources.getDrawable(R.drawable.phone_rank_popularity_rank_title);
			holder.titleText.setText("人气榜");
			holder.no1NumImage.setImageResource(R.drawable.phone_rank_popularity_rank_no1_num);
			holder.no1Nickname.setTextColor(resources.getColor(R.color.rank_popularity_title_bg));
			break;

		case 3:	// 点歌榜
			holder.titleLayout.setBackgroundResource(R.drawable.phone_ranking_song_bg_shape);
			drawable = resources.getDrawable(R.drawable.phone_rank_song_rank_title);
			holder.titleText.setText("点歌榜");
			holder.no1NumImage.setImageResource(R.drawable.phone_rank_song_rank_no1_num);
			holder.no1Nickname.setTextColor(resources.getColor(R.color.rank_song_title_bg));
			break;

		default:
			break;
		}
		// The drawable stays null for positions outside 0–3, and then the title icon is not
		// touched. setCompoundDrawables draws with the drawable's own bounds, which start empty,
		// so the bounds are first set to its minimum size; setCompoundDrawablesWithIntrinsicBounds
		// would do that itself.
		if (drawable != null) {
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		holder.titleText.setCompoundDrawables(null, drawable, null,null); // 设置顶部图标
		}
		return convertView;
	}
}
