/*
 * Bottom-anchored dialog that shows a price, a struck-through original price and the balance, with
 * one button for either pay or recharge. setData chooses the mode, and the button reports that
 * mode to the ClickListener.
 */
package cn.v6.garnetro.v6library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

public class CarTeamTicketDialog extends Dialog {
	/**
	 * Set only by setData. Before that call it is false, so a click reports recharge mode.
	 */
	boolean isPayMode;
	ClickListener clickListener;
	private TextView tvPrice;
	private TextView tvOriginalPrice;
	private TextView tvBalance;
	private TextView tvAction;
	public CarTeamTicketDialog( @NonNull Context context ) {
		super( context,R.style.dialog_two_btn );
		getWindow().setGravity( Gravity.BOTTOM );

		setContentView( R.layout.dialog_car_team_ticket );

		tvPrice=( TextView ) findViewById( R.id.tv_price );
		tvOriginalPrice=( TextView ) findViewById( R.id.tv_ori_price );
		tvBalance=( TextView ) findViewById( R.id.tv_balance );
		tvAction=( TextView ) findViewById( R.id.tv_btn );
		tvAction.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				if(clickListener!=null){
					clickListener.onClickItem( isPayMode );
				}
			}
		} );
		tvOriginalPrice.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG );
	}
	/**
	 * 方法说明:设置余额、价格和原价,余额不足时按钮为充值
	 */
	public void setData(String balance,String price,String originalPrice){
		// The price gets the unit suffix appended, and the original price gets a prefix. Both
		// strings are shown as given.
		tvPrice.setText( price+"心币" );
		tvOriginalPrice.setText("原价"+originalPrice  );
		tvBalance.setText(getContext().getResources().getString( R.string.string_yu_e, balance ));
		// Both strings are converted to int before comparing. A price above the balance selects
		// recharge, and an equal or lower price selects pay. For example, balance 50 and price 80
		// gives recharge.
		if(SafeNumberSwitchUtils.switchIntValue( price )>SafeNumberSwitchUtils.switchIntValue(balance)){
			tvAction.setText( "充值" );
			isPayMode=false;
		}else{
			tvAction.setText( "支付" );
			isPayMode=true;
		}
	}
	@Override
	public void show() {
		super.show();
		Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Stretches the shown window to the full display width.
		lp.width = d.getWidth();
		getWindow().setAttributes(lp);
	}
	public void setClickListener( ClickListener clickListener ) {
		this.clickListener = clickListener;
	}
	public interface ClickListener{
		void onClickItem(boolean isPayModel);
	}
}
