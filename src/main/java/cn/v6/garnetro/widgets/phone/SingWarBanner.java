/*
 * Builds the collapsible banner shown while a singing contest is live, filled from a status bean.
 * The constructor inflates the layout, looks up every child view and then calls initData, which
 * can be called again later to refresh the texts. The middle section is shaped by how many msg
 * entries the bean holds. Tapping the top strip folds or unfolds the bottom part together with the
 * vote button, and a tap on the vote button is passed to the listener.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ChangzhanStatusBean;
import cn.v6.garnetro.bean.ChangzhanStatusMsgBean;

import java.util.List;

/** 
 * 演唱会正在直播模式bannerView
 *  
 */
public class SingWarBanner extends RelativeLayout implements View.OnClickListener {

	private TextView stageNameView; // 当前场次名称显示的地方
	private TextView favValueView; // 场上收到的礼物数量显示的地方 （送出4500 柠檬）
	private TextView favRankView; // 收到的礼物数排名显示的地方 （仅次于 1名）
	private TextView stageTitleView; // 票数的标题显示的地方(当前票数)
	private TextView stageValueView; // 票数的内容显示的地方
	private TextView stageRankView; // 票数的排名
	private TextView timeTitleView; // 时间的标题显示的地方(当前场次结束)
	private TextView timeValueView; // 时间的内容显示的地方（剩余574秒）
	private LinearLayout stageLayout; // 票数部分的layout
	private LinearLayout timeLayout; // 时间部分的layout
	private LinearLayout bottomLayout; // 中间部分layout
	private RelativeLayout topLayout; // 上面部分layout

	/**
	 * onClick calls this without a null check, so the constructor must be given a non-null
	 * listener.
	 */
	private SingWarBannerClickListener clickListener;

	private ImageView switchBannerView; // 切换layout显示状态的地方
	private ImageView voteView; // 去投票

	public interface SingWarBannerClickListener { // 对去投票方法的接口实现
		void onVoteClick();
	}

	public SingWarBanner(Context context, ChangzhanStatusBean changzhanStatusBean, SingWarBannerClickListener clickListener) {
		super(context);
		// Inflating with attachToRoot true adds the children to this view, so the findViewById
		// calls in initViews must come after this line.
		LayoutInflater.from(context).inflate(R.layout.phone_room_singwar_banner, this, true);
		this.clickListener = clickListener;
		// initViews must run before initData, because initData writes into the views it looks up.
		initViews();
		initData(changzhanStatusBean);
	}

