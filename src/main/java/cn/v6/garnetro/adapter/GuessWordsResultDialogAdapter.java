/*
 * Lists ranked result entries in a RecyclerView, one row per item, with the rank taken from the
 * list order. setData copies the given entries into the adapter's own list and redraws everything.
 * Each bind highlights the logged-in user's own row and shows a medal image for the first three
 * positions and a number from the fourth on. It also fills in the avatar, avatar border, alias and
 * count.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.AllGuessWordsOverBean;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GuessWordsResultDialogAdapter extends RecyclerView.Adapter<GuessWordsResultDialogAdapter.MyHolder> {

	private Context context;
	private List<AllGuessWordsOverBean.ContentBean.ListBean> items = new ArrayList<>();

	public GuessWordsResultDialogAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<AllGuessWordsOverBean.ContentBean.ListBean> items){
		this.items.clear();
		// Entries are copied into the adapter's own list, so later changes to the caller's list do
		// not reach the adapter.
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_guess_words_result_dialog,parent,false);
		return new MyHolder(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull MyHolder holder, int position) {
		// A position past the end binds nothing.
		if (position<items.size()){
			AllGuessWordsOverBean.ContentBean.ListBean itemData = items.get(position);
			// getUid must be non-null, since equals is called on it. Every other row is reset to a
			// transparent background, so a recycled row loses the highlight.
			if (itemData.getUid().equals(UserInfoUtils.getLoginUID())){
				holder.itemView.setBackgroundResource(R.drawable.icon_guesswords_result_me_bg);
			}else{
				holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			}

			// Rank is position plus one. Positions 0 to 2 use the three medal images and hide the
			// text, and position 3 shows the text 4.
			if (position==0){
				holder.rankImage.setImageResource(R.drawable.icon_guesswords_result_rank1);
				holder.rankImage.setVisibility(View.VISIBLE);
				holder.rankView.setVisibility(View.GONE);
			}else if (position==1){
				holder.rankImage.setImageResource(R.drawable.icon_guesswords_result_rank2);
				holder.rankImage.setVisibility(View.VISIBLE);
				holder.rankView.setVisibility(View.GONE);
			}else if (position==2){
				holder.rankImage.setImageResource(R.drawable.icon_guesswords_result_rank3);
				holder.rankImage.setVisibility(View.VISIBLE);
				holder.rankView.setVisibility(View.GONE);
			}else{
				holder.rankImage.setVisibility(View.GONE);
				holder.rankView.setText(String.valueOf(position+1));
				holder.rankView.setVisibility(View.VISIBLE);
			}
			holder.userIcon.setImageURI(itemData.getAvatar());
			// An empty border URL clears borderView.
			if (!TextUtils.isEmpty(itemData.getAvatar_border())) {
				holder.borderView.setImageURI(itemData.getAvatar_border());
			} else {
				holder.borderView.setController(null);
			}
			holder.userName.setText(itemData.getAlias());
			// The getBingo value is shown followed by a fixed one-character suffix.
			holder.numView.setText(itemData.getBingo() + "词");
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	static class MyHolder extends RecyclerView.ViewHolder{

		TextView rankView;
		ImageView rankImage;
		SimpleDraweeView userIcon;
		TextView userName;
		TextView numView;
		SimpleDraweeView borderView;

		/**
		 * Views are looked up once per holder and then reused on every bind.
		 */
		public MyHolder(View itemView) {
			super(itemView);
			rankView = (TextView) itemView.findViewById(R.id.tv_rank);
			rankImage = (ImageView) itemView.findViewById(R.id.iv_rank);
			userIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_user_icon);
			userName = (TextView) itemView.findViewById(R.id.tv_user_name);
			numView = (TextView) itemView.findViewById(R.id.tv_num);
			borderView = (SimpleDraweeView) itemView.findViewById(R.id.iv_user_border);
		}
	}
}
