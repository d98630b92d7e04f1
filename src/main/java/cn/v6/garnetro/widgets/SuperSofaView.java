/*
 * Shows one sofa slot as either empty or occupied. When empty it shows only a placeholder
 * background; when occupied it shows the occupant's avatar, a tag and a number. The constructor
 * and setEmptySuperSofa both route to showEmptyState. setSuperSofaData switches to the occupied
 * look and then fills in the picture and number.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SofaBean;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Description 超级沙发
 */
public class SuperSofaView extends RelativeLayout {
    private ImageView background;
    private SimpleDraweeView header;
    private ImageView tag;
    private TextView numText;

    public SuperSofaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperSofaView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.room_super_sofa, this, true);
        background = findViewById(R.id.super_sofa_bg);
        tag = findViewById(R.id.super_sofa_tag);
        header = findViewById(R.id.iv_header);
        numText = findViewById(R.id.tv_num);

        showEmptyState();
    }

    public void setSuperSofaData(SofaBean bean){
        // A bean whose three identifiers are all empty or null counts as an empty seat.
        if(TextUtils.isEmpty(bean.getFrid()) && TextUtils.isEmpty(bean.getFuid()) && TextUtils.isEmpty(bean.getFalias())){
            showEmptyState();
            return;
        }

        // The occupied background and the three visible views undo what showEmptyState hid.
        background.setImageResource(R.drawable.super_sofa_bg);
        header.setVisibility(VISIBLE);
        tag.setVisibility(VISIBLE);
        numText.setVisibility(VISIBLE);

        setData(bean);
    }

    public void setEmptySuperSofa(){
        showEmptyState();
    }

    private void showEmptyState(){
        background.setImageResource(R.drawable.super_sofa_none_bg);
        header.setVisibility(GONE);
        tag.setVisibility(GONE);
        numText.setVisibility(GONE);
    }

    private void setData(SofaBean sofaBean){
        if(null == sofaBean){
            return;
        }
        // Without a picture URL the avatar keeps whatever image it showed before.
        if(!TextUtils.isEmpty(sofaBean.getPic())){
            header.setImageURI(Uri.parse(sofaBean.getPic()));
        }
        numText.setText(formatNumber(sofaBean.getNum()));
    }

    /**
     * 数字超过100000时以万为单位展示，小数部分舍去
     */
    private String formatNumber(int num) {
        String result = String.valueOf(num);
        // The check is strict, so 100000 stays as is; above it, integer division drops the
        // remainder, e.g. 123456 becomes 12万.
        if (100000 < num) {
            return String.valueOf(num / 10000) + "万";
        }
        return result;
    }
}
