/*
 * Lets the user create a party room: pick a theme from a grid, a game only under theme "310",
 * enter a title and invitation text, then submit through CarTeamPresenter. The dialog is the
 * presenter's view. The option request made in init fills the theme grid through
 * onGetCarTeamOption and setGameList, which preselect the first theme. Theme and game taps update
 * themeId, gameId and gameName, which createTeam reads. onCreateCarTeamOk closes any floating
 * room, opens the new room, records statistics and dismisses; the error callbacks hide the loading
 * bar and report.
 */
package cn.v6.garnetro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.CreateGameTeamAdapter;
import cn.v6.garnetro.adapter.CreateRoomAdapter;
import cn.v6.garnetro.bean.CarTeamAttentionStatusBean;
import cn.v6.garnetro.bean.CarTeamGameBean;
import cn.v6.garnetro.bean.CarTeamOptionBean;
import cn.v6.garnetro.bean.CarTeamStatusBean;
import cn.v6.garnetro.presenter.radio.CarTeamPresenter;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import java.util.List;

public class CreatPartDialog extends Dialog implements View.OnClickListener,CarTeamPresenter.IView {
    private Activity activity;
    private EditText titleEdit,invitationEdit;
    private RecyclerView themeRecycler;
    private NestedScrollView scrollView;
    private MyLoadingProrgessBar loadingBar;
    private TextView createButton;
    private CreateRoomAdapter themeAdapter;
    CreateGameTeamAdapter gameAdapter;
    private CarTeamPresenter presenter;
    String themeId, gameId, gameName;
    RecyclerView gameRecycler;
    View gameSeparator;
    TextView gameTitleView;

    /**
     * Delegates the theme to the other constructor, then keeps the context as an Activity for the
     * adapters, error handling and navigation before init builds the content. The cast requires an
     * Activity context.
     */
    public CreatPartDialog(@NonNull Context context, String gameType) {
        this(context, R.style.share_dialog);
        this.activity = (Activity) context;
        init();
    }

    /**
     * Only applies the theme; the layout and views come from init, which the other constructor
     * calls.
     */
    public CreatPartDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    /**
     * Order matters: findViews must come before initRecyclerViews and bindListeners, which use the
     * views, and initData must create the adapters before they are attached and given listeners.
     */
    private void init(){
        setContentView(R.layout.dialog_creat_part);
        findViews();
        initData();
        initRecyclerViews();
        bindListeners();
    }

    private void initData() {
        presenter = new CarTeamPresenter(CreatPartDialog.this);
        themeAdapter = new CreateRoomAdapter(activity);
        gameAdapter=new CreateGameTeamAdapter(activity);
        presenter.getCarTeamOption();
    }
    private void initRecyclerViews() {
        //将里面的recycleview滚动都让scrollview的滚动来负责
        themeRecycler.setNestedScrollingEnabled(false);
        gameRecycler.setNestedScrollingEnabled(false);
        // Four columns per row. setHasFixedSize tells RecyclerView that adapter changes do not
        // change the grid's own size.
        themeRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        themeRecycler.setHasFixedSize(true);
        themeRecycler.setAdapter(themeAdapter);

        gameRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        gameRecycler.setHasFixedSize(true);
        gameRecycler.setAdapter(gameAdapter);
    }
    private void findViews() {
        titleEdit =  findViewById(R.id.edittext_room_title);
        themeRecycler =  findViewById(R.id.theme_recyclerview);
        gameTitleView = findViewById(R.id.tv_game_title);
        gameRecycler = findViewById(R.id.game_recyclerview);
        gameSeparator = findViewById(R.id.view_game_separe);
        invitationEdit = findViewById(R.id.et_invitation_letter);
        createButton = findViewById(R.id.tv_create_btn);
        scrollView = findViewById(R.id.pre_scrollview);
        loadingBar = (MyLoadingProrgessBar) findViewById(R.id.pb_loading);
    }

