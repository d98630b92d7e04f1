/*
 * Lists local MP4 videos in a three-column grid, sends a chosen one to a crop screen, and passes
 * the cropped file on to the publish screen. The shared LocalVideoPresenter scans for videos and
 * reports back through the ILocalVideoView methods showLoading, hideLoading and update. The
 * activity registers itself after its views exist and unregisters in onDestroy. A successful crop
 * result closes this screen.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.VideoAdapter;
import cn.v6.garnetro.bean.VideoInfo;
import cn.v6.garnetro.presenter.LocalVideoPresenter;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.widget.decoration.SpaceDecoration;
import cn.v6.garnetro.view.interfaces.ILocalVideoView;
import cn.v6.smallvideo.activity.VideoPublishActivity;

import com.aliyun.demo.crop.AliyunVideoCrop;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;

import java.util.List;

public class LocalVideoActivity extends BaseFragmentActivity implements VideoAdapter.OnItemClickListener, ILocalVideoView {

    private RecyclerView recyclerView;
    private View loadingView;
    private VideoAdapter adapter;
    /**
     * A shared singleton. This activity only attaches and detaches itself as its view.
     */
    private LocalVideoPresenter presenter = LocalVideoPresenter.getInstance();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.scanMp4();
        setContentView(R.layout.activity_local_video);
        initViews();
        // Registration comes after initViews so loadingView and recyclerView exist when the
        // presenter calls back.
        presenter.registerLocalVideoView(this);
    }

    private void initViews() {
        initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector),
                null, null, ContextHolder.getContext().getString(R.string.video_upload), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);

        loadingView = findViewById(R.id.loading);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public void onItemClick(View view, int position) {

        // The presenter maps the grid position to a video. A null result means the tap is ignored.
        VideoInfo videoInfo = presenter.getPosition(position);

        if(videoInfo != null){
            Intent intent = new Intent(this, AliyunVideoCrop.class);
            intent.putExtra("video_path", videoInfo.getPath());
            intent.putExtra("video_resolution", 2);
            intent.putExtra("crop_mode", ScaleMode.PS);
            intent.putExtra("video_quality", VideoQuality.SSD);
            intent.putExtra("video_gop", 125);
            intent.putExtra("video_bitrate", 3000);
            intent.putExtra("video_framerate", 20);
            intent.putExtra("video_ratio", 2);
            intent.putExtra("min_crop_duration", 5000);
            intent.putExtra("max_crop_duration", 30000);
            intent.putExtra("action", 0);
            intent.putExtra("crop_use_gpu", true);
            // Request code 1001 is matched in onActivityResult. The extras set the crop screen's
            // output settings and bound the crop length between min_crop_duration 5000 and
            // max_crop_duration 30000.
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void update(List<VideoInfo> videoInfos) {
        // The first call builds the adapter, grid and spacing. Later calls ignore the passed list
        // and only notify, so new data appears only if it lands in the list the adapter was built
        // with.
        if (adapter == null){
            adapter = new VideoAdapter(this, videoInfos);
            adapter.setOnItemClickListener(this);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
            // The 7dp gap is converted to pixels for the current screen density.
            int space = DensityUtil.dip2px(7);
            SpaceDecoration decoration = new SpaceDecoration(space);
            decoration.setPaddingStart(true);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unRegisterLocalVideoView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result from the crop request. It passes crop_path and "2" to
        // the publish screen and then closes this one.
        if(requestCode == 1001 && resultCode == Activity.RESULT_OK){
            VideoPublishActivity.startSelf(this,data.getStringExtra("crop_path"),"2");

            finish();
        }
    }
}
