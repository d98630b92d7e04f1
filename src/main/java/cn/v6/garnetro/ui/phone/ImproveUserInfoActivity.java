/*
 * Collects a new user's avatar, nickname, birthday and sex, then submits the profile. The bean and
 * an operation string come from the launching intent and prefill the form. An avatar is taken by
 * camera or gallery, cropped and uploaded, and the returned picture URL becomes the form's avatar.
 * A picked date goes to the presenter, whose reply fills the age and constellation labels. Commit
 * checks every field and asks the presenter to update; on success the stored user is marked
 * complete and the screen closes.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.UpdateUserBirthdayBean;
import cn.v6.garnetro.bean.UserTagsBean;
import cn.v6.garnetro.engine.UploadHeadPortraitEngine;
import cn.v6.garnetro.photo.Crop;
import cn.v6.garnetro.presenter.ImproveUserInfoPresenter;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.presenter.PushChangePresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.SendBroadcastUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.utils.bitmap.MiPictureHelper;
import cn.v6.garnetro.v6library.widget.ChangeProFilePhotoDialog;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.view.interfaces.IImproveUserInfoInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

/**
 * The presenter is built with this activity rather than with the form values, so the getters below
 * are how it reads the form; their empty-string fallbacks decide what it sees for unset fields.
 */
public class ImproveUserInfoActivity extends BaseActivity implements IImproveUserInfoInterface.IImproveUserInfoView {

    private String operation;
    String userSpic;

    /**
     * Last date shown or picked; month is zero-based as DatePicker uses it, so March is stored as
     * 2.
     */
    int year, month, day;

    /**
     * Sex code: empty means not chosen, "1" selects the boy icon and "2" the girl icon;
     * validateInput rejects the empty value.
     */
    private String userSex = "";
    StringBuilder birthdayBuilder;
    /**
     * showBirthdayPicker parses this as four year digits, two one-based month digits and two day
     * digits, so any value stored here must keep that layout.
     */
    String birthday;
    private String yearLabelId, xingzuoId;
    /**
     * Becomes true only when the server's reply to a birthday update holds at least one label;
     * picking a date by itself does not satisfy validateInput.
     */
    private boolean birthdaySet;
    private PushChangePresenter pushChangePresenter;
    @BindView(R.id.rl_user_info_step1)
    LinearLayout mStep1View;
    @BindView(R.id.tv_common_trans_title)
    TextView mTitleTV;
    @BindView(R.id.iv_common_trans_back)
    ImageView mBackIV;
    @BindView(R.id.dv_user_spic)
    SimpleDraweeView mSpicIV;
    @BindView(R.id.et_user_alias)
    EditText mEditText;
    @BindView(R.id.tv_user_age)
    TextView mAgeTV;
    @BindView(R.id.tv_user_xingzuo)
    TextView mXingzuoTV;

    @BindView(R.id.iv_user_sex_boy)
    ImageView mBoyIV;
    @BindView(R.id.iv_user_sex_girl)
    ImageView mGirlIV;

    @BindView(R.id.tv_edit_birthday)
    TextView mBirthday;

    @BindView(R.id.tv_select_sex_hint)
    TextView mHintSexTV;

    @BindView(R.id.tv_improve_info_commit)
    TextView mCommitTV;
    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar prorgessBar;

    IImproveUserInfoInterface.IImproveUserInfoPresenter presenter;
    private UploadHeadPortraitEngine uploadEngine;
    private int maxAliasLength = 10;
    UserBean userBean;

