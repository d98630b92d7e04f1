/*
 * Keeps two paged lists of room admins, logged-in ("f") and offline ("r"), and drives listing,
 * deleting and promoting them through RoomAdminEngine and RoomDeputyEngine. Callers pass the
 * chosen admins to delRoomAdmin or addRoomDeputy, which store them as the pending selection and
 * send only their uids. The matching success callback then removes that selection from the local
 * list, clears it and tells the view. List results arrive through roomAdminList, where page 1
 * replaces the list and later pages append to it. Both engines' callbacks share the same selection
 * fields.
 */
package cn.v6.garnetro.presenter;

import android.text.TextUtils;

import cn.v6.garnetro.bean.RoomAdminBean;
import cn.v6.garnetro.bean.RoomAdminBean.RoomAdminInfo;
import cn.v6.garnetro.engine.RoomAdminEngine;
import cn.v6.garnetro.engine.RoomDeputyEngine;

import java.util.ArrayList;
import java.util.List;

public class RoomAdminPresenter {

    RoomAdminEngine adminEngine ;
    RoomDeputyEngine deputyEngine;

    /**
     * The same list instances go to the view on every update, so they are cleared and refilled in
     * place rather than replaced.
     */
    List<RoomAdminInfo> loginAdmins = new ArrayList<RoomAdminInfo>();
    List<RoomAdminInfo> unLoginAdmins = new ArrayList<RoomAdminInfo>();

    /**
     * Set by delRoomAdmin or addRoomDeputy just before the request and emptied by the success
     * callback; they stay null until one of those calls runs.
     */
    List<RoomAdminInfo> selectedLoginAdmins;
    List<RoomAdminInfo> selectedUnLoginAdmins;

    RoomAdminViewable view;

    public RoomAdminPresenter(RoomAdminViewable view) {
        this.view = view;
        initEngines();
    }
    
    /**
     * The null checks let listRoomAdmin and delRoomAdmin call this repeatedly while each engine is
     * built only once.
     */
    private void initEngines(){
        if(this.adminEngine == null){
            
        adminEngine = new RoomAdminEngine(new RoomAdminEngine.RoomAdminEngineCallback() {
            
            @Override
            public void roomAdminList(String type, RoomAdminBean roomAdminBean) {
                if (TextUtils.isEmpty(type)) {//如果类型为空，显示空数据提示
                    view.receiveNullData();
                    return;
                }
                // Any type other than "f", including the "r" sent by listRoomAdmin, is treated as
                // offline admin data.
                if (type.equals("f")) {//登录用户数据
                    handleLoginData(roomAdminBean);
                } else {//离线管理数据
                    handleUnLoginData(roomAdminBean);
                }
                
            }
            
            @Override
            public void error(int type) {
                view.error(type);
                
            }
            
            @Override
            public void delAdminSuccess(boolean isLoginAdmin, String uid) {
                // The flag picks which pending selection to remove, so it must match the flag
                // given to delRoomAdmin; removeAll matches entries by equals.
                if (isLoginAdmin) {
                    loginAdmins.removeAll(selectedLoginAdmins);
                    selectedLoginAdmins.clear();
                } else {
                    unLoginAdmins.removeAll(selectedUnLoginAdmins);
                    selectedUnLoginAdmins.clear();
                }
                view.delAdminSuccess(uid);
            }
            
            @Override
            public void addAdminSuccess() {
                
            }
            
            @Override
            public void handleErrorInfo(String code, String errResult) {
                view.handleErrorInfo(code, errResult);
            }
        });
        }
        
        if(this.deputyEngine == null){
            deputyEngine = new RoomDeputyEngine(new RoomDeputyEngine.RoomDeputyEngineCallback() {
                
                @Override
                public void roomDeputyList(RoomAdminBean bean) {
                    
                }
                
                @Override
                public void error(int type) {
                    view.error(type);
                }
                
                @Override
                public void delDeputySuccess(String message) {
                    
                }
                
                @Override
                public void addDeputySuccess(boolean isLoginAdmin, String uid) {
                    // Promoting admins to deputies also drops them from the admin list they were
                    // picked from, using the same pending selection as deletion.
                    if (isLoginAdmin) {
                        loginAdmins.removeAll(selectedLoginAdmins);
                        selectedLoginAdmins.clear();
                    } else {
                        unLoginAdmins.removeAll(selectedUnLoginAdmins);
                        selectedUnLoginAdmins.clear();
                    }
                    view.addDeputySuccess(uid);
                }
                
                @Override
                public void handleErrorInfo(String code, String errResult) {
                    view.handleErrorInfo(code, errResult);
                }
            });
        }
    }

