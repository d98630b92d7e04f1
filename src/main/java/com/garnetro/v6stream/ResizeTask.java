/*
 * Runnable that resizes the owner's renderer to the owner's width and height, read when it runs.
 */
package com.garnetro.v6stream;

final class ResizeTask implements Runnable {
	final PreviewSurface owner;
	ResizeTask(final PreviewSurface surface){
		owner = surface;
	}

	@Override
    public final void run(){
		owner.renderer.resize(owner.width,owner.height);
	}
}
