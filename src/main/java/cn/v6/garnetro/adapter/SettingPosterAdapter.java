/*
 * Shows poster images, each with a checked or unchecked flag taken from its status field. The
 * adapter keeps the caller's list reference, so changes made to that list appear after
 * notifyDataSetChanged. getView reuses rows through a tagged ViewHolder and rebuilds any view that
 * lacks one.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.PosterListBean.PosterBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @Description:设置海报适配器
 */
public class SettingPosterAdapter extends BaseAdapter{
	
	/**
	 * The same list object the caller passed. It may be null, which getCount handles and getItem
	 * and getView do not.
	 */
	private List<PosterBean> posters ;
	private Context context;

	public SettingPosterAdapter(Context context, List<PosterBean> posters) {
		this.context = context;
		this.posters = posters;
	}
	
	@Override
	public int getCount() {
		// A null or empty list reports no rows.
		return posters == null ? 0 : posters.size();
	}

	@Override 
	public Object getItem(int position) {
		return posters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view without a tag is rebuilt, so only views that carry this adapter's holder
		// are reused.
		if(convertView == null || convertView.getTag() == null){
			convertView = View.inflate(context, R.layout.item_setting_poster, null);
			holder = new ViewHolder();
			holder.imageView = (SimpleDraweeView)convertView.findViewById(R.id.image_view);
			holder.flagView = (ImageView)convertView.findViewById(R.id.iv_flag);
			convertView.setTag(holder);
		} else{
			holder = (ViewHolder)convertView.getTag();
		}
		PosterBean bean = posters.get(position);
		holder.imageView.setImageURI(Uri.parse(bean.getPoster()));
		// Status "1" marks the chosen poster; any other value, including null, shows the unchecked
		// flag.
		if("1".equals(bean.getStatus())){
			holder.flagView.setImageResource(R.drawable.setting_poster_choose_btn_checked);
		}else{
			holder.flagView.setImageResource(R.drawable.setting_poster_choose_btn_unchecked);
		}
		return convertView;
	}
	
	public static class ViewHolder{
		ImageView flagView;
		SimpleDraweeView imageView;
	}
	
}
