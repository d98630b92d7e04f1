package com.garnetro.v6stream.gl;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * An EGL window surface over a Surface or a SurfaceTexture.
 */
public class EglWindowSurface {

    private final EglCore2 eglCore;
    private EGLSurface eglSurface;
    private Surface surface;
    private final boolean releaseSurface;

    public EglWindowSurface(EglCore2 eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        this.surface = surface;
        this.releaseSurface = releaseSurface;
        eglSurface = eglCore.createWindowSurface(surface);
    }

    public EglWindowSurface(EglCore2 eglCore, SurfaceTexture surfaceTexture) {
        this.eglCore = eglCore;
        this.releaseSurface = false;
        eglSurface = eglCore.createWindowSurface(surfaceTexture);
    }

    public void makeCurrent() {
        eglCore.makeCurrent(eglSurface);
    }

    public boolean swapBuffers() {
        return eglCore.swapBuffers(eglSurface);
    }

    public void setPresentationTime(long nsecs) {
        eglCore.setPresentationTime(eglSurface, nsecs);
    }

    public void release() {
        if (eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE) {
            eglCore.releaseSurface(eglSurface);
            eglSurface = EGL14.EGL_NO_SURFACE;
        }
        if (surface != null && releaseSurface) {
            surface.release();
        }
        surface = null;
    }
}