    /**
     * Does not call initEngines first; it relies on the constructor having built deputyEngine.
     */
    public void addRoomDeputy(boolean isLoginAdmin, List<RoomAdminInfo> adminsToAdd) {
        if(isLoginAdmin){
            this.selectedLoginAdmins = adminsToAdd;
        }else{
            this.selectedUnLoginAdmins = adminsToAdd;
        }
        deputyEngine.addRoomDeputy(isLoginAdmin, extractUids(adminsToAdd));

    }


    private void handleUnLoginData(RoomAdminBean roomAdminBean) {
        if (roomAdminBean == null) return;
        int pageNow = roomAdminBean.getPage();
        int pageAll = roomAdminBean.getTotal_page_number();
        // Paging stops when the server reports no pages or the current page is the last, e.g. page
        // 3 of 3 closes pull-up loading for the offline list.
        if (pageAll == 0 || pageNow == pageAll) {
            view.closeUpToRefresh(false);
        }
        if (pageNow == 1) {
            unLoginAdmins.clear();
        }
        unLoginAdmins.addAll(roomAdminBean.getShowAdminAry());
        view.receiveUnLoginAdminData(unLoginAdmins);
    }



    /**
     * Same paging rules as handleUnLoginData, but closeUpToRefresh(true) targets the logged-in
     * list.
     */
    final void handleLoginData(RoomAdminBean roomAdminBean) {
        if (roomAdminBean == null) return;
        int pageNow = roomAdminBean.getPage();
        int pageAll = roomAdminBean.getTotal_page_number();
        if (pageAll == 0 || pageNow == pageAll) {
            view.closeUpToRefresh(true);
        }
        if (pageNow == 1) {//如果是第一页，则清空数据
            loginAdmins.clear();
        }
        loginAdmins.addAll(roomAdminBean.getShowAdminAry());
        view.receiveLoginAdminData(loginAdmins);


    }


    public void listRoomAdmin(boolean isLoginAdmin,int page){
        initEngines();
        // Maps the flag to the type code the callback branches on: true gives "f", false gives
        // "r".
        adminEngine.listRoomAdmin(page, isLoginAdmin ? "f" : "r");
    }

    /**
     * Re-sends the cached list to the view without a network request.
     */
    public void updateLocalData(boolean isLoginAdmin) {
        if (isLoginAdmin) {
            view.receiveLoginAdminData(loginAdmins);
        } else {
            view.receiveUnLoginAdminData(unLoginAdmins);
        }
    }
    
    /**
     * Keeps the input order; an empty list yields an empty array.
     */
    private String[] extractUids(List<RoomAdminInfo> admins){
        List<String> list = new ArrayList<>();
        for(RoomAdminInfo admin:admins){
            list.add(admin.getUid());
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * The list passed in is kept by reference as the pending selection and cleared on success, so
     * the caller's list is emptied too.
     */
    public void delRoomAdmin(boolean isLoginAdmin,List<RoomAdminInfo> selected) {
        initEngines();
        if(isLoginAdmin){
            this.selectedLoginAdmins = selected;
        }else{
            this.selectedUnLoginAdmins = selected;
        }
        adminEngine.delRoomAdmin(isLoginAdmin, extractUids(selected));
    }

    /**
     * Implemented by the screen; every callback from either engine ends in one of these methods.
     */
    public interface RoomAdminViewable {

        void receiveLoginAdminData(List<RoomAdminInfo> loginAmins);

        void receiveUnLoginAdminData(List<RoomAdminInfo> unLoginAdmins);

        void closeUpToRefresh(boolean isLoginAdmin);

        void receiveNullData();

        void error(int type);
        
        void handleErrorInfo(String code, String errResult);
        
        void delAdminSuccess(String message);
        
        void addDeputySuccess(String message);

    }
}
