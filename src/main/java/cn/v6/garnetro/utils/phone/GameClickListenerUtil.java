/*
 * Routes clicks on runway banners and room game entries to a destination: an H5 game dialog, an
 * event web page or another room. init fetches the game list into the static gameList, which
 * clickRunway uses to resolve runway items whose frid is "0". Game clicks pass the same gates
 * (activity alive, type present, login, coin rank) before dispatchGameClick switches on the type.
 * gameItemWithTip puts a confirm dialog in front, and its positive button calls the dispatcher.
 * Other runway clicks open a confirm dialog that leads to openEventOrRoom, except for the viewer's
 * own uid.
 */
package cn.v6.garnetro.utils.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GetGameListForRoomBean;
import cn.v6.garnetro.bean.RoomMoreGameBean;
import cn.v6.garnetro.bean.RunwayBean;
import cn.v6.garnetro.request.GetGameListForRoomRequest;
import cn.v6.garnetro.ui.phone.EventActivity;
import cn.v6.garnetro.ui.phone.RadioActivity;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.H5GameDialog;

import java.util.ArrayList;
import java.util.List;

public class GameClickListenerUtil {

    /**
     * Empty until a request from init succeeds, then replaced wholesale by the server result.
     */
    static List<RoomMoreGameBean> gameList = new ArrayList<>();

    public static void clickRunway(final Activity activity, final RunwayBean bean, final String selfUid) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Runway frid "0" marks a game entry, looked up by uid in gameList. An unknown uid,
        // including one clicked before the list has loaded, shows the generic permission message.
        if ("0".equals(bean.getFrid())) {
            RoomMoreGameBean gameBean = findGameByUid(bean.getUid());
            if (gameBean == null) {
                new DialogUtils(activity).createDiaglog(activity.getResources().getString(R.string.game_center_permission_common)).show();
            } else {
                gameItemWithTip(activity, gameBean);
            }
            return;
        }
        // Clicking the viewer's own runway does nothing.
        if (bean.getUid().equals(selfUid)) {
            return;
        }

