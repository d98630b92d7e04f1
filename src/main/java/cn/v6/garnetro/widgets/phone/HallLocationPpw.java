/*
 * Dropdown popup that lists provinces with their cities and fills the screen below an anchor view.
 * show copies the given provinces into the list the adapter reads, marks the selected entry and
 * scrolls to a position. A city tap inside the adapter goes to the caller's listener together with
 * the current first visible list position, and then the popup closes.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.HallLocationPpwAdapter;
import cn.v6.garnetro.bean.ProvinceNumBean;

import java.util.ArrayList;
import java.util.List;

public class HallLocationPpw extends PopupWindow implements View.OnClickListener {
	private View contentView;
	private Context context;
	ListView listView;
	OnLocatinItemClickListener itemClickListener;
	/**
	 * The adapter holds this same list, so show refills it in place and the adapter picks up the
	 * new rows after notifyDataSetChanged.
	 */
	private List<ProvinceNumBean> provinces = new ArrayList<ProvinceNumBean>();
	private HallLocationPpwAdapter adapter;
	public HallLocationPpw(Context context,OnLocatinItemClickListener itemClickListener){
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.ppw_hall_location, null);
		setContentView(contentView);
		this.context = context;
		this.itemClickListener = itemClickListener;
		setFocusable(true);
		// A background drawable combined with outside-touchable lets a touch outside the popup
		// close it.
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		update();
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		initViews();
		initListener();
	}

	private void initViews() {
		listView = (ListView) contentView.findViewById(R.id.lv_ppw);
		ViewStub stub = new ViewStub(context);
		// Empty stubs serve as header and footer. List positions therefore count one
		// header row before the first province.
		listView.addHeaderView(stub);
		listView.addFooterView(new ViewStub(context));
		adapter = new HallLocationPpwAdapter(context,provinces);
		listView.setAdapter(adapter);
	}

	private void initListener() {
		adapter.setAdapterOnClick(new HallLocationPpwAdapter.AdapterOnClick() {
			
			@Override
			public void onAdapterClick(String province, String city) {
				// This position counts the header stub, so 0 means the header row is still at the
				// top of the list.
				int firstVisiblePosition = listView.getFirstVisiblePosition();
				itemClickListener.onLocatinItemClick(province,city,firstVisiblePosition);
				dismiss();
			}
		});
	}

	public void show(View anchor,String select,List<ProvinceNumBean> provinces,int selectPro) {
		this.showAsDropDown(anchor);
		// Reuses the pixel offset of the current first visible row, so the jump to selectPro keeps
		// the same partial-row alignment; with no children yet the offset is 0.
		View view = listView.getChildAt(0);
		int top = (view == null ? 0 : view.getTop());
		listView.setSelectionFromTop(selectPro, top);
		this.provinces.clear();
		this.provinces.addAll(provinces);
		adapter.setSelect(select);
		adapter.notifyDataSetChanged();
	}
	
	@Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // From API 24 the height becomes the space from the anchor's visible bottom to the
            // screen bottom, replacing MATCH_PARENT. For example, a 1920px display with the anchor
            // ending at 300 gives a height of 1620px.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

	 @Override
     public void onClick(View v) {
         dismiss();
     }
	 
	 public interface OnLocatinItemClickListener {
		 void onLocatinItemClick(String province,String city,int vis);
	 }

}
