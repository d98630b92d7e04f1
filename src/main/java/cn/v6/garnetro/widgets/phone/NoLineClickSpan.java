/*
 * Clickable span for chat text that draws in a chosen color without an underline. When tapped, it
 * works out which user the tapped text refers to and passes that user and the text to a
 * SetClickableSpanListener. It is built either from a UserInfoBean, which is used directly, or
 * from a RoommsgBean plus sourceType, which selects the sender fields (0) or the receiver fields
 * (1). Unless a color is passed, the color comes from the full_chat_name resource.
 */
package cn.v6.garnetro.widgets.phone;

import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.listener.SetClickableSpanListener;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.RoommsgBean;

public class NoLineClickSpan extends ClickableSpan {

    private static final String TAG = "NoLineClickSpan";
    public boolean showBgColor;

    private UserInfoBean userInfo;
    private RoommsgBean roomMsg;
    private SetClickableSpanListener listener;
    private UserInfoBean clickedUser; // 被点击的人
    /**
     * Evaluated on every construction through ContextHolder, so that context must be available
     * before any span is created. The color constructors overwrite this value afterwards.
     */
    private int textColor = ContextCompat.getColor(ContextHolder.getContext(), R.color.full_chat_name);
    private int sourceType = 0;

    /**
     * 构造方法，用于初始化NoLineClickSpan
     * @param user
     * @param l
     */
    public NoLineClickSpan(UserInfoBean user, SetClickableSpanListener l) {
        userInfo = user;
        listener = l;
    }

    public NoLineClickSpan(UserInfoBean user, SetClickableSpanListener l,int color) {
        textColor = color;
        userInfo = user;
        listener = l;
    }

    /**
     * 构造方法，用于初始化NoLineClickSpan
     * @param sourceBean
     * @param sourceType
     */
    public NoLineClickSpan(RoommsgBean sourceBean, int sourceType, SetClickableSpanListener l) {
        roomMsg = sourceBean;
        this.sourceType = sourceType;
        listener = l;
    }

    public NoLineClickSpan(RoommsgBean sourceBean, int sourceType, SetClickableSpanListener l,int color) {
        textColor = color;
        roomMsg = sourceBean;
        this.sourceType = sourceType;
        listener = l;
    }

    /**
     * 重写父类点击事件
     */
    @Override
    public void onClick(View v) {
        TextView tv = (TextView) v;
        // A transparent highlight hides the default tint that a TextView paints over a tapped
        // span.
        tv.setHighlightColor(v.getResources().getColor(android.R.color.transparent));
        CharSequence html = tv.getText();

        int start = tv.getSelectionStart();
        int end = tv.getSelectionEnd();
        // With no selection range there is no text to report, so the click is ignored.
        if (start == -1 || end == -1) {
            return;
        }

        CharSequence string;
        // subSequence throws for an invalid range, for example start greater than end. In that
        // case the click is dropped.
        try {
            string = html.subSequence(start, end);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A user bean whose urid is not "0" takes priority. listener is called without a null
        // check, so it must be supplied.
        if (userInfo != null && !"0".equals(userInfo.getUrid())) {
            listener.setClickableSpan(userInfo, string.toString());
        } else {
            // 点击的是“我”时不处理
            if ("我".equals(string.toString())) {
                return;
            }
            if (roomMsg == null) {
                return;
            }
            clickedUser = new UserInfoBean();
            // Any sourceType other than 0 or 1 leaves the new bean's fields unset.
            if (sourceType == 0) {
                clickedUser.setUid(roomMsg.getFid());
                clickedUser.setUname(roomMsg.getFrom());
                clickedUser.setUrid(roomMsg.getFrid());
            } else if (1 == sourceType) {
                clickedUser.setUid(roomMsg.getToid());
                clickedUser.setUname(roomMsg.getTo());
                clickedUser.setUrid(roomMsg.getTorid());
            }
            // The same "0" urid check applies to a user built from the message.
            if (!"0".equals(clickedUser.getUrid())) {
                listener.setClickableSpan(clickedUser, string.toString());
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Called whenever the span is drawn, so the stored color is applied every time.
        ds.setColor(textColor);
        ds.setUnderlineText(false); // 去掉下划线
    }
}
