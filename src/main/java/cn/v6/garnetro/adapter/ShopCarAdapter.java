/*
 * Shows the shop's car catalogue as six fixed rows with sticky headers, and each row is a
 * GiftGridView whose own ShopCarRowAdapter draws that row's cars from one list of the
 * ShopItemCarBean. getView picks a holder class by view type. It then either builds a row adapter
 * for the position or refills a recycled one, and getHeaderView supplies each row's title and
 * background. Taps on cars in rows 2 to 5 go to the BuyCarInterface set through
 * setBuyCarInterface, if one is set.
 */
package cn.v6.garnetro.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ShopItemCarBean;
import cn.v6.garnetro.ui.phone.ShopActivity;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.widgets.phone.GiftGridView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;

import java.util.List;

//商店座驾列表适配器
public class ShopCarAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	/**
	 * Callback for a tapped car, called only from rows at positions above 1.
	 */
	public interface BuyCarInterface{
		void buyCar(ShopItemCarBean.Item car);
	}

	/**
	 * Source of the six car lists, read by position in getView: 0 getFh, 1 getHd, 2 getP, 3 getS,
	 * 4 getH, 5 getZ.
	 */
	private ShopItemCarBean carBean ;
	/**
	 * Used as the context for inflating views and reading strings, and passed to each row adapter.
	 */
	private ShopActivity activity;
	/**
	 * May stay null, and then a tap on a car only returns true.
	 */
	BuyCarInterface buyCarListener;

	public ShopCarAdapter(ShopItemCarBean bean,ShopActivity activity){
		this.carBean=bean;
		this.activity=activity;
	}

	public BuyCarInterface getBuyCarInterface() {
		return buyCarListener;
	}

	public void setBuyCarInterface(BuyCarInterface buyCarListener){
		this.buyCarListener=buyCarListener;
	}

	@Override
	public int getCount() {
		// Fixed at six because getView and getHeaderView handle only positions 0 to 5.
		return 6;
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no item object; their data is reached through carBean by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		GiftGridView gv = null;
		int type=getItemViewType(position);
		// The list hands back only views of the same view type, so the tag cast here matches the
		// holder class created for that type below.
		if (convertView!=null){
			switch (type){
				case 0:{
					view= convertView;
					ViewHolderType viewHolder=(ViewHolderType)convertView.getTag();
					gv = viewHolder.giftGrid;
				}
				break;
				case 1:{
					view= convertView;
					ViewHolderTypeOne viewHolder=(ViewHolderTypeOne)convertView.getTag();
					gv = viewHolder.giftGrid;
				}
				break;
				case 2:{
					view= convertView;
					ViewHolderTypeTwo viewHolder=(ViewHolderTypeTwo)convertView.getTag();
					gv = viewHolder.giftGrid;
				}
				break;
			}
		}else{
			// Every new row inflates the same layout, and the types differ only in column count: 3
			// for position 0, 2 for position 2, and the layout's own setting for the rest.
			switch (type){
				case 0:{
					ViewHolderType viewHolder= new ViewHolderType();
					view = View.inflate(activity,R.layout.phone_shop_car_list_item, null);
					viewHolder.giftGrid = (GiftGridView)view.findViewById(R.id.gv_gift_list);
					viewHolder.giftGrid.setNumColumns(3);
					view.setTag(viewHolder);
					gv = viewHolder.giftGrid;
				}break;
				case 1:{
					ViewHolderTypeOne viewHolder= new ViewHolderTypeOne();
					view = View.inflate(activity,R.layout.phone_shop_car_list_item, null);
					viewHolder.giftGrid = (GiftGridView)view.findViewById(R.id.gv_gift_list);
					viewHolder.giftGrid.setNumColumns(2);
					view.setTag(viewHolder);
					gv = viewHolder.giftGrid;
				}break;
				case 2:{
					ViewHolderTypeTwo viewHolder= new ViewHolderTypeTwo();
					view = View.inflate(activity,R.layout.phone_shop_car_list_item, null);
					viewHolder.giftGrid = (GiftGridView)view.findViewById(R.id.gv_gift_list);
					view.setTag(viewHolder);
					gv = viewHolder.giftGrid;
				}break;
			}

		}


		   // A null adapter means the grid was just inflated. Type 2 rows get a new adapter on every
		   // bind, because positions 1 and 3 to 5 share that type but differ in price mode. Each new
		   // adapter is built with the layout type and price mode of its position, and a recycled
		   // adapter of the other types keeps the ones it was built with.
		   ShopCarRowAdapter ada  = (ShopCarRowAdapter) gv.getAdapter();
		   if (ada == null || type == 2){
			   LogUtils.e("car","ada==null");
			   // Positions 0 and 1 use layout type 4 with price mode 1 (description) and 2
			   // (hidden); position 2 uses the private layout type 2 with the default price mode
			   // 0; positions 3 to 5 use the defaults, layout 4 and price mode 0.
			   if(position==0){
				   ada = new ShopCarRowAdapter(carBean.getFh(), activity,4,1);
			   }else if (position == 1){
				   ada = new ShopCarRowAdapter(carBean.getHd(), activity,4,2);
			   }else if (position == 2){
				   ada = new ShopCarRowAdapter(carBean.getP(), activity,2);
			   }else if (position == 3){
				   ada =  new ShopCarRowAdapter(carBean.getS(), activity);
			   }else if (position == 4){
				   ada =  new ShopCarRowAdapter(carBean.getH(), activity);
			   }else if (position == 5){
				   ada =  new ShopCarRowAdapter(carBean.getZ(), activity);
			   }
			   // The row adapter uses the index only in its log lines.
			   ada.setIndex(position);
			   gv.setAdapter(ada);
		   }else{
			   LogUtils.e("car", "ada!=null");
			   // Only rows of types 0 and 1 reach this branch, which means positions 0 and 2; the
			   // adapter is kept and its list is swapped for the position's list.
			   List<ShopItemCarBean.Item> tempData=null;
			   if (position==0){
				   tempData = carBean.getFh();
			   }else if (position==1) {
				   tempData = carBean.getHd();
			   }else if (position==2){
				   tempData = carBean.getP();
			   }else if (position==3){
				   tempData = carBean.getS();
			   }else if (position==4){
				   tempData = carBean.getH();
			   }else if (position==5){
				   tempData = carBean.getZ();
			   }
			   ada.setIndex(position);
			   // A null list leaves the previous list in place and skips the refresh.
			   if(tempData!=null){
				   ada.setList(tempData);
				   ada.notifyDataSetChanged();
			   }
		   }
		   // A new listener replaces the old one on each bind, so it captures the current position
		   // and not the one the recycled view was first built for.
		   gv.setOnTouchPositionListener(new GiftGridView.OnTouchPositionListener() {
			   @Override
			   public boolean onTouchInvalidPosition(int pos, GridView gridView) {
			   LogUtils.e("car","onItemClick"+position);
				 	// Rows 0 and 1 never buy and return false. For example, a tap on the third car
				 	// in row 3 gives pos 2, reads that Item from the grid and hands it to the
				 	// listener.
				 	if (position>1) {
						// A negative pos is not handled and returns false.
						if (pos<0){
							return false;
						}else{
							ShopItemCarBean.Item car=(ShopItemCarBean.Item) gridView.getItemAtPosition(pos);
							if(buyCarListener!=null){
								buyCarListener.buyCar(car);
							}
							return true;
						}
					}
				 	return false;
			   }
		   });
		   return view;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder = null;
		// Only a LinearLayout convertView is reused as a header; anything else is replaced by a
		// fresh inflate.
		if (convertView != null && convertView instanceof LinearLayout){
			holder = (HeaderViewHolder)convertView.getTag();
		}else{
			convertView = View.inflate(activity, R.layout.phone_shop_car_list_header, null);
			holder = new HeaderViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tv_gift_tag);
			convertView.setTag(holder);
		}
		// Rows 0 and 1 get their own header drawables, row 2 gets the inventory background, and
		// rows 3 to 5 share one background.
		if (position == 0) {
			holder.title.setText(activity.getResources().getString(R.string.shop_car_type_fhCar));
			holder.title.setBackgroundResource(R.drawable.car_head_fh);
		}else if (position == 1) {
			holder.title.setText(activity.getResources().getString(R.string.shop_car_type_hdCar));
			holder.title.setBackgroundResource(R.drawable.car_head_hd);
		} else if (position == 2) {
			holder.title.setText(activity.getResources().getString(R.string.shop_car_type_private));
			holder.title.setBackgroundResource(R.drawable.rooms_third_giftpage_inventory_item_bg);
		} else if (position == 3) {
			holder.title.setText(activity.getResources().getString(R.string.shop_car_type_luxuryCar));
			holder.title.setBackgroundResource(R.drawable.rooms_third_giftpage_item_bg);
		} else if (position == 4) {
			holder.title.setText(activity.getResources().getString(R.string.shop_car_type_niceCar));
			holder.title.setBackgroundResource(R.drawable.rooms_third_giftpage_item_bg);
		} else if (position == 5) {
			holder.title.setText(activity.getResources().getString(R.string.shop_car_type_popularCar));
			holder.title.setBackgroundResource(R.drawable.rooms_third_giftpage_item_bg);
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// Maps position 0 to type 0, position 2 to type 1 and every other position to type 2,
		// which stays within the three types declared by getViewTypeCount.
		if (position==0){
			return 0;
		}else if (position==2) {
			return 1;
		}else {
			return 2;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}


	@Override
	public long getHeaderId(int position) {
		// Rows share a header only when their ids match, so using the position gives each of the
		// six rows its own header.
		return position;
	}

	private static class HeaderViewHolder {
		TextView title;
	}

	private static class ViewHolderType {
		GiftGridView giftGrid;
	}
	private static class ViewHolderTypeOne {
		GiftGridView giftGrid;
	}
	private static class ViewHolderTypeTwo {
		GiftGridView giftGrid;
	}
}
