/*
 * Shows device images in a three-column grid, lets the user tick up to a maximum count, and
 * returns the ticked items to the caller as a serializable list under RESULT_DATA. Images come
 * from MediaImageHelper as lists grouped under int keys. The first load flattens all groups, while
 * picking a group in MobileGalleryDirActivity (request 100) reloads only that group's list.
 * Selection lives in selectedItems, keyed by position in imageList, so every reload clears it. The
 * preview activity (request 200) can return deleted image ids, which are dropped from the
 * selection.
 */
package cn.v6.garnetro.ui.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.LocalImageInfo;
import cn.v6.garnetro.photo.utils.MediaImageHelper;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.DensityUtil;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MobileGalleryActivity extends BaseFragmentActivity {

    /**
     * Intent extra key for the flag. readIntentParams defaults it to true when absent, but the
     * three-argument startActivity passes false explicitly.
     */
    public static final String FINISH_PARENT = "FINISH_PARENT";

    /**
     * Lower bound for maxSelectCount: a requested count that is missing, zero or negative becomes
     * 1.
     */
    public static final int DEFAULT_SELECT_COUNT=1;
    public static final String RESULT_DATA="RESULT_DATA";
    int maxSelectCount;
    SimpleItemTypeAdapter adapter;
    RecyclerView recyclerView;
    int itemSize;
    List<LocalImageInfo> imageList = new ArrayList<>();
    /**
     * Ticked positions in imageList, each mapped to true; unticking deletes the key rather than
     * storing false. Keys are positions, not image ids, so they only hold for the list they were
     * taken from.
     */
    SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Group key returned by the directory picker; -1 means none was returned.
     */
    int selectedGroupKey;
    /**
     * Set only by the first load, and only when at least one group exists; while null, the title
     * bar's right button does nothing.
     */
    SerializableSparseArray<List<LocalImageInfo>> imageGroups;
    private TextView previewButton;
    private TextView okButton;
    private boolean finishParent;

    /**
     * Shorthand that passes finishParent as false.
     */
    public static void startActivity(Activity activity, int requestCode, int returnCount) {
        startActivity(activity,requestCode,returnCount,false);
    }
    /**
     * The result reaches the caller's onActivityResult under requestCode; the count travels as
     * "request_return_count".
     */
    public static void startActivity(Activity activity, int requestCode, int returnCount,boolean finishParent) {
        Intent intent = new Intent(activity, MobileGalleryActivity.class);
        intent.putExtra("request_return_count",returnCount);
        intent.putExtra(FINISH_PARENT,finishParent);
        activity.startActivityForResult(intent,requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the views and listeners exist, so maxSelectCount and finishParent are set
        // before any click can be handled.
        readIntentParams();
        setContentView(R.layout.activity_mobile_gallery);
        initViews();
        bindClickListeners();
        RxSchedulersUtil.doOnIOThread(new RxSchedulersUtil.IOTask<Void>() {
            @Override
            public void doOnIOThread() {
                // Flattens every group into one list in ascending key order; e.g. groups {3:[a,b],
                // 7:[c]} yield [a,b,c]. An empty or null result leaves imageGroups unchanged and
                // yields an empty list.
                loadImages(new Function<SerializableSparseArray<List<LocalImageInfo>>, List<LocalImageInfo>>() {
                    @Override
                    public List<LocalImageInfo> apply(SerializableSparseArray<List<LocalImageInfo>> array) throws Exception {
                        List<LocalImageInfo> list = new ArrayList<>();
                        if(array != null && array.size() > 0){
                            imageGroups = array;
                            for (int i = 0; i < array.size(); i++) {
                                list.addAll(array.valueAt(i));
                            }
                        }
                        return list;
                    }
                });
            }
        });

    }

    private void readIntentParams() {
        Intent intent = getIntent();
        maxSelectCount = intent.getIntExtra("request_return_count",DEFAULT_SELECT_COUNT);
        // Clamp to at least one: 0 or -2 become 1, while 5 stays 5.
        maxSelectCount =maxSelectCount<=DEFAULT_SELECT_COUNT?DEFAULT_SELECT_COUNT:maxSelectCount;
        finishParent = intent.getBooleanExtra(FINISH_PARENT,true);
    }

    @SuppressLint("CheckResult")
    private void loadImages(Function<SerializableSparseArray<List<LocalImageInfo>>, List<LocalImageInfo>> function) {

        // Observable.just evaluates getOriginalImages() immediately on the calling thread, so
        // subscribeOn(computation) moves only the mapping step; the list is delivered on the main
        // thread.
        Observable.just(MediaImageHelper.getInstance().getOriginalImages())
                .subscribeOn(Schedulers.computation())
                .map(function)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LocalImageInfo>>() {
                    @Override
                    public void accept(List<LocalImageInfo> list) throws Exception {
                        // The list is refilled in place because the adapter holds this same
                        // imageList reference. The selection is cleared since its keys point into
                        // the old list.
                        imageList.clear();
                        imageList.addAll(list);
                        selectedItems.clear();
                        if(adapter != null && recyclerView != null){
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }
                        updateConfirmButtons();
                        // On an empty result the grid drops to one column so the empty-view text
                        // spans the full width. Its height is screen height / 2.5, so a 2000 px
                        // screen gives 800 px, with the text anchored bottom-centre. The text says
                        // no image resources were found.
                        if(imageList.size() == 0 && adapter != null && recyclerView != null){
                            ((GridLayoutManager)recyclerView.getLayoutManager()).setSpanCount(1);
                            TextView textView = new TextView(MobileGalleryActivity.this);
                            textView.setText("没有搜素到图片资源");
                            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.height = (int) (DensityUtil.getScreenHeight()/2.5f);
                            textView.setGravity(Gravity.CENTER|Gravity.BOTTOM);
                            textView.setLayoutParams(layoutParams);
                            adapter.setEmptyView(textView);
                        }
                    }
                });
    }

    private void bindClickListeners() {
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectedItems == null && selectedItems.size() == 0) {
                    return;
                }
                // Builds the preview list in ascending position order, skipping keys past the end
                // of imageList; the preview answers under request code 200.
                List<LocalImageInfo> imageInfoList = new ArrayList<>();
                for (int i = 0; i < selectedItems.size(); i++) {
                    int keyAt = selectedItems.keyAt(i);
                    if (imageList != null && imageList.size() > keyAt) {
                        imageInfoList.add(imageList.get(keyAt));
                    }
                }
                MobileGalleryPreviewActivity.startActivity(MobileGalleryActivity.this, 200,imageInfoList);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }

        });

    }

    private void initViews() {
        // Cell size is the screen width minus four 5dp gaps, split three ways and rounded to
        // nearest. E.g. 1080 px wide with 5dp = 15 px gives (1080 − 60) / 3 = 340 px.
        itemSize = (int) (((DensityUtil.getScreenWidth() - DensityUtil.dip2px(5) * 4) / 3f) + 0.5f);

        previewButton = findViewById(R.id.preview);
        okButton = findViewById(R.id.ok_button);
        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Each cell gets a 5dp gap on its right and bottom only, never on its left or top.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemInterval = DensityUtil.dip2px(5);
                outRect.set(0,0,itemInterval,itemInterval);

            }
        });
        // The adapter is built over imageList itself, which is why loads refill that list instead
        // of replacing it.
        adapter = new SimpleItemTypeAdapter<LocalImageInfo>(this, R.layout.item_mobile_gallery, imageList) {
            @Override
            protected void convert(ViewHolder holder, LocalImageInfo localImageInfo, int position) {
                bindItem(holder, localImageInfo, position);
            }
            protected void bindItem(ViewHolder holder, LocalImageInfo localImageInfo, int position) {
                holder.itemView.getLayoutParams().height = itemSize;
                holder.itemView.getLayoutParams().width = itemSize;
                // The bound position is stored as a tag, and the click handler reads it back at
                // click time to key selectedItems.
                holder.itemView.setTag(R.id.button,position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selectedItems == null){
                            return;
                        }
                        ImageView imageButton = v.findViewById(R.id.button);
                        // The new state is the inverse of the button's current one. Ticking past
                        // maxSelectCount shows a toast naming the limit and changes nothing;
                        // unticking is never blocked.
                        Boolean selected = !imageButton.isSelected();
                        if (selected && selectedItems.size() >= maxSelectCount){
                            ToastUtils.showToast("最多选择"+maxSelectCount+"张图片");
                            return;
                        }

                        imageButton.setSelected(selected);
                        Integer pos = (Integer) v.getTag(R.id.button); if(!imageButton.isSelected()){
                            selectedItems.delete(pos);
                        }else{
                            selectedItems.put(pos,true);
                        }
                        updateConfirmButtons();
                    }
                });
                String path = localImageInfo.getPath();
                if(!TextUtils.isEmpty(path)){
                    ImageView imageButton = (ImageView) holder.getView(R.id.button);
                    if(selectedItems != null){
                        // SparseBooleanArray reads a missing key as false, so positions not in the
                        // selection show unticked.
                        Boolean selected = selectedItems.get(position);
                        imageButton.setSelected(selected != null? selected:false);
                    }
                    SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.image_view);
                    imageView.setImageURI(Uri.parse("file://" + path));
                }
            }
        };
        recyclerView.setAdapter(adapter);


        // Left button finishes. The right button opens the directory picker with request 100, but
        // only after groups have loaded.
        initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector), getResources().getString(R.string.album),null,null,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(imageGroups != null){
                    MobileGalleryDirActivity.startActivity(MobileGalleryActivity.this,100,imageGroups);
                }
            }
        });

        updateConfirmButtons();
        setTitleText("所有相片");
    }

    /**
     * Preview and OK are enabled only when at least one item is selected and isAllSelected holds.
     */
    final void updateConfirmButtons() {
        if (selectedItems == null || selectedItems.size() <= 0 || !isAllSelected()) {
            previewButton.setEnabled(false);
            okButton.setEnabled(false);
        } else {
            previewButton.setEnabled(true);
            okButton.setEnabled(true);
        }
    }

    /**
     * True only when the selection is non-empty and every stored value is true. Since clicks store
     * only true, any non-empty selection passes.
     */
    private boolean isAllSelected() {
        if (selectedItems == null || selectedItems.size() == 0) {
            return false;
        }
        for (int i = 0; i < selectedItems.size(); i++) {
            if (!selectedItems.valueAt(i)) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other non-OK results are ignored for both request codes.
        if(resultCode != RESULT_OK){
            return;
        }
        if(requestCode == 100 && data != null){
            // -1 when the extra is missing, in which case the title changes but no reload happens.
            selectedGroupKey = data.getIntExtra("RESULT_DATA_KEY",-1);
            setTitleText(data.getStringExtra("RESULT_DATA_NAME"));
            updateConfirmButtons();
            if(selectedGroupKey != -1){
                // Reloads with just the chosen group's list; the load's subscriber then clears the
                // selection and scrolls back to the top.
                loadImages(new Function<SerializableSparseArray<List<LocalImageInfo>>, List<LocalImageInfo>>() {
                    @Override
                    public List<LocalImageInfo> apply(SerializableSparseArray<List<LocalImageInfo>> array) throws Exception {
                        List<LocalImageInfo> list = new ArrayList<>();
                        if(array != null && selectedGroupKey != -1){
                            list.addAll(array.get(selectedGroupKey));
                        }
                        return list;
                    }
                });
            }

        }
        if(requestCode == 200 && data != null){
            // The preview returns the ids of deleted images under "request_data".
            ArrayList<Integer> integerArrayList = data.getIntegerArrayListExtra("request_data");
            removeDeletedSelections(integerArrayList);
        }
    }
    @SuppressLint("CheckResult")
    private void removeDeletedSelections(ArrayList<Integer> integerArrayList) {
        // A null or empty id list leaves the selection as it is.
        if(integerArrayList == null || integerArrayList.size()<=0){
            return;
        }

        if(selectedItems != null){

            // Both stages run on the main thread. The loop walks the selection from the end, so
            // deleting an entry never shifts entries it has yet to visit. Each selected position
            // is matched by its image's get_id against the returned ids.
            Observable.just(integerArrayList).subscribeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<ArrayList<Integer>>() {
                        @Override
                        public void accept(ArrayList<Integer> integerArrayList) throws Exception {
                            for (int i = selectedItems.size()-1; i >=0; i--){
                                int position = selectedItems.keyAt(i);
                                if(imageList != null && imageList.size() > position){
                                   LocalImageInfo imageInfo =  imageList.get(position);
                                  if(imageInfo != null && integerArrayList.contains(imageInfo.get_id())){
                                      selectedItems.delete(position);
                                  }
                                }
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ArrayList<Integer>>() {
                        @Override
                        public void accept(ArrayList<Integer> integerArrayList) throws Exception {
                            if (adapter != null) {
                                // Redraws the tick marks, which are read from selectedItems at
                                // bind time.
                                adapter.notifyDataSetChanged();
                            }
                            updateConfirmButtons();
                        }
                    });
        }
    }

    /**
     * Collects the selected images in ascending position order and skips keys past the end of
     * imageList. It sets resultIntent before finish(), so finish keeps this result instead of
     * replacing it.
     */
    final void submitSelection() {
        List<LocalImageInfo> imageInfoList = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            int keyAt = selectedItems.keyAt(i);
            if (imageList != null && imageList.size() > keyAt) {
                imageInfoList.add(imageList.get(keyAt));
            }
        }
        resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT_DATA, (Serializable) imageInfoList);
        resultIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Set only by submitSelection. When non-null, onBackPressed and finish leave the result with
     * data in place.
     */
    private Intent resultIntent;

    @Override
    public void onBackPressed() {
        // With finishParent set and nothing submitted, leaving by Back reports RESULT_OK with no
        // RESULT_DATA extra.
        if(finishParent && resultIntent == null){
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Covers every finish path, including the title bar's back button: with finishParent set
        // and nothing submitted, the result is RESULT_OK without data.
        if(finishParent && resultIntent == null){
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }
}
