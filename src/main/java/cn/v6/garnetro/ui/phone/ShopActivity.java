package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.ShopFragmentAdapter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

/**
 * The prop shop: tabs gold card, black card, VIP and cars (ShopFragmentAdapter builds the pages:
 * the first two are ShopCardFragment, "car" is ShopCarFragment, the others ShopVipFragment).
 * Started by IntentUtils.goToShopActivity (Router ACTION_SHOP_ACTIVITY) and
 * GainRepertoryGiftActivity with the extra "which": the tab to open ("gcard"/"white" gold card,
 * "black", "vip", "car"). A purchase sets RESULT_OK so that the opener can refresh.
 * Layout: activity_shop (iv_shop_back, tl_shop_tabs, vp_shop).
 */
public class ShopActivity extends BaseFragmentActivity {

    static final String[] TYPES = {"white", "black", "vip", "car"};
    static final String[] TITLES = {"金卡", "黑卡", "VIP", "座驾"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        findViewById(R.id.iv_shop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_shop);
        viewPager.setOffscreenPageLimit(TYPES.length);
        viewPager.setAdapter(new ShopFragmentAdapter(TITLES, TYPES, getSupportFragmentManager()));
        TabLayout tabs = (TabLayout) findViewById(R.id.tl_shop_tabs);
        tabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(tabOf(getIntent().getStringExtra("which")));
    }

    static int tabOf(String which) {
        if ("black".equals(which)) {
            return 1;
        }
        if ("vip".equals(which)) {
            return 2;
        }
        if ("car".equals(which)) {
            return 3;
        }
        return 0;
    }

    /**
     * Something was bought: the opener gets RESULT_OK.
     */
    public void setResultData() {
        setResult(Activity.RESULT_OK);
    }
}
