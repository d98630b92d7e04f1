/*
 * Shows user pictures in a BaseAdapter, with each row a single image loaded from the bean's source
 * path. A recycled view is reused only when it carries a holder tag.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.UserPictureBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/***
 * 个性照片adapter
 *
 */
public class UserInfoPicAdapter extends BaseAdapter {

    private List<UserPictureBean> pictures;
    private Context context;

    public UserInfoPicAdapter(Context context, List<UserPictureBean> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        // A null or empty list yields 0 rows, so the host asks for no rows in that case.
        return pictures != null && !pictures.isEmpty() ? pictures.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view with no tag is treated like a missing one and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(context, R.layout.item_userinfo_pic, null);
            holder = new ViewHolder();
            holder.picture = (SimpleDraweeView) convertView.findViewById(R.id.image_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The source path is parsed into a Uri exactly as given, with no scheme added.
        holder.picture.setImageURI(Uri.parse(pictures.get(position).getSourcepath()));
        return convertView;
    }

    public static class ViewHolder {
        SimpleDraweeView picture;
    }
}
