/*
 * Caller-filled video frame, with texture, EGL context and byte-buffer fields, passed to
 * NativeManager.pushVideoFrame through V6PublisherContext. format takes one of the FORMAT_
 * constants. Only transform is initialised, to a 4x4 identity matrix, so every other field keeps
 * its Java default until the caller sets it.
 */
package com.garnetro.v6stream;

import android.opengl.Matrix;

import javax.microedition.khronos.egl.EGLContext;

public class V6VideoFrame {

	public static int FORMAT_TEXTURE_2D = 0;
	public static int FORMAT_TEXTURE_OES = 1;
	public static int FORMAT_I420 = 2;
	public static int FORMAT_NV21 = 3;
	public static int FORMAT_RGBA = 4;

	public byte[] buf;
	public int textureID;
	public int stride;
	public int cropLeft;
	public int cropTop;
	public int cropRight;
	public int cropBottom;
	public int rotation;

	public int height;
	public long timeStamp;
	public EGLContext eglContext11;
	public android.opengl.EGLContext eglContext14;
	public float[] transform;
	public int format;
	public boolean syncMode;

	public V6VideoFrame() {
		transform =  new float[16];
		Matrix.setIdentityM(this.transform, 0);
	}
}
