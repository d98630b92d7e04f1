/*
 * Shows a final-round banner with a grid of candidates and a vote button. The constructor inflates
 * the layout, finds the views, builds the grid adapter and then wires the item clicks. The adapter
 * reports back through two callbacks that turn the vote button off and on, using the static flag
 * noEnabledOfOut to track who turned it off. setData merges fresh counts into the list the adapter
 * holds.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.SingWarFinalUserAdapter;
import cn.v6.garnetro.bean.ChangzhanFinalUserBean;

import java.util.List;

public class SingWarFinalBanner extends RelativeLayout	implements View.OnClickListener {
	
	/**
	 * Static, so one value is shared by every instance. Each constructor resets it to false. It is
	 * true only while the button is disabled by the adapter callback, not by other setVoteEnabled
	 * callers.
	 */
	public static boolean noEnabledOfOut;

	SingWarFinalBannerClickListener listener;
	private RelativeLayout topLayout,bottomLayout;
	private ImageView switchBannerView;
	ImageView voteView;
	private GridView gridView;
	private List<ChangzhanFinalUserBean> data;
	SingWarFinalUserAdapter adapter;
	private Context context;

	public interface SingWarFinalBannerClickListener {
		void onVote();

		void onUserItemClick(int position);

	}

	public SingWarFinalBanner(Context context,
			SingWarFinalBannerClickListener listener,
			List<ChangzhanFinalUserBean> data) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.singwar_final_banner,
				this, true);
		this.context = context;
		this.listener = listener;
		this.data = data;
		noEnabledOfOut = false;
		// The order matters: initData needs gridView and voteView from initViews, and setListeners
		// uses the adapter created in initData.
		initViews();
		initData();
		setListeners();
	}

	public GridView getGridView() {
		return gridView;
	}

	public SingWarFinalUserAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Matches entries by uid and copies only num and out, so the data object's other fields, such
	 * as the selection state, are kept. New uids that are not already in data are ignored. This
	 * method does not notify the adapter, so the grid shows the new values only once it is
	 * notified.
	 */
	public void setData(List<ChangzhanFinalUserBean> beans) {
		// 将新数据的票数和出局状态更新到已有数据中，不影响被选中的状态
		for (int i = 0; i < beans.size(); i++) {
			for (int j = 0; j < data.size(); j++) {
				if (beans.get(i).getUid().equals(data.get(j).getUid())) {
					data.get(j).setNum(beans.get(i).getNum());
					data.get(j).setOut(beans.get(i).getOut());
				}
			}
		}
	}

	public List<ChangzhanFinalUserBean> getData() {
		return data;
	}
	
	/**
	 * 设置投票按钮是否可用
	 * @param enabled
	 */
	public void setVoteEnabled(boolean enabled){
		voteView.setEnabled(enabled);
	}

	private void setListeners() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The selection is stored in the adapter, then notifyDataSetChanged redraws the
				// grid to show it, and only then is the listener told the position.
				adapter.setSeclection(position);
				adapter.notifyDataSetChanged();
				listener.onUserItemClick(position);
			}
		});

	}

	public void initData() {
		adapter = new SingWarFinalUserAdapter(context, data,new SingWarFinalUserAdapter.NotifyDataListener() {
			
			@Override
			public void onClickTempToBeOut() {
				// The button is disabled only if it was enabled, and the flag records that this
				// callback did it. That way onClickTempToBeEnable never re-enables a button that
				// was turned off through setVoteEnabled(false) elsewhere.
				if(voteView.isEnabled()){
					noEnabledOfOut = true;
					setVoteEnabled(false);
				}
			}
			
			@Override
			public void onClickTempToBeEnable() {
				if(noEnabledOfOut){
					noEnabledOfOut = false;
					setVoteEnabled(true);
				}
			}
		});
		gridView.setAdapter(adapter);
		
	}

	private void initViews() {
		gridView = (GridView) findViewById(R.id.singwar_final_gv);
		voteView = (ImageView) findViewById(R.id.singwar_final_vote);
		switchBannerView = (ImageView) findViewById(R.id.singwar_switch_banner);
		topLayout = (RelativeLayout) findViewById(R.id.rl_singwar_banner_top);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_singwar_banner_bottom);
		topLayout.setOnClickListener(this);
		voteView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rl_singwar_banner_top) {
			// Visibility of the bottom part is the toggle state. Unlike the live banner, this one
			// leaves the vote button visible when folding.
			if (bottomLayout.getVisibility() == View.VISIBLE) {
				bottomLayout.setVisibility(View.GONE);
				switchBannerView.setImageResource(R.drawable.singwar_switch_down);
			} else {
				bottomLayout.setVisibility(View.VISIBLE);
				switchBannerView.setImageResource(R.drawable.singwar_switch_up);
			}
		} else if (id == R.id.singwar_final_vote) {
			listener.onVote();
		}

	}
}
