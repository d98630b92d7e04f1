/*
 * Shows user search results, colouring the search key inside each alias and room id and flagging
 * users who are live. When setAll(true) is in effect, a bean marked as first item gets a header
 * naming its section (room id or name) and a bean marked as third item gets a footer. Tapping a
 * footer reports the section type to the listener set through setSearchResultAllLoadMoreListener.
 * The all flag is read on every getView, so a change reaches only rows bound after it.
 */
package cn.v6.garnetro.adapter.IM;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.im.IMSearchResultUserInfoBean;
import cn.v6.garnetro.utils.DrawableResourceUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class IMSearchListAdapter extends BaseAdapter{
	private Context context;
	private List<IMSearchResultUserInfoBean> results;
	/**
	 * When true, the first and third items of each section show the header and footer; when false,
	 * both are hidden on every row.
	 */
	private boolean all;
	/**
	 * Package-private and possibly null; a footer tap does nothing while no listener is set.
	 */
	SearchResultAllLoadMoreListener loadMoreListener;

	
	
	public IMSearchListAdapter(Context context,
			List<IMSearchResultUserInfoBean> results) {
		this.context = context;
		this.results = results;
	}

	@Override
	public int getCount() {
		// results is never null-checked here, so the list passed to the constructor must be
		// non-null.
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
        // Fresh rows are inflated and their child views cached in a ViewHolder stored as the tag;
        // recycled rows reuse that holder.
        if(convertView == null){
        	viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.phone_im_search_listview_item_all, null);
			viewHolder.icon = (SimpleDraweeView)convertView.findViewById(R.id.icon);
			viewHolder.name = (TextView)convertView.findViewById(R.id.name);
			viewHolder.roomId = (TextView)convertView.findViewById(R.id.roomId);
			viewHolder.livingFlag = (TextView) convertView.findViewById(R.id.living_flag);
			viewHolder.wealthRank = (ImageView)convertView.findViewById(R.id.wealthRank);
			viewHolder.coinRank = (ImageView)convertView.findViewById(R.id.coinrank);
			viewHolder.searchLine = (ImageView)convertView.findViewById(R.id.iv_search_line);
			viewHolder.footerLayout = (LinearLayout)convertView.findViewById(R.id.ll_search_item_footer);
			viewHolder.headText = (TextView)convertView.findViewById(R.id.tv_search_item_head);
			viewHolder.headLayout = (LinearLayout)convertView.findViewById(R.id.ll_search_item_head);
			viewHolder.footerText = (TextView)convertView.findViewById(R.id.tv_search_item_footer);
			viewHolder.divider = convertView.findViewById(R.id.v_line);

			convertView.setTag(viewHolder);
        } else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

		final IMSearchResultUserInfoBean bean = results.get(position);
		LogUtils.e("searchResult",""+bean.isLive());
		// isLive returns an int, and only the value 1 shows the live flag; every other value hides
		// it.
		if (1 == bean.isLive()) {
			viewHolder.livingFlag.setVisibility(View.VISIBLE);
		}else{
			viewHolder.livingFlag.setVisibility(View.GONE);
		}
		 viewHolder.icon.setImageURI(bean.getPicuser());
		// SPANNABLE buffer type keeps the colour span built by handleTitleShow, which marks the
		// first place the key appears in the alias.
		viewHolder.name.setText(handleTitleShow(bean.getAlias(),bean.getKey()), TextView.BufferType.SPANNABLE);
		// The parentheses are added before highlighting, so the key's position is found in the
		// wrapped text, e.g. key "234" in "(12345)" starts at index 2.
		viewHolder.roomId.setText(handleTitleShow("("+bean.getRid()+")",bean.getKey()), TextView.BufferType.SPANNABLE);
		
		
		
		int starImgRecourseId = DrawableResourceUtils.getStarLevelImageResource(bean.getWealthrank());
		// A result of -1 means no star image exists for that rank; clearing the drawable keeps a
		// recycled row from showing the previous user's star.
		if(starImgRecourseId != -1){
			viewHolder.wealthRank.setImageResource(starImgRecourseId);
		}else{
			viewHolder.wealthRank.setImageDrawable(null);
		}
		WealthRankImageUtils.setWealthImageView(bean.getCoin6rank(), viewHolder.coinRank);
		
		/**
		 * 全局头的逻辑
		 */
		if (all) {
			//第一个加头
			if (bean.isFirstItem()) {
				viewHolder.headLayout.setVisibility(View.VISIBLE);
				// The header label follows the bean's isRid flag: room id section or name section.
				if (bean.isRid()) {
					viewHolder.headText.setText(context.getResources().getString(R.string.search_rid));
				}else{
					viewHolder.headText.setText(context.getResources().getString(R.string.search_name));
				}
			}else{
				viewHolder.headLayout.setVisibility(View.GONE);
			}
			
			// The footer appears only on beans flagged as third item, and only in all mode.
			if (bean.isThirdItem()) {
				viewHolder.footerLayout.setVisibility(View.VISIBLE);
			}else{
				viewHolder.footerLayout.setVisibility(View.GONE);
			}
			
		}else{
			// Outside all mode both header and footer are hidden, which also resets recycled rows
			// that showed them before.
			viewHolder.headLayout.setVisibility(View.GONE);
			viewHolder.footerLayout.setVisibility(View.GONE);
		}
		
		/**
		 * footer的事件逻辑
		 */
		viewHolder.footerLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new listener is attached on every bind so it captures this row's bean; a room
				// id section reports 2 and a name section reports 1, matching the codes in the
				// interface.
				if (loadMoreListener != null) {
					if (bean.isRid()) {
						loadMoreListener.searchResultAllLoadMoreClickListener(2);
					}else{
						loadMoreListener.searchResultAllLoadMoreClickListener(1);
					}
				}
				
			}
		});
		
		
		return convertView;
	}
	public void setAll(boolean all){
		// Only rows bound after this call use the new value.
		this.all = all;
	}
	
	private static class ViewHolder{
        private SimpleDraweeView icon;
        private TextView name;
        private TextView roomId;
        private TextView livingFlag;
        private ImageView wealthRank;
        private ImageView coinRank;
        private ImageView searchLine;
        private LinearLayout headLayout;
        private LinearLayout footerLayout;
        private TextView headText;
        private TextView footerText;
        private View divider;
    }
	
	
	public void setSearchResultAllLoadMoreListener(SearchResultAllLoadMoreListener loadMoreListener) {
		// Replaces any earlier listener; passing null turns footer taps into no-ops.
		this.loadMoreListener = loadMoreListener;
	}
	
	/**
	 * 回调接口
	 */
	public interface SearchResultAllLoadMoreListener{
		/**
		 * 搜索更多的回调
		 * @param searchType 1：名字 2：id
		 */
		public void searchResultAllLoadMoreClickListener(int searchType);
	}
	
	/**
	 * 处理搜索的关键字的颜色方法
	 */
	public SpannableString handleTitleShow(String str,String searchKey){
		// Colours only the first match of searchKey, from indexOf to indexOf plus its length; with
		// "(12345)" and key "234" the span covers indices 2 to 5. If the key is absent the text
		// comes back with no span.
		SpannableString spanText = new SpannableString(str);
		if(str.contains(searchKey)){
			spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.rooms_fourth_search_showresulttitle_key_textcolor)),str.indexOf(searchKey) , str.indexOf(searchKey) + searchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spanText;
	}
}
