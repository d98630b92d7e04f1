package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.MasterApprenticePairBean;
import cn.v6.garnetro.ui.phone.MasterApprenticePairActivity;
import cn.v6.garnetro.v6library.bean.Gift;

/**
 * Fast master/apprentice pairing cards with voice playback.
 */
public interface MasterApprenticePairInterface {

    interface IMasterApprenticePairPresenter {
        void loadCardList();

        boolean getIsPlay();

        void stopPlay();

        void startPlayAudio(String audioUrl, MasterApprenticePairActivity context);

        void releaseMediaPlayer();

        Gift getGift();
    }

    interface IMasterApprenticePairView {
        void error(int message);

        void handleErrorInfo(String code, String message);

        void loadCardListSucess(MasterApprenticePairBean bean);

        void onPrepared();

        void onPlaying(long curTime, long duration);

        void onPlayCompletion();
    }
}
