/*
 * Bottom dialog with two lists, a horizontal row of game items and a six-column grid of avatar
 * expression items, both filled from a dazzle list that the chat socket is asked for. show
 * requests the list until a non-empty result has been applied; notifyDataSetChanged fills both
 * lists, drops three game names and appends a local guess-words entry. Tapping an item sends a
 * command through the business's chat socket via sendVoiceGame and closes the dialog. Adapters and
 * layout managers are built in the constructor, so data can arrive before onCreate attaches them
 * to views.
 */
package cn.v6.garnetro.dialog.radioroom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioDazzleListBean;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.MultiItemTypeAdapter;
import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RadioInteractionDialog extends Dialog {
    /**
     * These are the same list instances handed to the adapters, so they are only cleared and
     * refilled, never reassigned.
     */
    private List<RadioDazzleListBean.ItemBean> gameItems;
    private List<RadioDazzleListBean.ItemBean> expressionItems;
    private Activity                           activity;
    private RadioActivityBusiness              business;
    private LinearLayoutManager                gameLayoutManager;
    private GridLayoutManager                  expressionLayoutManager;
    private SimpleItemTypeAdapter<RadioDazzleListBean.ItemBean> gameAdapter;
    private SimpleItemTypeAdapter<RadioDazzleListBean.ItemBean> expressionAdapter;
    /**
     * Set once a non-empty result is applied; after that show stops requesting the list.
     */
    private boolean                          dazzleLoaded;

    public RadioInteractionDialog(@NonNull Activity context,
                                  RadioActivityBusiness business) {
        super(context, R.style.Theme_dialog);
        this.activity = context;
        this.business = business;
        gameItems = new ArrayList<>();
        expressionItems = new ArrayList<>();
        gameLayoutManager = new LinearLayoutManager(context);
        gameLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        expressionLayoutManager = new GridLayoutManager(context, 6);
        // Both adapters share one item layout; each bindItem sets its own text size, colour and
        // margins on every bind.
        gameAdapter = new SimpleItemTypeAdapter<RadioDazzleListBean.ItemBean>(activity, R.layout.item_radio_overlay_dialog, gameItems) {
            @Override
            protected void convert(ViewHolder holder, RadioDazzleListBean.ItemBean o, int position) {
                bindItem(holder, o, position);
            }

            protected void bindItem(ViewHolder holder, RadioDazzleListBean.ItemBean item, int position) {
                TextView textView = holder.getView(R.id.tv_item);
                textView.setTextSize(12);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setText(item.getName());
                ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                textParams.topMargin = DensityUtil.dip2px(8);
                textView.setLayoutParams(textParams);

                SimpleDraweeView gameImage = holder.getView(R.id.sdv_item);
                ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) gameImage.getLayoutParams();
                imageParams.leftMargin = DensityUtil.dip2px(18);
                imageParams.rightMargin = DensityUtil.dip2px(18);
                gameImage.setLayoutParams(imageParams);

                // "1001" is the eid of the locally appended guess-words entry, whose pic is empty,
                // so it uses a bundled drawable instead of a URI.
                if ("1001".equals(item.getEid())) {
                    gameImage.setImageResource(R.drawable.icon_guess_words_game);
                } else {
                    gameImage.setImageURI(Uri.parse(item.getPic()));
                }
            }
        };
        gameAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Type "1" makes sendVoiceGame read from gameItems; dismiss runs even when nothing
                // is sent, such as when the user is not logged in or there is no socket.
                sendVoiceGame("1", position);
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        expressionAdapter = new SimpleItemTypeAdapter<RadioDazzleListBean.ItemBean>(activity, R.layout.item_radio_overlay_dialog, expressionItems) {
            @Override
            protected void convert(ViewHolder holder, RadioDazzleListBean.ItemBean bean, int position) {
                bindItem(holder, bean, position);
            }

            protected void bindItem(ViewHolder holder, RadioDazzleListBean.ItemBean item, int position) {
                TextView expTextView = holder.getView(R.id.tv_item);
                expTextView.setTextSize(10);
                expTextView.setTextColor(Color.parseColor("#a4a4a4"));
                expTextView.setText(item.getName());
                ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) expTextView.getLayoutParams();
                textParams.topMargin = DensityUtil.dip2px(4);
                textParams.bottomMargin = DensityUtil.dip2px(15);
                expTextView.setLayoutParams(textParams);

                SimpleDraweeView expImageView = holder.getView(R.id.sdv_item);
                ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) expImageView.getLayoutParams();
                imageParams.leftMargin = DensityUtil.dip2px(8);
                imageParams.rightMargin = DensityUtil.dip2px(8);
                expImageView.setLayoutParams(imageParams);

                expImageView.setImageURI(Uri.parse(item.getPic()));
            }
        };
        expressionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Type "2" makes sendVoiceGame read from expressionItems at the tapped position,
                // then the dialog closes as for games.
                sendVoiceGame("2", position);
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after setContentView, so the RecyclerViews are bound here rather
        // than in the constructor.
        setContentView(R.layout.dialog_radio_interaction);
        RecyclerView gameRecyclerView = (RecyclerView) findViewById(R.id.rv_radio_game);
        RecyclerView expressionRecyclerView = (RecyclerView) findViewById(R.id.rv_head_expression);
        gameRecyclerView.setLayoutManager(gameLayoutManager);
        gameRecyclerView.setAdapter(gameAdapter);
        expressionRecyclerView.setLayoutManager(expressionLayoutManager);
        expressionRecyclerView.setAdapter(expressionAdapter);
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        // Fullscreen flag and bottom gravity make the sheet sit at the screen's bottom edge.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void show() {
        // super.show runs onCreate on first display, so the views are attached before any result
        // is applied.
        super.show();
        if (dazzleLoaded == true)
            return;
        // Without business or socket nothing is requested and the lists stay as they are.
        if (business != null && business.getChatSocket() != null) {
            business.getChatSocket().sendGetRadioDazzleListCommand();
        }
    }

    public void notifyDataSetChanged(RadioDazzleListBean dazzleBean) {
        // A null or empty result is ignored and leaves dazzleLoaded false, so the next show asks
        // again.
        if (dazzleBean == null || dazzleBean.getResult() == null || dazzleBean.getResult().isEmpty())
            return;
        dazzleLoaded = true;
        // Each entry has a type: "1" rebuilds the game list, "2" the expression list, and any
        // other type is ignored; a type absent from the result leaves that list unchanged.
        for (RadioDazzleListBean.ListBean item : dazzleBean.getResult()) {
            String type = item.getType();
            if ("1".equals(type)) {
                gameItems.clear();
                for (RadioDazzleListBean.ItemBean itemBean : item.getList()) {
                    // Game names are excluded by exact match; for example, five items with one
                    // excluded name leave four, and the local entry then makes five.
                    if (!"一颗龙珠".equals(itemBean.getName()) && !"炸弹".equals(itemBean.getName()) && !"爆灯".equals(itemBean.getName())) {
                        gameItems.add(itemBean);
                    }
                }
                //增加原来的猜词游戏
                RadioDazzleListBean.ItemBean itemBean = new RadioDazzleListBean.ItemBean();
                // The local entry is always added last, after filtering, with the eid "1001" that
                // bindItem and sendVoiceGame check.
                itemBean.setName("你说我猜");
                itemBean.setEid("1001");
                itemBean.setPic("");
                gameItems.add(itemBean);
                gameAdapter.notifyDataSetChanged();
            } else if ("2".equals(type)) {
                expressionItems.clear();
                expressionItems.addAll(item.getList());
                expressionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 发送闪耀弹窗的命令
     *
     * @param voiceType 类型：1游戏 2头像
     * @param index     列表位置
     */
    final void sendVoiceGame(String voiceType, int index) {//1游戏 2 头像
        if (business == null || business.getChatSocket() == null)
            return;
        // Returns without sending when isLoginWithTips reports the user is not logged in.
        if (!UserInfoUtils.isLoginWithTips(activity))
            return;
        // eid stays empty if voiceType is neither "1" nor "2", and that empty eid is still sent on
        // the last line.
        String eid = "";
        if (voiceType.equals("1")) {
            eid = gameItems.get(index).getEid();
            if ("4".equals(eid)) {//爆灯 不发送
                // Eid "4" sends a light command with the logged-in uid instead of the voice-game
                // command.
                business.getChatSocket().sendLight(UserInfoUtils.getLoginUID());
                return;
            } else if ("1001".equals(eid)) {// 你说我猜
                // Starts the guess-words game on the socket; neither special case reaches
                // sendVoiceGameCommand.
                business.getChatSocket().startGuessWordsGame();
                return;
            }
        } else if (voiceType.equals("2")) {
            eid = expressionItems.get(index).getEid();
        }
        // Example: tapping grid position 3 sends type "2" with the eid of expressionItems at index
        // 3.
        business.getChatSocket().sendVoiceGameCommand(voiceType, eid);
    }
}
