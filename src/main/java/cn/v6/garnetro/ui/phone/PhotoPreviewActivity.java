/*
 * Shows a pager of the chosen photos, where the user can uncheck any of them and then hand the
 * kept ones on. onCreate takes the list from the intent extra, or else from the shared static
 * Bimp.tempSelectBitmap, and marks every item selected. It then binds the views and positions the
 * pager. onPageSelected tracks currentPosition and redraws the check box, and the check click
 * toggles the item at that position. Leaving by the back key, or by the back icon or finish button
 * when goBack is false, runs removeUnselected, which prunes the list and stores it back into
 * Bimp.tempSelectBitmap; the finish path then passes the pruned list to SendMBlogActivity.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.photo.utils.Bimp;
import cn.v6.garnetro.photo.utils.ImageItem;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;

import com.photoview.ImageViewPager;
import com.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 图片编辑界面
 *
 */
public class PhotoPreviewActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    /** 上页面传递过来---设置图片--返回当前页面 */
    public static final String GO_BACK = "go_back";
    /** 跳转页面参数跳转页面标识*/
    public static final String FROM_KEY = "from";
    public static final String DATA_KEY = "picPath";
    public static final int FROM_V_ALBUM_ACTIVITY = 1;
    private static final String TAG = "PhotoPreviewActivity";
    /** 顶部完成TextView*/
    private TextView              finishView;
    /** 顶部返回ImageView*/
    private ImageView             backView;
    /** 底部选择框*/
    ImageView                     checkView;
    /** 底部完成按钮父布局*/
    private FrameLayout           finishContainer;
    /** 从哪里跳转到编辑界面（相册、图片选择）*/
    private int                   fromSource;

    /**
     * Items shown in the pager. Their selected flags are the only record of the user's choices,
     * and removeUnselected both prunes this list and publishes it.
     */
    ArrayList<ImageItem> imageItems;
    /**
     * When true, the back icon and finish button close the screen without pruning or opening the
     * post page; the back key still prunes.
     */
    boolean goBack;
    /**
     * Pager position the check box acts on. onPageSelected keeps it in step, and setupViewPager
     * sets it from the clamped start index.
     */
    int currentPosition = 0;

    /** 图片编辑控件*/
    private ImageViewPager        viewPager;
    /** viewPagerAdapter*/
    private ViewPagerAdapter      adapter;
    /** 当前页标*/
    private int                   currentIndex = 0;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo);
        String data = getIntent().getStringExtra(DATA_KEY);

        goBack = getIntent().getBooleanExtra(GO_BACK,false);
        imageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra(DATA_KEY);
        // Without a list extra, the shared Bimp.tempSelectBitmap list itself is used, so selection
        // changes and pruning act directly on that shared list.
        if(null==imageItems) {
            imageItems = Bimp.tempSelectBitmap;
        }
        // Every item starts selected on entry, whatever flag it carried before, so unchecking here
        // is the only way to drop a photo.
        for(ImageItem imageItem : imageItems) {
            imageItem.setSelected(true);
        }
        fromSource = getIntent().getIntExtra(FROM_KEY, 0); //0：默认
        initViews();
        setupViewPager();
    }

    /** 初始化view*/
    private void initViews() {
        viewPager = (ImageViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(this);
        finishContainer = (FrameLayout) findViewById(R.id.fl_finish);
        finishView = (TextView) findViewById(R.id.tv_finish);
        finishView.setOnClickListener(clickListener);
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(clickListener);
        checkView = (ImageView) findViewById(R.id.iv_checked);
        checkView.setOnClickListener(clickListener);
    }

    /** 初始化viewpager*/
    private void setupViewPager() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // picIndex must be stored as an Integer because of the cast below; when it is missing,
            // the pager starts at page 0.
            if (bundle != null && bundle.get("picIndex") != null) {
                currentIndex = (Integer) bundle.get("picIndex");
            } else {
                currentIndex = 0;
            }
        }
        viewPager.setCurrentItem(currentIndex);
        currentPosition=currentIndex;
        
        for(ImageItem imageItem : imageItems) {
            boolean selected = imageItem.isSelected();
        }

        // With no items the adapter is never set, so the pager stays empty.
        if (imageItems == null || imageItems.size() == 0) {
            return;
        }
        adapter = new ViewPagerAdapter(imageItems);
        viewPager.setAdapter(adapter);
        // Clamps a start index past the end back to the first page; for example, picIndex 5 with 3
        // items gives page 0.
        if (currentIndex >= adapter.getCount()) {
            currentIndex = 0;
        }
        currentPosition=currentIndex;
        // This is set again after setAdapter so the pager actually moves to currentIndex.
        // currentPosition follows the clamped value.
        viewPager.setCurrentItem(currentIndex);
    }

    /** 图片编辑的viewpageradapter*/
    public class ViewPagerAdapter extends PagerAdapter {

        private List<ImageItem> items;

        public ViewPagerAdapter( List<ImageItem> items ) {
            this.items = items;
        }

        /**
         * Removes the page object returned by instantiateItem, which is the inflated layout
         * itself.
         */
        @Override
        public void destroyItem( View arg0, int arg1, Object arg2 ) {
            ((ViewPager) arg0).removeView((View) arg2);

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem( ViewGroup arg0, int arg1 ) {
            // Each page inflates a fresh layout and loads its image through the shared Fresco
            // helper.
            FrameLayout layout = (FrameLayout) LayoutInflater.from(PhotoPreviewActivity.this).inflate(R.layout.list_item_photo_pager, null);
            PhotoView imageView = (PhotoView) layout.findViewById(R.id.imageView);
            ImageView iv_spic = (ImageView) layout.findViewById(R.id.iv_spic);
            ImageItem item = items.get(arg1);
            // Prefixes the stored path with the file scheme so the loader reads it from local
            // storage.
            FrescoLoadUtil.getInstance().showNativeImage(imageView, "file://" + item.getImagePath());
            ((ViewPager) arg0).addView(layout);
            return layout;
        }

        @Override
        public boolean isViewFromObject( View arg0, Object arg1 ) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return arg0 == arg1;
        }

    }

    /** 滑动编辑页面监听器 */
    @Override
    public void onPageSelected( int position ) {
        // Records the page so later check-box taps toggle the item shown, then shows that item's
        // current flag.
        currentPosition=position;
        /** 根据当前页图片的选中状态显示选择框 */
        ImageItem imageItem = imageItems.get(position);
        boolean selected = imageItem.isSelected();
        if(selected) {
            checkView.setImageResource(R.drawable.rs_photoview_pic_checked);
        } else {
            checkView.setImageResource(R.drawable.rs_photoview_pic_unchecked);
        }
    }

    @Override
    public void onPageScrollStateChanged( int arg0 ) {
    }

    @Override
    public void onPageScrolled( int arg0, float arg1, int arg2 ) {
    }

    /**
     * Walks with an Iterator so removing during the loop does not throw
     * ConcurrentModificationException. For example, items A, B, C with B unchecked leave A, C, and
     * that list becomes Bimp.tempSelectBitmap.
     */
    final void removeUnselected(){
        Iterator<ImageItem> iterator = imageItems.iterator();
        while(iterator.hasNext()) {
            ImageItem imageItem = iterator.next();
            if(!imageItem.isSelected()) {
                iterator.remove();
            }
        }
        Bimp.tempSelectBitmap = imageItems;
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // The back key always prunes, whether or not goBack is set, and then closes the screen.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            removeUnselected();
            finish();
        }
        return false;
    }

    /** 处理业务顶部界面点击事件 */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                /** 返回上一页*/
                if(!goBack)
                removeUnselected();
                finish();
            } else if (id == R.id.iv_checked) {
                /** 当前页图片如果是选中状态，则变为非选中状态，
                 * 如果是未选中状态，则变为选中状态*/
                ImageItem imageItem = imageItems.get(currentPosition);
                boolean selected = imageItem.isSelected();
                if(selected) {
                    imageItem.setSelected(false);
                    checkView.setImageResource(R.drawable.rs_photoview_pic_unchecked);
                } else {
                    imageItem.setSelected(true);
                    checkView.setImageResource(R.drawable.rs_photoview_pic_checked);
                }
                for(ImageItem item : imageItems) {
                    boolean is = item.isSelected();
                }
            } else if (id == R.id.tv_finish) {
                // 未要求返回时跳转到动态发布页面
                if(!goBack) {
                    /**
                     * 如果有某张图片没有被选择上，则移除未选中的图片
                     */
                    removeUnselected();
                    // The pruned list travels as the data_photo_result extra, and the finish
                    // afterwards removes this screen.
                    Intent intent = new Intent(PhotoPreviewActivity.this, SendMBlogActivity.class);
                    intent.putExtra("data_photo_result",imageItems);
                    startActivity(intent);
                }
                finish();
            }
        }
    };
}
