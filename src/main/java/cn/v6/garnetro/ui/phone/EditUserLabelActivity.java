/*
 * Lets the user edit either their game role or their personal labels, picked by the "act" extra,
 * and returns the edited profile to the caller. initUI reads the extras and sets up the screen for
 * the mode. initData creates both presenters, starts the tag request and copies the current
 * selections out of the profile. onGetUserTags then fills the label view with the catalogue and
 * those selections. Saving validates the selection and calls updateUserLabel. On success the
 * profile object is rewritten from the label view and sent back with result code 1010.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.UpdateUserBirthdayBean;
import cn.v6.garnetro.bean.UserTagsBean;
import cn.v6.garnetro.bean.radio.NewUserProfileBean;
import cn.v6.garnetro.presenter.ImproveUserInfoPresenter;
import cn.v6.garnetro.presenter.UpdateUserLabelPresenter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.bean.UserLabelBean;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.CustomSelectedLabelView;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.view.interfaces.IImproveUserInfoInterface;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters. The getters that return null are interface members this
 * screen has no value for.
 */
public class EditUserLabelActivity extends BaseActivity implements IImproveUserInfoInterface.IImproveUserInfoView,
        IImproveUserInfoInterface.IUpdateUserLabelView {
    @BindView(R.id.tv_common_trans_title)
    TextView mTitleTV;
    @BindView(R.id.iv_common_trans_back)
    ImageView mBackIV;
    @BindView(R.id.tv_right)
    TextView mTitleRightTV;
    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar prorgessBar;

    @BindView(R.id.sv_user_impression_label)
    CustomSelectedLabelView userLabelView;
    @BindView(R.id.et_game_alias)
    EditText mGameEditText;
    @BindView(R.id.rl_game_alias)
    RelativeLayout rl_game_alias;
    // true when the game role is edited ("act" is "game"), false for the personal labels
    private boolean isGameMode = false;
    /**
     * The raw "act" extra, passed unchanged to updateUserLabel and put back into the result
     * intent.
     */
    private String actType;
    private IImproveUserInfoInterface.IImproveUserInfoPresenter improvePresenter;
    private IImproveUserInfoInterface.IUpdateUserLabelPresenter updateLabelPresenter;
    private Unbinder unbinder;

    /**
     * Profile from the "userBean" extra. When it is null, initData preselects nothing and the
     * result intent carries null.
     */
    private NewUserProfileBean userProfile;

    /**
     * Filled in initData from the profile labels of type "3". In game mode getUserLabs sends these
     * unchanged.
     */
    private List<UserLabelBean> impressionLabels = new ArrayList<>();
    /**
     * initData replaces this with the reference getLoveLabel returns. In game mode
     * getUserLoveLabels sends it unchanged.
     */
    private List<UserLabelBean> loveLabels = new ArrayList<>();
    /**
     * Holds at most one entry, the profile's current game marked as selected, used to preselect
     * the game picker.
     */
    private List<UserLabelBean> gameLabels = new ArrayList<>();

    /**
     * Returned by getGameId outside game mode.
     */
    private String gameId;
    /**
     * Overwritten by every getGameAlias call with the trimmed text of the alias field.
     */
    private String gameAlias;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_user_label);
        // Binding must follow setContentView so the views exist. onDestroy releases it.
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 1.0f).statusBarColor(R.color.white).init();
    }

    @Override
    protected void initUI() {
        // Any value other than exactly "game", including a missing extra, selects label mode.
        actType = getIntent().getStringExtra("act");
        userProfile = (NewUserProfileBean) getIntent().getSerializableExtra("userBean");
        isGameMode = "game".equals(actType);
        mTitleTV.setTextColor(getResources().getColor(R.color.c_333333));
        mTitleTV.setText(isGameMode ? "\u6e38\u620f\u89d2\u8272" : "\u4e2a\u6027\u6807\u7b7e");
        mTitleRightTV.setText("\u4fdd\u5b58");
        mTitleRightTV.setVisibility(View.VISIBLE);
        mBackIV.setVisibility(View.VISIBLE);
        mBackIV.setImageResource(R.drawable.icon_back_black);
        if (isGameMode) {
            userLabelView.setType("3");
            rl_game_alias.setVisibility(View.VISIBLE);
        } else {
            userLabelView.setType("4");
            rl_game_alias.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        improvePresenter = new ImproveUserInfoPresenter(this);
        updateLabelPresenter = new UpdateUserLabelPresenter(this);
        // The reply arrives in onGetUserTags, which reads the three lists filled below.
        improvePresenter.loadUserTags();
        impressionLabels.clear();
        loveLabels.clear();
        gameLabels.clear();
        if (userProfile != null) {

            loveLabels = userProfile.getLoveLabel();
            // A game counts as set only when it has a non-empty id. These setters change the
            // profile's own game object, which updateUserLabelSucess later edits in place.
            if (userProfile.getMy_game() != null && !TextUtils.isEmpty(userProfile.getMy_game().getId())) {
                gameId = userProfile.getMy_game().getId();
                gameAlias = userProfile.getMy_game().getAlias();
                userProfile.getMy_game().setSelected(true);
                userProfile.getMy_game().setName(userProfile.getMy_game().getGame());
                gameLabels.add(userProfile.getMy_game());
                if (!TextUtils.isEmpty(gameAlias)) {
                    mGameEditText.setText(gameAlias);
                }
            }
            // keep the labels of type "3" as the preselected ones
            if (userProfile.getLabel() != null) {
                for (int i = 0; i < userProfile.getLabel().size(); i++) {
                    if ("3".equals(userProfile.getLabel().get(i).getType())) {
                        impressionLabels.add(userProfile.getLabel().get(i));
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.rl_common_trans_back, R.id.tv_right})
    public void onClick(View view) {
        // Back closes without setting a result. Save in game mode needs a selected game and a
        // non-empty trimmed alias. In label mode it needs at least one impression or love label. A
        // failed check shows a toast and leaves the screen open.
        switch (view.getId()) {
            case R.id.rl_common_trans_back:
                finish();
                break;
            case R.id.tv_right:
                if (isGameMode) {
                    if (TextUtils.isEmpty(getGameId())) {
                        ToastUtils.showToast("\u8bf7\u9009\u62e9\u6e38\u620f\u89d2\u8272");
                        return;
                    } else if (TextUtils.isEmpty(getGameAlias())) {
                        ToastUtils.showToast("\u8bf7\u8f93\u5165\u6e38\u620f\u6635\u79f0");
                        return;
                    }
                    controlLoadingView(true);
                    updateLabelPresenter.updateUserLabel(actType);
                } else {

                    // Both getters return "" for a null or empty selection, so this fires only
                    // when nothing is chosen in either group.
                    if (TextUtils.isEmpty(getUserLabs()) && TextUtils.isEmpty(getUserLoveLabels())) {
                        ToastUtils.showToast("\u6700\u5c11\u9009\u62e9\u4e00\u9879~");
                    } else {
                        controlLoadingView(true);
                        updateLabelPresenter.updateUserLabel(actType);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateBirthdaySucess(UpdateUserBirthdayBean ret) {

    }

    @Override
    public void updateUserLabelSucess(String ret) {
        if (userProfile != null) {
            if (isGameMode) {
                if (userLabelView.getSelectTabs().size() > 0) {
                    UserLabelBean game = userProfile.getMy_game();
                    if (game == null) {
                        game = new UserLabelBean();
                    }
                    game.setAlias(getGameAlias());
                    game.setId(userLabelView.getSelectTabs().get(0).getId());
                    game.setGame(userLabelView.getSelectTabs().get(0).getName());
                    userProfile.setMy_game(game);
                }
            } else {
                saveImpressionLabels();
                mergeLabels();
                this.saveLoveLabels();
            }
        }
        Intent data = new Intent();
        data.putExtra("userBean", userProfile);
        data.putExtra("act", actType);
        setResult(1010, data);
        finish();
    }

    /**
     * Replaces the profile's love labels with the view's current selection, and is skipped when
     * that selection is null.
     */
    private void saveLoveLabels() {
        if (userLabelView.getSelectLoveLabels() != null) {
            userProfile.getLoveLabel().clear();
            userProfile.setLoveLabel(userLabelView.getSelectLoveLabels());
        }
    }

    /**
     * Rebuilds the label list: labels of type "1" and "2" first, then the selected tabs, then labels of type "4".
     */
    private void mergeLabels() {
        // Example: labels [A type 1, B type 3, C type 4, D type 2] with selected tabs [S] become
        // [A, D, S, C]. Labels of any other type, such as B, are dropped.
        List<UserLabelBean> labels = userProfile.getLabel();
        List<UserLabelBean> newLabels = new ArrayList<>();
        for (UserLabelBean bean : labels) {
            if ("1".equals(bean.getType()) || "2".equals(bean.getType())) {
                newLabels.add(bean);
            }
        }
        newLabels.addAll(userLabelView.getSelectTabs());
        for (UserLabelBean bean : labels) {
            if ("4".equals(bean.getType())) {
                newLabels.add(bean);
            }
        }
        userProfile.setLabel(newLabels);
    }

    @Override
    public void updateUserInfoOK(String ret) {

    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        // Error handling is left to the base activity.
        handleErrorResult(code, msg, this);
    }

    /**
     * The getters from here that return null are fields this screen does not edit.
     */
    @Override
    public String getUserSex() {
        return null;
    }

    @Override
    public String getBirthday() {
        return null;
    }

    @Override
    public String getYearLableId() {
        return null;
    }

    @Override
    public String getXingzuoId() {
        return null;
    }

    @Override
    public String getUserSpic() {
        return null;
    }

    @Override
    public String getUserBSpic() {
        return null;
    }

    @Override
    public String getUserAlias() {
        return null;
    }

    @Override
    public String getLoginUid() {
        return UserInfoUtils.getLoginUID();
    }

    @Override
    public String is_upload_pic() {
        return null;
    }

    @Override
    public void error(int errorinfo) {
        showErrorToast(errorinfo);
    }

    @Override
    public void updateUserInfoError(int errorinfo) {

    }

    @Override
    public void controlLoadingView(boolean isShow) {
        // The null check covers calls that arrive after unbind in onDestroy has cleared the field.
        if (prorgessBar != null) {
            if (isShow) {
                prorgessBar.setVisibility(View.VISIBLE);
            } else {
                prorgessBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetUserTags(UserTagsBean userTagsBean) {
        // The reply is used only when its impression list is non-empty, in both modes. Each mode
        // sets the preselected items before handing over the full list.
        if (userTagsBean != null && userTagsBean.getContent() != null && userTagsBean.getContent().getImpressionLabelList() != null && userTagsBean.getContent().getImpressionLabelList().size() > 0) {
            if (isGameMode) {
                userLabelView.setSelectedGameData("\u9009\u62e9\u6e38\u620f", gameLabels);
                userLabelView.setGameLabelList(userTagsBean.getContent().getGameList());
            } else {
                userLabelView.setSelectedData(getResources().getString(R.string.impress_label), impressionLabels);
                userLabelView.setAddList(userTagsBean.getContent().getImpressionLabelList());
                userLabelView.setSelectedLoveLabelData(getResources().getString(R.string.love_label), loveLabels);
                userLabelView.setAllLoveLabelList(userTagsBean.getContent().getLoveLabelList());
            }
        }
    }

    @Override
    public String getUserLabs() {
        // Label mode returns the ids of the tabs selected in the view. Game mode returns the ids
        // preselected from the profile, so those labels go out unchanged.
        if (isGameMode) {
            return joinIds(impressionLabels);
        } else {
            List<UserLabelBean> list = userLabelView.getSelectTabs();
            String temp;
            temp = joinIds(list);
            return temp;
        }

    }


    @Override
    public String getUserLoveLabels() {
        // Same split as getUserLabs: the view's love selection in label mode, the profile's love
        // labels in game mode.
        if (isGameMode) {
            return joinIds(loveLabels);
        } else {
            List<UserLabelBean> list = userLabelView.getSelectLoveLabels();
            String temp;
            temp = joinIds(list);
            return temp;
        }
    }

    @Override
    public String getGameId() {
        // In game mode the game is whatever tabs are selected, joined like labels. Outside it,
        // this returns the stored profile game id, which may be null.
        if (isGameMode) {
            List<UserLabelBean> list = userLabelView.getSelectTabs();
            String temp;
            temp = joinIds(list);
            return temp;
        } else {
            return gameId;
        }
    }

    @Override
    public String getGameAlias() {
        gameAlias = mGameEditText.getText().toString().trim();
        return gameAlias;
    }

    /**
     * Joins the ids of the labels with commas.
     */
    private String joinIds(List<UserLabelBean> list) {
        // Example: ids "12", "7", "30" give "12,7,30", and a single label gives its id with no
        // comma. A null or empty list gives "".
        String ret = "";
        if (list != null && list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).getId());
                if (i < list.size() - 1) {
                    sb.append(",");
                }
            }
            ret = sb.toString();
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners; the bound fields are null from here
        // on.
        unbinder.unbind();
    }

    /**
     * Replaces the labels of type "3" with the selected tabs, which are marked as type "3".
     */
    private void saveImpressionLabels() {
        // The non-"3" labels keep their order and the selected tabs follow. setType changes the
        // returned tab objects themselves, and mergeLabels relies on this when it filters by type.
        List<UserLabelBean> userLabelBeansAll = userProfile.getLabel();
        List<UserLabelBean> userLabelBeansSelect = userLabelView.getSelectTabs();
        List<UserLabelBean> newLabels = new ArrayList<>();
        newLabels.clear();
        // A null label list is treated as empty.
        for (int i = 0; userLabelBeansAll != null && i < userLabelBeansAll.size(); i++) {
            if (!"3".equals(userLabelBeansAll.get(i).getType())) {
                newLabels.add(userLabelBeansAll.get(i));
            }
        }
        for (int i = 0; i < userLabelBeansSelect.size(); i++) {
            userLabelBeansSelect.get(i).setType("3");
            newLabels.add(userLabelBeansSelect.get(i));
        }
        userProfile.setLabel(newLabels);
    }
}
