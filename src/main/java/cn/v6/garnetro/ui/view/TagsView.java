/*
 * Shows a horizontal strip of tag images loaded through Fresco, with the view itself acting as the
 * RecyclerView. Every constructor runs initAttrs, which reads the circle flag and the placeholder,
 * then uses that flag to choose the layout direction, the item decoration and the adapter mode.
 * setData turns HotTag beans into image URL strings, while setUrlData takes URLs directly. Both
 * hand the list to TagAdapter and trigger a full rebind. In circle mode items are round 32dp
 * avatars that overlap; otherwise they keep the item layout's own size and are spaced 5dp apart.
 */
package cn.v6.garnetro.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.HotTag;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TagsView extends RecyclerView {

	/**
	 * Set to this in initAttrs; it never refers to a separate list.
	 */
	private RecyclerView recyclerView;
	private TagAdapter adapter;
	/**
	 * Read once in initAttrs. Changing it later does not rebuild the layout manager, decoration or
	 * adapter, which all captured its value there.
	 */
	private boolean circleStyle = false;
	/**
	 * Stays 0 when no attribute set is given; the adapter applies it only in circle mode.
	 */
	private int placeholderResId;
	private Context context;

	public TagsView(Context context) {
		super(context);
		this.context = context;
		initAttrs(null);
	}

	public TagsView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAttrs(attrs);
	}

	public TagsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initAttrs(attrs);
	}

	/**
	 * Relies on the adapter that every constructor creates through initAttrs. A null or empty list
	 * yields an empty URL list, so the strip is cleared rather than left unchanged.
	 */
	public void setData(List<HotTag> hotTags) {
		List<String> urls = extractImageUrls(hotTags);
		adapter.setUrls(urls);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Unlike setData, a null list reaches the adapter as null, which getItemCount treats as zero
	 * items.
	 */
	public void setUrlData(List<String> urls) {
		adapter.setUrls(urls);
		adapter.notifyDataSetChanged();
	}

	private List<String> extractImageUrls(List<HotTag> hotTags) {
		List<String> urls = new ArrayList<>();
		if (hotTags != null && hotTags.size() > 0) {
			for (HotTag hotTag : hotTags) {
				// Adds one URL per tag in order, so adapter positions match the tag list
				// positions.
				urls.add(hotTag.getViewPicSmall().getImg2x());
			}
		}

		return urls;
	}

	private void initAttrs(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagsView);
			// index 0: circle style flag, index 1: placeholder resource
			circleStyle = a.getBoolean(0, false);
			placeholderResId = a.getResourceId(1, 0);
			a.recycle();
		}

		recyclerView = this;
		// Reverse layout follows circleStyle, so circle tags are laid out from the opposite end.
		// The attributes must be read before this point because the manager, the decoration and
		// the adapter all take circleStyle.
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, circleStyle);
		recyclerView.setLayoutManager(layoutManager);
		if (circleStyle) {
			// -4dp makes neighbouring avatars overlap; plain tags get a 5dp gap instead.
			recyclerView.addItemDecoration(new OverlapItemDecoration(-4));
		} else {
			recyclerView.addItemDecoration(new SpaceItemDecoration(5));
		}

		adapter = new TagAdapter(getContext(), circleStyle, placeholderResId);
		recyclerView.setAdapter(adapter);
	}

	static class OverlapItemDecoration extends RecyclerView.ItemDecoration {

		private int offset;

		public OverlapItemDecoration(int gap) {
			this.offset = DensityUtil.dip2px(gap);
		}

		@Override 
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
			// Skips views with no adapter position (-1) and the last item. For example, with 3
			// items, positions 0 and 1 get the negative offset and position 2 keeps zero.
			if (parent.getChildAdapterPosition(view) < 0 || parent.getChildAdapterPosition(view) >= parent.getAdapter().getItemCount() - 1) {
				return;
			}
			// A negative left offset shifts the item over its neighbour instead of adding space.
			outRect.left = offset;
		}
	}

	static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
		private int spacing;

		public SpaceItemDecoration(int spacing) {
			this.spacing = DensityUtil.dip2px(spacing);
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Position 0 gets no leading gap, so 4 items get exactly 3 gaps of 5dp.
			if (parent.getChildAdapterPosition(view) > 0) {
				outRect.left = spacing;
			}
		}
	}

	static class TagAdapter extends RecyclerView.Adapter {

		private Context context;
		private boolean circle = false;
		private int placeholderRes;
		/**
		 * Holds the caller's list reference as given; null means no items.
		 */
		private List<String> urls;

		public TagAdapter(Context context, boolean circle, int placeholder) {
			this.context = context;
			this.circle = circle;
			this.placeholderRes = placeholder;
		}

		public void setUrls(List<String> urls) {
			this.urls = urls;
		}

		public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
			return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false));
		}

		@SuppressLint("ResourceAsColor")
		public void bindTag(MyViewHolder holder, int position) {
			// A null list, or a position past the end of the list, leaves the holder untouched.
			if (urls != null && position < urls.size()) {
				String s = urls.get(position);
				if (circle) {
					// Circle items are resized to 32dp square and get a fresh hierarchy on each
					// bind: a round crop, a 1dp white border and the configured placeholder.
					// Non-circle items keep the hierarchy their layout defines.
					ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
					lp.height = DensityUtil.dip2px(32.0F);
					lp.width = lp.height;
					RoundingParams roundingParams = new RoundingParams();
					roundingParams.setRoundAsCircle(true);
					roundingParams.setBorder(Color.parseColor("#ffffff"), DensityUtil.dip2px(1.0F));
					GenericDraweeHierarchyBuilder builder =
							new GenericDraweeHierarchyBuilder(context.getResources());
					GenericDraweeHierarchy hierarchy = builder.build();
					hierarchy.setRoundingParams(roundingParams);
					hierarchy.setPlaceholderImage(placeholderRes);
					holder.icon.setHierarchy(hierarchy);
				}
				// Both modes reach this line; Fresco loads the image from the parsed URL.
				holder.icon.setImageURI(Uri.parse(s));
			}
		}

		@Override
		public int getItemCount() {
			if (urls == null) {
				return 0;
			}
			return urls.size();
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			bindTag((MyViewHolder) holder, position);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Every view type inflates the same item_tag layout.
			return inflateViewHolder(parent, viewType);
		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			public SimpleDraweeView icon;

			public MyViewHolder(View itemView) {
				super(itemView);
				// item_tag must contain a SimpleDraweeView with id iv_tag_icon for binding to
				// work.
				icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_tag_icon);
			}
		}
	}
}