        DialogUtils dialogUtils = new DialogUtils(activity);
        String jumpRoomTip = activity.getResources().getString(R.string.jump_room_tip);
        // The prompt text depends on whether an H5 url exists, matching the branch openEventOrRoom
        // later takes. Request code 100 reaches the listener, which ignores it.
        dialogUtils.createConfirmDialog(100, !TextUtils.isEmpty(bean.getH5url()) ? activity.getResources().getString(R.string.jump_web_tip) : jumpRoomTip, new RunwayDialogListener(activity, bean)).show();

    }

    /**
     * Same gates as clickGameItem, but the dispatch runs only after the user presses the positive
     * button of the confirm dialog.
     */
    public static void gameItemWithTip(final Activity activity, RoomMoreGameBean roomMoreGameBean) {
        if (activity.isFinishing()) {
            return;
        }
        if (roomMoreGameBean == null || TextUtils.isEmpty(roomMoreGameBean.getType())) {
            return;
        }
        if (!UserInfoUtils.isLogin()) {
            HandleErrorUtils.showLoginDialog(activity);
            return;
        }
        if (checkRankPermission(activity, roomMoreGameBean)) {
            return;
        }
        DialogUtils dialogUtils = new DialogUtils(activity);
        String jumpRoomTip = activity.getResources().getString(R.string.jump_room_tip);
        // Type "1" gets the native game tip and types "2" and "3" get the web tip; any other type
        // keeps the room tip.
        switch (roomMoreGameBean.getType()) {
            case "1":
                jumpRoomTip = activity.getResources().getString(R.string.jump_native_game_tip);
                break;
            case "2":
            case "3":
                jumpRoomTip = activity.getResources().getString(R.string.jump_web_tip);
                break;
        }
        dialogUtils.createConfirmDialog(101, jumpRoomTip, new GameItemDialogListener(activity, roomMoreGameBean)).show();
    }

    /**
     * Linear search returning the first entry whose uid matches; null for an empty uid or an empty
     * list.
     */
    private static RoomMoreGameBean findGameByUid(String uid) {
        if (TextUtils.isEmpty(uid) || gameList.size() == 0) {
            return null;
        }

        for (RoomMoreGameBean item : gameList) {
            if (uid.equals(item.getUid())) {
                return item;
            }
        }

        return null;
    }

    /**
     * Returns silently when the activity is finishing or the type is missing. It shows a login
     * dialog if the user is logged out and a rank message if checkRankPermission blocks the click.
     */
    public static void clickGameItem(Activity activity, RoomMoreGameBean roomMoreGameBean) {
        if (activity.isFinishing()) {
            return;
        }
        if (roomMoreGameBean == null || TextUtils.isEmpty(roomMoreGameBean.getType())) {
            return;
        }
        if (!UserInfoUtils.isLogin()) {
            HandleErrorUtils.showLoginDialog(activity);
            return;
        }
        if (checkRankPermission(activity, roomMoreGameBean)) {
            return;
        }
        dispatchGameClick(activity, roomMoreGameBean);
    }

    static void dispatchGameClick(Activity activity, RoomMoreGameBean roomMoreGameBean) {
        // Types "2", "3" and "4" each have a case; any other type falls through with no action.
        switch (roomMoreGameBean.getType()) {
            case "2":
                showH5GameDialog(activity, roomMoreGameBean.getUrl());
                break;
            case "3":
                openEventPage(activity, roomMoreGameBean);
                break;
            case "4":
                enterRoom(activity, roomMoreGameBean.getUid(), roomMoreGameBean.getRid());
                break;
        }
    }

    private static void enterRoom(final Activity activity, final String uid, final String rid) {
        // EnterRoomCallBack supplies the two hooks that the room-opening code may call;
        // IntentUtils decides which one runs.
        IntentUtils.gotoRoomForInsideRoom(activity, new SimpleRoomBean(uid, rid), new EnterRoomCallBack(activity, rid, uid));
    }

    private static void showH5GameDialog(Activity activity, String h5Url) {
        // An empty url returns without creating a dialog.
        if (TextUtils.isEmpty(h5Url)) {
            return;
        }
        H5GameDialog dialog = new H5GameDialog(activity);
        if (!dialog.isShowing()) {
            dialog.showDialog(h5Url);
        }
    }

    /**
     * With no H5 url it enters the uid's room with an empty rid; otherwise it opens the url in
     * EventActivity with no title.
     */
    static void openEventOrRoom(Activity activity, String h5url, String uid) {
        if (TextUtils.isEmpty(h5url)) {
            enterRoom(activity, uid, "");
        } else {
            startEventActivity(activity, h5url, "");
        }
    }

    /**
     * Returns true when the click must stop: the game has a rank and the user's coin6 rank is
     * lower. Example: game rank "5" and user rank 3 shows the permission message with 5 filled in.
     * Both ranks go through Integer.parseInt, so they must be numeric strings.
     */
    private static boolean checkRankPermission(Activity activity, RoomMoreGameBean roomMoreGameBean) {
        if (roomMoreGameBean == null || TextUtils.isEmpty(roomMoreGameBean.getRank())) {
            return false;
        }
        int userRank = Integer.parseInt(UserInfoUtils.getUserBean().getCoin6rank());
        if (userRank < Integer.parseInt(roomMoreGameBean.getRank())) {
            // Still reports a block when the activity is finishing, but without the dialog.
            if (activity.isFinishing()) {
                return true;
            }
            new DialogUtils(activity).createDiaglog(String.format(activity.getResources().getString(R.string.game_center_permission), roomMoreGameBean.getRank())).show();
            return true;
        }
        return false;
    }

    /**
     * Goes through the router action rather than an explicit class. It adds the title and a
     * keep-screen-on flag, and an empty url returns early.
     */
    private static void openEventPage(Activity activity, RoomMoreGameBean roomMoreGameBean) {
        String url = roomMoreGameBean.getUrl();
        String name = roomMoreGameBean.getName();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Routers.Action.ACTION_EVENT_ACTIVITY);
        Bundle bundle = new Bundle();
        bundle.putString("eventurl", url);
        bundle.putString("eventTitle", name);
        bundle.putBoolean("WebViewKeepScreenOn", true);
        intent.putExtras(bundle);
        Routers.routeActivity(activity, intent);
    }

    /**
     * Explicit intent; the title extra is added only when it is non-empty.
     */
    public static void startEventActivity(Activity activity, String eventurl, String eventTitle) {
        Intent intent = new Intent(activity, EventActivity.class);
        intent.putExtra("eventurl", eventurl);
        if (!TextUtils.isEmpty(eventTitle)) {
            intent.putExtra("eventTitle", eventTitle);
        }
        activity.startActivity(intent);
    }

    public static void init() {
        // The request is not awaited; a failed request leaves gameList unchanged.
        new GetGameListForRoomRequest(new ObserverCancelableImpl<>(new GameListCallBack())).getGameList();
    }

    static final class RunwayDialogListener implements DialogUtils.DialogListener {
        final Activity activity;
        final RunwayBean runway;
        RunwayDialogListener(Activity activity, RunwayBean runway) {
            this.activity = activity;
            this.runway = runway;
        }
        /**
         * Confirming a runway opens its event page or room; negative does nothing.
         */
        public void positive(int requestCode) {
            GameClickListenerUtil.openEventOrRoom(this.activity, this.runway.getH5url(), this.runway.getUid());
        }

        public void negative(int requestCode) {
        }
    }

    static final class GameItemDialogListener implements DialogUtils.DialogListener {
        final Activity activity;
        final RoomMoreGameBean gameBean;
        GameItemDialogListener(Activity activity, RoomMoreGameBean gameBean) {
            this.activity = activity;
            this.gameBean = gameBean;
        }
        /**
         * Confirming a game runs the same dispatch as a direct click, without repeating the gates,
         * which gameItemWithTip has already passed.
         */
        public void positive(int requestCode) {
            GameClickListenerUtil.dispatchGameClick(this.activity, this.gameBean);
        }
        public void negative(int requestCode) {
        }
    }

    static final class EnterRoomCallBack implements IntentUtils.OpenRoomCallBack {
        final Activity activity;
        final String roomId;
        final String uid;
        EnterRoomCallBack(Activity activity, String roomId, String uid) {
            this.activity = activity;
            this.roomId = roomId;
            this.uid = uid;
        }
        public void resetData() {
            // Acts only when the caller is a RadioActivity, passing it the stored room and uid
            // with a null third argument.
            if(activity instanceof RadioActivity) {
                ((RadioActivity)activity).resetData(roomId, uid, null);
            }
        }

        public void openNewRoom() {
            StatisticValue.getInstance().clearWatchid();
        }
    }

    static final class GameListCallBack implements RetrofitCallBack<GetGameListForRoomBean> {
        GameListCallBack() {
        }
        public void onSucceed(GetGameListForRoomBean result) {
            this.onGameListLoaded(result);
        }

        public void onGameListLoaded(GetGameListForRoomBean result) {
            // Replaces the list with the server's result. Errors and error info are ignored, so
            // gameList keeps its previous contents.
            GameClickListenerUtil.gameList = result.getGame();
        }

        public void error(Throwable e) {
        }

        public void handleErrorInfo(String errorType, String error) {
        }
    }
}
