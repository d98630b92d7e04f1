/*
 * Plays an animated image decoded into a Movie, scaled to fit a 12 by 17 dp box. A gifSetGifRes
 * overload decodes the frames and sets the scale factors, and gifPlay starts the loop. Each onDraw
 * then picks a frame from elapsed uptime and calls invalidate to request the next one, until
 * gifStop clears the playing flag.
 */
package cn.v6.garnetro.widgets.phone.IM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import cn.v6.garnetro.v6library.utils.LogUtils;

public class CustomGifView extends ImageView {
	boolean playing=false;
	private Movie movie; 
    private long startTime;  
    /**
     * Each scale is the target size over the movie's own size, per axis: a 48 px wide movie in a
     * 24 px box gives scaleX 0.5, and differing aspect ratios stretch the image.
     */
    private float targetWidth,targetHeight,scaleX,scaleY;
    private int offsetX, offsetY;


    public CustomGifView(Context context) {  
        super(context);  
      //动画只能在软解码下播放
    	initSize(context);
    }

    @SuppressLint("NewApi")
	private void initSize(Context context) {
    	if(Build.VERSION.SDK_INT >= 11){
        	setLayerType(LAYER_TYPE_SOFTWARE, null);
    	}
    	targetWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
    	targetHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, context.getResources().getDisplayMetrics());
    }
    
    public void gifSetGifRes(int gifRes){
    	//解码动画资源并计算缩放比例
        InputStream is = getResources().openRawResource(gifRes);
        try {
            // The stream is closed in finally whether or not decoding throws.
            movie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        int width = movie.width();
        int height = movie.height();
        scaleX = targetWidth/width;
        scaleY = targetHeight/height;
        LogUtils.d("CustomGifView", "sacalW: " + scaleX);
        LogUtils.d("CustomGifView", "sacalH: " + scaleY);
        offsetX = (int) ((targetWidth-width)/ 2);
        offsetY = (int) ((targetHeight-height)/ 2);
        LogUtils.d("CustomGifView", width + " : "+targetWidth);
        LogUtils.d("CustomGifView", height + " : "+targetHeight);
    }
    
    public void gifSetGifRes(byte[] buf){
    	//解码动画数据
        movie = Movie.decodeByteArray(buf, 0, buf.length);
        // A failed decode leaves movie null and keeps the old scales, and onDraw then skips
        // drawing.
        if (movie != null) {
            scaleX = targetWidth / movie.width();
            scaleY = targetHeight / movie.height();
        }
    }
    
    public CustomGifView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        initSize(context);
    }  
  
    public CustomGifView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        initSize(context);
    }  
  
    public void gifPlay() {  
    	setImageResource(0);
    	playing=true;
        // Zero means not started, so onDraw takes its first frame time as the start, and each
        // gifPlay restarts from frame zero.
        startTime = 0;
        invalidate();
    }  
    
    public void gifStop(){
    	playing=false;
    }
    
    @Override  
    protected void onDraw(Canvas canvas) {  
        if(playing){
	         canvas.save();
	         canvas.scale(scaleX, scaleY);
	         long now = SystemClock.uptimeMillis(); 
	         
	         if (startTime == 0) {//第一次播放  
	                 startTime = now;  
	         }  
	         
	         if (movie != null) {  
	        	 int duration = movie.duration();  
	             // A zero duration becomes 1000 ms so the modulo never divides by zero; with 2500
	             // ms elapsed on a 1000 ms movie, the frame time is 500.
	             duration = duration == 0 ? 1000 : duration;  
	             int relTime = (int)((now - startTime) % duration);  
	             movie.setTime(relTime);  
	             movie.draw(canvas, 0, 0);  
	             invalidate();
	         }  
	
	        canvas.restore();  
        }
       super.onDraw(canvas); 
    }  

}
