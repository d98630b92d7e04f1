/*
 * Declares a presenter contract that asks for random lyrics of a given type, and a view contract
 * that gets the lyrics bean, an error code, or a code and description pair.
 */
package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.VoiceLyricsBean;

/**
 * Publishing a song lover card.
 */
public interface SongLoverPublishInterface {

    interface ISongLoverPresenter {
        void getRandomLyrics(String type);
    }

    interface ISongLoverPublishView {
        void error(int errCode);

        void handleErrorInfo(String rescode, String resDesc);

        void getRandomLyricsSucess(VoiceLyricsBean bean);
    }
}
