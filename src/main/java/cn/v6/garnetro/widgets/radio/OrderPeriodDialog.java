/*
 * Lets the user choose a set of weekdays from a four-column grid. The adapter reports each change
 * of the selection through selectPeriod, which stores the list in selectedWeeks. The select button
 * hands that list to the outside callback and dismisses, while cancel only dismisses. A
 * preselection from setSelectWeeks is read once, when onCreate hands it to the adapter.
 */
package cn.v6.garnetro.widgets.radio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.order.adapter.SetOrderPeriodAdapter;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.widgets.RSkillGridSpacingItemDecoration;

import java.util.List;

public class OrderPeriodDialog extends Dialog implements View.OnClickListener,SetOrderPeriodAdapter.OrderPeriodCallback {

	private RecyclerView periodList;
	private TextView cancelView;
	private TextView selectView;
	private SetOrderPeriodAdapter.OrderPeriodCallback callback;
	/**
	 * Holds both the preselection from setSelectWeeks and the latest list from the adapter;
	 * whichever was written last is what confirm sends, and it is null if neither ran.
	 */
	private List<String> selectedWeeks;
	private Context context;

	public OrderPeriodDialog(@NonNull Context context) {
		// Defaults to the share_dialog theme used by the other bottom dialogs.
		this(context, R.style.share_dialog);
	}
	
	public OrderPeriodDialog(@NonNull Context context,int themeResId) {
		super(context, themeResId);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_order_period);
		initViews();
		initRecyclerView();
		setListeners();


	}
	
	
	
	private void setListeners() {
		cancelView.setOnClickListener(this);
		selectView.setOnClickListener(this);
	}

	private void initRecyclerView() {
		GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
		SetOrderPeriodAdapter adapter = new SetOrderPeriodAdapter(context);
		// The span count of 4 matches the grid's four columns, with 25 dp spacing converted to
		// pixels.
		RSkillGridSpacingItemDecoration itemDecoration = new RSkillGridSpacingItemDecoration(4, DensityUtil.dip2px(25), false);
		adapter.setCallback(this);
		// The preselection reaches the adapter only here. Because onCreate runs on the first show,
		// a later setSelectWeeks call changes only what confirm sends, not the checked cells.
		adapter.setSelectWeeks(this.selectedWeeks);
		periodList.setHasFixedSize(true);
		periodList.setLayoutManager(gridLayoutManager);
		periodList.setAdapter(adapter);
		periodList.addItemDecoration(itemDecoration);
	}

	private void initViews() {
		periodList = (RecyclerView) findViewById(R.id.rv_order_period);
		cancelView = (TextView) findViewById(R.id.tv_order_cancel);
		selectView = (TextView) findViewById(R.id.tv_order_select);
	}

	@Override
	public void selectPeriod(List<String> List) {
		// Replaces the stored list rather than merging into it; nothing reaches the outside
		// callback until select is tapped.
		selectedWeeks = List;
	}
	
	public void setCallback(SetOrderPeriodAdapter.OrderPeriodCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (v == cancelView) {
			dismiss();
		}else if (v == selectView) {
			if (callback != null) {
				// Forwards the current selectedWeeks as it stands, which may be null if no
				// preselection was given and the adapter never reported.
				callback.selectPeriod(selectedWeeks);
			}
			dismiss();
		}
	}
	
	@Override
	public void show() {
		super.show();
		this.getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.gravity = Gravity.BOTTOM;  // 底部显示
		// The dialog spans the full screen width at the bottom, and its height wraps the grid and
		// buttons.
		p.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度填满屏
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(p);
	}

	/**
	 * 需要在show之前设置
	 * @param filtrate 若未设置则默认选项都没有被选
	 */
	public void setSelectWeeks(List<String> filtrate) {
		this.selectedWeeks = filtrate;
	}

}
