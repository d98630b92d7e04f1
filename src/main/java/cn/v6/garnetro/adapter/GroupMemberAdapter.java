/*
 * Shows group members in a RecyclerView, one row per entry in members, with alias, avatar, owner
 * and self markers, and a selection check box that can be shown or hidden. setData replaces the
 * list and hides the check boxes, and addData appends and notifies only the new range.
 * onClickDeleteMember switches check-box visibility for every row except the first. Check-box
 * changes write the selected state back into the shared member objects that getData returns, and
 * row taps pass the member's uid to the registered callback.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GroupMemberBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.GroupMemberHolder> {

	private Context context;
	private boolean showCheckBox = false;
	List<GroupMemberBean.ContentBean.GroupMemberListBean> members = new ArrayList<GroupMemberBean.ContentBean.GroupMemberListBean>();

	GroupMemberCallback callback;

	public GroupMemberAdapter(Context context) {
		this.context = context;
	}

	@NonNull
	@Override
	public GroupMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_group_member,parent,false);
		return new GroupMemberHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final GroupMemberHolder holder, final int position) {
		// An out-of-range position binds nothing, and the recycled row keeps its old content.
		if (position<0||position>=members.size()){
			return;
		}
		if (holder!=null){

			String url = members.get(position).getAvatar();
			String alias = members.get(position).getAlias();
			holder.tv_user_alias.setText(TextUtils.isEmpty(alias)?"":alias);

			// The owner and self markers show only when getPri or getIsOneself returns exactly
			// "1". Any other value, null included, hides them.
			if ("1".equals(members.get(position).getPri())){
				holder.tv_group_owner.setVisibility(View.VISIBLE);
			}else{
				holder.tv_group_owner.setVisibility(View.GONE);
			}
			if ("1".equals(members.get(position).getIsOneself())){
				holder.tv_user_is_me.setVisibility(View.VISIBLE);
			}else{
				holder.tv_user_is_me.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(url)){
				holder.iv_user_spic.setImageURI(Uri.parse(url));
			}else{
				// Clearing the image on an empty URL stops a recycled row from showing the
				// previous member's avatar.
				holder.iv_user_spic.setImageURI((Uri) null);
			}

			// The old listener is removed before setChecked. Otherwise, restoring the saved state
			// would fire it and write into the member this recycled row showed last.
			holder.checkBox.setOnCheckedChangeListener(null);
			if (members.get(position).isSelect()){
				holder.checkBox.setChecked(true);
			}else{
				holder.checkBox.setChecked(false);
			}

			// The row at position 0 never gets a visible check box or a click listener, whatever
			// showCheckBox says. Its box is unchecked while no listener is attached, so the
			// member's select flag is left unchanged.
			if (position==0){
				holder.view_group_member_line1.setVisibility(View.GONE);
				holder.view_group_member_line2.setVisibility(View.VISIBLE);
				holder.checkBox.setChecked(false);
				holder.checkBox.setVisibility(View.GONE);
				holder.itemView.setOnClickListener(null);
			}else{
				holder.view_group_member_line1.setVisibility(View.VISIBLE);
				holder.view_group_member_line2.setVisibility(View.GONE);

				if (showCheckBox){
					holder.checkBox.setVisibility(View.VISIBLE);
				}else{
					holder.checkBox.setVisibility(View.GONE);
				}

				holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// The position captured at bind time is checked against the list size
						// again before the write.
						if (position>=0&&position<members.size()){
							members.get(position).setSelect(isChecked);
						}
					}
				});

				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback!=null){
							callback.onClickItem(members.get(position).getUid());
						}
					}
				});
			}



		}
	}

	@Override
	public int getItemCount() {
		return members.size();
	}

	static class GroupMemberHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.iv_user_spic)
		SimpleDraweeView iv_user_spic;

		@BindView(R.id.tv_group_owner)
		TextView tv_group_owner;

		@BindView(R.id.tv_user_alias)
		TextView tv_user_alias;

		@BindView(R.id.tv_user_is_me)
		TextView tv_user_is_me;

		@BindView(R.id.iv_manger_group_member)
		CheckBox checkBox;

		@BindView(R.id.view_group_member_line1)
		View view_group_member_line1;

		@BindView(R.id.view_group_member_line2)
		View view_group_member_line2;



		public GroupMemberHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
		}
	}

	public void setData(List<GroupMemberBean.ContentBean.GroupMemberListBean> data){
		if (data!=null){
			// Replacing the data also leaves delete mode, so every check box is hidden on the next
			// bind.
			showCheckBox = false;
			members.clear();
			members.addAll(data);
			notifyDataSetChanged();
		}
	}

	public void addData(List<GroupMemberBean.ContentBean.GroupMemberListBean> data){
		// With 10 members and 5 new ones, rows 10 to 14 are reported as inserted. A null list
		// changes nothing.
		int start = members.size();
		if (data!=null){
			members.addAll(data);
			notifyItemRangeInserted(start,data.size());
		}

	}

	public void onClickDeleteMember(boolean isChecked){
		showCheckBox = isChecked;
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list, not a copy, so the caller sees the select flags set by the check
	 * boxes.
	 */
	public List<GroupMemberBean.ContentBean.GroupMemberListBean> getData(){
		return members;
	}

	public void setCallback(GroupMemberCallback callback) {
		this.callback = callback;
	}

	public static interface GroupMemberCallback{
		void onClickItem(String uid);
	}
}
