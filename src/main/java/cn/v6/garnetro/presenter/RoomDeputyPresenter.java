/*
 * Holds the room's deputy list and runs listing and deletion through one RoomDeputyEngine.
 * listRoomDeputy asks the engine for the list, and roomDeputyList replaces the cached deputies in
 * place before handing them to the view. delRoomAdmin stores the chosen entries in
 * pendingDelAdmins and sends their uids. delDeputySuccess then removes those entries from the
 * cache, clears the pending list and notifies the view.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.RoomAdminBean;
import cn.v6.garnetro.bean.RoomAdminBean.RoomAdminInfo;
import cn.v6.garnetro.engine.RoomDeputyEngine;

import java.util.ArrayList;
import java.util.List;

public class RoomDeputyPresenter {
    
    /**
     * Handed to the view and returned by updateLocalData by reference, so it is refilled rather
     * than reassigned.
     */
    List<RoomAdminInfo> deputies = new ArrayList<RoomAdminInfo>();
    RoomDeputyEngine engine ;
    RoomDeputyViewable view;
    List<RoomAdminInfo> pendingDelAdmins;
    
    public RoomDeputyPresenter(RoomDeputyViewable view) {
        this.view = view;
        initEngine();
    }
    
    private void initEngine(){
        if(engine == null){
            engine = new RoomDeputyEngine(new RoomDeputyEngine.RoomDeputyEngineCallback() {
                
                @Override
                public void roomDeputyList(RoomAdminBean bean) {
                    // A null bean leaves the cached list unchanged and sends nothing to the view.
                    if (bean == null){
                        return;
                    }
                    deputies.clear();
                    deputies.addAll(bean.getShowAdminAry());
                    view.receiveDeputyData(deputies);
                    
                }
                
                @Override
                public void error(int type) {
                    view.error(type);
                }
                
                @Override
                public void delDeputySuccess(String message) {
                    // removeAll matches entries by equals; pendingDelAdmins is the caller's own
                    // list, so clearing it empties that list as well.
                    deputies.removeAll(pendingDelAdmins);
                    pendingDelAdmins.clear();
                    view.delDeputySuccess(message);
                }
                
                @Override
                public void addDeputySuccess(boolean isLoginAdmin, String uid) {
                }
                @Override
                public void handleErrorInfo(String code, String errResult) {
                    view.handleErrorInfo(code, errResult);
                }
            });
        }
    }

    /**
     * The selection is stored before the request so the success callback can find which entries to
     * remove.
     */
    public void delRoomAdmin(List<RoomAdminInfo> selectedLoginAdmins) {
        this.pendingDelAdmins = selectedLoginAdmins;
        initEngine();
        engine.delRoomDeputy(extractUids(selectedLoginAdmins));
    }
    
    public void listRoomDeputy(){
        initEngine();
        engine.listRoomDeputy();
    }
    
    private String[] extractUids(List<RoomAdminInfo> admins){
        List<String> list = new ArrayList<>();
        for(RoomAdminInfo admin:admins){
            list.add(admin.getUid());
        }
        return list.toArray(new String[list.size()]);
    }
    
    /**
     * Returns the live cached list, not a copy, so later callbacks change what the caller holds.
     */
    public List<RoomAdminInfo> updateLocalData(){
        return this.deputies;
    }

    public interface RoomDeputyViewable {

        void receiveDeputyData(List<RoomAdminInfo> deputies);

        void error(int type);
        
        void handleErrorInfo(String code, String errResult);
        
        void delDeputySuccess(String message);

    }

}
