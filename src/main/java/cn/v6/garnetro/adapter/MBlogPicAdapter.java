/*
 * Shows a list of network pictures, one drawee view per row, each loaded from the NetPic's source
 * path through Fresco.
 */
package cn.v6.garnetro.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.v6.garnetro.R;
import cn.v6.garnetro.pojo.NetPic;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MBlogPicAdapter extends BaseAdapter {

	private List<NetPic> pics;
	private Activity activity;
	private String tag;
	
	public MBlogPicAdapter(Activity activity, List<NetPic> pics, String tag) {
		this.pics = pics;
		this.activity = activity;
		this.tag = tag;
		
	}
	
	@Override
	public int getCount() {
		return pics.size();
	}

	@Override
	public Object getItem(int position) {
		return pics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    
		// pics must be non-null and hold this position; the element is read before the row view is
		// made.
		NetPic netPic = pics.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
		    holder = new ViewHolder();
		    convertView = LayoutInflater.from(activity).inflate(R.layout.phone_lv_mblogpic, null);
			holder.picView = (SimpleDraweeView) convertView.findViewById(R.id.pospic);
			convertView.setTag(holder);
		} else {
		    holder = (ViewHolder) convertView.getTag();
		}
		
		String sourcepath = netPic.getSourcepath();
		// An empty or null path skips loading and clears the image of a recycled view.
		if(!TextUtils.isEmpty(sourcepath)){
		    holder.picView.setImageURI(Uri.parse(sourcepath));
		} else {
		    holder.picView.setImageURI((Uri) null);
		}

		return convertView;
	}
	
	static class ViewHolder{
	    SimpleDraweeView picView;
	}

}
