/*
 * Shows one user's blog pictures in a paged grid and, on tap, in a full-screen swipeable pager
 * inside a popup, asking MBlogPicEngine for more pages when the user reaches the end of either
 * view. A single picList backs both the grid adapter and PicWindowAdapter, so every page result,
 * delete or reload edits that list and then notifies both adapters. Paging state is held in
 * pageIndex and maxPage: the first page is requested with loadPage("1"), later pages with
 * loadPageWithPicId, which also sends the id of the last loaded picture. When the logged-in user's
 * id equals rid, the camera button and the delete action are offered, and an album-add event
 * clears the list and reloads page one. The popup can also save the shown bitmap on a worker
 * thread, with results posted back through the main-thread handler.
 */
package cn.v6.garnetro.ui.phone;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.MBlogPicAdapter;
import cn.v6.garnetro.engine.MBlogPicEngine;
import cn.v6.garnetro.event.AlbumPhotoAddEvent;
import cn.v6.garnetro.presenter.DeleteBlogPicPresenter;
import cn.v6.garnetro.pojo.NetPic;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.interfaces.CallBack;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.DisPlayUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.FileUtil;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.CameraPop;
import cn.v6.garnetro.widgets.phone.HackyViewPager;
import cn.v6.garnetro.widgets.phone.SharePicPage;
import cn.v6.garnetro.widgets.phone.WeiBoListView;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.photoview.PhotoView;
import com.photoview.PhotoViewAttacher;

import java.io.File;
import java.util.ArrayList;

