/*
 * The presenter loads a user's recordings with a number and deletes one by token id; the view gets
 * the data bean, or the delete result with the list position.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.sing.MySingBean;

public interface MySingInterface {
    interface IMySingView {
        void handErrorInfo(String eventType, String result);

        void error(int errorCode);

        void loadDataSucess(MySingBean mMySingBean);

        void deleteAudioSucess(String result, int position);


    }

    interface IMySingPresenter {
        void loadData(int num, String userId);

        void deleteVoice(String tokenId, int position);


    }

}
