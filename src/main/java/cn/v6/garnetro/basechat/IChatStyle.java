package cn.v6.garnetro.basechat;

import android.support.annotation.NonNull;

import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.widget.DraweeTextView;

/**
 * How one kind of room chat message is drawn into the chat row's text view.
 */
public interface IChatStyle {

    void onStyle(@NonNull DraweeTextView draweeTextView, RoommsgBean bean);

    void setTextContent(@NonNull DraweeTextView draweeTextView, CharSequence text);
}
