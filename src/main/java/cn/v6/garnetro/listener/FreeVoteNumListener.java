package cn.v6.garnetro.listener;

import cn.v6.garnetro.v6library.bean.FreeVoteNumBean;

/**
 * The user's count of free votes, pushed by the chat socket.
 */
public interface FreeVoteNumListener {
    void onFreeVoteNum(FreeVoteNumBean bean);
}
