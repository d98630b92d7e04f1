/*
 * Bottom sheet for creating a car team: the user picks a game, then an area and a level within it,
 * types a title and submits. setData seeds the game, area and level lists from the server options
 * and the last team, preselecting matches. The game adapter calls back onClickGameItem to swap the
 * area and level grids, and the two grid adapters write their picks straight into areaId and
 * levelId. Those three ids, the title and crid are shared state read when the convene button sends
 * the request, and the dialog closes once the reply carries content.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.CreatCarTeamGameAdapter;
import cn.v6.garnetro.adapter.SelectRoomThemeDialogAdapter;
import cn.v6.garnetro.bean.CarTeamGameBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class CarTeamConveneDialog extends Dialog implements CreatCarTeamGameAdapter.CreatCarTeamCallback {
    private ImageView closeIcon;
    private TextView gameNameView;
    private RecyclerView gameRecyclerView;
    private CreatCarTeamGameAdapter gameAdapter;

    private TextView areaNameView;
    private RecyclerView areaRecyclerView;
    private SelectRoomThemeDialogAdapter areaAdapter;
    private TextView danView;
    private RecyclerView danRecyclerView;
    private SelectRoomThemeDialogAdapter danAdapter;

    private TextView conveneButton;
    EditText titleInput;
    private Context context;
    /**
     * Current selections sent on submit; an empty string means nothing has been chosen yet or the
     * chosen game has no such list.
     */
    String gameId = "";
    String areaId = "";
    String levelId = "";
    /**
     * Passed through to the request unchanged.
     */
    String crid = "";

    public CarTeamConveneDialog(@NonNull Context context, String crid) {
        super(context, R.style.Transparent_OutClose_NoTitle);
        this.context = context;
        this.crid = crid;
        // Anchors the window to the bottom of the screen; show later widens it to the full display
        // width.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_car_team_convene);
        initView();
    }

    /**
     * Must be called after the constructor. A null or empty option list returns early and leaves
     * every selection empty. Selected flags are set directly on the passed beans, so the adapters
     * see the preselection when they receive these same lists.
     */
    public void setData(List<CarTeamGameBean.ContentBeanX.OptionsBean> options, CarTeamGameBean.ContentBeanX.LastTeamBean lastTeamBean) {
        if (options == null || options.size() <= 0) {
            return;
        }
        CarTeamGameBean.ContentBeanX.OptionsBean optionsBean = null;
        boolean checkArea = false;
        boolean checkLevel = false;
        // Every option is processed, not only the chosen one, so each game's lists arrive
        // preselected when the user switches to it through onClickGameItem.
        for (CarTeamGameBean.ContentBeanX.OptionsBean bean : options) {
            if (bean != null && bean.getArea() != null && bean.getArea().size() > 0) {

                // Example: for a game whose id is not "1000", areas [A:1, B:5] become
                // [unrestricted:0, A:1, B:5]. With a last area_id of "5", B is marked selected.
                // With "9" nothing matches, so index 0, the "0" entry, is selected and areaId
                // later becomes "0".
                if (!"1000".equals(bean.getId())) {//id不是1000时添加“不限”
                    CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean areaBean = new CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean();
                    areaBean.setId("0");
                    areaBean.setName("不限");
                    bean.getArea().add(0, areaBean);
                }
                if (lastTeamBean != null && !TextUtils.isEmpty(lastTeamBean.getArea_id())) {
                    checkArea = false;
                    for (CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean areaBean : bean.getArea()) {
                        // areaId here holds the id of the last match across all games; it is taken
                        // again from the selected game after the loop.
                        if (lastTeamBean.getArea_id().equals(areaBean.getId())) {
                            areaBean.setSelect(true);
                            areaId = areaBean.getId();
                            checkArea = true;
                        }
                    }
                }
                if (!checkArea) {//没有选中的
                    bean.getArea().get(0).setSelect(true);
                }
            }
            // Levels get no unrestricted entry, so without a match to the last level_id the first
            // real level is preselected.
            if (bean != null && bean.getLevel() != null && bean.getLevel().size() > 0) {
                if (lastTeamBean != null && !TextUtils.isEmpty(lastTeamBean.getLevel_id())) {
                    checkLevel = false;
                    // Level entries reuse the AreaBean type.
                    for (CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean areaBean : bean.getLevel()) {
                        if (lastTeamBean.getLevel_id().equals(areaBean.getId())) {
                            areaBean.setSelect(true);
                            levelId = areaBean.getId();
                            checkLevel = true;
                        }
                    }
                }
                if (!checkLevel) {//没有选中的
                    bean.getLevel().get(0).setSelect(true);
                }
            }
            // The game matching the last team's game_id is marked selected and kept as the chosen
            // option.
            if (lastTeamBean != null && !TextUtils.isEmpty(lastTeamBean.getGame_id())
                    && bean != null && lastTeamBean.getGame_id().equals(bean.getId())) {
                bean.setSelect(true);
                optionsBean = bean;
            }
        }
        // No game matched the last team: the first option is used. The area and level ids are
        // those shown as selected in the chosen game, replacing anything the loop set.
        if (optionsBean == null) {
            optionsBean = options.get(0);
        }
        // getSelectedId returns the first flagged entry, so each id is the matched or default
        // entry of the chosen game, or empty when that game has no such list.
        areaId = getSelectedId(optionsBean.getArea());
        levelId = getSelectedId(optionsBean.getLevel());
        optionsBean.setSelect(true);
        gameId = optionsBean.getId();
        // The game name is formatted into an HTML string resource and rendered with Html.fromHtml.
        gameNameView.setText(Html.fromHtml(context.getResources().getString(R.string.car_team_game_name, optionsBean.getName())));
        // A section is hidden when the chosen game has no entries for it, and its id was already
        // computed as empty above.
        if (optionsBean.getArea() != null && optionsBean.getArea().size() > 0 && areaAdapter != null) {
            areaAdapter.setData(optionsBean.getArea(), areaRecyclerView.getWidth());
            areaNameView.setVisibility(View.VISIBLE);
            areaRecyclerView.setVisibility(View.VISIBLE);
        } else {
            areaNameView.setVisibility(View.GONE);
            areaRecyclerView.setVisibility(View.GONE);
        }

        if (optionsBean.getLevel() != null && optionsBean.getLevel().size() > 0 && danAdapter != null) {
            danAdapter.setData(optionsBean.getLevel(), danRecyclerView.getWidth());
            danView.setVisibility(View.VISIBLE);
            danRecyclerView.setVisibility(View.VISIBLE);
        } else {
            danView.setVisibility(View.GONE);
            danRecyclerView.setVisibility(View.GONE);
        }
        // Each adapter receives its RecyclerView's current pixel width along with the data.
        gameAdapter.setData(options, gameRecyclerView.getWidth());

        //车队标题
        if (lastTeamBean != null && !TextUtils.isEmpty(lastTeamBean.getTitle()) && titleInput != null) {
            titleInput.setText(lastTeamBean.getTitle());
        }
    }

    /**
     * Returns the id of the first non-null entry flagged selected; a null list or one with no
     * flagged entry gives "".
     */
    private String getSelectedId(List<CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean> list) {
        if (list != null) {
            for (CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean item : list) {
                if (item != null && item.isSelect()) {
                    return item.getId();
                }
            }
        }
        return "";
    }

    private void initView() {
        closeIcon=findViewById(R.id.iv_convene_close);

        gameNameView=findViewById(R.id.tv_game_name);
        gameRecyclerView=findViewById(R.id.game_recyclerview);

        areaNameView=findViewById(R.id.tv_area_name);
        areaRecyclerView=findViewById(R.id.area_recyclerview);

        danView=findViewById(R.id.tv_dan);
        danRecyclerView=findViewById(R.id.dan_recyclerview);

        titleInput=findViewById(R.id.et_text);
        conveneButton=findViewById(R.id.tv_convene_btn);

        // Tapping the placeholder view dismisses the dialog, just as the close icon does.
        findViewById(R.id.view_holde_place).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Grid clicks only record the chosen id here; the highlighting of the selection is left to
        // the adapter.
        areaAdapter = new SelectRoomThemeDialogAdapter(context);
        areaAdapter.setClickListener(new SelectRoomThemeDialogAdapter.ClickListener() {
            @Override
            public void onClickItem(String tid) {
                areaId = tid;
            }
        });

        danAdapter = new SelectRoomThemeDialogAdapter(context);
        danAdapter.setClickListener(new SelectRoomThemeDialogAdapter.ClickListener() {
            @Override
            public void onClickItem(String tid) {
                levelId = tid;
            }
        });
        // The dialog itself receives game-item clicks through CreatCarTeamCallback.
        gameAdapter = new CreatCarTeamGameAdapter(context);
        gameAdapter.setCallback(this);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gameRecyclerView.setLayoutManager(linearLayoutManager);
        gameRecyclerView.setHasFixedSize(true);
        gameRecyclerView.setAdapter(gameAdapter);

        // The area and level grids show four columns, and MyItemDecoration offsets each item.
        areaRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
        areaRecyclerView.addItemDecoration(new MyItemDecoration());
        areaRecyclerView.setHasFixedSize(true);
        areaRecyclerView.setAdapter(areaAdapter);

        danRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
        danRecyclerView.addItemDecoration(new MyItemDecoration());
        danRecyclerView.setHasFixedSize(true);
        danRecyclerView.setAdapter(danAdapter);

        conveneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed title must be non-empty; otherwise a toast asks for the team
                // requirement and nothing is sent. The current game, area and level ids are sent
                // as they stand.
                String text = titleInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToast("请输入车队要求");
                    return;
                } else {
                    getCarTeamAttentionStatus(text, gameId, areaId, levelId, crid);
                }
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Called by the game adapter when a game is tapped. Each non-empty list is shown and its first
     * flagged entry becomes the current id. An empty or null list hides its section and clears its
     * id, so the request then carries "" for it.
     */
    @Override
    public void onClickGameItem(String gameId, String gameName, List<CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean> areaList, List<CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean> danList) {
        if (areaList != null && areaList.size() > 0 && areaAdapter != null) {
            areaAdapter.setData(areaList, areaRecyclerView.getWidth());
            areaNameView.setVisibility(View.VISIBLE);
            areaRecyclerView.setVisibility(View.VISIBLE);
            for (CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean area : areaList) {
                if (area != null && area.isSelect()) {
                    areaId = area.getId();
                    break;
                }
            }
        } else {
            areaId = "";
            areaNameView.setVisibility(View.GONE);
            areaRecyclerView.setVisibility(View.GONE);
        }

        if (danList != null && danList.size() > 0 && danAdapter != null) {
            danAdapter.setData(danList, danRecyclerView.getWidth());
            danView.setVisibility(View.VISIBLE);
            danRecyclerView.setVisibility(View.VISIBLE);
            for (CarTeamGameBean.ContentBeanX.OptionsBean.AreaBean level : danList) {
                if (level != null && level.isSelect()) {
                    levelId = level.getId();
                    break;
                }
            }
        } else {
            levelId = "";
            danView.setVisibility(View.GONE);
            danRecyclerView.setVisibility(View.GONE);
        }
        this.gameId = gameId;
        gameNameView.setText(Html.fromHtml(context.getResources().getString(R.string.car_team_game_name, gameName)));
    }

    /**
     * Posts the team-add request (padapi v2-team-add.php) with the base params, the stored
     * encpass, and the title, game, area, level and crid.
     */
    public void getCarTeamAttentionStatus(String title, String game, String area, String level, String crid) {
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("padapi", "v2-team-add.php"));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("game", game));
        params.add(new BasicNameValuePair("area", area));
        params.add(new BasicNameValuePair("level", level));
        // A null or empty crid is sent as an empty string.
        String temp = TextUtils.isEmpty(crid) ? "" : crid;
        params.add(new BasicNameValuePair("crid", temp));
        String url = UrlStrs.URL_RADIO_BASE_INDEX;
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String resultString = msg.getData().getString("result");
                // A "fail" result or unparsable JSON leaves the dialog open without a message; a
                // reply with a content field is shown as a toast and closes the dialog.
                if (!"fail".equals(resultString)) {
                    try {
                        JSONObject object = new JSONObject(resultString);
                        if (object.has("content")) {
                            ToastUtils.showToast(object.optString("content"));
                            dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url, params);

    }

    /**
     * Width is set after super.show so the window is already shown when its attributes are
     * applied; the dialog then spans the full display width.
     */
    @Override
    public void show() {
        super.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
    }

    /**
     * Adds a 15dp left gap, converted to pixels, before every grid item; the other sides keep the
     * default offsets.
     */
    static class MyItemDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left= DensityUtil.dip2px(15);
        }
    }
}
