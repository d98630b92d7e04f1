package cn.v6.garnetro.adapter;

import android.text.style.ClickableSpan;

import cn.v6.garnetro.listener.SetClickableSpanListener;

/**
 * What the public chat styles need from the list that shows them: the spans for names and room
 * links, the room uid, the room type and the input state.
 */
public interface OnPublicChatStyleListener {

    ClickableSpan onTypeClick(String frid, String extra);

    ClickableSpan onTypeClick(String uid);

    String getUid();

    int getRoomType();

    boolean isInputShow();

    SetClickableSpanListener getSetClickableSpanListener();
}
