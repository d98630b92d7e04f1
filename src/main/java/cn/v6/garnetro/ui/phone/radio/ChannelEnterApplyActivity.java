/*
 * Form for applying to join a channel. The channel name and id arrive as intent extras, the user's
 * own game seeds the game choice, and the presenter loads the options (games with their level
 * lists, online times), which come back in loadApplyDataSucess. Picking a game label, a level or
 * an online time updates shared fields. A picture goes from a photo dialog through a permission
 * check, camera or gallery, then cropping and upload, and its URL is stored. On submit the
 * presenter reads the form back through the getters.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.MyGameLabelAdapter;
import cn.v6.garnetro.bean.ChannelApplyConditionBean;
import cn.v6.garnetro.dialog.SelectGameLevelDialog;
import cn.v6.garnetro.event.MobStatisticsEventHelper;
import cn.v6.garnetro.photo.Crop;
import cn.v6.garnetro.presenter.radio.ChannelEnterApplyPresenter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.utils.bitmap.MiPictureHelper;
import cn.v6.garnetro.v6library.widget.ChangeProFilePhotoDialog;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.v6library.widget.UserLabelItemDecoration;
import cn.v6.garnetro.view.interfaces.ChannelEnterApplyInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description :频道入驻申请
 */
public class ChannelEnterApplyActivity extends BaseActivity implements MyGameLabelAdapter.MyGameLabelCallBack, ChannelEnterApplyInterface.IChannelEnterApplyView {

    /**
     * Both come from the intent; channelId is also returned by getCrid for the submit request and
     * logged with the submit event.
     */
    private String channelName;
    private String channelId;

