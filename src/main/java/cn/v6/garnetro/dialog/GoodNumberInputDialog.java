/*
 * A two-step dialog for lending or gifting a number: type 0 means lend and any other value means
 * gift. Mode 0 is the input step, which shows the number and asks for a room id. Any other mode is
 * the confirmation step, which shows an HTML message built from the number, alias and room id.
 * Callers create it, call the setters, then call initData before showing, because the constructor
 * never calls initData. Submit reports through confirm in mode 0 and through submit otherwise,
 * then closes the dialog.
 */
package cn.v6.garnetro.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.ToastUtils;

public class GoodNumberInputDialog extends AutoDismissDialog implements View.OnClickListener {

    private final Context context;
    private TextView titleText;
    private TextView submitText;
    private TextView cancelText;
    private TextView styleText;
    private TextView goodNumberText;
    private RelativeLayout part1Layout;
    private RelativeLayout part3Layout;
    private EditText contentEdit;
    private TextView part3ContentText;
    private TextView part3TipText;
    private onClickListener listener;

    /**
     * Both type and mode are fixed by the constructor and only read afterwards.
     */
    private int type = 0;
    private int mode = 0;
    /**
     * The empty defaults keep the formatted message free of "null" when a setter is never called.
     */
    private String goodNumber= "";
    private String alias= "";
    private String roomId= "";

    public GoodNumberInputDialog(@NonNull Context context, int mode, int type) {
        super(context, R.style.transparent_outclose_notitle_dim);
        this.context = context;
        this.type = type;
        this.mode = mode;
        // Touching outside does not close the dialog, so only cancel or a valid submit dismisses
        // it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.good_number_input_dialog);
        initViews();
        bindListeners();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_title);
        styleText = (TextView) findViewById(R.id.tv_style);
        goodNumberText = (TextView) findViewById(R.id.tv_good_number_value);
        submitText = (TextView) findViewById(R.id.tv_submit);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        contentEdit = (EditText) findViewById(R.id.et_content);
        part1Layout = (RelativeLayout) findViewById(R.id.layout_part1);
        part3Layout = (RelativeLayout) findViewById(R.id.layout_part3);
        part3Layout = (RelativeLayout) findViewById(R.id.layout_part3);
        part3ContentText = (TextView) findViewById(R.id.tv_part3_content);
        part3TipText = (TextView) findViewById(R.id.tv_part3_tip);
    }

    /**
     * This reads the fields at call time. Setters called after initData do not refresh what is
     * shown.
     */
    public void initData() {
        if(mode == 0){
            part1Layout.setVisibility(View.VISIBLE);
            part3Layout.setVisibility(View.GONE);
            if(type == 0){
                titleText.setText("借出靓号");
                styleText.setText("借出的靓号");
                goodNumberText.setText(goodNumber);
            }else{
                titleText.setText("赠送靓号");
                styleText.setText("赠送的靓号");
                goodNumberText.setText(goodNumber);
            }
        }else{
            part1Layout.setVisibility(View.GONE);
            part3Layout.setVisibility(View.VISIBLE);
            if(type == 0){
                titleText.setText("借出靓号确认");
                // The string resource is formatted with number, alias and room id in that order,
                // and Html.fromHtml renders any markup it contains.
                part3ContentText.setText(Html.fromHtml(context.getString(R.string.good_number_loan_msg_1,goodNumber, alias, roomId)));
                // The extra tip line appears only in the lend confirmation.
                part3TipText.setVisibility(View.VISIBLE);
            } else{
                titleText.setText("赠送靓号确认");
                part3ContentText.setText(Html.fromHtml(context.getString(R.string.good_number_loan_msg, goodNumber, alias, roomId)));
                part3TipText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    private void bindListeners() {
        submitText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    public void onDestroy() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_submit) {
            if(mode == 0){
                // Input is trimmed, so whitespace-only counts as empty. The early return shows a
                // toast and keeps the dialog open.
                String content = contentEdit.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    ToastUtils.showToast("房间号不能为空");
                    return;
                }
                if(listener != null){
                    // The state passed is always 1, and the room id is the typed text, not the
                    // roomId field.
                    listener.confirm(1, type, goodNumber, content);
                }
            }else{
                if(listener != null){
                    // The confirmation step reports the roomId set through setRoomId rather than
                    // any typed text.
                    listener.submit(1, type, goodNumber, roomId);
                }
            }
            // The dialog dismisses after the listener call, or straight away when no listener is
            // set.
            dismiss();
        }
    }

    /**
     * confirm is called from the input step and submit from the confirmation step.
     */
    public interface onClickListener {
        void confirm(int state, int type, String number, String roomId);
        void submit(int state, int type, String number, String roomId);
    }

    public void setGoodNumber(String number){
        this.goodNumber = number;
    }
    public void setAlias(String alias){
        this.alias = alias;
    }
    public void setRoomId(String roomId){
        this.roomId = roomId;
    }
}
