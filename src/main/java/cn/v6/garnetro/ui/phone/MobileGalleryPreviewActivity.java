/*
 * Shows the passed images full screen in a pager, each starting as checked, and lets the user
 * uncheck some before confirming. readRequestData loads the list from the "request_data" extra and
 * marks every index true in checkedStates, closing the page on a missing or empty list. The pager
 * writes the visible page into currentPosition, which the check icon reads to show its state and
 * uses as the key when toggled. On confirm, submitSelection collects the _id of each unchecked
 * image and returns them under REQUEST_DATA with RESULT_OK, or simply closes when none are
 * unchecked.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.LocalImageInfo;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

import com.photoview.ImageViewPager;
import com.photoview.PhotoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 媒体库图片预览
 */
public class MobileGalleryPreviewActivity extends BaseFragmentActivity {

    private ImageViewPager viewPager;

    public static final String REQUEST_DATA = "request_data";

    /**
     * Maps image index to checked state; readRequestData fills every key from 0 to n-1, so a
     * lookup for a valid page never falls back to the default false.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();
    /**
     * 所要浏览的图片资源
     */
    List<LocalImageInfo> images;

    private PagerAdapter pagerAdapter;
    ImageView checkedView;

    /**
     * Index of the visible page; stays 0 until the pager reports a selection, matching the first
     * page shown.
     */
    int currentPosition;

    public static void startActivity(Activity activity, int requestCode, List<LocalImageInfo> images) {
        Intent intent = new Intent(activity, MobileGalleryPreviewActivity.class);
        Bundle bundle = new Bundle();
        // The list must be Serializable for this cast to hold; readRequestData reads it back under
        // REQUEST_DATA, the same key.
        bundle.putSerializable("request_data", (Serializable) images);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() does not end onCreate, so onCreate stops here after readRequestData finished it.
        readRequestData();
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_mobile_gallery_preview);
        initViews();
    }

    private void readRequestData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        List<LocalImageInfo> infos = (List<LocalImageInfo>) bundle.getSerializable(REQUEST_DATA);
        this.images = infos;
        if (infos == null || infos.size() == 0) {
            finish();
            return;
        }
        int i = 0;
        // Only the count matters here: index i gets true for the i-th image, so e.g. three images
        // give keys 0, 1 and 2, all true.
        for (LocalImageInfo info : images) {
            checkedStates.put(i, true);
            i++;
        }
    }

    private void initViews() {
        checkedView = (ImageView) findViewById(R.id.iv_checked);
        // Page 0 is shown first, and the listener added below only updates the icon on page
        // changes, so its state is set here.
        checkedView.setSelected(checkedStates.get(0));
        checkedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean aBoolean = checkedStates.get(currentPosition);
                // Flips the flag for the visible page and mirrors it on the icon through its
                // selected state.
                aBoolean = !aBoolean;
                checkedView.setSelected(aBoolean);
                checkedStates.put(currentPosition, aBoolean);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Builds a new PhotoView for each page; destroyItem removes it again, so only the
                // pages the pager keeps alive exist at once.
                PhotoView photoView = new PhotoView(MobileGalleryPreviewActivity.this);
                Uri imageUri = Uri.parse("file://" + images.get(position).getPath());
                photoView.setImageURI(imageUri);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the same view instantiateItem returned, which isViewFromObject matches
                // by identity.
                container.removeView((View) object);
            }
        };
        viewPager = (ImageViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                Boolean aBoolean = checkedStates.get(currentPosition);
                checkedView.setSelected(aBoolean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 提交取消选中项的id
     */
    final void submitSelection() {
        ArrayList<Integer> unchecks = new ArrayList<>();
        // Indices line up with positions in images because every index was filled in order; e.g.
        // with three images and index 1 unchecked, unchecks holds only the _id of images.get(1).
        for (int i = 0; i < checkedStates.size(); i++) {
            if (!checkedStates.get(i)) {
                unchecks.add(images.get(i).get_id());
            }
        }
        if (unchecks.size() == 0) {
            // With nothing unchecked the page finishes without setResult, so the caller gets
            // RESULT_CANCELED and no list.
            finish();
        } else {
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra(REQUEST_DATA, unchecks);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


}