	private void initViews() { // 初始化view
		stageNameView = (TextView) findViewById(R.id.singwar_stage_name);
		stageNameView.getPaint().setFakeBoldText(true);// 加粗显示
		favValueView = (TextView) findViewById(R.id.singwar_fav_value);
		favRankView = (TextView) findViewById(R.id.singwar_fav_rank);
		stageTitleView = (TextView) findViewById(R.id.singwar_stage_titile);
		stageValueView = (TextView) findViewById(R.id.singwar_stage_value);
		stageRankView = (TextView) findViewById(R.id.singwar_stage_rank);
		timeTitleView = (TextView) findViewById(R.id.singwar_time_title);
		timeValueView = (TextView) findViewById(R.id.singwar_time_value);

		stageLayout = (LinearLayout) findViewById(R.id.ll_singwar_stage);
		timeLayout = (LinearLayout) findViewById(R.id.ll_singwar_time);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_singwar_banner_bottom);
		topLayout = (RelativeLayout) findViewById(R.id.rl_singwar_banner_top);
		// The top strip and the vote button both use this view's onClick, which tells them apart
		// by view id.
		topLayout.setOnClickListener(this);
		switchBannerView = (ImageView) findViewById(R.id.singwar_switch_banner);
		voteView = (ImageView) findViewById(R.id.singwar_vote);
		voteView.setOnClickListener(this);
	}

	/**
	 * 如果msg只有一条则中间显示的是时间，如为两条则中间显示的是票数，如为三条则中间结构为票数在上，时间在下赋值集合中msg的值
	 * 
	 * @param changzhanStatusBean
	 */
	public void initData(ChangzhanStatusBean changzhanStatusBean) {
		// These three fields are overwritten on every call. The score gets a " 票" suffix, so a
		// score of 4500 is shown as "4500 票".
		stageNameView.setText(changzhanStatusBean.getSchtag());
		favValueView.setText(changzhanStatusBean.getFavscore() + " 票");
		favRankView.setText(changzhanStatusBean.getFavrank());

		List<ChangzhanStatusMsgBean> list = changzhanStatusBean.getMsg();
		// A null list returns without touching the middle section, which keeps whatever the
		// previous call or the layout set.
		if (list != null) {
			// Only the list size picks the layout. For a size above 3 the default branch runs, so
			// visibility and texts stay as they were.
			switch (list.size()) {
			// msgbean集合没有数值the size of msgs is 0
			case 0:
				stageLayout.setVisibility(View.GONE);
				timeLayout.setVisibility(View.GONE);

				break;

			// the size of msgs is 1,只有时间
			case 1:
				stageLayout.setVisibility(View.GONE);
				timeLayout.setVisibility(View.VISIBLE);
				// In this case the atline value is not checked. An entry with title "Ends" and
				// value "574s" is shown as "Ends:" and "574s".
				timeTitleView.setText(list.get(0).getTitle() + ":");
				timeValueView.setText(list.get(0).getValue());

				break;

			// the size of msgs is 2，只有场次
			case 2:
				stageLayout.setVisibility(View.VISIBLE);
				timeLayout.setVisibility(View.GONE);

				// The position decides the field: index 0 fills the title and vote count, index 1
				// fills the rank. For entries [{atline "1", title "Votes", value "12"}, {atline
				// "1", value "3"}] the result is "Votes:", "12 票" and "3". An entry whose atline
				// is not "1" is skipped, so its field keeps its old text.
				for (int i = 0; i < list.size(); i++) {
					ChangzhanStatusMsgBean bean = list.get(i);

					if ("1".equals(bean.getAtline())) {
						if (i == 0) {
							stageTitleView.setText(bean.getTitle() + ":");
							stageValueView.setText(bean.getValue() + " 票");
						} else {
							stageRankView.setText(bean.getValue());
						}
					}
				}

				break;

			// the size of msgs is 3,既有场次也有时间
			case 3:
				stageLayout.setVisibility(View.VISIBLE);
				timeLayout.setVisibility(View.VISIBLE);
				// The first atline-"1" entry fills the title and vote count. Any later "1" entry
				// writes the rank, and the last one wins.
				boolean isFirst = true;
				for (ChangzhanStatusMsgBean changzhanStatusMsgBean : list) {
					if ("1".equals(changzhanStatusMsgBean.getAtline())) { // 1为场次
						if (isFirst) {
							stageTitleView.setText(changzhanStatusMsgBean.getTitle() + ":");
							stageValueView.setText(changzhanStatusMsgBean.getValue() + " 票");
							isFirst = false;
						} else {
							stageRankView.setText(changzhanStatusMsgBean.getValue());
						}
					}
					// If several entries have atline "2", each overwrites the time texts, so the
					// last one is shown.
					if ("2".equals(changzhanStatusMsgBean.getAtline())) { // 2为时间
						timeTitleView.setText(changzhanStatusMsgBean.getTitle() + ":");
						timeValueView.setText(changzhanStatusMsgBean.getValue());
					}
				}

				break;
			default:
				break;
			}
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rl_singwar_banner_top) {
			// The bottom part's current visibility acts as the toggle state. The vote button hides
			// and shows with it, and the arrow icon is swapped to match.
			if (bottomLayout.getVisibility() == View.VISIBLE) {
				bottomLayout.setVisibility(View.GONE);
				voteView.setVisibility(View.GONE);
				switchBannerView.setImageResource(R.drawable.singwar_switch_down);
			} else {
				bottomLayout.setVisibility(View.VISIBLE);
				voteView.setVisibility(View.VISIBLE);
				switchBannerView.setImageResource(R.drawable.singwar_switch_up);
			}
		} else if (id == R.id.singwar_vote) {
			clickListener.onVoteClick();
		}
	}
}
