/*
 * Renders a private chat thread from a list of RoommsgBean messages. A message is shown on the
 * right with the own avatar when its sender id equals the logged-in user id, and on the left with
 * the other avatar otherwise. The content is turned from HTML into text and given smiley spans.
 * bindTime compares each message's timestamp with the one before it to decide on a time label and
 * a day separator. Tapping either avatar reports the message's sender id to the
 * OnItemClickListener.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.utils.DateUtil;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.PhoneSmileyParser;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PrivateChatConversationAdapter extends BaseAdapter {
    public static final String TAG = "PrivateChatConversationAdapter";
    private Context context;
    /**
     * Held by reference, so changes made by the owner appear after notifyDataSetChanged.
     */
    private List<RoommsgBean> messages;
    private String userId;
    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String userId);
    }

    public PrivateChatConversationAdapter(Context context, String userId, List<RoommsgBean> messages, OnItemClickListener itemClickListener) {
        super();
        this.context = context;
        this.userId = userId;
        this.messages = messages;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return messages.isEmpty() ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when messages are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root layout params from the XML are not applied.
            convertView = View.inflate(context, R.layout.private_chat_conversation_item, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.otherPic = (SimpleDraweeView) convertView.findViewById(R.id.iv_otherPic);
            holder.myPic = (SimpleDraweeView) convertView.findViewById(R.id.iv_myPic);
            holder.messageContent = (LinearLayout) convertView.findViewById(R.id.ll_messageContent);
            holder.dayLine = (LinearLayout) convertView.findViewById(R.id.ll_dayLine);
            holder.msgText = (TextView) convertView.findViewById(R.id.tv_msg_text);
            holder.msgBg = (RelativeLayout) convertView.findViewById(R.id.rl_msgBg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RoommsgBean bean = messages.get(position);
        // Both avatars' visibility, the gravity and the bubble background are set in each branch,
        // so a recycled row switches sides correctly.
        if (UserInfoUtils.getLoginUID().equals(bean.getFid())) {
            holder.myPic.setImageURI(bean.getfPic());//me
            holder.messageContent.setGravity(Gravity.RIGHT);
            holder.msgBg.setBackgroundResource(R.drawable.private_chat_bubble_me);
            holder.otherPic.setVisibility(View.GONE);
            holder.myPic.setVisibility(View.VISIBLE);
        } else {
            holder.messageContent.setGravity(Gravity.LEFT);
            holder.msgBg.setBackgroundResource(R.drawable.rooms_fouth_im_chat_activity_msg_bg_another);//他人
            holder.otherPic.setImageURI(bean.getfPic());
            holder.myPic.setVisibility(View.GONE);
            holder.otherPic.setVisibility(View.VISIBLE);
        }

        String content = bean.getContent();
        // Empty or null content clears the text, so a recycled row does not show an older message.
        if (!TextUtils.isEmpty(content)) {
            Spannable span = PhoneSmileyParser.getInstance(ContextHolder.getContext()).addSmileySpans(Html2Text.Html2Text(content));
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(span);
            holder.msgText.setText(spanBuilder);
        } else {
            holder.msgText.setText("");
        }
        // 处理dateline
        bindTime(position, holder, bean);
        // Both avatars report the sender id (fid) of this row's message, whichever side it is on.
        holder.myPic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PrivateChatConversationAdapter.this.itemClickListener != null) {
                    itemClickListener.onItemClick(bean.getFid());
                }
            }
        });
        holder.otherPic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PrivateChatConversationAdapter.this.itemClickListener != null) {
                    itemClickListener.onItemClick(bean.getFid());
                }
            }
        });
        return convertView;
    }

    /**
     * 绑定时间
     */
    private void bindTime(int position, ViewHolder holder, RoommsgBean bean) {
        // Timestamps are strings parsed with Long.parseLong and converted by
        // DateUtil.getMilliSeconds; a non-numeric value throws NumberFormatException.
        long tm;
        long targetTm;
        String time = bean.getTm();
        // A message without a timestamp gets no time label, and its day line keeps the visibility
        // the recycled row already had.
        if (TextUtils.isEmpty(time)) {
            holder.timeText.setText("");
            holder.timeText.setVisibility(View.GONE);
        } else {
            tm = DateUtil.getMilliSeconds(Long.parseLong(time));
            // The first message is compared with 0; when the previous message has no timestamp,
            // this message's own time is used instead, which makes the gap zero.
            if (position == 0) {
                targetTm = 0;
            } else {
                RoommsgBean msgBean = messages.get(position - 1);
                String targetTime = msgBean.getTm();
                targetTm = TextUtils.isEmpty(targetTime) ? tm : DateUtil.getMilliSeconds(Long.parseLong(targetTime));
            }
            // The label shows only when longThan2minutes returns true for this pair of times.
            boolean bl = DateUtil.longThan2minutes(tm, targetTm);
            LogUtils.e(TAG, "longThan2minutes : " + bl + "   position : " + position + "  tm : " + tm + "   targetTm: " + targetTm);
            if (bl) {
                String timeStr = DateUtil.getTimeInfoInChat(tm);
                holder.timeText.setText(timeStr);
                holder.timeText.setVisibility(View.VISIBLE);
            } else {
                holder.timeText.setText("");
                holder.timeText.setVisibility(View.GONE);
            }
            // targetTm is 0 for the first row, which never gets a day separator; other rows show
            // one when isInAnotherDay returns true for the two times.
            if (targetTm == 0) {
                holder.dayLine.setVisibility(View.GONE);
            } else {
                if (DateUtil.isInAnotherDay(tm, targetTm)) {
                    // 不在同一天，显示分隔线
                    holder.dayLine.setVisibility(View.VISIBLE);

                } else {
                    // 隐藏分隔线
                    holder.dayLine.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Stored in the row's tag, so the views are looked up once per inflated row.
     */
    static class ViewHolder {
        /**
         * 时间
         */
        public TextView timeText;
        /**
         * 他人
         */
        public SimpleDraweeView otherPic;
        /**
         * 自己
         */
        public SimpleDraweeView myPic;
        /**
         * 消息
         */
        public LinearLayout messageContent;
        /**
         * 分割线
         */
        public LinearLayout dayLine;
        /**
         * 文本内容
         */
        public TextView msgText;
        /**
         * 背景
         */
        public RelativeLayout msgBg;
    }
}
