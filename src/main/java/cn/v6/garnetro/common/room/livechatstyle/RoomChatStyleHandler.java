package cn.v6.garnetro.common.room.livechatstyle;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.v6.garnetro.adapter.OnPublicChatStyleListener;
import cn.v6.garnetro.basechat.IChatStyle;
import cn.v6.garnetro.livechat.FansChatStyle;
import cn.v6.garnetro.livechat.PlayStartChatStyle;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.widget.DraweeTextView;

/**
 * Draws a public chat row with the style LiveRoomChatStyleUtils chose for its message
 * (RoommsgBean.getChatStyle): 3 system notice, 4 wealth rank, 6/7 welcome, 11 fans group,
 * 12 share, 13 show start; every other style uses the plain shadowed text.
 */
public class RoomChatStyleHandler {

    private final SparseArray<IChatStyle> styles = new SparseArray<>();
    private final IChatStyle defaultStyle = new ShadowChatStyle();

    public RoomChatStyleHandler(OnPublicChatStyleListener listener) {
        styles.put(3, new SystemNoticeChatStyle(listener));
        styles.put(4, new WealthRankStyle());
        IChatStyle welcome = new WelcomeChatStyle();
        styles.put(6, welcome);
        styles.put(7, welcome);
        styles.put(11, new FansChatStyle());
        styles.put(12, new ShareChatStyle());
        styles.put(13, new PlayStartChatStyle());
    }

    public void processBean(DraweeTextView textView, RoommsgBean bean) {
        IChatStyle style = styles.get(bean.getChatStyle());
        if (style == null) {
            // plain chat: "sender：text"; the shadow style only styles the row
            String content = Html2Text.Html2Text(bean.getContent());
            textView.setText(TextUtils.isEmpty(bean.getFrom()) ? content : bean.getFrom() + "：" + content);
        }
        (style != null ? style : defaultStyle).onStyle(textView, bean);
    }
}
