/*
 * Shows the type-11 row of a list as a horizontal strip of HotTag tabs, each with a name and an
 * image, and tracks which tab is selected. onViewHolderCreate must run before convert, because it
 * stores the RecyclerView and gives it a horizontal layout manager. convert then builds a fresh
 * inner adapter over the row's tag list and restores the scroll position. selectedPosition and
 * previousPosition are shared by every bound tab: clicks and updateDefaultPage move the highlight
 * by redrawing the old and new positions, then report the choice through the callback.
 */
package cn.v6.garnetro.adapter.delegate;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.HallAnchorTabCallback;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.HotTag;
import cn.v6.garnetro.v6library.bean.WrapperBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

/**
 * <p>Title:HallAnchorTabDelegate</p>
 * <p>Description: 大厅-主播页面的标签View</p>
 */
public class HallAnchorTabDelegate implements ItemViewDelegate<WrapperBean>{

	RecyclerView recyclerView;//横向列表容器
	SimpleItemTypeAdapter adapter ;//列表适配器
	int tabWidth;
	//用户选中的标签的位置
	int selectedPosition = 0;
	//上一次选中的位置
	int previousPosition = 0;
	HallAnchorTabCallback callback;


	public HallAnchorTabDelegate(HallAnchorTabCallback<HotTag> callback) {
		super();
		this.callback = callback;
		 // Rounds one fifth of the screen width to the nearest pixel so five tabs fill a screen;
		 // e.g. 1083 px gives 216.6 + 0.5 = 217.1, cast to 217.
		 this.tabWidth = (int) (DensityUtil.getScreenWidth() / 5.0f + 0.5f);
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.hall_anchor_tab;
	}

	@Override
	public boolean isForViewType(WrapperBean item, int position) {
		// 11: 标签行
		return item.getType()== 11;
	}

	@Override
	public void convert(ViewHolder holder, WrapperBean data, final int position) {
		// A new adapter is made on every bind, and this field is the one that click handlers and
		// updateDefaultPage notify.
		adapter = new SimpleItemTypeAdapter<HotTag>(recyclerView.getContext(), R.layout.hall_anchor_tab_item,data.getTagList() ) {
			
			@Override
			protected void convert(ViewHolder holder, HotTag data, int position) {
				bindTag(holder,data,position);				
			}
		};		
		recyclerView.setAdapter(adapter);
		// Past the third tab, the tab two before the selection goes to the left edge so the
		// selection shows third; e.g. selection 5 puts tab 3 first. A selection of -1 returns
		// instead to the first fully visible tab recorded when scrolling last stopped.
		if (selectedPosition>2) {
			((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(selectedPosition-2,0);
		}else if(selectedPosition==-1){
			((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(lastVisiblePosition,0);
		}

	}

	/**
	 * 绑定标签视图
	 * @param holder
	 * @param data
	 * @param position
	 */
	 protected void bindTag(ViewHolder holder, final HotTag data, final int position) {
		 final View convertView = holder.getConvertView();
		 convertView.getLayoutParams().width = tabWidth;
		 TextView textview = holder.getView(R.id.textView);
		 textview.setText(data.getName());
		 Uri uri = Uri.parse(data.getViewPicNormal().getImg2x());
		 SimpleDraweeView simpleDraweeView = holder.getView(R.id.imageView);
		 simpleDraweeView.setImageURI(uri);
		 //标签的点击事件
		 convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Clicking the tab that is already selected does nothing and does not call
					// back again.
					if (selectedPosition==position) {
						return;
					}
					selectedPosition = position;
                    // Redraws the old highlighted tab before previousPosition moves, so its
                    // highlight is cleared; the new one is redrawn after.
                    adapter.notifyItemChanged(previousPosition);
                    previousPosition=selectedPosition;
					adapter.notifyItemChanged(position);
					if(callback != null){
                        callback.updateTab(data);
                    }
				}
			});
		 //着色
		 if(selectedPosition==position){
		 	holder.setVisible(R.id.select_imageView,true);
		 	textview.setTextAppearance(ContextHolder.getContext(), R.style.hall_label_text_selected_style);
		 }else{
		 	holder.setVisible(R.id.select_imageView,false);
		 	textview.setTextAppearance(ContextHolder.getContext(), R.style.hall_label_text_default_style);
		 }
	 }
	int lastVisiblePosition;
	@Override
	public void onViewHolderCreate(ViewHolder holder, View itemView) {		
        recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),LinearLayoutManager.HORIZONTAL,false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState==RecyclerView.SCROLL_STATE_IDLE) {
					LinearLayoutManager layoutManager = (LinearLayoutManager) HallAnchorTabDelegate.this.recyclerView.getLayoutManager();
					lastVisiblePosition=layoutManager.findFirstCompletelyVisibleItemPosition();
				}
			}
		});
		
	}
	
	/**
	 * 更新到默认页，首页
	 */
	public void updateDefaultPage() {
		
		// Before the first convert there is no adapter and so nothing to redraw.
		if (adapter==null) {
			return;
		}
		boolean flag = false;
		// Only a selection that sat elsewhere needs its old tab redrawn; position 0 is always
		// redrawn, and the callback is always called with null.
		if(selectedPosition != 0){
			flag = true;
		}
		
	    selectedPosition = 0;
	    //修正删除原有着色
	    if(flag){
            adapter.notifyItemChanged(previousPosition);
            previousPosition=selectedPosition;
	    }	    
        adapter.notifyItemChanged(selectedPosition);
        if(callback != null){
            callback.updateTab(null);
        }

	}
	
	


}
