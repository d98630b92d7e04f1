/*
 * Shows one row per image bucket from a map of bucket id to image lists passed in by
 * startActivity, and returns the bucket the user taps. onCreate reads the map from the intent and
 * closes the page when it is missing or empty; otherwise it builds the list and then loads the
 * covers. loadBucketCovers takes the first image of each non-empty bucket on a computation thread
 * and, back on the main thread, fills bucketImages, the list the adapter is built on, before
 * refreshing it. A row tap reads the row position stored in the item view's tag and finishes with
 * RESULT_OK, carrying the bucket id and name under RESULT_DATA_KEY and RESULT_DATA_NAME.
 */
package cn.v6.garnetro.ui.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.LocalImageInfo;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.SerializableSparseArray;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 移动端相册相册目录选择页面
 */
public class MobileGalleryDirActivity extends BaseFragmentActivity implements View.OnClickListener{

    /**
     * Result extra keys the caller reads back: the tapped bucket's int id and its name.
     */
    public static final String RESULT_DATA_KEY = "RESULT_DATA_KEY";
    public static final String RESULT_DATA_NAME = "RESULT_DATA_NAME";
    /**
     * 根据bucketId获取图片类信息
     */
    SparseArray<List<LocalImageInfo>> imagesByBucket;

    private RecyclerView recyclerView;
    /**
     * Created in initViews and null until then, which is why the cover subscriber checks it before
     * refreshing.
     */
    SimpleItemTypeAdapter adapter;
    /**
     * 根据bucketId批量获取的每个bucketId对应的第一张bucket图片
     */
    List<LocalImageInfo> bucketImages = new ArrayList<>();


    /**
     * The map goes under the "request_data" extra that readRequestData reads, and the chosen
     * bucket comes back to the caller's onActivityResult with this requestCode.
     */
    public static void startActivity(Activity activity, int requestCode, SerializableSparseArray<List<LocalImageInfo>> imagesByBucket) {
        Intent intent = new Intent(activity, MobileGalleryDirActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("request_data", imagesByBucket);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only asks for the page to close, so onCreate stops here after an empty or missing
        // map.
        readRequestData();
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_mobile_gallery_dir);
        initViews();
        // Called after initViews, so the adapter is normally set when the covers are delivered.
        loadBucketCovers();
    }

    private void readRequestData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
             // The cast assumes the extra is a SparseArray of image lists, as startActivity stores
             // it.
             imagesByBucket = (SparseArray<List<LocalImageInfo>>) bundle.get("request_data");
        }
        if (imagesByBucket == null || imagesByBucket.size() == 0) {
            ToastUtils.showToast("未搜索到图片资源!");
            finish();
        }
    }

    @SuppressLint("CheckResult")
    private void loadBucketCovers() {
        // The Disposable returned by subscribe is not kept, which is what the CheckResult
        // suppression is about.
        Observable.just(imagesByBucket)
                  .subscribeOn(Schedulers.computation())
                  .map(new Function<Object, List<LocalImageInfo>>() {
                      @Override
                      public List<LocalImageInfo> apply(Object o) throws Exception {
                          List<LocalImageInfo> images = new ArrayList<>();
                          SparseArray<List<LocalImageInfo>> infos = (SparseArray<List<LocalImageInfo>>) o;
                          // Iterates by index, so covers follow the SparseArray's ascending key
                          // order, and empty buckets get no row; e.g. keys 3 with 0 images and 7
                          // with 2 images give a single cover, the first image of bucket 7.
                          for (int i = 0; i < infos.size(); i++) {
                              List<LocalImageInfo> value = infos.valueAt(i);
                              if (value.size() > 0) {
                                  images.add(value.get(0));
                              }
                          }
                          return images;
                      }
                  })
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<Object>() {
                      @Override
                      public void accept(Object o) throws Exception {
                          List<LocalImageInfo> images = (List<LocalImageInfo>) o;
                          // Clearing and refilling keeps the same list instance the adapter was
                          // built on, so notifyDataSetChanged picks up the new rows.
                          bucketImages.clear();
                          bucketImages.addAll(images);
                          if (adapter != null) {
                              adapter.notifyDataSetChanged();
                          }
                      }
                  });
    }

    private void initViews() {
        initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector),
                null, null, "相册", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SimpleItemTypeAdapter(this, R.layout.album_category_item, bucketImages) {

            protected void bindItem(ViewHolder holder, LocalImageInfo localImageInfo, int position) {
                // The row position is stored as a tag under the tv_name id key, so the one shared
                // onClick can find the bucket without a listener per row.
                holder.itemView.setTag(R.id.tv_name, position);
                holder.itemView.setOnClickListener(MobileGalleryDirActivity.this);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvNum = holder.getView(R.id.tv_num);
                tvName.setText(localImageInfo.getBucketName());
                int bucketId = localImageInfo.getBucketId();
                // The count comes from the full map, not from bucketImages, which holds only one
                // cover per bucket; a bucket id missing from the map shows (0).
                List<LocalImageInfo> images = imagesByBucket.get(bucketId);
                if (images != null) {
                    tvNum.setText("(" + String.valueOf(images.size()) + ")");
                } else {
                    tvNum.setText("(" + "0" + ")");
                }
                SimpleDraweeView img = holder.getView(R.id.img);
                String imgPath = localImageInfo.getPath();
                if (!TextUtils.isEmpty(imgPath)) {
                    String thumbnailPath = localImageInfo.getThumbnailPath();
                    Uri imageUri = Uri.parse("file://" + (TextUtils.isEmpty(thumbnailPath) ? imgPath : thumbnailPath));
                    img.setImageURI(imageUri);
                }
            }

            @Override
            protected void convert(ViewHolder viewHolder, Object item, int position) {
                // The adapter hands items over as Object; each one is a LocalImageInfo from
                // bucketImages.
                bindItem(viewHolder, (LocalImageInfo)item, position);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Unboxes the position set in bindItem; the size check skips a position that no longer
        // exists in bucketImages.
        int position = (int) v.getTag(R.id.tv_name);
        if (bucketImages != null && bucketImages.size() > position) {
            LocalImageInfo info = bucketImages.get(position);
            finishWithBucket(info.getBucketId(), info.getBucketName());
        }
    }

    private void finishWithBucket(int bucketId, String bucketName) {
        Intent intent = new Intent();
        intent.putExtra(MobileGalleryDirActivity.RESULT_DATA_KEY, bucketId);
        intent.putExtra(MobileGalleryDirActivity.RESULT_DATA_NAME, bucketName);
        // The caller reads these extras with RESULT_OK; leaving through the title bar back button
        // finishes without a result, so the caller sees RESULT_CANCELED.
        setResult(RESULT_OK, intent);
        finish();
    }
}
