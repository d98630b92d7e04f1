/*
 * Shows a GL camera preview with beauty settings through an AgoraHandler that is created on the
 * first showCallPreview, and can lay a static cover image over it. veilOnSetting and
 * beautyOnSetting do nothing until showCallPreview has created the handler. While a cover is
 * active, beauty updates are ignored. onDestory releases the camera and clears the handler, so a
 * later showCallPreview builds a new one.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.View;

import cn.v6.garnetro.bean.VeilBean;
import cn.v6.garnetro.v6streamer.AgoraHandler;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

/**
 *
 * 废弃
 * 美颜预览
 */
@Deprecated
public class CallPreviewManager {

    private Activity activity;
    private SimpleDraweeView coverView;
    private GLSurfaceView previewView;
    // 静态封面开关
    private boolean veilActive;
    private AgoraHandler agoraHandler;

    public CallPreviewManager(Activity activity, GLSurfaceView previewView, SimpleDraweeView coverView) {
        this.activity=activity;
        this.coverView=coverView;
        this.previewView=previewView;
    }

    //显示预览并设置美颜
    public void showCallPreview(HashMap<String, Integer> beautyParamMap) {
        previewView.setVisibility(View.VISIBLE);
        // The handler is built once and reused by later calls until onDestory clears it.
        if(agoraHandler==null){
            agoraHandler = new AgoraHandler(activity, previewView);
        }

        agoraHandler.setBeauty(beautyParamMap);

    }

    //切换静态封面/美颜
    public void veilOnSetting(VeilBean veilBean) {
        if(agoraHandler==null)
            return;

        if(veilBean==null) {
            coverView.setVisibility(View.GONE);
            veilActive=false;
            // With no cover, the GL surface is raised above the window so the preview shows.
            previewView.setZOrderOnTop(true);
        }else if(veilBean!=null){
            veilActive=true;
            coverView.setImageURI(veilBean.getCover_image_url());
            coverView.setVisibility(View.VISIBLE);
            // With a cover, the surface is lowered so the cover image can draw over the preview.
            previewView.setZOrderOnTop(false);
        }

    }

    //使用美颜
    public void beautyOnSetting(HashMap<String,Integer> beautyParamMap){
        if(agoraHandler==null)
            return;

        if(!veilActive){
            agoraHandler.setBeauty(beautyParamMap);
        }
    }

    //隐藏预览
    public void hide(){
        coverView.setVisibility(View.GONE);
        previewView.setVisibility(View.GONE);
    }

    public void onDestory(){
        if(agoraHandler!=null){
            agoraHandler.releaseCamera();
            agoraHandler=null;
        }
    }
}
