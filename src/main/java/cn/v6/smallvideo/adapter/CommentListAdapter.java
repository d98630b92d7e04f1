/*
 * Binds comment items to list rows and sends reply and delete actions to a CommentListCallback.
 * getView reuses each row's ViewHolder and fills in the name, formatted date, avatar and message
 * text, with HTML converted to text and smileys turned into spans. It stores the bound item as the
 * tag of the reply and delete views, so the click handlers read the item the row shows at click
 * time. belongUid decides the delete visibility when rows bind, while messageId is read only when
 * a deletion is confirmed.
 */
package cn.v6.smallvideo.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseListAdapter;
import cn.v6.garnetro.v6library.base.ViewHolder;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.DynamicDateUtils;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.utils.PhoneSmileyParser;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.smallvideo.R;
import cn.v6.smallvideo.bean.CommentListItemBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 功能描述: 评论adapter
 */


public class CommentListAdapter extends BaseListAdapter<CommentListItemBean> {
    private final LayoutInflater inflater;
    Context context;
    private String belongUid;
    String messageId;
    /**
     * Can be null, in which case the reply and delete clicks do nothing.
     */
    CommentListCallback callback;

    public CommentListAdapter(Context context, List<CommentListItemBean> list, CommentListCallback callback) {
        super(context, list);
        this.callback = callback;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CommentListItemBean commentListItemBean = getItem(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_comment_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

            viewHolder.getView(R.id.header);
            viewHolder.getView(R.id.tv_reply_name);
            viewHolder.getView(R.id.tv_reply_date);
            viewHolder.getView(R.id.tv_reply);
            viewHolder.getView(R.id.tv_delete);
            viewHolder.getView(R.id.tv_reply_content);
            viewHolder.getView(R.id.bottom_line);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Only the last row hides its divider. INVISIBLE keeps the divider's space, so every row
        // keeps the same height.
        if (getCount() - 1 == position) {
            viewHolder.getView(R.id.bottom_line).setVisibility(View.INVISIBLE);
        } else {
            viewHolder.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
        }


        SimpleDraweeView header = viewHolder.getView(R.id.header);
        TextView tv_reply_name = viewHolder.getView(R.id.tv_reply_name);
        TextView tv_reply_date = viewHolder.getView(R.id.tv_reply_date);
        TextView tv_reply = viewHolder.getView(R.id.tv_reply);
        TextView tv_delete = viewHolder.getView(R.id.tv_delete);
        TextView tv_reply_content = viewHolder.getView(R.id.tv_reply_content);


        tv_reply_name.setText(commentListItemBean.getAlias());
        tv_reply_date.setText(DynamicDateUtils.dateToStr(commentListItemBean.getTm()));

        header.setImageURI(commentListItemBean.getUserpic());

        // Tags are reset on every bind because recycled rows would otherwise still carry the
        // previous item.
        tv_reply.setTag(commentListItemBean);
        tv_delete.setTag(commentListItemBean);

        Spannable spannable = PhoneSmileyParser.getInstance(ContextHolder.getContext()).addSmileySpans(Html2Text.Html2Text(commentListItemBean.getMsg()));
        // A tuid of "0" shows the message alone, while any other value adds a "回复 talias :" prefix
        // naming the reply target.
        if (commentListItemBean.getTuid().equals("0")) {
            tv_reply_content.setText(spannable);
        } else {
            tv_reply_content.setText(TextUtils.concat("回复 " + commentListItemBean.getTalias() + " :", spannable));
        }

        // 删除按钮只对视频作者显示
        if (TextUtils.isEmpty(belongUid) || !UserInfoUtils.getLoginUID().equals(belongUid)) {
            // An unset or empty belongUid hides delete for every user.
            tv_delete.setVisibility(View.GONE);
        } else {
            tv_delete.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind, replacing the one left from the row's previous item.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (callback == null)
                    return;
                // Only the positive button leads to delCommentа; cancelling closes the dialog and
                // does nothing else.
                DialogUtils dialogUtils = new DialogUtils(context);
                dialogUtils.createConfirmDialog(1, context.getResources().getString(R.string.video_tip),
                        context.getResources().getString(R.string.video_tip_delete_comment),
                        context.getResources().getString(R.string.small_video_cancel),
                        context.getResources().getString(R.string.small_video_ok), new DialogUtils.DialogListener() {
                            @Override
                            public void positive(int fragmentTage) {

                                // Reads the tag of the clicked view, so it gets whichever item
                                // that row was last bound to.
                                CommentListItemBean tag = (CommentListItemBean) view.getTag();
                                // messageId is the video's id, read at delete time.
                                callback.delComment(messageId, tag);

                            }

                            @Override
                            public void negative(int fragmentTage) {
                            }
                        }).show();
            }
        });

        // Replying goes straight to the callback with the bound item and asks for no confirmation.
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback == null)
                    return;
                CommentListItemBean tag = (CommentListItemBean) view.getTag();
                callback.repetComment(tag);
            }
        });
        return convertView;
    }


    public void setBelongUid(String uid) {
        this.belongUid = uid;
    }

    public void setMessageId(String messageId) {

        this.messageId = messageId;
    }

    /**
     * Implemented by the screen that owns the list; it receives the user's reply and delete
     * requests.
     */
    public interface CommentListCallback {
        void repetComment(CommentListItemBean commentListItemBean);

        void delComment(String messageId, CommentListItemBean commentListItemBean);
    }
}
