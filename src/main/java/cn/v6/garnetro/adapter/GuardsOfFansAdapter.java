/*
 * Fills a list with one row per MineFansBean: avatar, wealth-rank badge, alias, and a guard badge
 * with a formatted expiry date. getView inflates a row only when no recycled view is given. It
 * caches the row's child views in a ViewHolder stored as the view's tag, then rebinds the fields
 * from the bean at that position. The constructor keeps the caller's list reference as given, so
 * changes to that list show up here when the list is next redrawn.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MineFansBean;
import cn.v6.garnetro.utils.DateUtil;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GuardsOfFansAdapter extends BaseAdapter {
	private static final String TAG = "GuardsOfFansAdapter";
	private List<MineFansBean> fansList;
	private LayoutInflater inflater;
	private Context context;

	public GuardsOfFansAdapter(Context context,List<MineFansBean> fansList){
		inflater = LayoutInflater.from(context);
		this.fansList = fansList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return fansList.size();
	}

	@Override
	public Object getItem(int position) {
		return fansList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not stay attached to a bean when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the root layout params from the XML are not
			// applied to the row.
			convertView = inflater.inflate(R.layout.guard_list_item, null);
			holder = new ViewHolder();

			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.coinView = (TextView) convertView.findViewById(R.id.tv_coin);
			holder.identityView = (SimpleDraweeView) convertView.findViewById(R.id.iv_identity);
			holder.levelView = (ImageView) convertView.findViewById(R.id.iv_level);
			holder.divider = convertView.findViewById(R.id.div_line);

			convertView.setTag(holder);
		} else {
			// A recycled view carries the ViewHolder stored when it was first inflated, so the
			// findViewById lookups are not repeated.
			holder = (ViewHolder) convertView.getTag();
		}
		
		MineFansBean	fansBean = fansList.get(position);
		// With an empty avatar URL, identityView is not set here and keeps whatever image it
		// already held.
		if (!TextUtils.isEmpty(fansBean.getUserpic())) {
			holder.identityView.setImageURI(Uri.parse(fansBean.getUserpic()));
		}
		
		// coin6rank must be a decimal integer string, or parseInt throws. A result of 0 means
		// there is no image, and levelView is cleared.
		int locationWealthRankImg = WealthRankImageUtils.getLocationWealthRankImg(Integer.parseInt(fansBean.getCoin6rank()));
		if (locationWealthRankImg != 0) {
			holder.levelView.setImageResource(locationWealthRankImg);
		} else {
			holder.levelView.setImageDrawable(null);
		}
		holder.nameView.setText(fansBean.getAlias());
		
		// propid must be non-null, because switching on a null String throws. Values other than
		// the three listed clear coinView.
		switch (fansBean.getPropid()) {
		// Each guard id sets its own badge and label. etm must parse as a long or parseLong
		// throws. setBounds to the drawable's minimum size is needed because setCompoundDrawables,
		// unlike the WithIntrinsicBounds variant, draws nothing without bounds.
		case "7569":
			Drawable silverDrawable = context.getResources().getDrawable(R.drawable.fans_list_silver_guard);
			silverDrawable.setBounds(0, 0, silverDrawable.getMinimumWidth(), silverDrawable.getMinimumHeight());
			holder.coinView.setCompoundDrawables(silverDrawable, null, null, null);
			holder.coinView.setText("白银守护   (" + DateUtil.getyMdTime(Long.parseLong(fansBean.getEtm())) + "到期)");
			break;
		case "7570":
			Drawable goldDrawable = context.getResources().getDrawable(R.drawable.fans_list_gold_guard);
			goldDrawable.setBounds(0, 0, goldDrawable.getMinimumWidth(), goldDrawable.getMinimumHeight());
			holder.coinView.setCompoundDrawables(goldDrawable, null, null, null);
			holder.coinView.setText("黄金守护   (" + DateUtil.getyMdTime(Long.parseLong(fansBean.getEtm())) + "到期)");
			break;
		case "8667":
			Drawable diamondDrawable = context.getResources().getDrawable(R.drawable.rooms_third_guard_diamond);
			diamondDrawable.setBounds(0, 0, diamondDrawable.getMinimumWidth(), diamondDrawable.getMinimumHeight());
			holder.coinView.setCompoundDrawables(diamondDrawable, null, null, null);
			holder.coinView.setText("钻石守护   (" + DateUtil.getyMdTime(Long.parseLong(fansBean.getEtm())) + "到期)");
			break;
		default:
			// Clearing both drawable and text stops a recycled row from keeping another row's
			// guard badge.
			holder.coinView.setCompoundDrawables(null, null, null, null);
			holder.coinView.setText("");
			break;
		}
		
		// Only the last row hides its divider. For a list of 4, position 3 hides it and positions
		// 0 to 2 show it.
		if (position == fansList.size()-1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	static class ViewHolder {
		TextView nameView;
		SimpleDraweeView identityView;
		ImageView levelView;
		TextView coinView;
		View divider;
	}

}
