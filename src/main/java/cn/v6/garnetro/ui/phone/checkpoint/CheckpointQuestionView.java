/*
 * Shows the question card for one checkpoint: level name, question text and cover image, all taken
 * from a CheckpointDetailBean in setData. Each part is set only when its value is non-empty, so
 * missing values keep earlier content. The cover is loaded with Fresco into the SimpleDraweeView
 * from the bean's cover URI, with animation autoplay turned on.
 */
package cn.v6.garnetro.ui.phone.checkpoint;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CheckpointDetailBean;
import cn.v6.garnetro.utils.StringFromatUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class CheckpointQuestionView extends FrameLayout {
    /**
     * Saved in initView for the string lookups in setData.
     */
    private Context context;
    private TextView nameText;
    private TextView infoText;
    private SimpleDraweeView coverView;

    public CheckpointQuestionView(@NonNull Context context) {
        this(context, null);
    }

    public CheckpointQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckpointQuestionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_checkpoint_question, this, true);
        nameText = (TextView) findViewById(R.id.tv_checkpoint_name);
        infoText = (TextView) findViewById(R.id.tv_checkpoint_info);
        coverView = (SimpleDraweeView) findViewById(R.id.iv_checkpoint_cover);
    }

    /**
     * 根据后台返回参数设置内容
     */
    public void setData(CheckpointDetailBean bean) {
        if (bean == null) {
            return;
        }
        //展示关卡名称
        if (!TextUtils.isEmpty(bean.getNo())) {
            // Level "0" shows the fixed checkpoint_level_test text; any other value, such as "3",
            // fills checkpoint_level_no and is passed with #7d49c5 to
            // StringFromatUtil.formatNumberColor.
            if ("0".equals(bean.getNo())) {
                nameText.setText(context.getString(R.string.checkpoint_level_test));
            } else {
                nameText.setText(StringFromatUtil.formatNumberColor(String.format(context.getString(R.string.checkpoint_level_no), bean.getNo()),
                        "#7d49c5"));
            }
        }

        //展示问题描述
        if (!TextUtils.isEmpty(bean.getInfo())) {
            infoText.setText(bean.getInfo());
        }

        //展示封面图
        if (!TextUtils.isEmpty(bean.getCover())) {
            // A new controller is built and replaces the previous one on each call;
            // setAutoPlayAnimations(true) lets animated images start playing as soon as they load.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(bean.getCover()))
                    .setAutoPlayAnimations(true)
                    .build();
            coverView.setController(draweeController);
        }
    }
}
