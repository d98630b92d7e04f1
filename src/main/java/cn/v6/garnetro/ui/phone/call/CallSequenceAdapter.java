package cn.v6.garnetro.ui.phone.call;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CallSequenceBean;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 连麦队列适配器
 */
public class CallSequenceAdapter extends BaseAdapter {

	private Context context;

	private List<CallSequenceBean> callSequenceBeans;

	OnClickItemListener itemClickListener;

	private ICallSequence callSequence;

	public CallSequenceAdapter(Context context, List<CallSequenceBean> callSequenceBeans,
							   ICallSequence callSequence) {
		this.context = context;
		this.callSequence = callSequence;
		// Keeps the caller's list itself. After changing it, call notifyDataSetChanged so getCount
		// and getView see the new contents.
		this.callSequenceBeans = callSequenceBeans;
	}

	@Override
	public int getCount() {
		return callSequenceBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return callSequenceBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable across list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CallItemViewHolder holder = null;
		// Recycled rows carry their holder in the tag. New rows build it once and store it.
		if (convertView != null) {
			holder = (CallItemViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.item_call_sequence, null);
			holder = new CallItemViewHolder();
			holder.divider =convertView.findViewById(R.id.division);
			holder.rankView = (TextView) convertView.findViewById(R.id.tv_rank);
			holder.headView = (SimpleDraweeView) convertView.findViewById(R.id.iv_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.cancelCallView = (TextView) convertView.findViewById(R.id.tv_cancle_call);
			holder.agreeView = (ImageView) convertView.findViewById(R.id.iv_call_agree);
			holder.refuseView = (ImageView) convertView.findViewById(R.id.iv_call_refuse);
			holder.micTypeView = (TextView) convertView.findViewById(R.id.tv_mic_type);
			convertView.setTag(holder);
		}

		// The first row has no divider above it.
		if(position == 0) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		final CallSequenceBean callSequenceBean = callSequenceBeans.get(position);
		if (!TextUtils.isEmpty(callSequenceBean.getAlias())) {
			holder.nameView.setText(callSequenceBean.getAlias());
		}

		if (!TextUtils.isEmpty(callSequenceBean.getPicuser())) {
			holder.headView.setImageURI(Uri.parse(callSequenceBean.getPicuser()));
		}

		// Opt "1" and "2" pick between the two mic type labels.
		if("1".equals(callSequenceBean.getOpt())) {
			holder.micTypeView.setText(context.getResources().getString(R.string.diandan));
		} else if("2".equals(callSequenceBean.getOpt())) {
			holder.micTypeView.setText(context.getResources().getString(R.string.shiyin));
		}

		// Identity 1 gets agree and refuse buttons on every row. Anyone else sees only a cancel
		// button, and only on their own entry, matched by login uid.
		if(callSequence != null && callSequence.getCallIdentity() == 1) {
			holder.cancelCallView.setVisibility(View.GONE);
			holder.agreeView.setVisibility(View.VISIBLE);
			holder.refuseView.setVisibility(View.VISIBLE);

		} else {
			holder.agreeView.setVisibility(View.GONE);
			holder.refuseView.setVisibility(View.GONE);
			if (UserInfoUtils.getLoginUID().equals(callSequenceBean.getUid())) {
				holder.cancelCallView.setVisibility(View.VISIBLE);
			} else {
				holder.cancelCallView.setVisibility(View.GONE);
			}
		}

		// Listeners are rebound on every bind, so a recycled row acts on its current position and
		// bean, not the ones it first showed.
		holder.cancelCallView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps do nothing until setOnClickItemListener is called.
				if(itemClickListener == null) {
					return;
				}
				itemClickListener.onClickCancleCall(position);
			}
		});
		holder.agreeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(itemClickListener == null) {
					return;
				}
				itemClickListener.onClickAgreeCall(position, callSequenceBean);
			}
		});
		holder.refuseView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(itemClickListener == null){
					return;
				}
				itemClickListener.onClickRefuseCall(position);
			}
		});
		return convertView;
	}
	public void setOnClickItemListener(OnClickItemListener listener) {
		this.itemClickListener = listener;
	}
	public static class CallItemViewHolder {
		View divider;
		TextView rankView;
		SimpleDraweeView headView;
		TextView nameView;
		TextView cancelCallView;
		TextView micTypeView;
		ImageView agreeView, refuseView;

	}

	public interface OnClickItemListener {

		void onClickCancleCall(int position);
		
		void onClickAgreeCall(int position, CallSequenceBean callSequenceBean);
		
		void onClickRefuseCall(int position);
	}
}
