/*
 * Edits a single line of text and hands it back to the caller. startActivityForResult packs a
 * title, the current text and the request code into the intent; initViews reads them back, fills
 * the field and sets up the title bar. The bar's back action finishes without setting a result,
 * while its right-hand action calls returnResult to send the trimmed text under CONTENT.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

public class PersonalEditInfoActivity extends BaseFragmentActivity implements View.OnClickListener{
    private ImageView clearButton;
    private EditText contentEditText;
    public static final String CONTENT = "content";
    /**
     * Read from the intent's "request" extra (0 if absent) and passed back as the result code in
     * setResult, so the caller receives its own request code there.
     */
    private int requestCode;

    public static void startActivityForResult(Activity rawActivity, String title, String info, int reqCode){
        Intent intent = new Intent(rawActivity, PersonalEditInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("request", reqCode);
        intent.putExtra("info", info);
        rawActivity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_personal_edit_info);
        initViews();
    }

    private void initViews(){
        String title = getIntent().getStringExtra("title");
        requestCode = getIntent().getIntExtra("request", 0);
        String content = getIntent().getStringExtra("info");
        initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector), "完成", null, title,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    };
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        returnResult();
                    };
                });
        clearButton = (ImageView) findViewById(R.id.iv_clean);
        contentEditText = (EditText) findViewById(R.id.et_content);
        // Missing or empty info leaves the field blank; otherwise the cursor is placed after the
        // last character.
        if (!TextUtils.isEmpty(content)) {
            contentEditText.setText(content);
            contentEditText.setSelection(content.length());
        }
        clearButton.setOnClickListener(this);
    }

    final void returnResult(){
        // Text is trimmed, so input made only of spaces comes back as an empty string.
        String result = contentEditText.getText().toString().trim();
        Intent data = new Intent();
        data.putExtra(CONTENT, result);
        setResult(requestCode, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clean:
                // The clear icon only empties the field; nothing is returned until the finish
                // action runs.
                contentEditText.setText("");
                break;
        }
    }
}
