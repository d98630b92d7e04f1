/*
 * Fetches the room's love-manager list through RoomLoveManagerEngine and caches it for the view.
 * listLoveManager requests the list; the callback replaces the cache in place and passes it on,
 * and errors are forwarded unchanged. updateLocalData returns the cached list without a request.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.RoomAdminBean;
import cn.v6.garnetro.bean.RoomAdminBean.RoomAdminInfo;
import cn.v6.garnetro.engine.RoomLoveManagerEngine;

import java.util.ArrayList;
import java.util.List;

public class RoomLoveManagerPresenter {
    
    List<RoomAdminInfo> loveManagers = new ArrayList<RoomAdminInfo>();
    RoomLoveManagerEngine  loveManagerEngine ;
    RoomDeputyViewable view;
    
    public RoomLoveManagerPresenter(RoomDeputyViewable view) {
        this.view = view;
        initEngine();
    }
    
    private void initEngine(){
        if(loveManagerEngine == null){
            loveManagerEngine = new RoomLoveManagerEngine(new RoomLoveManagerEngine.RoomLoveManagerEngineCallback() {
                @Override
                public void loveManagerList(RoomAdminBean bean) {
                    // A null bean keeps the previous list and makes no view call.
                    if(bean == null){
                        return;
                    }
                    loveManagers.clear();
                    loveManagers.addAll(bean.getShowAdminAry());
                    view.receiveLoveManagerData(loveManagers);
                }
                
                @Override
                public void error(int type) {
                    view.error(type);
                }
                
                @Override
                public void delLoveManagerSuccess() {
                    
                }
                @Override
                public void handleErrorInfo(String code, String errResult) {
                    view.handleErrorInfo(code, errResult);
                }
            });
        }
    }
    
    public void listLoveManager(){
        initEngine();
        loveManagerEngine.listRoomLoveManger();
    }
    
    /**
     * Returns the same list object the view received, not a copy.
     */
    public List<RoomAdminInfo> updateLocalData(){
        return this.loveManagers;
    }
    
    /**
     * A separate nested type from the one in RoomDeputyPresenter despite the shared name, with a
     * love-manager data callback.
     */
    public interface RoomDeputyViewable {

        void receiveLoveManagerData(List<RoomAdminInfo> loveManagers);

        void error(int type);
        
        void handleErrorInfo(String code, String errResult);

    }

}
