/*
 * Loads the user's sing list and deletes single voices, forwarding each engine result to the view.
 * Listing uses one MySingEngine with this presenter as its callback. Each delete builds a fresh
 * DeleteSingEngine whose callback captures that request's index, so deleteAudioSucess reports the
 * position that was asked for.
 */
package cn.v6.garnetro.presenter.card;

import cn.v6.garnetro.bean.sing.MySingBean;
import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.engine.order.DeleteSingEngine;
import cn.v6.garnetro.engine.order.MySingEngine;
import cn.v6.garnetro.interfaces.MySingInterface;

public class MySingPresenter implements CallBack<MySingBean>, MySingInterface.IMySingPresenter {

    /**
     * Holds the position of the latest delete request. Each reply reports the index of its
     * own request.
     */
    int deletePosition;
    MySingInterface.IMySingView view;

    private MySingEngine mySingEngine;
    private DeleteSingEngine deleteEngine;


    public MySingPresenter(MySingInterface.IMySingView view) {
        this.view = view;
        mySingEngine = new MySingEngine(this);
        // This first engine captures deletePosition while it is still 0. deleteVoice replaces it
        // before any delete is sent.
        deleteEngine = new DeleteSingEngine(deleteCallBack(deletePosition));
    }

    /**
     * position is fixed per callback, so a later delete cannot change what an earlier reply
     * reports.
     */
    private CallBack deleteCallBack(final int position) {
        return new CallBack() {
            @Override
            public void handleInfo(Object obj) {
                // The delete reply is treated as a String.
                String result = (String) obj;
                if (MySingPresenter.this.view != null) {
                    MySingPresenter.this.view.deleteAudioSucess(result, position);
                }
            }

            @Override
            public void error(int currState) {
                if (MySingPresenter.this.view != null) {
                    MySingPresenter.this.view.error(currState);
                }
            }

            @Override
            public void handleErrorInfo(String flag, String msg) {
                if (MySingPresenter.this.view != null) {
                    MySingPresenter.this.view.handErrorInfo(flag, msg);
                }
            }
        };
    }

    @Override
    public void loadData(int pagesize, String lyricId) {
        // The page size is sent as a string after lyricId.
        mySingEngine.getMySing(lyricId, String.valueOf(pagesize));
    }

    @Override
    public void deleteVoice(String voiceId, int index) {
        deletePosition = index;
        // A new engine per request keeps each reply tied to its own index.
        deleteEngine = new DeleteSingEngine(deleteCallBack(index));
        deleteEngine.deleteVoice(voiceId);
    }

    @Override
    public void handleInfo(MySingBean content) {
        if (view != null) {
            view.loadDataSucess(content);
        }
    }

    @Override
    public void error(int currState) {
        if (view != null) {
            view.error(currState);
        }
    }

    @Override
    public void handleErrorInfo(String flag, String msg) {
        if (view != null) {
            view.handErrorInfo(flag, msg);
        }
    }
}
