/*
 * Renders a list of message replies; each row has the sender's avatar and alias, a message body
 * with smileys, an optional picture and a formatted time. Replies aimed at another user get a "回复
 * @ alias: " prefix, and its "@ alias" part is colored. Two listeners serve each row. A plain
 * click listener sits on the avatar and name, which carry the sender uid in their tags. A content
 * listener receives the row holder and position when the text is tapped. Both are read while
 * binding, so they must be set before rows are drawn.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MsgReplyBean;
import cn.v6.garnetro.bean.WeiBoForwardPicBean;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseListAdapter;
import cn.v6.garnetro.v6library.utils.DynamicDateUtils;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.utils.PhoneSmileyParser;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MsgReplyAdapter extends BaseListAdapter<MsgReplyBean> {


	/**
	 * Shared by every avatar and name view; rows are told apart by the uid tag set on those views.
	 */
	private View.OnClickListener clickListener;

	public void setOnClick(View.OnClickListener clickListener){
		this.clickListener = clickListener;
	}

	/** Tapping a row's text (the reply screen opens the input to answer it). */
	public interface SwipeMenuContentOnClickListener {
		void onClickShow(ContentHolder contentHolder, int position);
	}

	private SwipeMenuContentOnClickListener contentClickListener;

	public void setOnClick(SwipeMenuContentOnClickListener listener) {
		this.contentClickListener = listener;
	}
	private Context context;
	
	public MsgReplyAdapter(Context context, ArrayList<MsgReplyBean> beans) {
		super(context, beans);
		this.context = context;
	}

	@Override
	public View getView(final int p, View convertView, ViewGroup parent) {
		MsgReplyBean bean = getItem(p);
		// Final so the text click handler below can capture it.
		final ContentHolder holder;
		if (convertView != null) {
			holder = (ContentHolder) convertView.getTag();
		} else {
			holder = new ContentHolder();
			convertView = View.inflate(context, R.layout.msg_replay_item, null);
			holder.avatarView = (SimpleDraweeView) convertView
					.findViewById(R.id.reply_avatar);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.reply_name);
			holder.textView = (TextView) convertView
					.findViewById(R.id.reply_text);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.reply_date);
			holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.reply_img);
			holder.lineView = convertView.findViewById(R.id.reply_line);
			convertView.setTag(holder);
		}
		// Stores the bean under a keyed tag, separate from the holder tag, so code holding only
		// the row view can reach its reply.
		convertView.setTag(R.id.id_reply_layout, bean);
		String userpic = bean.getUserpic();
		holder.avatarView.setImageURI(userpic);
		// The uid tag is what the shared click listener reads to know whose avatar or name was
		// tapped.
		holder.avatarView.setTag(bean.getUid());
		holder.avatarView.setOnClickListener(clickListener);

		String alias = bean.getAlias();
		holder.nameView.setText(alias);
		holder.nameView.setTag(bean.getUid());
		holder.nameView.setOnClickListener(clickListener);
		PhoneSmileyParser smileyParser = PhoneSmileyParser
				.getInstance(ContextHolder.getContext()); // 表情
		String tuid = bean.getTuid();
		// HTML markup is stripped first so smiley spans are built on plain text.
		String msg = Html2Text.Html2Text(bean.getMsg());
		Spannable content;
		// A target uid of "0" shows the message alone; any other value adds the reply prefix
		// naming the target alias.
		if (tuid.equals("0")) {
			content = smileyParser.addSmileySpans(msg);
		} else {
			String hui = "回复 ";
			String at = "@ ";
			String aliasTtext = bean.getTalias();
			content = smileyParser.addSmileySpans(hui + at + aliasTtext + ": "
					+ msg);
			// Offsets count in the prefixed string: "回复 " is 3 characters and "@ " is 2, so for
			// alias "Tom" the color spans indices 3 to 8, that is "@ Tom".
			ForegroundColorSpan span = new ForegroundColorSpan(Color.argb(255,0,189, 147));
			content.setSpan(span, hui.length(), hui.length() + at.length()
					+ aliasTtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		holder.textView.setText(content);
		// Passing null when no content listener is set clears a handler a recycled row still had;
		// otherwise the handler captures this row's holder and position.
		holder.textView.setOnClickListener(contentClickListener == null ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contentClickListener.onClickShow(holder, p);
			}
		});
		WeiBoForwardPicBean picBean = bean.getPic();
		// Visibility is set in both branches because recycled rows may still show an earlier
		// picture.
		if (picBean != null) {
			holder.imageView.setVisibility(View.VISIBLE);
			String url = picBean.getUrl();
			holder.imageView.setImageURI(url);
		}else{
			holder.imageView.setVisibility(View.GONE);
		}
		// The time field is turned into display text by the shared date helper.
		String time = DynamicDateUtils.dateToStr(bean.getTm());
		holder.dateView.setText(time);
		return convertView;
	}

	public static class ContentHolder {
		SimpleDraweeView avatarView;
		TextView nameView;
		TextView textView;
		TextView dateView;
		SimpleDraweeView imageView;
		View lineView;
	}
}
