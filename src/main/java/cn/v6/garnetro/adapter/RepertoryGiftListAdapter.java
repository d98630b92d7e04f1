/*
 * Lists gift-warehouse entries and lets the user claim or buy each one. setDataChanged keeps only
 * entries whose type is one of five known codes, and getView binds each row through bindHolder.
 * bindHolder picks the button label, click action, quantity text, image and description by type.
 * Free claims go through GainRepertoryGiftEngine or the hosting activity's gainMobileStarEngine,
 * and purchases go through BuyBankGiftEngine. Both engines built here report to the CallBack
 * passed to the constructor, and gift images come from ReadGiftEngine, looked up by gift id.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RepertoryGiftListBean;
import cn.v6.garnetro.engine.BuyBankGiftEngine;
import cn.v6.garnetro.engine.GainRepertoryGiftEngine;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.ui.phone.GainRepertoryGiftActivity;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 礼物仓库的适配器 
 *
 */
public class RepertoryGiftListAdapter extends BaseAdapter {

	/**
	 * Holds only the filtered entries, in the order of the list given to setDataChanged.
	 */
	private List<RepertoryGiftListBean> gifts = new ArrayList<RepertoryGiftListBean>();

	/**
	 * The constructor casts the context, so the adapter must be created with a
	 * GainRepertoryGiftActivity; the "eg" branch also calls that activity's gainMobileStarEngine.
	 */
	GainRepertoryGiftActivity activity;
	
	GainRepertoryGiftEngine gainEngine;
	
	BuyBankGiftEngine buyBankEngine;
	
	private GainRepertoryGiftEngine.CallBack callBack;
	
	/**
	 * Written on every getView call; bindHolder receives the holder as a parameter.
	 */
	private ViewHolder holder;
	
	private ColorStateList loginTextColor;
	
	private int disableColor;
	
	private String receivedText ;
	
	/**
	 * Type codes accepted by setDataChanged. Each one has a branch in bindHolder, so every stored
	 * entry gets a button label and texts.
	 */
	private String[] types = new String[]{"lv","eg","god","godho","crystal"};
	
