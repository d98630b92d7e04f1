/*
 * Shows a fixed explanation screen: it inflates its layout, binds the title bar with ButterKnife,
 * restyles it with a black back icon, dark title text and a white status bar with dark icons, and
 * closes when the back icon is tapped.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

public class IntegralIntroduceActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_introduce);
        // Binding has to follow setContentView because the views are looked up in the content just
        // set; both fields are null before this line.
        ButterKnife.bind(this);
        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_common_trans_title.setText("贡献积分说明");
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 1.0f)
                .statusBarColor(R.color.white)
                .init();
    }
    @OnClick(R.id.iv_common_trans_back)
    public void onClickBack(){
        finish();
    }
}
