/*
 * Previews a list of chosen images in a swipeable pager and lets the user delete them one at a
 * time. The list comes from the DATA_KEY extra or, when that is absent, the shared
 * Bimp.tempSelectBitmap list, and every item is marked selected. onPageSelected keeps
 * currentPosition in step with the visible page, the delete handler removes that item, and
 * refreshAdapter rebuilds the pager and clamps the position. With goBack set, deleting the last
 * image returns its path as the result; otherwise saveSelection writes the list back to
 * Bimp.tempSelectBitmap, and deleting the last image opens SendMBlogActivity.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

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

public class PhotoConfirmActivity extends BaseFragmentActivity implements
        ViewPager.OnPageChangeListener {
    private ImageView backButton;
    private FrameLayout finishLayout;
    private ImageViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Index applied to the pager; currentPosition below is the page the user is on and the one the
     * delete button removes.
     */
    private int currentIndex = 0;
    private ImageView deleteButton;
    ArrayList<ImageItem> imageItems;
    int currentPosition = 0;
    private static final String TAG = "PhotoConfirmActivity";
    public static final String DATA_KEY="picPath";
    public static final String GO_BACK="go_back";
    /**
     * Selects return-to-caller mode: the deleted last path is returned as a result and the back
     * button skips saveSelection.
     */
    boolean goBack;
    public static final String FROM_KEY = "from";
    public static final int FROM_V_ALBUM_ACTIVITY = 1;
    private int fromSource;
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.iv_back:
                // In the default mode the remaining list is saved to the shared holder before
                // leaving.
                if(!goBack){
                    saveSelection();
                }
                finish();
                break;
            case R.id.iv_delete:
                // Removes by index and keeps the removed item, whose path is needed if the list is
                // now empty.
                ImageItem item=imageItems.remove(currentPosition);
                if (imageItems.size() <= 0) {
                    if(!goBack){
                        saveSelection();
                        Intent mblogIntent = new Intent(PhotoConfirmActivity.this,SendMBlogActivity.class);
                        // The list passed along is empty at this point, and saveSelection has just
                        // made it the shared Bimp.tempSelectBitmap.
                        mblogIntent.putExtra("data_photo_result", imageItems);
                        startActivity(mblogIntent);

                    }else{
                        Intent intent = new Intent();
                        // The path extra is added only when the removed item has a non-empty path;
                        // RESULT_OK is set either way.
                        if(item!=null&&!TextUtils.isEmpty(item.getImagePath())){
                            intent.putExtra(DATA_KEY, item.getImagePath());
                        }

                        setResult(RESULT_OK, intent);
                    }
                    finish();

                }else {
                    // Images remain, so the pager is rebuilt and the screen stays open.
                    refreshAdapter();
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_photo);
        Intent intent = getIntent();
        intent.getStringExtra(DATA_KEY);
        goBack = intent.getBooleanExtra(GO_BACK,false);
        // Without the extra, imageItems becomes the same list object as Bimp.tempSelectBitmap, so
        // deletions change the shared list directly.
        imageItems=(ArrayList<ImageItem>)getIntent().getSerializableExtra(DATA_KEY);
        if (imageItems==null){
            imageItems = Bimp.tempSelectBitmap;
        }
        // saveSelection later drops only unselected items; each item starts out selected here.
        for (ImageItem item : imageItems) {
            item.setSelected(true);
        }
        fromSource = getIntent().getIntExtra(FROM_KEY, 0);

        initViews();
        initData();
    }

    private void initViews() {
        viewPager = (ImageViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(this);
        finishLayout = (FrameLayout) findViewById(R.id.fl_finish);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);
        deleteButton.setOnClickListener(clickListener);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(clickListener);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // picIndex is optional and defaults to 0.
            if (bundle != null && bundle.get("picIndex") != null) {
                currentIndex = (Integer) bundle.get("picIndex");
            }else{
                currentIndex = 0;
            }
        }
        // No adapter is attached yet; refreshAdapter applies the index again once it is.
        viewPager.setCurrentItem(currentIndex);
        currentPosition = currentIndex;
        for (ImageItem item : imageItems) {
            if (item.isSelected()) {
            }
        }
        refreshAdapter();
    }

    /**
     * Example: with three images and the last one (position 2) deleted, two remain, 2 is not below
     * 2, so the view resets to page 0; deleting position 1 keeps position 1, which now shows the
     * next image.
     */
    final void refreshAdapter() {
        // An empty list leaves the previous adapter in place; the delete handler finishes the
        // activity in that case anyway.
        if (imageItems == null || imageItems.size() == 0) {
            return;
        }
        pagerAdapter = new ViewPagerAdapter(imageItems);
        viewPager.setAdapter(pagerAdapter);
        currentIndex = currentPosition < pagerAdapter.getCount() ? currentPosition : 0;
        viewPager.setCurrentItem(currentIndex);
        currentPosition = currentIndex;
    }

    public class ViewPagerAdapter extends PagerAdapter {
        private List<ImageItem> images;

        public ViewPagerAdapter(List<ImageItem> images) {
            // The adapter keeps the activity's list itself, so it sees the same items the delete
            // handler removes.
            this.images = images;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated without a parent and added to the pager by hand; destroyItem
            // removes the same view.
            FrameLayout layout = (FrameLayout) LayoutInflater.from(PhotoConfirmActivity.this).inflate(R.layout.list_item_photo_pager, null);
            final PhotoView photoView = (PhotoView) layout.findViewById(R.id.imageView);
            ImageView spicView=((ImageView) layout.findViewById(R.id.iv_spic));

            FrescoLoadUtil.getInstance().showNativeImage(photoView, "file://"+images.get(position).getImagePath());
            ((ViewPager) container).addView(layout);

            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the page view itself, so identity
            // comparison is enough.
            return view == object;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the delete target in step with the page the user swiped to.
        currentPosition = position;
    }

     final void saveSelection(){
        // An iterator is used so items can be removed while looping without a
        // ConcurrentModificationException.
        Iterator<ImageItem> it = imageItems.iterator();
        while (it.hasNext()) {
            ImageItem imageItem = it.next();
            if (!imageItem.isSelected()) {
                it.remove();
            }
        }
        // The filtered list is published as the shared selection.
        Bimp.tempSelectBitmap = imageItems;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key saves the selection in both modes, unlike the on-screen back
        // button, which skips it when goBack is set.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            saveSelection();
            finish();
        }
        return false;
    }
}
