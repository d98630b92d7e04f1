/*
 * Shows a radio room's title and play introduction, either as an edit form or as a read-only
 * notice, depending on whether the host activity's auth key bean reports the user as the radio
 * compere. The host must implement both RoomActivityBusinessable and OnFinishSettingFragment, and
 * onAttach stores it as both. newInstance puts the room info into the arguments, and initViews
 * reads it back once the view exists, then sets up the mode. In edit mode, submit checks that both
 * fields are non-empty. If the values changed, it sends them through the chat socket when that
 * socket is a RadioMsgSocket; if nothing changed, it asks the host to close the fragment. Back
 * always asks the host to close.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioRoomInfoBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.socket.chat.RadioMsgSocket;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.utils.ToastUtils;

public class RadioPlaySettingFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Argument key shared by newInstance, which writes the room info, and initViews, which reads
     * it.
     */
    private static final String RADIO_ROOMINFO_BEAN = "RADIO_ROOMINFO_BEAN";
    private EditText titleEt;
    private EditText contentEt;
    private View backBtn;
    private View submitBtn;
    /**
     * Set from the arguments in initViews and may be null; it fills the form or labels and is the
     * baseline for isSettingChanged.
     */
    private RadioRoomInfoBean roomInfo;
    /**
     * Host callback used by both the back button and an unchanged submit to ask the host to close
     * this fragment.
     */
    private OnFinishSettingFragment finishListener;

    public interface OnFinishSettingFragment {
        void onFinishSettingFragment();
    }

    /**
     * Supplies the auth key bean that chooses the mode, and the chat socket used to send changes.
     */
    private RoomActivityBusinessable roomActivity;

    /**
     * Each cast failure is rethrown as a ClassCastException naming the context, so attaching to a
     * host that lacks either interface fails at once rather than at the first click.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            roomActivity = (RoomActivityBusinessable) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(String.format("%s must implements RoomActivityBusinessable", context.toString()));
        }

        try {
            finishListener = (OnFinishSettingFragment) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(String.format("%s must implements OnFinishSettingFragment", context.toString()));
        }
    }

    /**
     * A null roomInfo is allowed: edit fields then start empty, read-only labels keep their layout
     * text, and any non-empty input counts as changed.
     */
    static public RadioPlaySettingFragment newInstance(@Nullable RadioRoomInfoBean roomInfo) {
        RadioPlaySettingFragment radioPlaySettingFragment = new RadioPlaySettingFragment();
        Bundle args = new Bundle();
        args.putSerializable(RADIO_ROOMINFO_BEAN, roomInfo);
        radioPlaySettingFragment.setArguments(args);
        return radioPlaySettingFragment;
    }


    @Override
    public View onCreateView(LayoutInflater littleCat, @Nullable ViewGroup shrimp, @Nullable Bundle avatarFragment) {
        return littleCat.inflate(R.layout.fragment_radio_play_setting, shrimp, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here because getView() is only non-null after onCreateView has
        // returned the inflated layout.
        initViews();
    }

    /**
     * 功能描述：初始化view并填充数据
     */
    private void initViews() {

        if (getView() == null) {
            return;
        }

        Bundle args = getArguments();
        // Relies on the fragment having been created through newInstance, which always sets the
        // arguments bundle.
        roomInfo = (RadioRoomInfoBean) args.getSerializable(RADIO_ROOMINFO_BEAN);

        View rootView = getView().findViewById(R.id.root_ll);
        // The root is registered so that taps on it are handled by onClick, which matches neither
        // button and so consumes the tap without action.
        rootView.setOnClickListener(RadioPlaySettingFragment.this);

        titleEt = (EditText) getView().findViewById(R.id.titleEt);
        submitBtn = getView().findViewById(R.id.btnSubmit);
        TextView contentTv = (TextView) getView().findViewById(R.id.contentTv);
        TextView titleTv = (TextView) getView().findViewById(R.id.titleTv);
        TextView tipsTv = (TextView) getView().findViewById(R.id.tipsTv);
        TextView titleTextView = (TextView) getView().findViewById(R.id.title);
        backBtn = getView().findViewById(R.id.backIv);
        contentEt = (EditText) getView().findViewById(R.id.contentEt);
        // Compere mode: the read-only labels are hidden, the editable fields and submit button are
        // shown, and the fields are pre-filled from roomInfo.
        if (roomActivity != null && roomActivity.getAuthKeyBean() != null
                && roomActivity.getAuthKeyBean().isRadioCompere()) {
            titleTv.setVisibility(View.GONE);
            contentTv.setVisibility(View.GONE);
            tipsTv.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
            submitBtn.setOnClickListener(this);
            if (roomInfo != null) {
                titleEt.setText(roomInfo.getTitle());
                contentEt.setText(roomInfo.getPlayIntro());
                // Puts the cursor after the last character of the intro, for example at 3 for
                // "abc", and at 0 when the intro is null or empty.
                contentEt.setSelection(!TextUtils.isEmpty(roomInfo.getPlayIntro()) ? roomInfo.getPlayIntro().length() : 0);
            }
            titleTextView.setText(getActivity().getResources().getString(R.string.radio_room_setting));
        } else {
            titleEt.setVisibility(View.GONE);
            contentEt.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);
            if (roomInfo != null) {
                titleTv.setText(String.format("【房间标题】 %s", roomInfo.getTitle()));
                contentTv.setText(String.format("【房间玩法介绍】 %s", roomInfo.getPlayIntro()));
                String tips = roomInfo.getTips();
                // Tips are shown only when non-empty; a null or empty value hides the row.
                if (TextUtils.isEmpty(tips)) {
                    tipsTv.setVisibility(View.GONE);
                } else {
                    tipsTv.setVisibility(View.VISIBLE);
                    tipsTv.setText(String.format("【提示】 %s", tips));
                }
            }
            titleTextView.setText(getActivity().getResources().getString(R.string.radio_room_notice));
        }
        // Back is wired in both modes, while submit is wired only in compere mode.
        backBtn.setOnClickListener(this);
    }

    /*=================================publicMethods=========================================*/

    @Override
    public void onClick(View v) {
        // The clicked view is compared by identity against the stored buttons, so only the submit
        // and back instances trigger actions.
        if (submitBtn == v) {
            if (checkInput()) {
                if (isSettingChanged()) {
                    ChatMsgSocket chatMsgSocket = roomActivity.getChatSocket();
                    // A null socket or one of another ChatMsgSocket type fails this check and only
                    // shows a toast. A successful send does not call the finish listener here.
                    if (chatMsgSocket instanceof RadioMsgSocket) {
                        ((RadioMsgSocket) chatMsgSocket).sendVoicePlaySettingMsg(titleEt.getText().toString().trim(), contentEt.getText().toString().trim());
                    } else {
                        ToastUtils.showToast(R.string.socket_not_init_tip);
                    }
                } else {
                    // Submitting values identical to the stored ones closes the fragment without
                    // sending anything.
                    if (finishListener != null) {
                        finishListener.onFinishSettingFragment();
                    }
                }
            }
        } else if (backBtn == v) {
            if (finishListener != null) {
                finishListener.onFinishSettingFragment();
            }

        }
    }

    /*=================================privateMethods=========================================*/

    private boolean checkInput() {
        String title = titleEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(getResources().getString(R.string.radio_setting_title_nonnull));
            return false;
        }
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getResources().getString(R.string.radio_setting_content_nonnull));
            return false;
        }
        return true;
    }

    /**
     * Compares the trimmed input with the stored values, so a typed " A " equals a stored "A". A
     * null roomInfo always counts as changed, and a single differing field is enough.
     */
    private boolean isSettingChanged() {
        if (roomInfo != null && titleEt.getText().toString().trim().equals(roomInfo.getTitle())
                && contentEt.getText().toString().trim().equals(roomInfo.getPlayIntro())) {
            return false;
        }
        return true;
    }


    @Override
    public void onDestroyView() {
        // Hides the soft keyboard from whichever view currently has focus before the view is torn
        // down, and does nothing when no view is focused.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onDestroyView();
    }
}
