/*
 * Shows a list of fans, each row with an avatar loaded from a URI, the alias and the uid, and
 * opens that user's page in RMyPageActivity when tapped. setData replaces and addData appends to
 * the adapter's own list, and both then call notifyDataSetChanged so the list view rebinds its
 * rows.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RMyFansBean;
import cn.v6.garnetro.ui.phone.radio.RMyPageActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: RMyFansAdapter.java
 * @Description:粉丝列表适配器
 */
public class RMyFansAdapter extends BaseAdapter{
	
	Context context;
	/**
	 * The elements are copied out of the caller's list, so later changes to that list do not show
	 * until setData or addData is called again.
	 */
	private List<RMyFansBean.ListBean> beans= new ArrayList<RMyFansBean.ListBean>();
	
	public RMyFansAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Clears before copying, so a page of 3 loaded after 10 leaves 3 rows. The argument must be
	 * non-null because addAll is called on it.
	 */
	public void setData(List<RMyFansBean.ListBean> beans) {
		this.beans.clear();
		this.beans.addAll(beans);
		notifyDataSetChanged();
	}
	
	public void addData(List<RMyFansBean.ListBean> beans) {
		this.beans.addAll(beans);
		notifyDataSetChanged();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A position outside the list returns null instead of a row.
		if(position >= 0 && position < beans.size()){
			ViewHolder holder;
			if(convertView == null){
				convertView  = LayoutInflater.from(context).inflate(R.layout.r_item_my_fans, null);
				holder = new ViewHolder();
				holder.userIcon = (SimpleDraweeView)convertView.findViewById(R.id.user_icon);
				holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
				holder.numView = (TextView)convertView.findViewById(R.id.tv_num);
				holder.divider =  convertView.findViewById(R.id.div_line);
				convertView.setTag(holder);
			} else{
				holder = (ViewHolder)convertView.getTag();
			}
			final RMyFansBean.ListBean bean = beans.get(position);
			holder.userIcon.setImageURI(Uri.parse(bean.getPicuser()));
			holder.nameView.setText(bean.getAlias());
			holder.numView.setText(bean.getUid());
			// Both branches set the visibility because a recycled row may have had its divider
			// hidden. Only the final row hides it, so with 5 fans only position 4 does.
			if(position == beans.size() - 1){
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}
			
			// A new listener is set on every bind so a tap uses this row's bean, not the one the
			// recycled view showed before.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					RMyPageActivity.gotoMyPageActivity(context, bean.getUid());
				}
			});
			return convertView;
		} else{
			return null;
		}
	}

	static class ViewHolder{
		SimpleDraweeView userIcon;
		TextView nameView;
		TextView numView;
		View divider;
	}


	
}
