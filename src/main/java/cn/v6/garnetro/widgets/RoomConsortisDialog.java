/*
 * Shows guild rooms in a dialog pinned to the left of the screen, split into two labelled lists by
 * room type. setData routes type "1" rooms to the first list and all other rooms to the second.
 * When there is no type "1" room, the first list shows the other rooms under the second title and
 * the second list is hidden. A tap on any row passes its rid to the ClickListener and closes the
 * dialog.
 */
package cn.v6.garnetro.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.ConsortiaListAdapter;
import cn.v6.garnetro.bean.ConsortiaBean;

import java.util.ArrayList;
import java.util.List;

public class RoomConsortisDialog extends Dialog {

	private TextView firstTitle;
	private RecyclerView firstList;
	private TextView secondTitle;
	private RecyclerView secondList;
	private ConsortiaListAdapter firstAdapter;
	private ConsortiaListAdapter secondAdapter;
	/**
	 * Optional; if it is unset, taps still close the dialog.
	 */
	ClickListener clickListener;
	public interface ClickListener{
		void onClickItem(String rid);
	}
	public RoomConsortisDialog(@NonNull Context context) {
		super(context, R.style.share_dialog);
		initViews();
	}

	private void initViews() {
		setContentView(R.layout.dialog_room_consortia);
		firstTitle = (TextView)findViewById(R.id.tv_1);
		firstList = (RecyclerView)findViewById(R.id.recyclerView_1);

		secondTitle = (TextView)findViewById(R.id.tv_2);
		secondList = (RecyclerView)findViewById(R.id.recyclerView_2);

		firstAdapter = new ConsortiaListAdapter(getContext());
		firstAdapter.setClicklitener(new ConsortiaListAdapter.ClickListener() {
			@Override
			public void onClickItem(String rid) {
				// The listener is called before dismiss, so it can act while the dialog is still
				// open.
				if (clickListener != null) clickListener.onClickItem(rid);
				RoomConsortisDialog.this.dismiss();
			}
		});
		secondAdapter = new ConsortiaListAdapter(getContext());
		secondAdapter.setClicklitener(new ConsortiaListAdapter.ClickListener() {
			@Override
			public void onClickItem(String rid) {
				if (clickListener != null) clickListener.onClickItem(rid);
				RoomConsortisDialog.this.dismiss();
			}
		});
		firstList.setAdapter(firstAdapter);
		firstList.setHasFixedSize(true);
		firstList.setLayoutManager(new LinearLayoutManager(getContext()));
		secondList.setAdapter(secondAdapter);
		secondList.setHasFixedSize(true);
		secondList.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	public void setData(List<ConsortiaBean.ListBean> bean){
		// Null or empty input returns early and leaves the lists as they were from the last call.
		if (bean == null || bean.size() <= 0) return;
		List<ConsortiaBean.ListBean> first = new ArrayList<>();
		List<ConsortiaBean.ListBean> second = new ArrayList<>();
		for (ConsortiaBean.ListBean l : bean) {
			// Null rows are skipped, and any type other than "1", null included, goes to the
			// second group.
			if (l != null ) {
				if ("1".equals(l.getType())) first.add(l);
				else second.add(l);
			}
		}

		// 接待厅、公开房二合一
		if (first.size() > 0 ) {
			firstTitle.setText("公会接待厅");
			firstAdapter.setData(first);
			firstTitle.setVisibility(View.VISIBLE);
			firstList.setVisibility(View.VISIBLE);
			if (second.size() > 0) {
				secondTitle.setText("公会公开房");
				secondAdapter.setData(second);
				secondTitle.setVisibility(View.VISIBLE);
				secondList.setVisibility(View.VISIBLE);
			} else {
				secondTitle.setVisibility(View.GONE);
				secondList.setVisibility(View.GONE);
			}
			return;
		} else {
			if (second.size() > 0 ) {
				firstTitle.setText("公会公开房");
				firstAdapter.setData(second);
				firstTitle.setVisibility(View.VISIBLE);
				firstList.setVisibility(View.VISIBLE);
			} else {
				firstTitle.setVisibility(View.GONE);
				firstList.setVisibility(View.GONE);
			}
			secondTitle.setVisibility(View.GONE);
			secondList.setVisibility(View.GONE);
		}
	}

	@Override
	public void show() {
		super.show();
		Window dialogWindow = getWindow();
		// The attributes are applied after super.show(), so every show sets wrap-content size,
		// left and vertically centred position, and the slide animation again.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.ConsortiaDialogAnim);
	}

	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
