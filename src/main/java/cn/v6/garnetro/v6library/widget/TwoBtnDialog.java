/*
 * A generic two-button dialog. The constructor inflates the layout and installs fixed button
 * handlers, and setText later supplies the texts and the listeners those handlers forward to. The
 * forwarding reads the listener fields at click time, so setText may be called before or after
 * show().
 */
package cn.v6.garnetro.v6library.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;

public class TwoBtnDialog extends Dialog {


    private TextView title;
    private TextView content;
    private TextView leftBtn;
    private TextView rightBtn;
    /**
     * Null until setText runs, and a null listener makes its button do nothing. No code here
     * dismisses the dialog, so a caller's listener has to call dismiss itself.
     */
    View.OnClickListener leftListener;
    View.OnClickListener rightListener;

    public TwoBtnDialog(@NonNull Context context) {
        super(context, R.style.dialog_two_btn);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_two_btn);
        setCanceledOnTouchOutside(false);

       title= findViewById(R.id.tv_title);
       content= findViewById(R.id.tv_content);
       leftBtn= findViewById(R.id.tv_left_btn);
       rightBtn= findViewById(R.id.tv_right_btn);

       //No +clickAbleSpan

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(leftListener!=null) {
                    leftListener.onClick(view);
                }
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightListener != null) {
                    rightListener.onClick(view);
                }
            }
        });
    }

    public void setText(String titleStr,String contentStr,String leftBtnStr,String rightBtnStr,
                        View.OnClickListener leftListener,View.OnClickListener rightListener){
        // An empty or null title hides the title view entirely. A later non-empty title makes it
        // visible again.
        if(TextUtils.isEmpty(titleStr)){
            title.setVisibility(View.GONE);
        }else {
            title.setVisibility(View.VISIBLE);
            title.setText(titleStr);
        }
        content.setText(contentStr);
        leftBtn.setText(leftBtnStr);
        rightBtn.setText(rightBtnStr);

        this.rightListener=rightListener;
        this.leftListener=leftListener;
    }



}
