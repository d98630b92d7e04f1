/*
 * Binds a list of IM group beans to list rows, each showing the group's picture, alias, a type
 * icon and a do-not-disturb marker. getCount and getItem treat a null list as empty. getView
 * reuses recycled rows through a ViewHolder kept in the row's tag, and asks IMProvider for the
 * group's mute state each time it binds a row.
 */
package cn.v6.garnetro.adapter.IM;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.im.ImGroupBean;
import cn.v6.garnetro.provider.IMProvider;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class IMGroupAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater = null;
	private List<ImGroupBean> groups;
	private static final String logTag = "IMGroupAdapter";
	
	public IMGroupAdapter(Context context, List<ImGroupBean> groups) {
		this.context=context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.groups = groups;
	}

	@Override
	public int getCount() {
		if (groups == null) {
			return 0;
		}
		return groups.size() ;
	}

	@Override
	public Object getItem(int position) {
		// Positions outside the list return null instead of throwing; with 3 groups, position 3 or
		// -1 both yield null.
		if (position >= getCount() || position < 0) {
			return null;
		}
		return this.groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row slot rather than the group when
		// the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so one is inflated and its child
		// views are looked up once and cached in the tag for later binds.
		if (convertView==null) {
			convertView=View.inflate(context, R.layout.phone_adapter_imgroup, null);
			holder=new ViewHolder();
			holder.headPortrait = (SimpleDraweeView) convertView.findViewById(R.id.group_head_portrait_iv);
			holder.name = (TextView) convertView.findViewById(R.id.gruop_name_tv);
			holder.type = (ImageView) convertView.findViewById(R.id.gruop_tpye_tv);
			holder.noDisturb = (ImageView) convertView.findViewById(R.id.gruop_no_disturb_iv);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}

		ImGroupBean bean = groups.get(position);
		holder.headPortrait.setImageURI(Uri.parse(bean.getUserpic()));
		holder.name.setText(bean.getAlias());
		// Only the type string "0" selects the private group icon; every other value selects the
		// other group icon.
		if (bean.getType().equals("0")) {
			holder.type.setImageResource(R.drawable.rooms_fourth_im_private_group);
		}else{
			holder.type.setImageResource(R.drawable.rooms_fourth_im_army_group);
		}
		//判断是否免打扰
		if (IMProvider.getMsgMuteState(context, bean.getGid())) {
			// Both branches set visibility because a recycled row may still show the marker from
			// the group it displayed before.
			holder.noDisturb.setVisibility(View.VISIBLE);
		}else{
			holder.noDisturb.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	private static class ViewHolder{
		SimpleDraweeView headPortrait;
		TextView name;
		ImageView type;
		ImageView noDisturb;
	}
}