    /**
     * The bean and op travel as extras "userBean" and "op", which initData reads back under the
     * same keys.
     */
    public static void startImproveUserInfoActivity(Activity activity, UserBean bean, String op) {

        Intent intent = new Intent(activity, ImproveUserInfoActivity.class);
        intent.putExtra("op", op);
        intent.putExtra("userBean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_improve_user_info);
        // Binding must follow setContentView so the @BindView fields find their views; until then
        // they are null.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 1.0f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initUI() {
        mTitleTV.setTextColor(getResources().getColor(R.color.c_333333));
        mTitleTV.setText(getResources().getString(R.string.improve_info));

        mSpicIV.setImageResource(R.drawable.r_icon_shangchuantouxiang);
        mBackIV.setVisibility(View.GONE);
        mBackIV.setImageResource(R.drawable.icon_back_black);

        // With no sex chosen yet, this clears both icons and shows the sex hint.
        updateSexView();
        prorgessBar.setLoadText("上传中...");
    }

    @Override
    protected void initData() {
        // Without extras, operation and userBean stay null and the alias and avatar are not
        // prefilled.
        if (getIntent() != null && getIntent().getExtras() != null) {
            operation = getIntent().getExtras().getString("op");
            userBean = (UserBean) getIntent().getExtras().getSerializable("userBean");
        }

        pushChangePresenter = new PushChangePresenter();

        presenter = new ImproveUserInfoPresenter(this);

        if (userBean != null) {
            userSpic = userBean.getPicuser();
            fillAlias();
            loadAvatar();
        }
        birthdayBuilder = new StringBuilder();
        // Only a starting date for the picker; birthdaySet stays false until the server confirms a
        // picked date.
        birthday = "19950101";
        presenter.loadUserTags();
        updateAgeBackground();
    }

    /**
     * Only codes "1" and "2" change the age label background; any other value leaves the current
     * background in place.
     */
    private void updateAgeBackground() {
        if ("1".equals(getUserSex())) {
            mAgeTV.setBackground(getResources().getDrawable(R.drawable.icon_nanbiaoqian));
        } else if ("2".equals(getUserSex())) {
            mAgeTV.setBackground(getResources().getDrawable(R.drawable.icon_nvbaioqian));
        }
    }

    @Override
    protected void initListener() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = mEditText.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Avatar and commit clicks are throttled through FastDoubleClickUtil; sex and birthday taps
     * are not.
     */
    @OnClick({R.id.dv_user_spic, R.id.iv_user_sex_boy, R.id.iv_user_sex_girl, R.id.rl_improve_birthday, R.id.tv_improve_info_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.dv_user_spic:
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                showAvatarDialog();
                break;

            case R.id.iv_user_sex_boy:
                userSex = "1";
                updateSexView();
                break;
            case R.id.iv_user_sex_girl:
                userSex = "2";
                updateSexView();
                break;
            case R.id.rl_improve_birthday:
                showBirthdayPicker();

                break;
            case R.id.tv_improve_info_commit:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * 生日
     */
    private void showBirthdayPicker() {

        try {
            if (birthday != null) {
                // Example: "19950101" gives year 1995, month 1 - 1 = 0 (January, as
                // DatePickerDialog expects) and day 1. A short or non-numeric string throws here,
                // the catch swallows it and no dialog appears.
                year = Integer.valueOf(birthday.substring(0, 4));
                month = Integer.valueOf(birthday.substring(4, 6)) - 1;
                day = Integer.valueOf(birthday.substring(6, 8));
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener, year, month, day);

                datePickerDialog.show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps at most one sex icon selected, then refreshes the hint and the age background so all
     * three agree with userSex.
     */
    private void updateSexView() {
        if (TextUtils.isEmpty(userSex)) {
            mBoyIV.setSelected(false);
            mGirlIV.setSelected(false);
        } else if ("1".equals(userSex)) {
            mBoyIV.setSelected(true);
            mGirlIV.setSelected(false);
        } else if ("2".equals(userSex)) {
            mBoyIV.setSelected(false);
            mGirlIV.setSelected(true);
        } else {
            // something is wrong
            mBoyIV.setSelected(false);
            mGirlIV.setSelected(false);
        }

        showSexHint();
        updateAgeBackground();
    }

    private void commit() {
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        // Nothing is sent unless every field passes.
        if (validateInput()) {
            presenter.updateUserInfo();
        }
    }

    @Override
    public void controlLoadingView(boolean isShowLoading) {
        // Does nothing when the bar was never bound.
        if (prorgessBar != null) {
            if (isShowLoading) {
                prorgessBar.setVisibility(View.VISIBLE);
            } else {
                prorgessBar.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void updateBirthdaySucess(UpdateUserBirthdayBean userBirthdayBean) {
        // A null bean, content or list changes nothing.
        if (userBirthdayBean != null && userBirthdayBean.getContent() != null && userBirthdayBean.getContent().getList() != null) {

            if (userBirthdayBean.getContent().getList().size() > 0) {

                // Each item of type "1" fills the age label and yearLabelId, and each of type "2"
                // fills mXingzuoTV and xingzuoId; other types are ignored, and a later item of the
                // same type overwrites an earlier one.
                birthdaySet = true;
                for (int i = 0; i < userBirthdayBean.getContent().getList().size(); i++) {
                    String type = userBirthdayBean.getContent().getList().get(i).getType();
                    if ("1".equals(type)) {
                        mAgeTV.setText(userBirthdayBean.getContent().getList().get(i).getName());
                        yearLabelId = userBirthdayBean.getContent().getList().get(i).getId();

                    } else if ("2".equals(type)) {
                        mXingzuoTV.setText(userBirthdayBean.getContent().getList().get(i).getName());
                        xingzuoId = userBirthdayBean.getContent().getList().get(i).getId();
                    }

                }
                mXingzuoTV.setVisibility(View.VISIBLE);
                mAgeTV.setVisibility(View.VISIBLE);
                mBirthday.setVisibility(View.GONE);
            } else {
                // An empty list hides both labels and shows the birthday prompt again, but leaves
                // birthdaySet as it was.
                mXingzuoTV.setVisibility(View.GONE);
                mAgeTV.setVisibility(View.GONE);
                mBirthday.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public String getBirthday() {
        // These getters turn null into "" so callers never receive null for these fields.
        return TextUtils.isEmpty(birthday) ? "" : birthday;
    }

    @Override
    public String getYearLableId() {
        return TextUtils.isEmpty(yearLabelId) ? "" : yearLabelId;
    }

    @Override
    public String getXingzuoId() {
        return TextUtils.isEmpty(xingzuoId) ? "" : xingzuoId;
    }

    /**
     * Checks run in order avatar, nickname, birthday, sex and stop at the first failure, so only
     * one toast shows. The nickname is trimmed, so one made only of spaces counts as empty.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(getUserSpic())) {
            ToastUtils.showToast("请上传头像");
            return false;
        }
        if (TextUtils.isEmpty(getUserAlias())) {
            ToastUtils.showToast("请输入昵称");
            return false;
        }
        if (!birthdaySet) {
            ToastUtils.showToast("请选择生日");
            return false;
        }
        if (TextUtils.isEmpty(userSex)) {
            ToastUtils.showToast("请选择性别");
            return false;
        }

        return true;
    }

    /**
     * Always makes the hint visible, whatever sex is selected.
     */
    private void showSexHint() {
        mHintSexTV.setVisibility(View.VISIBLE);

    }

    private void showAvatarDialog() {
        ChangeProFilePhotoDialog dialog = new ChangeProFilePhotoDialog(this);
        dialog.setOnChoiceAvatarClickListener(new ChangeProFilePhotoDialog.OnChoiceAvatarClickListener() {
            @Override
            public void clickCameraView() {
                requestCameraPermission();
            }

            @Override
            public void clickGalleryView() {
                requestGalleryPermission();
            }
        });
        dialog.show();
    }


    /**
     * A denied permission does nothing, with no message; a granted one opens the picker, whose
     * result returns through onActivityResult.
     */
    final void requestGalleryPermission() {

        PermissionManager.checkReadOrWriteStoragePermission(this, new PermissionManager.PermissonListener() {
            @Override
            public void onGranted() {
                Crop.pickImage(ImproveUserInfoActivity.this);
            }

            @Override
            public void onDenied() {
            }
        });

    }

    final void requestCameraPermission() {

        PermissionManager.checkCameraPermission(this, new PermissionManager.PermissonListener() {
            @Override
            public void onGranted() {
                Crop.takePhoto(ImproveUserInfoActivity.this);
            }

            @Override
            public void onDenied() {
            }
        });

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // 9163: camera, 9162: gallery, 6709: crop
        if (requestCode == 9163 && resultCode == RESULT_OK) {
            beginCrop(Crop.getOutputFileUri());
        } else if (requestCode == 9162 && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == 6709) {
            Crop.clearCacheFile();
            handleCrop(resultCode, result);
        }
    }

    public void beginCrop(Uri source) {
        // The timestamp gives each crop its own file in the app cache directory, such as
        // cropped_<millis>.jpg, so a second crop does not overwrite the first.
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        // The crop is made square and limited to 1242 by 1242 pixels.
        Crop.of(source, outputUri).withMaxSize(1242, 1242).asSquare().start(this);
    }

    public void handleCrop(int resultCode, Intent result) {
        // Codes other than RESULT_OK and 404, such as a cancel, are ignored without a message.
        if (resultCode == RESULT_OK) {
            Uri imageUri = Crop.getOutput(result);
            uploadHeadPortrait(MiPictureHelper.getPath(this, imageUri));
        } else if (resultCode == 404) {
            // crop error
            ToastUtils.showToast(Crop.getError(result).getMessage());
        }
    }

    /**
     * The engine is created once and reused for later uploads; its callback keeps a reference to
     * this activity. The loading bar is shown before sending, and every callback hides it again.
     */
    private void uploadHeadPortrait(Object path) {
        if (uploadEngine == null) {
            uploadEngine = new UploadHeadPortraitEngine(new UploadHeadPortraitEngine.CallBack() {

                @Override
                public void resultInfo(String pic) {
                    controlLoadingView(false);
                }

                @Override
                public void resultInfo(String pic, String bigpic) {
                    controlLoadingView(false);
                    if (userBean != null) {
                        userBean.setPicuser(pic);
                        userBean.setBigPicuser(bigpic);
                        UserInfoUtils.setUserBean(userBean);
                        userSpic = pic;
                        loadAvatar();
                    }
                }

                @Override
                public void error(int msg) {
                    controlLoadingView(false);
                    showErrorToast(msg);
                }

                @Override
                public void errorString(String result, String errmsg) {
                    controlLoadingView(false);
                    handleErrorResult(result, errmsg, ImproveUserInfoActivity.this);
                }
            });
        }

        controlLoadingView(true);

        // A Bitmap is sent as is; anything else, here the file path from MiPictureHelper, is sent
        // as its toString value.
        if (path instanceof Bitmap) {
            uploadEngine.sendPic((Bitmap) path, Provider.readEncpass(), UserInfoUtils.getLoginUID(), "1");
        } else {
            uploadEngine.sendPic(path.toString(), Provider.readEncpass(), UserInfoUtils.getLoginUID(), "1");
        }

    }

    private void fillAlias() {
        if (!TextUtils.isEmpty(userBean.getAlias())) {
            mEditText.setText(userBean.getAlias());
        }
    }

    /**
     * Reads the URL from userBean, not from userSpic, so it shows the avatar last written into the
     * bean.
     */
    final void loadAvatar() {
        if (mSpicIV != null) {
            mSpicIV.setImageURI(userBean.getPicuser());
        }
    }

    @Override
    public String getUserAlias() {
        return mEditText.getText().toString().trim();
    }

    @Override
    public String getUserSpic() {
        return userSpic;
    }

    @Override
    public String getUserBSpic() {
        return TextUtils.isEmpty(userBean.getBigPicuser()) ? "" : userBean.getBigPicuser();
    }

    @Override
    public String getUserSex() {
        return userSex;
    }

    /**
     * Reports "1" once a big picture URL is known, otherwise "0".
     */
    @Override
    public String is_upload_pic() {
        return TextUtils.isEmpty(userBean.getBigPicuser()) ? "0" : "1";
    }

    @Override
    public void updateUserInfoOK(String result) {
        // Order: mark the profile complete and save it, store the id, broadcast the change, notify
        // login observers, then report push settings. finish runs even when userBean is null.
        if (userBean != null) {
            userBean.setIs_perfect("1");
            userBean.setAlias(getUserAlias());
            userBean.setSex(getUserSex());
            UserInfoUtils.setUserBean(userBean);
            Provider.writeId(ContextHolder.getContext(), userBean.getId());
            //发送更改用户信息广播
            SendBroadcastUtils.sendUserInfoBroadcast(mActivity);
            //发送登录成功通知
            EventManager.getDefault().nodifyObservers(new LoginEvent(), "login");
            //推送
            pushChangePresenter.pushChange(Provider.readEncpass());
        }
        finish();
    }

    /**
     * Hides the loading bar before the toast, so a failed update leaves the form usable for a
     * retry.
     */
    @Override
    public void updateUserInfoError(int msg) {
        controlLoadingView(false);
        showErrorToast(msg);
    }

    @Override
    public void handleErrorInfo(String result, String errorMsg) {
        controlLoadingView(false);
        handleErrorResult(result, errorMsg, this);
    }

    @Override
    public String getLoginUid() {
        // Also used by the presenter as the login id, which needs userBean from the launching
        // intent.
        return userBean.getId();
    }

    @Override
    public String getUserLabs() {
        return "";
    }


    @Override
    public String getUserLoveLabels() {
        return "";
    }

    @Override
    public void onGetUserTags(UserTagsBean userTagsBean) {
    }

    /**
     * Updates the local date and birthday string at once, then shows the loading bar and asks the
     * presenter for the matching labels; the reply arrives in updateBirthdaySucess.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            ImproveUserInfoActivity.this.year = year;
            ImproveUserInfoActivity.this.month = monthOfYear;
            ImproveUserInfoActivity.this.day = dayOfMonth;
            // The month is converted back to one-based before formatting, so picking March (2)
            // writes 3.
            TimeUtils.setDateType(birthdayBuilder, ImproveUserInfoActivity.this.year, ImproveUserInfoActivity.this.month + 1,
                    ImproveUserInfoActivity.this.day);
            birthday = birthdayBuilder.toString();

            controlLoadingView(true);
            presenter.updateBirthday(birthdayBuilder.toString(), true);

        }
    };

}