	/**
	 * Both engines share the same callBack, so claim and purchase results arrive at one listener.
	 */
	public RepertoryGiftListAdapter(Context context, GainRepertoryGiftEngine.CallBack callBack) {
		this.activity = (GainRepertoryGiftActivity)context;
		this.callBack = callBack;
		gainEngine = new GainRepertoryGiftEngine(callBack);
		buyBankEngine = new BuyBankGiftEngine(callBack);
		loginTextColor = context.getResources().getColorStateList(R.color.rooms_third_login_logintext);
		disableColor = context.getResources().getColor(R.color.button_disable);
		receivedText = "已经领取";
	}
	
	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows are inflated and their child views looked up once; reused rows take their
		// holder from the tag.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.list_item_get_gift, null);
			holder = new ViewHolder();
			holder.giftImage = (SimpleDraweeView) convertView.findViewById(R.id.gift_item_draw);
			holder.nameView = (TextView) convertView.findViewById(R.id.gift_item_name);
			holder.numPriceView = (TextView) convertView.findViewById(R.id.gift_item_num_price);
			holder.getButton = (TextView) convertView.findViewById(R.id.gift_item_get);
			holder.descView = (TextView) convertView.findViewById(R.id.giftDescription);
			
		} else{
			holder = (ViewHolder) convertView.getTag();
		}
		bindHolder(gifts.get(position),holder);
		// Setting the tag after binding also covers a freshly inflated view, which has no tag
		// until this point.
		convertView.setTag(holder);
		return convertView;
	}
	
	private void bindHolder(final RepertoryGiftListBean repertoryGiftListBean, final ViewHolder holder) {
		
		// Resets the button to its enabled look first, because a recycled row may have been
		// disabled and recoloured by the "eg" received case.
		holder.getButton.setEnabled(true);
		holder.getButton.setBackgroundResource(R.drawable.rooms_third_login_login);
		holder.getButton.setTextColor(loginTextColor);
		
		
		// A new ReadGiftEngine is made on each bind. Its lookup by giftid decides whether an image
		// is shown.
		final ReadGiftEngine readEngine = new ReadGiftEngine();
		
		final String giftid = repertoryGiftListBean.getGiftid();
		
		String type = repertoryGiftListBean.getType();
		if("lv".equals(type)){
			holder.getButton.setEnabled(true);
			holder.getButton.setText("免费领取");
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The user id and encpass are read when the button is tapped, not when the row
					// is bound.
					gainEngine.gainRepertoryGift(UserInfoUtils.getUserBean().getId(),Provider.readEncpass(),"r",giftid);
				}
			};
			holder.getButton.setOnClickListener(listener);
			holder.nameView.setText(repertoryGiftListBean.getTitle());
			// The value is quantity times unit price, so 3 items at 20 each give "3个  (价值60心币)".
			holder.numPriceView.setText(repertoryGiftListBean.getNum() + "个" + "  (价值" + repertoryGiftListBean.getNum()*repertoryGiftListBean.getPrice() + "心币)");
			
			if (readEngine.getGiftBeanById(giftid) == null) {
				// INVISIBLE keeps the image's space, so rows stay aligned when the gift id has no
				// known gift.
				holder.giftImage.setVisibility(View.INVISIBLE);
			}else{
				holder.giftImage.setImageURI(readEngine.getGiftBeanById(giftid).getMpic().getImg());
				holder.giftImage.setVisibility(View.VISIBLE);
			}
			holder.descView.setText(activity.getString(R.string.gain_gold_rose_declare));
		}else if("eg".equals(type)){
			// State 1 means the entry can be claimed. Any other state shows the received label,
			// removes the listener and disables the button.
			if (1 == repertoryGiftListBean.getState()) {
				holder.getButton.setEnabled(true);
				holder.getButton.setText("免费领取");
				View.OnClickListener listener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This claim goes through the activity's mobile-star engine rather than
						// gainEngine, so its result path depends on that activity.
						activity.gainMobileStarEngine.sendGetMobileStarsRequest(UserInfoUtils.getUserBean().getId(), Provider.readEncpass(), "r");
					}
				};
				holder.getButton.setOnClickListener(listener);
			}else {
				holder.getButton.setText(receivedText);
				holder.getButton.setOnClickListener(null);
				holder.getButton.setEnabled(false);
				holder.getButton.setTextColor(Color.WHITE);
				holder.getButton.setBackgroundResource(R.drawable.rooms_third_get_gift_disable);
			}
			
			holder.nameView.setText(repertoryGiftListBean.getTitle());
			holder.numPriceView.setText(repertoryGiftListBean.getNum() + "个 ");
			Gift giftBeanById = readEngine.getGiftBeanById(giftid);
			if (giftBeanById == null) {
				holder.giftImage.setVisibility(View.INVISIBLE);
			}else{
				String url = giftBeanById != null ? giftBeanById.getMpic().getImg() : "";
				holder.giftImage.setImageURI(url);
				holder.giftImage.setVisibility(View.VISIBLE);
			}
			holder.descView.setText(activity.getString(R.string.gain_mobile_star_declare));
		} else if("god".equals(type)){
			holder.getButton.setEnabled(true);
			holder.getButton.setText("购买");
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Buys one unit; the text shows the single-item price, not quantity times
					// price.
					buyBankEngine.buyBankGift(UserInfoUtils.getUserBean().getId(),Provider.readEncpass(),giftid, "1");
				}
			};
			holder.getButton.setOnClickListener(listener);
			holder.nameView.setText(repertoryGiftListBean.getTitle());
			holder.numPriceView.setText("1个" + "  (价值" + repertoryGiftListBean.getPrice() + "心币)");
			
			Gift giftBeanById = readEngine.getGiftBeanById(giftid);
			if (giftBeanById == null) {
				holder.giftImage.setVisibility(View.INVISIBLE);
			}else{
				holder.giftImage.setImageURI(giftBeanById.getMpic().getImg());
				holder.giftImage.setVisibility(View.VISIBLE);
			}
			holder.descView.setText(activity.getString(R.string.gain_axiuluo_declare));
		}else if("godho".equals(type)){
			holder.getButton.setEnabled(true);
			holder.getButton.setText("购买");
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty gift id shows a toast instead of sending a purchase.
					if (TextUtils.isEmpty(giftid)) {
						ToastUtils.showToast(activity.getString(R.string.no_deity_exclusive));
					}else{
						buyBankEngine.buyBankGift(UserInfoUtils.getUserBean().getId(),Provider.readEncpass(), giftid, "1");
					}
				}
			};
			holder.getButton.setOnClickListener(listener);
			holder.nameView.setText(repertoryGiftListBean.getTitle());
			holder.numPriceView.setText("1个" + "  (价值" + repertoryGiftListBean.getPrice() + "心币)");
			
			Gift giftBeanById = readEngine.getGiftBeanById(giftid);
			holder.giftImage.setVisibility(View.VISIBLE);
			// The bundled drawable is shown first and is replaced only when the gift has a
			// non-empty image URL, so this row's image is never left blank.
			holder.giftImage.setImageResource(R.drawable.deity_exclusive);
			if (giftBeanById != null&&giftBeanById.getMpic() != null && !TextUtils.isEmpty(giftBeanById.getMpic().getImg())) {
				holder.giftImage.setImageURI(giftBeanById.getMpic().getImg());
			}	
			holder.descView.setText(activity.getString(R.string.deity_exclusive));
			
		}else if("crystal".equals(type)){
			holder.getButton.setEnabled(true);
			holder.getButton.setText("免费领取");
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Crystal entries use the same claim call as "lv" but show their own
					// description.
					gainEngine.gainRepertoryGift(UserInfoUtils.getUserBean().getId(),Provider.readEncpass(),"r",giftid);
				}
			};
			holder.getButton.setOnClickListener(listener);
			holder.nameView.setText(repertoryGiftListBean.getTitle());
			holder.numPriceView.setText(repertoryGiftListBean.getNum() + "个" + "  (价值" + repertoryGiftListBean.getNum()*repertoryGiftListBean.getPrice() + "心币)");
			
			if (readEngine.getGiftBeanById(giftid) == null) {
				holder.giftImage.setVisibility(View.INVISIBLE);
			}else{
				holder.giftImage.setImageURI(readEngine.getGiftBeanById(giftid).getMpic().getImg());
				holder.giftImage.setVisibility(View.VISIBLE);
			}
			holder.descView.setText(activity.getString(R.string.crystals_card_des));
		}

	}

	public void setDataChanged(List<RepertoryGiftListBean> repertoryGifts) {
		// Null or empty input returns early and leaves the current rows and display unchanged.
		if (repertoryGifts == null || repertoryGifts.size() == 0)
			return;
		gifts.clear();
		// Each entry is kept only if its type matches a listed code; a null type never matches
		// because equals(null) is false.
		for(RepertoryGiftListBean g : repertoryGifts){
			for(String type : types){
				if(type.equals(g.getType())){
					gifts.add(g);
					break;
				}
			}
		}
		notifyDataSetChanged();
	}
	
	static class ViewHolder {
		SimpleDraweeView giftImage;
		TextView nameView;
		TextView numPriceView;
		TextView getButton;
		TextView descView;
	}

}
