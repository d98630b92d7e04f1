/*
 * Converts the pixels that CameraRenderer read into its pixelBuffer into a bitmap of the
 * renderer's view size and saves it as a numbered PNG. It runs on its own thread, so compression
 * and file output stay off the GL thread.
 */
package com.garnetro.v6stream;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;

 final class ScreenshotSaver implements Runnable {
     final CameraRenderer renderer;

     ScreenshotSaver(CameraRenderer renderer) {
         this.renderer = renderer;
     }

     @Override
     public final void run() {
         long time = System.currentTimeMillis();
         // The buffer holds one int per ARGB_8888 pixel of viewWidth by viewHeight, and rewinding
         // makes the copy start at the first pixel.
         Bitmap result =Bitmap.createBitmap(renderer.viewWidth,renderer.viewHeight, Bitmap.Config.ARGB_8888);
             ((Buffer) renderer.pixelBuffer).rewind();
             result.copyPixelsFromBuffer(renderer.pixelBuffer);
             
             long ts = System.currentTimeMillis()-time;
             Log.d("****CameRenderer", ts+"------------");
         FileOutputStream fileOutputStream = null;
         try {
             if (!new File("/sdcard/test/").exists()) {
            	 new File("/sdcard/test/").mkdirs();
             }
             // Post-incrementing the shared index names the files screen0.png, screen1.png and so
             // on; if opening fails, the method returns below without writing.
             File tmpFile = new File("/sdcard/test/screen" + renderer.screenshotIndex++ + ".png");
             fileOutputStream = new FileOutputStream(tmpFile);

         } catch (final FileNotFoundException e) {
             e.printStackTrace();
         }
         if (fileOutputStream == null) {
             return;
         }
         result.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
         try {
             fileOutputStream.flush();
         } catch (final IOException e) {
             e.printStackTrace();
         } finally {
             try {
                 fileOutputStream.close();
             } catch (final IOException e) {
                 e.printStackTrace();
             }
         }

     }
 }