public class MBlogPicActivity extends BaseFragmentActivity {
    private MBlogPicEngine engine;
    /**
     * Page size sent to the engine as a string; initAdapters lowers it to "6" when the API level
     * is below 11.
     */
    public String maxPerPage = "18";
    /**
     * One-based number of the last requested page; it is incremented before each further request
     * and reset to 1 when an album-add event triggers a reload.
     */
    int pageIndex = 1;
    /**
     * Id of the user whose pictures are shown, read from the "rid" extra; it is sent with every
     * page request and compared with the logged-in user's id to gate owner-only actions.
     */
    String rid;
    WeiBoListView pullToRefreshListView;
    MBlogPicAdapter adapter;
    /**
     * Backs both the grid and the pager; any change to it has to be followed by notifying both
     * adapters.
     */
    ArrayList<NetPic> picList;
    PopupWindow popupWindow;
    HackyViewPager picPager;
    PicWindowAdapter picWindowAdapter;
    View windowView;
    TextView commentNumView;
    TextView currentTotalView;
    TextView deleteVideoView;
    NetPic currentPic;
    /**
     * Denominator of the "n/total" counter. It starts from the "total" extra, is reset to the
     * loaded count on each page result, and is decremented on delete.
     */
    int totalCount;
    /**
     * Last page number reported through resultInfo. It stays 0 until the first result arrives, so
     * any further-page check made before then fails, because pageIndex already exceeds it.
     */
    int maxPage;
    DialogUtils dialogUtils;
    /**
     * Created with the activity on the main thread, so runnables posted by the save thread run on
     * the UI thread.
     */
    Handler handler = new Handler();
    private GridView gridView;
    private ImageView downloadButton;
    /**
     * Set while a save is running; download clicks are ignored while it is showing.
     */
    ImprovedProgressDialog progressDialog;
    private CameraPop cameraPop;
    SharePicPage sharePicPage;
    private EventObserver albumAddObserver;
    RelativeLayout progressBarLayout;
    private Dialog loginDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of the init calls matters: initTitleBar finds the grid, list and popup views
        // that initAdapters and initListeners use, and initListeners sends the first page request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_mblogpic);
        String totalStr = getIntent().getStringExtra("total");
        try {
            // A missing or non-numeric "total" extra makes parseInt throw NumberFormatException,
            // which is caught, so totalCount stays 0 until the first page result sets it.
            totalCount = Integer.parseInt(totalStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        rid = getIntent().getStringExtra("rid");
        initTitleBar();
        initAdapters();
        initListeners();
        dialogUtils = new DialogUtils(this);

        // 注册相册图片添加事件的观察者。
        registerAlbumObserver();
    }

    private void registerAlbumObserver() {
        albumAddObserver = new EventObserver() {
            @Override
            public void onEventChange(Object data, String tag) {
                // Only AlbumPhotoAddEvent data reacts. It empties the list and restarts paging
                // from page 1; the fresh page comes back through resultList, which notifies both
                // adapters.
                if (data instanceof AlbumPhotoAddEvent) {
                    if (picList != null) {
                        picList.clear();
                    }
                    pageIndex = 1;
                    loadPage("1");
                }
            }
        };
        // Attached with the same instance and event class that onDestroy passes to detach.
        EventManager.getDefault().attach(albumAddObserver, AlbumPhotoAddEvent.class);
    }

    private void unregisterAlbumObserver() {
        EventManager.getDefault().detach(albumAddObserver, AlbumPhotoAddEvent.class);
    }

    /**
     * 显示popup窗口
     */
    final void showCameraPop() {
        // Built once on first use; position 1 of the popup opens the camera path and position 2
        // opens the album.
        if (cameraPop == null) {
            cameraPop = new CameraPop(LayoutInflater.from(this), new CameraPop.CameraPopCallback() {
                @Override
                public void performclick(int position) {
                    if (position == 1) {
                        //拍摄
                        openCamera();

                    } else if (position == 2) {
                        //选择相册
                        openAlbum();

                    }

                }
            }, DensityUtil.dip2px(110), DensityUtil.dip2px(85), "拍摄", "选择手机相册");
        }

        // Skips showing a window while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // Dismissing first makes a repeated tap show the popup again at the anchor instead of
        // showing it twice.
        if (cameraPop.isShowing()) {
            cameraPop.dismiss();
        }
        // Anchored below the title bar's right button, shifted 80 dp left and 5 pixels down.
        cameraPop.showAsDropDown(findViewById(R.id.titlebar_right), DensityUtil.dip2px(-80), 5);
    }

    final void openAlbum() {
        // Launches the upload screen with request code 300; the camera path uses 200 for the same
        // screen.
        CameraPhotoUploadActivity.startActivity(this, 300);
    }

    final void openCamera() {
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        // The camera upload screen opens only after the camera permission is granted; a denial
        // does nothing.
        PermissionManager.checkCameraPermission(this, new PermissionManager.PermissonListener(){

            @Override
            public void onGranted() {
                CameraPhotoUploadActivity.startActivity(MBlogPicActivity.this, 200);
            }

            @Override
            public void onDenied() {

            }
        });
    }

    private void initTitleBar() {
        Drawable backBtndDrawable = getResources()
                .getDrawable(R.drawable.default_titlebar_back_selector);
        UserBean loginUserBean = UserInfoUtils.getLoginUserBean();
        // The camera drawable is supplied only when a user is logged in and their id equals rid;
        // otherwise null is passed for the right button.
        Drawable rightBtndDrawable = (loginUserBean != null && loginUserBean.getId().equals(rid)) ?
                getResources()
                        .getDrawable(R.drawable.camera_selector) : null;
        String title = getResources().getString(R.string.personal_dynamic_pic_text);
        initDefaultTitleBar(null, backBtndDrawable, null, rightBtndDrawable, title,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showCameraPop();

                    }
                });
        // These views must be found here, before initAdapters and initListeners use them.
        gridView = (GridView) findViewById(R.id.blog_photo);
        progressBarLayout = (RelativeLayout) findViewById(R.id.rl_progressBar);
        pullToRefreshListView = (WeiBoListView) findViewById(R.id.pullToRefresh);
        initWindowViews();
    }

    private void initWindowViews() {
        // The popup's content is inflated once and reused for every opening of the popup.
        windowView = View.inflate(this, R.layout.phone_activity_mblogpic_window, null);
        picPager = (HackyViewPager) windowView.findViewById(R.id.photoPager);
        commentNumView = (TextView) windowView.findViewById(R.id.tv_comment_number);
        currentTotalView = (TextView) windowView.findViewById(R.id.tv_current_total);
        downloadButton = (ImageView) windowView.findViewById(R.id.iv_download);
        deleteVideoView = (TextView) windowView.findViewById(R.id.tv_del_video);
        initShareView();

    }

    private void initShareView() {
        // The "alias" extra becomes the share page title.
        String name = getIntent().getStringExtra("alias");
        sharePicPage = (SharePicPage) windowView.findViewById(R.id.picShare);
        sharePicPage.setTitle(name);
        sharePicPage.setDataForShare(new SharePicPage.DataForShare() {
            @Override
            public String giveMeThePicUrl() {
                // Both share callbacks index picList by the pager's current item, so they rely on
                // the pager showing a loaded picture.
                int currentItem = picPager.getCurrentItem();

                return picList.get(currentItem).getSourcepath();
            }

            @Override
            public File giveMeThePicFile() {
                int currentItem = picPager.getCurrentItem();

                String sourcepath = picList.get(currentItem).getSourcepath();

                LogUtils.d("MBlogPicActivity","sourcepath: "+sourcepath);

                // Looks the picture up in Fresco's main disk cache under a SimpleCacheKey made
                // from its source path. It returns null when the picture is not cached, and
                // otherwise casts the entry to FileBinaryResource to return its file.
                CacheKey stringRidCacheKey = new SimpleCacheKey(sourcepath);

                BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(stringRidCacheKey);
                if (resource == null) {
                    return null;
                }

                FileBinaryResource fresco= (FileBinaryResource) resource;

                return fresco.getFile();
            }
        });
        TextView shareView = (TextView) windowView.findViewById(R.id.tv_share);

        RelativeLayout shareBtn = (RelativeLayout) windowView.findViewById(R.id.rl_shareBtn);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("MBlogPicActivity", "picShare.show();");
                sharePicPage.show();
            }
        });

    }

    private void initAdapters() {
        // Pull-down refresh is turned off; only footer (pull-up) loading is used for paging.
        pullToRefreshListView.isBanPullToRefresh(true);
        picList = new ArrayList<>();
        adapter = new MBlogPicAdapter(this, picList, rid);
        gridView.setAdapter(adapter);
        initPicAdapter();
        // On API levels below 11 the page size drops to 6 and pull-up loading is turned off, so
        // further grid pages are not requested from the footer.
        if (isLowApiLevel()) {
            maxPerPage = "6";
            pullToRefreshListView.isBanPullUpRefresh(true);
        }
    }

    final void initPicAdapter() {
        // A fresh adapter is set each time; the grid click calls this again so the pager rebuilds
        // all its pages from the current list.
        picWindowAdapter = new PicWindowAdapter();
        picPager.setAdapter(picWindowAdapter);
    }

    private boolean isLowApiLevel() {
        return Build.VERSION.SDK_INT < 11;
    }

    private void initListeners() {
        engine = new MBlogPicEngine(new MBlogPicEngine.CallBack() {

            @Override
            public void resultList(ArrayList<NetPic> pics) {
                // Each engine callback hides the progress bar, whether it reports data, page info
                // or an error.
                pullToRefreshListView.onFooterRefreshComplete();
                // Results are appended, so pages accumulate. totalCount then becomes the loaded
                // count, and both views are refreshed.
                picList.addAll(pics);
                totalCount = picList.size();
                adapter.notifyDataSetChanged();
                picWindowAdapter.notifyDataSetChanged();
                progressBarLayout.setVisibility(View.GONE);
            }

            @Override
            public void resultInfo(String maxPage) {
                // maxPage arrives as a string and is parsed into the field that all next-page
                // checks compare against.
                MBlogPicActivity.this.maxPage = Integer.parseInt(maxPage);
                progressBarLayout.setVisibility(View.GONE);
            }

            @Override
            public void error(int error) {
                progressBarLayout.setVisibility(View.GONE);
            }

            @Override
            public void handleErrorInfo(String code, String result) {
                handleError(code, result);
                progressBarLayout.setVisibility(View.GONE);
            }

        });
        loadPage("1");

        pullToRefreshListView.setOnFooterRefreshListener(new WeiBoListView.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(WeiBoListView pullToRefreshBase) {
                // The index is bumped before the check. For example, with maxPage 3 and pageIndex
                // 3, it becomes 4, which is above 3, so pull-up is turned off and a no-more toast
                // shows. Otherwise the next page is requested with the id of the last loaded
                // picture.
                pageIndex++;
                if (pageIndex > maxPage) {
                    pullToRefreshListView.isBanPullUpRefresh(true);
                    showToast(getResources().getString(R.string.noMoreSearchResult));
                } else {
                    loadPageWithPicId(Integer.toString(pageIndex),
                            picList.get(picList.size() - 1).getPicid());
                }

            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resetting the adapter makes the pager reflect the current picList before it
                // jumps to the tapped position.
                initPicAdapter();
                if (popupWindow == null) {
                    // The full-screen popup around windowView is created once, with a transparent
                    // background and the pictures animation style.
                    popupWindow = new PopupWindow(windowView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popupWindow.setAnimationStyle(R.style.picsPopupAnima);
                }
                picPager.setCurrentItem(position);
                currentPic = picList.get(position);
                commentNumView.setText(currentPic.getComNum());
                // For example, tapping the third cell with 18 pictures loaded shows "3/18".
                currentTotalView.setText((position + 1) + "/" + totalCount);
                // Delete is offered only when the logged-in user's id equals rid.
                if (UserInfoUtils.isLogin() && UserInfoUtils.getUserBean().getId().equals(rid)) {
                    deleteVideoView.setVisibility(View.VISIBLE);
                } else {
                    deleteVideoView.setVisibility(View.GONE);
                }
                popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

            }
        });
        picPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                NetPic currentPic;
                // During a drag, the counter and comment count switch to the next picture once the
                // pixel offset passes half the display width. For example, on a 1080-pixel
                // display, an offset of 600 at position 4 shows picture 5 and "6/…".
                if (positionOffsetPixels > DisPlayUtil.getWidth() / 2) {
                    currentPic = picList.get(position + 1);
                    currentTotalView.setText((position + 2) + "/" + totalCount);
                } else {
                    currentPic = picList.get(position);
                    currentTotalView.setText((position + 1) + "/" + totalCount);
                }
                commentNumView.setText(currentPic.getComNum());
            }

            @Override
            public void onPageSelected(int position) {
                currentPic = picList.get(position);
                commentNumView.setText(currentPic.getComNum());
                currentTotalView.setText((position + 1) + "/" + totalCount);
                // Reaching the last loaded picture requests the next page. pageIndex grows even
                // when it then exceeds maxPage, so later attempts keep returning early.
                if (position == picList.size() - 1) {
                    //加载下一页数据
                    pageIndex++;
                    if (pageIndex > maxPage) {
                        return;
                    }
                    loadPageWithPicId(Integer.toString(pageIndex),
                            picList.get(position).getPicid());
                }
            }
        });

        commentNumView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logged-in users open the reply screen, which receives the picture's tid under
                // "mid"; nothing opens if there is no current picture or its tid is empty.
                // Logged-out users get the login dialog.
                if (UserInfoUtils.getUserBean() != null) {
                    Intent intent = new Intent(MBlogPicActivity.this, ReplyActivity.class);
                    if (currentPic != null && !TextUtils.isEmpty(currentPic.getTid())) {
                        intent.putExtra("mid", currentPic.getTid());
                        startActivity(intent);
                    }
                } else {
                    showLoginDialog();
                }
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A save already in progress blocks a second one.
                if (progressDialog != null && progressDialog.isShowing()) {
                    return;
                }
                if (FileUtil.isSdCard()) {
                    progressDialog = new ImprovedProgressDialog(MBlogPicActivity.this,
                            getString(R.string.saving_pic));
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // Saving runs off the main thread; the result is posted back to the UI thread
                    // through handler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            long startTime = System.currentTimeMillis();
                            Looper.prepare();
                            int currentItem = picPager.getCurrentItem();
                            PhotoView primaryView = picWindowAdapter.getPrimaryView();
                            String sourcepath = picList.get(currentItem).getSourcepath();
                            // The name keeps the slash found by lastIndexOf; for example
                            // "a/b/c.jpg" gives "/c.jpg", so appending it to the directory forms a
                            // valid path.
                            String fileName = sourcepath.substring(
                                    sourcepath.lastIndexOf("/"),
                                    sourcepath.length());
                            // Target folder under the external storage root, created if it is
                            // missing.
                            File filePath = new File(Environment.getExternalStorageDirectory()
                                    + "/garnetro/download/pics/");
                            if (!filePath.exists()) {
                                filePath.mkdirs();
                            }

                            final String path = filePath + fileName;

                            // The bitmap already decoded in the primary PhotoView is written out
                            // rather than fetched again; any other drawable type is reported as a
                            // failed save.
                            Drawable drawable = primaryView.getDrawable();
                            if (drawable instanceof BitmapDrawable) {
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                final boolean isSaved = FileUtil.saveBitmap(bitmap, path);
                                long endTime = System.currentTimeMillis() - startTime;
                                // The result is held until at least one second after the start so
                                // the progress dialog stays visible; for example, a 300 ms save
                                // posts with a 700 ms delay.
                                if (endTime < 1000) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            onSaveResult(isSaved, path);
                                        }
                                    }, 1000 - endTime);
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            onSaveResult(isSaved, path);
                                        }
                                    });
                                }
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onSaveResult(false, path);
                                    }
                                });
                            }
                            Looper.myLooper().quit();
                            Looper.loop();
                        }
                    }).start();

                } else {
                    dialogUtils.createDiaglog(getString(R.string.save_failed_nosdcard)).show();

                }
            }
        });
        deleteVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the picture under the pager's current item, using currentPic's id.
                confirmDeletePic(currentPic.getPicid(), picPager.getCurrentItem());
            }
        });
    }

    private void confirmDeletePic(final String picId, final int position) {
        // Rapid repeated taps are ignored, and logged-out users are stopped with a login prompt
        // before any dialog opens.
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        if (!UserInfoUtils.isLoginWithTips(this)) {
            return;
        }

        DialogUtils dialogUtils = new DialogUtils(this);
        dialogUtils.createConfirmDialog(101, "是否要删除当前图片？", new DialogUtils.DialogListener() {
            @Override
            public void positive(int which) {
                DeleteBlogPicPresenter deleteBlogPicPresenter = new DeleteBlogPicPresenter(new CallBack<Object>() {
                    @Override
                    public void onSucceed(Object data) {
                        ToastUtils.showToast("图片删除成功");
                        // Removes at the position captured when delete was tapped. For example,
                        // with 5 pictures and position 3 deleted, 4 remain, currentPic becomes
                        // index 3, and because 3 is now the last index the next page is requested
                        // if one is left. An empty list closes the activity.
                        picList.remove(position);
                        totalCount--;
                        if (picList.size() > 0) {
                            if (position < picList.size()) {
                                currentPic = picList.get(position);
                            } else {
                                currentPic = picList.get(picList.size() - 1);
                            }
                            picWindowAdapter.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                            //加载下一页数据
                            if (position == picList.size() - 1) {
                                pageIndex++;
                                //当前最后一张图片删除了再加载下一张图片
                                if (pageIndex <= maxPage) {
                                    loadPageWithPicId(Integer.toString(pageIndex),
                                            picList.get(position).getPicid());
                                }
                            }
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void error(int errorCode) {
                        HandleErrorUtils.showErrorToast(errorCode);
                    }

                    @Override
                    public void handleErrorInfo(String errorCode, String errorInfo) {
                        HandleErrorUtils.handleErrorResult(errorCode, errorInfo, MBlogPicActivity.this);
                    }
                });

                deleteBlogPicPresenter.deletePic(MBlogPicActivity.this, String.valueOf(picId));
            }

            @Override
            public void negative(int which) {

            }
        }).show();
    }

    /**
     * Pager adapter that builds one PhotoView per position from picList, on demand.
     */
    class PicWindowAdapter extends PagerAdapter {

        private PhotoView primaryView;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public int getCount() {
            return picList.size();
        }

        public View createPageView(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x, float y) {
                    // Tapping a picture closes the viewer popup.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            String sourcepath = picList.get(position).getSourcepath();
            // An empty source path leaves the PhotoView blank.
            if (!TextUtils.isEmpty(sourcepath)) {

                FrescoLoadUtil.getInstance().showDefaultImage(photoView, sourcepath);
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page being shown so the download handler can take its bitmap.
            primaryView = (PhotoView) object;
        }

        public PhotoView getPrimaryView() {
            return primaryView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged recreate all pages, so
            // appended or removed pictures show up at the right positions.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    final void loadPage(String pageIndex) {
        // Logged-out requests send an empty user id and an empty encpass.
        String userid = "";
        String encpass = "";
        UserBean userBean = UserInfoUtils.getUserBean();
        if (userBean != null) {
            userid = userBean.getId();
            encpass = Provider.readEncpass();
        }
        engine.getMBlogPic(rid, pageIndex, maxPerPage, userid, encpass);
    }

    private void loadPageWithPicId(String pageIndex, String picId) {
        String userid = "";
        String encpass = "";
        UserBean userBean = UserInfoUtils.getUserBean();
        if (userBean != null) {
            userid = userBean.getId();
            encpass = Provider.readEncpass();
        }
        // Same as loadPage, but also passes the id of the picture the next page should follow.
        engine.getMBlogPic(rid, pageIndex, maxPerPage, userid, encpass, picId);
    }

    final void handleError(String code, String msg) {
        handleErrorResult(code, msg, this);
    }

    private void onSaveResult(boolean isSaved, String path) {
        // Dismissing and clearing the dialog lets the next download click proceed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (isSaved) {

            try {
                // A media-scanner broadcast with the saved file's Uri lets other apps find the new
                // image.
                Intent intent =
                        new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                File file = new File(path);
                Uri localUri = Uri.fromFile(file);

                intent.setData(localUri);
                sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A success or failure dialog is shown in both cases.
        dialogUtils.createDiaglog(getString( isSaved?R.string.save_pic_success:R.string.save_pic_fail)).show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the share page first, then the viewer popup, and only then the activity.
        if (sharePicPage != null && sharePicPage.isShown()) {
            sharePicPage.hide();
        } else if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * 展示登录对话框。
     */
    public void showLoginDialog() {
        // Built once and reused; the positive button routes to the login activity.
        if (loginDialog == null) {
            loginDialog = dialogUtils.createConfirmDialog(1,
                    getResources().getString(R.string.InfoAbout),
                    getResources().getString(R.string.tip_this_function_need_login),
                    getResources().getString(R.string.tip_login_after),
                    getResources().getString(R.string.tip_login_now),
                    new DialogUtils.DialogListener() {
                        @Override
                        public void positive(int which) {

                            Routers.routeActivity(MBlogPicActivity.this, Routers.Action.ACTION_LOGIN_ACTIVITY, null);
                        }

                        @Override
                        public void negative(int which) {

                        }
                    });
        }
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any delayed save results so onSaveResult does not run after destruction, then
        // detaches the album observer.
        handler.removeCallbacksAndMessages(null);
        unregisterAlbumObserver();
    }
}