    private void bindListeners() {
        createButton.setOnClickListener(this);
        themeAdapter.setClickListener(new CreateRoomAdapter.ClickListener() {
            @Override
            public void onClickItem(String themeid, String themename, List<CarTeamStatusBean.GameListBean.SubTypeBean> subType_list) {
                 // A theme tap records its id and uses its name as gameName. It clears the
                 // selection on every sub-type and loads them into the game grid.
                 gameName=themename;
                themeId=themeid;
                if (subType_list != null ) {
                    for (CarTeamStatusBean.GameListBean.SubTypeBean s : subType_list) {
                        s.setSelect(false);

                    }
                    gameAdapter.setData(subType_list);
                }
                // Only theme "310" shows the game section. Its first sub-type is preselected and
                // becomes gameId and gameName; for example, sub-types [A, B] set gameId to A's id.
                // Other themes hide the section, and gameId keeps whatever value it had.
                if ("310".equals(themeid)) {
                    if (subType_list!=null&&subType_list.size()>0){
                        subType_list.get(0).setSelect(true);
                        gameId=subType_list.get(0).getId();
                        gameName=subType_list.get(0).getName();
                        gameAdapter.setData(subType_list);
                    }
                    gameTitleView.setVisibility(View.VISIBLE);
                    gameRecycler.setVisibility(View.VISIBLE);
                    gameSeparator.setVisibility(View.VISIBLE);

                } else {
                    if(gameTitleView.getVisibility()==View.VISIBLE){
                        gameTitleView.setVisibility(View.GONE);
                        gameRecycler.setVisibility(View.GONE);
                        gameSeparator.setVisibility(View.GONE);
                    }

                }


            }
        });
        gameAdapter.setClickListener(new CreateGameTeamAdapter.ClickListener() {
            @Override
            public void onClickItem(String id, String name) {
                // Only gameId changes here; gameName keeps the last value set by a theme tap or
                // setGameList.
                gameId=id;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_btn://创建
               createTeam();
                break;
                default:
                    break;
        }
    }

    /**
     * Both texts are trimmed. An empty title or no chosen theme stops with a toast. gameId is sent
     * only for theme "310"; other themes send an empty game id.
     */
    private void createTeam() {
        String title = titleEdit.getText().toString().trim();
        String incitationContent = invitationEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("派对名不能为空~");
            return;
        }
        if (!TextUtils.isEmpty(themeId)) {
            if ("310".equals(themeId)) {
                presenter.createCarTeam(title, themeId, gameId, TextUtils.isEmpty(incitationContent) ? "" : incitationContent, "1", "");
            } else {
                presenter.createCarTeam(title, themeId, "", TextUtils.isEmpty(incitationContent) ? "" : incitationContent, "1", "");
            }
            // The loading bar stays visible until hideLoading, error, handleErrorInfo or
            // onCreateCarTeamOk hides it.
            showLoading();

        } else {
            ToastUtils.showToast("请选择派对主题");
        }


    }

    private void showLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void error(Throwable e) {
        // Both failure callbacks hide the loading bar first, then pass the error to
        // HandleErrorUtils with the activity.
        hideLoading();
        HandleErrorUtils.showSystemErrorByRetrofit(e, activity);
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        hideLoading();
        HandleErrorUtils.handleErrorResult(code, msg, activity);
    }

    @Override
    public void needRecharge() {

    }

    @Override
    public void onParkCarTeamOk(String rid) {

    }

    @Override
    public void onStartCarTeamOk(String rid) {

    }

    @Override
    public void onCreateCarTeamOk(String rid, String uid) {
        hideLoading();
        //创建车队成功先关闭浮窗
        if (FloatRoomViewManager.isFloatViewVisible) {
            // The argument is true when the floating room's uid differs from the logged-in user's
            // uid.
            FloatRoomViewManager.closeFloatView(!UserInfoUtils.getLoginUID().equals(FloatRoomViewManager.mCurUid));
        }
        // A fast repeat returns here after the loading bar is hidden and the floating room closed,
        // so no room opens and the dialog stays shown.
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        // Builds the room entry with template type "3", the new room's uid and rid, auto mic and
        // room-from 1, then opens it from outside any room.
        SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
        simpleRoomBean.setTplType("3");
        simpleRoomBean.setUid(uid);
        simpleRoomBean.setRid(rid);
        simpleRoomBean.setIsSendOrderType("0");
        simpleRoomBean.setAutoGetMic(true);
        simpleRoomBean.setRoomFrom(1);
        IntentUtils.gotoRoomForOutsideRoom(activity, simpleRoomBean);
        // Tags the entry module as "play_me" for the radio home and for the room page, then logs a
        // click on the current page index.
        StatisticValue.getInstance().setRadioHomeMoudle("play_me");
        StatisticValue.getInstance().setFromRoomPageModule(RStatisticInfo.getPageIndex(), "play_me");
        StatiscProxy.clickModuleStatisticRadio(RStatisticInfo.getPageIndex(), "play_me");
        dismiss();

    }

    @Override
    public void onDriveCarTeamOk(String rid, boolean isdrive) {

    }

    @Override
    public void onCancleCarTeamOk(String rid) {

    }

    @Override
    public void onGetCarTeamOption(CarTeamOptionBean bean) {
        // A missing or empty party list leaves the theme grid and the selection unchanged.
        if (bean == null || bean.getParty() == null || bean.getParty().size() <= 0)
            return;
        setGameList(bean.getParty());

    }

    @Override
    public void onGetOnCarTeamOk(String rid) {

    }

    @Override
    public void onGetFreeTicketNum(String numstr) {

    }

    @Override
    public void onGetChannelKey(String key, boolean isPackPk, String typeId) {

    }

    @Override
    public void onGetAttentionStatus(CarTeamAttentionStatusBean bean, boolean isFromUserCenter) {

    }

    @Override
    public void onGetOffCarTeamOk(String rid, String uid) {

    }

    @Override
    public void onGetCarTeamGameList(CarTeamGameBean bean, String tag) {

    }

    @Override
    public void onGetCarTeamStatus(CarTeamStatusBean bean) {
        // Fills the grid the same way, using the game list of a status response.
        if (bean == null || bean.getGame_list() == null || bean.getGame_list().size() <= 0)
            return;
        setGameList(bean.getGame_list());

    }

    /**
     * Requires a non-empty list; both callers check this. The first theme is marked selected and
     * becomes themeId. If its id is "310" and it has sub-types, the first sub-type is also
     * selected, stored as gameId and gameName, and loaded into the game grid. The game section's
     * visibility is not changed here.
     */
    private void setGameList(List<CarTeamStatusBean.GameListBean> game_list) {
        game_list.get(0).setSelect(true);
        if ("310".equals(game_list.get(0).getId())) {
            if (game_list.get(0).getSubType() != null && game_list.get(0).getSubType().size() > 0) {
                game_list.get(0).getSubType().get(0).setSelect(true);
                gameId = game_list.get(0).getSubType().get(0).getId();
                gameName = game_list.get(0).getSubType().get(0).getName();
                gameAdapter.setData(game_list.get(0).getSubType());
            }

        }
        themeId = game_list.get(0).getId();
        themeAdapter.setData(game_list);
    }


}
