/*
 * Shows local video files in a RecyclerView. Each cell gets a thumbnail from the file path and the
 * duration formatted by TimeUtils. A tap on the thumbnail goes to an optional listener along with
 * the position. The list passed to the constructor is kept by reference.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.VideoInfo;
import cn.v6.garnetro.v6library.utils.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {

	private Context context;
	private List<VideoInfo> videos;

	public VideoAdapter(Context context, List<VideoInfo> videos) {
		this.context = context;
		this.videos = videos;
	}

	OnItemClickListener listener;

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// A null list leaves the holder unbound.
		if (videos == null) {
			return;
		}
		VideoInfo v = videos.get(position);
		// The tv view shows the formatted duration, not a title.
		holder.title.setText(TimeUtils.formatMillisecond(v.getDuration()));
		// An empty path sets no image, so a recycled holder keeps its previous thumbnail.
		if (!TextUtils.isEmpty(v.getPath())) {
			Uri uri = Uri.parse("file://" + v.getPath());
			holder.image.setImageURI(uri);
		}
		// The position is captured at bind time. The listener is read when the click happens, so
		// it can be set after binding.
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(v, position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return videos.size();
	}


	class MyViewHolder extends RecyclerView.ViewHolder {
		TextView title;
		SimpleDraweeView image;

		public MyViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.tv);
			image = (SimpleDraweeView) itemView.findViewById(R.id.image);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}

}