    private MyGameLabelAdapter gameLabelAdapter;
    /**
     * Set by loadApplyDataSucess; updateGameLevels reads the game list and level lists from it.
     */
    private ChannelApplyConditionBean applyConditionBean;

    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.et_game_alias)
    EditText mGameEditText;
    @BindView(R.id.iv_user_game_pic)
    SimpleDraweeView iv_user_game_pic;
    @BindView(R.id.rv_user_game_label)
    RecyclerView mGameLabelRecycleView;
    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar loadingProrgessBar;
    @BindView(R.id.tv_game_level)
    TextView tv_game_level;
    @BindView(R.id.tv_app_online_time)
    TextView tv_app_online_time;

    private ChannelEnterApplyInterface.IChannelEnterApplyPresenter presenter;
    private String gameId;
    private String gameAlias;
    /**
     * The id fields are what the submit reads through the getters; the name fields are only
     * displayed.
     */
    String gameLevelName;
    String onLineTimeName;
    String onLineTime;
    String gameLevelId;

    private List<String> gameLevels = new ArrayList<>();

    private List<String> onLineTimes = new ArrayList<>();

    /**
     * The extra keys "channelName" and "channelID" must match the ones initUI reads.
     */
    public static void startself(Activity context, String channelName, String channelId) {
        Intent intent = new Intent(context, ChannelEnterApplyActivity.class);
        intent.putExtra("channelName", channelName);
        intent.putExtra("channelID", channelId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_channel_enter_apply);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initUI() {
        channelName = getIntent().getStringExtra("channelName");
        channelId = getIntent().getStringExtra("channelID");
        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_common_trans_title.setText("频道入驻申请");
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));
        gameLabelAdapter = new MyGameLabelAdapter();
        mGameLabelRecycleView.setAdapter(gameLabelAdapter);
        mGameLabelRecycleView.setHasFixedSize(true);
        // Four columns, matched by the item decoration's column count of 4 with 6dp spacing.
        mGameLabelRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
        UserLabelItemDecoration recyclerViewItemDecoration = new UserLabelItemDecoration(4, DensityUtil.dip2px(6f), false);
        mGameLabelRecycleView.addItemDecoration(recyclerViewItemDecoration);
    }

    @Override
    protected void initData() {
        // 1.获取游戏的信息
        gameId = UserInfoUtils.getUserBean().getMy_game().getId();
        gameAlias = UserInfoUtils.getUserBean().getMy_game().getAlias();
        if (!TextUtils.isEmpty(gameAlias)) {
            mGameEditText.setText(gameAlias);
        }

        // 2.获得基本数据
        presenter = new ChannelEnterApplyPresenter(this);
        // The result arrives in loadApplyDataSucess, which fills the game grid, the level list and
        // the online-time choices.
        presenter.loadApplyData();
    }

    @Override
    protected void initListener() {
        gameLabelAdapter.setCallBack(this);
    }

    /**
     * True when the selected game has at least one level. It decides whether the level picker
     * opens and whether the level text shows a choice or the fixed "无", and it is passed to
     * presenter.apply.
     */
    private boolean hasGameLevels;// 是否有等级

    @OnClick({R.id.rl_common_trans_back, R.id.rl_upload_game_pic,
            R.id.tv_submit_apply, R.id.rl_game_level, R.id.rl_app_online_time})
    public void onClickBack(View view) {
        switch (view.getId()) {
            case R.id.rl_common_trans_back:
                finish();
                break;
            case R.id.rl_upload_game_pic://上传截图
                showPhotoDialog();
                break;
            case R.id.tv_submit_apply:
                // The statistics event is logged on every tap of submit, before the presenter
                // checks the form.
                MobStatisticsEventHelper.MobApplyForm(UserInfoUtils.getLoginUID(), channelId, channelName);
                presenter.apply(hasGameLevels);
                break;
            case R.id.rl_game_level:
                if (hasGameLevels) {
                    // Type "1" makes the dialog callback store the pick as the game level; the
                    // picker opens only when levels exist.
                    showGameLevelDialog("1", gameLevels);
                }
                break;
            case R.id.rl_app_online_time:
                showGameLevelDialog("2", onLineTimes);
                break;
            default:
                break;
        }
    }

    private void showPhotoDialog() {
        final ChangeProFilePhotoDialog changeProFilePhotoDialog = new ChangeProFilePhotoDialog(this);
        changeProFilePhotoDialog.setOnChoiceAvatarClickListener(new ChangeProFilePhotoDialog.OnChoiceAvatarClickListener() {

            @Override
            public void clickCameraView() {
                requestCameraPermission();
            }

            @Override
            public void clickGalleryView() {
                requestStoragePermission();
            }
        });
        changeProFilePhotoDialog.show();
    }

    /**
     * 请求照相权限
     */
    final void requestCameraPermission() {
        // The camera opens only after permission is granted; a denial does nothing.
        PermissionManager.checkCameraPermission(this, new PermissionManager.PermissonListener() {
            @Override
            public void onGranted() {
                Crop.takePhoto(ChannelEnterApplyActivity.this);
            }

            @Override
            public void onDenied() {
            }
        });
    }

    /**
     * 请求读写SD卡权限
     */
    final void requestStoragePermission() {
        PermissionManager.checkReadOrWriteStoragePermission(this, new PermissionManager.PermissonListener() {

            @Override
            public void onGranted() {
                Crop.pickImage(ChannelEnterApplyActivity.this);
            }

            @Override
            public void onDenied() {
            }
        });
    }

    private void showGameLevelDialog(String type, List<String> gameLevels) {
        SelectGameLevelDialog selectGameLevelDialog = new SelectGameLevelDialog(this, type, gameLevels);
        selectGameLevelDialog.setCallback(new SelectGameLevelDialog.SelectGameLevelCallback() {
            @Override
            public void onClickGameLevel(String type, String id, String name) {
                // The dialog echoes the type it was opened with, which decides which id and name
                // pair is filled; any other type is ignored.
                if ("1".equals(type)) {
                    gameLevelId = id;
                    gameLevelName = name;
                    refreshGameLevel();
                } else if ("2".equals(type)) {
                    onLineTime = id;
                    onLineTimeName = name;
                    refreshOnLineTime();
                }
            }
        });
        selectGameLevelDialog.show();
    }

    final void refreshOnLineTime() {
        if(tv_app_online_time!=null) {
            tv_app_online_time.setText(TextUtils.isEmpty(onLineTimeName) ? "请选择" : onLineTimeName);
        }
    }

    final void refreshGameLevel() {
        // With no levels the text is "无" whatever was picked before; otherwise it shows the
        // placeholder until a level is chosen.
        if (hasGameLevels) {
            tv_game_level.setText(TextUtils.isEmpty(gameLevelName) ? "请选择" : gameLevelName);
        } else {
            tv_game_level.setText("无");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a camera result the photo is read from Crop.getOutputFileUri rather than from the
        // returned intent.
        if (requestCode == 9163 && resultCode == RESULT_OK) {//照相返回
            beginCrop(Crop.getOutputFileUri());
        } else if (requestCode == 9162 && resultCode == RESULT_OK) {// 相册返回
            beginCrop(data.getData());
        } else if (requestCode == 6709) {//裁剪返回
            Crop.clearCacheFile();
            handleCrop(resultCode, data);
        }

    }

    public void beginCrop(Uri sourceFileUri) {
        // A timestamped name in the cache directory gives each crop a new file, e.g.
        // gamePic_<current millis>.jpg.
        File file = new File(getCacheDir(), "gamePic_" + System.currentTimeMillis() + ".jpg");
        Uri destFileUri = Uri.fromFile(file);
        // Cropping is locked to a 2:1 ratio (width twice the height), and the output is capped at
        // 2048 by 2048 pixels.
        Crop.of(sourceFileUri, destFileUri).withMaxSize(2048, 2048).withAspect(2, 1).start(this);
    }

    public void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // The cropped image's uri is turned into a file path, and that path is what gets
            // uploaded.
            String path = MiPictureHelper.getPath(this, Crop.getOutput(result));
            uploadGamePic(path);
        } else if (resultCode == 404) {
            ToastUtils.showToast(Crop.getError(result).getMessage());
        }
    }

    /**
     * 上传截图
     */
    private void uploadGamePic(String path) {
        controlLoadingView(true);
        presenter.uploadGamePic(path);
    }

    @Override
    public String getGameId() {
        return gameId;
    }

    @Override
    public String getGameLevel() {
        return gameLevelId;
    }

    @Override
    public String getGameAlias() {
        // The alias is read live from the edit text and trimmed, so edits made after the initial
        // prefill are what get submitted.
        return mGameEditText.getText().toString().trim();
    }

    /**
     * 游戏截图
     */
    @Override
    public String getSpic() {
        // The URL from the last successful upload, null until one succeeds.
        return gamePicUrl;
    }

    @Override
    public String getOnLineTime() {
        return onLineTime;
    }

    @Override
    public String getCrid() {
        return channelId;
    }

    @Override
    public void applySucess(String msg) {
        ToastUtils.showToast(msg);
       finish();
    }

    @Override
    public void loadApplyDataSucess(ChannelApplyConditionBean applyConditionBean) {
        this.applyConditionBean = applyConditionBean;
        updateGameLevels();
        // The current gameId is passed with the list, so the adapter receives the profile's game
        // or the last picked one.
        gameLabelAdapter.setData(getGameId(), applyConditionBean.getContent().getGame_list());
        onLineTimes=applyConditionBean.getContent().getTimes();
    }

    @Override
    public void onClickGameLabel(String gameId) {
        // A new game clears the level choice, because each game has its own level list.
        this.gameId = gameId;
        gameLevelName = "";
        gameLevelId = "";
        updateGameLevels();
    }

    private void updateGameLevels() {
        if (applyConditionBean.getContent().getGame_list() != null) {
            // The loop does not stop at a match, so the last game with this id decides; if none
            // matches, gameLevels keeps its previous list.
            for (int i = 0; i < applyConditionBean.getContent().getGame_list().size(); i++) {
                if (!TextUtils.isEmpty(gameId)) {
                    if (gameId.equals(applyConditionBean.getContent().getGame_list().get(i).getId())) {
                        gameLevels = applyConditionBean.getContent().getGame_list().get(i).getLevel();
                    }
                }
            }
        }
        // A null or empty level list counts as no levels.
        if (gameLevels != null && gameLevels.size() > 0) {
            hasGameLevels = true;
        } else {
            hasGameLevels = false;
        }
        refreshGameLevel();
    }

    @Override
    public void controlLoadingView(boolean isLoading) {
        if (loadingProrgessBar != null) {
            if (isLoading) {
                loadingProrgessBar.setVisibility(View.VISIBLE);
            } else {
                loadingProrgessBar.setVisibility(View.GONE);
            }
        }

    }

    private String gamePicUrl;

    @Override
    public void uploadPicSucess(String photoPath, String picUrl) {
        // The URL is stored for getSpic to hand to the submit request.
        this.gamePicUrl = picUrl;
        refreshGamePic();
    }

    private final void refreshGamePic() {
        // The preview is updated only for a non-empty URL, so an earlier picture stays visible
        // otherwise.
        if (!TextUtils.isEmpty(gamePicUrl)) {
            iv_user_game_pic.setImageURI(Uri.parse(gamePicUrl));
            iv_user_game_pic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleErrorInfo(String result, String msg) {
        HandleErrorUtils.handleErrorResult(result, msg, this);
    }

    @Override
    public void error(int result) {
        // Errors reported as an int code are shown as a toast; errors with a result and a message
        // go through handleErrorResult above.
        HandleErrorUtils.showErrorToast(result);
    }
}
