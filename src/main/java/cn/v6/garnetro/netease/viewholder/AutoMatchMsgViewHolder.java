/*
 * Fills a match card with both users' avatars, a similarity value and a multi-line summary. The
 * summary starts with a fixed heading line and then adds one formatted line for each field that is
 * set: the two constellations (only when both are present), the like label, and the meet and
 * follow counts. The formatted lines come from string resources, so they are added only when
 * context is non-null; otherwise the heading stands alone.
 */
package cn.v6.garnetro.netease.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.attachment.AutoMatchAttachment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class AutoMatchMsgViewHolder extends MsgViewHolderBase {
    private SimpleDraweeView myIcon;
    private SimpleDraweeView vsIcon;
    private TextView similarityText;
    private TextView contentText;

    public AutoMatchMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        myIcon = (SimpleDraweeView) findViewById(R.id.iv_my_icon);
        vsIcon = (SimpleDraweeView) findViewById(R.id.iv_vs_icon);
        similarityText = (TextView) findViewById(R.id.tv_pipei_num);
        contentText = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected void bindContentView() {
        AutoMatchAttachment autoMatchAttachment = (AutoMatchAttachment) message.getAttachment();

        myIcon.setImageURI(autoMatchAttachment.getMy_avatar());
        vsIcon.setImageURI(autoMatchAttachment.getVs_avatar());
        similarityText.setText(autoMatchAttachment.getSimilarity());

        // Every appended line ends with "\n"; the final one is removed below.
        StringBuilder builder = new StringBuilder();
        builder.append("我们").append("\n");

        if (context != null) {
            if (!TextUtils.isEmpty(autoMatchAttachment.getMy_constellation()) && !TextUtils.isEmpty(autoMatchAttachment.getVs_constellation())) {
                // Arguments go in the order own constellation, then the other user's.
                String xingzuo = context.getResources().getString(R.string.im_auto_match_card_xingzuo, autoMatchAttachment.getMy_constellation(), autoMatchAttachment.getVs_constellation());
                builder.append(xingzuo).append("\n");
            }
            if (!TextUtils.isEmpty(autoMatchAttachment.getLove_label())) {
                String xihuan = context.getResources().getString(R.string.im_auto_match_card_xihuan, autoMatchAttachment.getLove_label());
                builder.append(xihuan).append("\n");
            }
            // Empty and "0" both count as absent, so a zero count adds no line; the check compares
            // strings, so "00" would still be shown.
            if (!TextUtils.isEmpty(autoMatchAttachment.getMeet_num()) && !"0".equals(autoMatchAttachment.getMeet_num())) {
                String meet = context.getResources().getString(R.string.im_auto_match_card_meet, autoMatchAttachment.getMeet_num());
                builder.append(meet).append("\n");
            }
            if (!TextUtils.isEmpty(autoMatchAttachment.getFollow_num()) && !"0".equals(autoMatchAttachment.getFollow_num())) {
                String attention = context.getResources().getString(R.string.im_auto_match_card_attention, autoMatchAttachment.getFollow_num());
                builder.append(attention).append("\n");
            }
        }

        StringBuilder content;
        if (builder.length() > 0) {
            // Drops only the trailing newline: a heading plus one like line, "heading\nlike\n",
            // becomes "heading\nlike", and a heading alone becomes just the heading text.
            content = builder.deleteCharAt(builder.length() - 1);
        } else {
            content = builder;
        }

        contentText.setText(content.toString());
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_auto_match_msg;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
