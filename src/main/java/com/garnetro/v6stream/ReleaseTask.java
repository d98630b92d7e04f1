/*
 * Runnable that releases the owning PreviewSurface's renderer when run.
 */
package com.garnetro.v6stream;

final class ReleaseTask implements Runnable {
	final PreviewSurface owner;
	 ReleaseTask(final PreviewSurface surface){
		owner = surface;
	}

	@Override
    public final void run(){
		owner.renderer.release();
	}
}
