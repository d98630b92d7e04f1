/*
 * Asks for a line of text and passes it, trimmed, to a listener when the create button is tapped.
 * The click handler does not dismiss the dialog; that is left to the listener.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import cn.v6.garnetro.R;

public class CreateCarTeamDialog extends Dialog {

    EditText contentEdit;

    ClickListener clickListener;

    public CreateCarTeamDialog(@NonNull Context context) {
        super(context, R.style.Transparent_OutClose_NoTitle);
        setContentView(R.layout.dialog_create_car_team);

        this.contentEdit = (EditText) findViewById(R.id.et_text);
        View createBtn = findViewById(R.id.iv_create_btn);
        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing. Empty text is passed on unchecked, so
                // any validation is up to the listener.
                if (clickListener != null) {
                    String text = contentEdit.getText().toString().trim();
                    clickListener.onClickItem(text);
                }
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {

        void onClickItem(String text);
    }
}
