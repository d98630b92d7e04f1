/*
 * Asks for a channel title and an optional six-character password, then either creates a sub
 * channel or changes the title and visitor password of an existing one, depending on isCreate.
 * Only the four-argument constructor builds the views. Confirm runs submit, which validates the
 * input, dismisses the dialog and sends the request through ChannelSettingPresenter. Results come
 * back through CreatSubChannelCallback, and a text watcher caps the title length as it is typed.
 */
package cn.v6.garnetro.dialog.radioroom;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.v6.garnetro.R;
import cn.v6.garnetro.presenter.ChannelSettingPresenter;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CreatSonChannelDialog extends Dialog {
    private Context context;
    private EditText passwordEdit;
    EditText titleEdit;
    private boolean isCreate;
    private String channelId;
    CreatSubChannelCallback callback;

    /**
     * Passes the share_dialog theme to the two-argument constructor, then builds the views at
     * once, so setTitle works before show.
     */
    public CreatSonChannelDialog(@NonNull Context context, String channelId, boolean isCreate, CreatSubChannelCallback callback) {
        this(context, R.style.share_dialog);
        this.context = context;
        this.isCreate = isCreate;
        this.channelId = channelId;
        this.callback = callback;
        initViews();
    }

    /**
     * This constructor alone does not call initViews, so the edit fields stay null and setTitle
     * does nothing.
     */
    public CreatSonChannelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initViews() {
        setContentView(R.layout.dialog_creat_son_channel);
        titleEdit = (EditText) findViewById(R.id.et_channel_title);
        passwordEdit = (EditText) findViewById(R.id.et_channel_password);

        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Counts the trimmed title with each char from 0x4e00 to 0x9fbb as 2 and every other
            // char as 1, stopping once the total passes 30. For 16 such chars the 16th brings it
            // to 32, charCount is 16, and deleting from offset+15 to offset+16 leaves 15. The
            // offset is where the trimmed text starts, so leading spaces shift the range. The
            // delete fires this watcher again, where the total is at most 30 and nothing changes.
            @Override
            public void afterTextChanged(Editable s) {
                String editable = titleEdit.getText().toString().trim();
                int offset = titleEdit.getText().toString().indexOf(editable);
                char[] chars = editable.toCharArray();
                int charCount = 0;
                int length = 0;
                for (int i = 0; i < chars.length; i++) {
                    charCount++;
                    if (chars[i] >= 0x4e00 &&
                            chars[i] <= 0x9fbb) {
                        length += 2;
                    } else {
                        length++;
                    }
                    if (length > 30) {
                        break;
                    }
                }
                if (length > 30) {
                    s.delete(offset + charCount - 1, offset + editable.length());
                }
            }
        });
    }

    /**
     * Overloads Dialog.setTitle with a String parameter; null or empty values are ignored, and the
     * cursor is placed at the trimmed text's length.
     */
    public void setTitle(String title) {
        if (titleEdit != null && !TextUtils.isEmpty(title)) {
            titleEdit.setText(title);
            titleEdit.setSelection(titleEdit.getText().toString().trim().length());
        }
    }

    final void submit() {
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入频道名称");
            return;
        }
        final String password = passwordEdit.getText().toString().trim();
        // An empty password is allowed; otherwise exactly six characters are required, and only
        // the length is checked here.
        if (password != null && password.length() > 0 && password.length() != 6) {
            ToastUtils.showToast("请输入6位数字密码");
            return;
        }
        // Input errors above return early and keep the dialog open so the user can correct them;
        // past this point it closes before the request is sent.
        dismiss();
        if (isCreate) {
            ChannelSettingPresenter presenter = new ChannelSettingPresenter(new ChannelSettingPresenter.CallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // The reply must hold info, from and to; a missing key skips both the
                        // toast and the callback, and from and to are passed as webId and
                        // sonRoomId.
                        JSONObject jsonObject = new JSONObject(result);
                        String info = jsonObject.getString("info");
                        String from = jsonObject.getString("from");
                        String to = jsonObject.getString("to");
                        ToastUtils.showToast(info);
                        if (callback != null) {
                            callback.onCreateSubChannelSucess(from, to);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dismiss();
                }
            });
            presenter.creatSonChannel("1", channelId, title, password, "");
        } else {
            final String finalTitle = title;
            List<BasicNameValuePair> params = new ArrayList<>();
            // The password is sent even when empty; the callback's second argument reports whether
            // one was entered.
            params.add(new BasicNameValuePair("visitor_password", password));
            params.add(new BasicNameValuePair("title", title));
            ChannelSettingPresenter presenter = new ChannelSettingPresenter(new ChannelSettingPresenter.CallBack() {
                @Override
                public void onSuccess(String result) {
                    ToastUtils.showToast(result);
                    if (callback != null) {
                        callback.onSetTitleOk(finalTitle, !TextUtils.isEmpty(password));
                    }
                    dismiss();
                }
            });
            presenter.sendModifyInfo(context, channelId, params);
        }
    }


    public interface CreatSubChannelCallback {
        void onSetTitleOk(String title, boolean setPassword);

        void onCreateSubChannelSucess(String webId, String sonRoomId);
    }
}
