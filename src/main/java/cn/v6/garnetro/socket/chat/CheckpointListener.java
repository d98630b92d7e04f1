/*
 * Receives checkpoint events: the init payload as raw JSON text, and question, answer result and
 * time as parsed beans.
 */
package cn.v6.garnetro.socket.chat;

import cn.v6.garnetro.bean.CheckpointQuestionBean;
import cn.v6.garnetro.bean.CheckpointResultBean;
import cn.v6.garnetro.bean.CheckpointTimeBean;

public interface CheckpointListener {
    void onCheckpointInit(String json);

    void onCheckpointQuestion(CheckpointQuestionBean bean);

    void onCheckpointAnswer(CheckpointResultBean bean);

    void onCheckpointTime(CheckpointTimeBean bean);
}
