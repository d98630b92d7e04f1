/*
 * Drives an animation surface. addAnimScene turns a bean into scenes through a factory, files each
 * scene under the AnimSceneFrame of its FrameType (created on first use), and wakes a dedicated
 * render thread. That thread waits on lock until the surface is sized and some frame has scenes.
 * On each tick it locks the canvas under drawLock, clears it, renders every frame, then sleeps out
 * the rest of the frame interval. When nothing is left it clears the surface and reports
 * STATE_END. Listeners also get STATE_START when playback begins and STATE_CLEAN from
 * cleanAllAnim. After release, no further frames are drawn.
 */
package cn.v6.garnetro.surfaceanim;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;

import cn.v6.garnetro.surfaceanim.animinterface.IAnimFrameAddListener;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneFactory;
import cn.v6.garnetro.surfaceanim.animinterface.IFrameRailManager;
import cn.v6.garnetro.surfaceanim.animinterface.IOnAnimDrawListener;
import cn.v6.garnetro.surfaceanim.animinterface.IRoomParameter;
import cn.v6.garnetro.surfaceanim.animinterface.ISurfaceChangedListener;
import cn.v6.garnetro.surfaceanim.flybanner.utils.touch.SurfaceTouchManager;
import cn.v6.garnetro.surfaceanim.giftframe.SingleSceneFrame;
import cn.v6.garnetro.surfaceanim.protocol.PointI;
import cn.v6.garnetro.surfaceanim.util.FrameType;
import cn.v6.garnetro.surfaceanim.util.RenderRect;
import cn.v6.garnetro.surfaceanim.view.AnimSurfaceView;
import cn.v6.garnetro.surfaceanim.voiceenter.EnterSceneFrame;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays scenes on an AnimSurfaceView. Beans are turned into scenes by a scene factory, each scene
 * goes to the frame (layer) of its FrameType, and a render thread draws all frames at the
 * configured frames per second while there is something to play and the surface exists.
 */
public class AnimViewControl implements SurfaceHolder.Callback {

    /**
     * Default room parameter whose heights are all 0, so frames always get a non-null
     * IRoomParameter, even from the config constructor, which passes none.
     */
    private static final IRoomParameter NO_ROOM_PARAMETER = new IRoomParameter() {
        @Override
        public int getGiftBottomHeightP() {
            return 0;
        }

        @Override
        public int getGiftBottomHeightL() {
            return 0;
        }

        @Override
        public int getChatHeightP() {
            return 0;
        }

        @Override
        public int getChatHeightL() {
            return 0;
        }
    };

    private final AnimSurfaceView surfaceView;
    private final IAnimSceneFactory animSceneFactory;
    private final IRoomParameter roomParameter;
    /**
     * Milliseconds per frame.
     */
    private final long frameInterval;
    /**
     * EnumMap iterates in FrameType declaration order, so frames render in that order and later
     * types paint over earlier ones.
     */
    private final Map<FrameType, AnimSceneFrame> frames = new EnumMap<>(FrameType.class);
    /**
     * Copy-on-write lets notifyDrawState iterate on the render thread while other threads add
     * listeners.
     */
    private final List<IOnAnimDrawListener> drawListeners = new CopyOnWriteArrayList<>();
    /**
     * lock guards surfaceReady and playing and is the monitor the render thread waits on. drawLock
     * keeps canvas use apart from surfaceDestroyed; when both are held, drawLock is always taken
     * first.
     */
    private final Object lock = new Object();
    private final Object drawLock = new Object();
    private AnimControlCallback animControlCallback;
    private volatile int offsetX;
    private volatile int offsetY;
    private volatile RenderRect renderRect;
    private volatile boolean surfaceReady;
    /**
     * Volatile so that release's write is seen by the render thread.
     */
    private volatile boolean running = true;
    /**
     * Guarded by lock; true from a sent STATE_START until the loop reports the end or cleanAllAnim
     * resets it.
     */
    private boolean playing;
    private final Thread renderThread;

    public AnimViewControl(AnimSurfaceView surfaceView, IAnimSceneFactory animSceneFactory, IRoomParameter roomParameter) {
        this(surfaceView, animSceneFactory, roomParameter, AnimRenderConfig.DEFAULT_FPS);
    }

    public AnimViewControl(AnimSurfaceView surfaceView, AnimRenderConfig config) {
        this(surfaceView, config.getAnimSceneFactory(), null, config.getFPS());
    }

    private AnimViewControl(AnimSurfaceView surfaceView, IAnimSceneFactory animSceneFactory, IRoomParameter roomParameter, int fps) {
        this.surfaceView = surfaceView;
        this.animSceneFactory = animSceneFactory;
        this.roomParameter = roomParameter != null ? roomParameter : NO_ROOM_PARAMETER;
        // Example: fps 30 gives 33 ms by integer division; fps 0 or below is treated as 1, giving
        // 1000 ms.
        this.frameInterval = 1000L / Math.max(1, fps);
        SurfaceHolder holder = surfaceView.getHolder();
        // Registered before the existing surface is checked, so a later surfaceChanged is not
        // missed.
        holder.addCallback(this);
        // The surface may have been created before this registration, so readiness and size are
        // taken from the view now; the size may be 0 if it has not been laid out yet.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            renderRect = new RenderRect(surfaceView.getWidth(), surfaceView.getHeight());
            surfaceReady = true;
        }
        renderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                renderLoop();
            }
        }, "anim-render");
        // Started at once; the thread just waits until there is a ready surface and a scene.
        renderThread.start();
    }

    public void setAnimControlCallback(AnimControlCallback animControlCallback) {
        // Read on the render thread each frame; null means scenes always play.
        this.animControlCallback = animControlCallback;
    }

    public void addAnimDrawListener(IOnAnimDrawListener listener) {
        // Null and an already added listener are ignored.
        if (listener != null && !drawListeners.contains(listener)) {
            drawListeners.add(listener);
        }
    }

    /**
     * Moves every scene by this much while it is drawn.
     */
    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void addAnimScene(Object bean) {
        addAnimScene(bean, animSceneFactory);
    }

    public void addAnimScene(Object bean, IAnimSceneFactory factory) {
        // A null bean, or no factory (as with a config without one), drops the bean without
        // notice.
        if (bean == null || factory == null) {
            return;
        }
        AnimScene[] scenes = factory.generateAnimScene(bean);
        if (scenes == null) {
            return;
        }
        boolean added = false;
        // Taking the frames lock keeps the map and the frames' queues from changing while the
        // render thread iterates them.
        synchronized (frames) {
            for (AnimScene scene : scenes) {
                if (scene != null) {
                    // getFrame creates the frame lazily and must be called under the frames lock.
                    getFrame(scene.getFrameType()).addAnimScene(scene);
                    added = true;
                }
            }
        }
        if (added) {
            synchronized (lock) {
                // STATE_START is sent only on the move from idle to playing; adds during playback
                // only wake the thread.
                if (!playing) {
                    playing = true;
                    notifyDrawState(IOnAnimDrawListener.STATE_START);
                }
                // Wakes the render thread if it is waiting for a scene.
                lock.notifyAll();
            }
        }
    }

    /**
     * Stops and drops every scene.
     */
    public void cleanAllAnim() {
        synchronized (frames) {
            for (AnimSceneFrame frame : frames.values()) {
                frame.clear();
            }
        }
        SurfaceTouchManager.getDefault().clear();
        // Wipes pixels left by the dropped scenes; this does nothing when the surface is not
        // ready.
        clearSurface();
        synchronized (lock) {
            // With playing false, the next addAnimScene sends STATE_START again.
            playing = false;
        }
        // Sent even when nothing was playing.
        notifyDrawState(IOnAnimDrawListener.STATE_CLEAN);
    }

    /**
     * Drops every scene and the frames themselves; frames are made again for new scenes.
     */
    public void resetAnimFrame() {
        cleanAllAnim();
        synchronized (frames) {
            // The next getFrame builds new frame instances, which get the current render rect
            // through onAnimFrameAdd.
            frames.clear();
        }
    }

    public void release() {
        // Set before the notify, so the woken thread leaves its wait loop.
        running = false;
        synchronized (lock) {
            lock.notifyAll();
        }
        // Cuts short a sleep between frames; both InterruptedException handlers in renderLoop
        // return.
        renderThread.interrupt();
        cleanAllAnim();
        surfaceView.getHolder().removeCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        RenderRect rect = new RenderRect(width, height);
        // Published before the frames are told, so a frame created afterwards by getFrame also
        // sees the new size.
        renderRect = rect;
        synchronized (frames) {
            for (AnimSceneFrame frame : frames.values()) {
                // Only frames implementing ISurfaceChangedListener, such as PlainFrame, recompute
                // their rails.
                if (frame instanceof ISurfaceChangedListener) {
                    ((ISurfaceChangedListener) frame).surfaceChanged(rect);
                }
            }
        }
        synchronized (lock) {
            surfaceReady = true;
            lock.notifyAll();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Taking drawLock first waits for any frame still being drawn, so the surface is only
        // marked gone once no canvas is locked.
        synchronized (drawLock) {
            synchronized (lock) {
                surfaceReady = false;
            }
        }
    }

    private AnimSceneFrame getFrame(FrameType frameType) {
        AnimSceneFrame frame = frames.get(frameType);
        if (frame == null) {
            // GIFT_FRAME_SINGLE and ENTER_FRAME have their own frame classes; every other type
            // gets a PlainFrame.
            if (frameType == FrameType.GIFT_FRAME_SINGLE) {
                frame = new SingleSceneFrame(roomParameter);
            } else if (frameType == FrameType.ENTER_FRAME) {
                frame = new EnterSceneFrame(roomParameter);
            } else {
                frame = new PlainFrame(roomParameter, frameType);
            }
            frames.put(frameType, frame);
            // The volatile is read once, so the same rect is checked and passed. Before the
            // surface is sized, a new frame gets its rect later from surfaceChanged.
            RenderRect rect = renderRect;
            if (rect != null && frame instanceof IAnimFrameAddListener) {
                ((IAnimFrameAddListener) frame).onAnimFrameAdd(rect);
            }
        }
        return frame;
    }

    private boolean hasAnim() {
        // Takes the frames lock inside lock when called from the wait loop. No path takes lock
        // while holding frames, so the order never inverts.
        synchronized (frames) {
            for (AnimSceneFrame frame : frames.values()) {
                if (frame.hasAnimScene()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void renderLoop() {
        while (running) {
            synchronized (lock) {
                // Rechecked after every wake-up, since a wake can come from an add, a resize or
                // release, and playing needs both a ready surface and a scene.
                while (running && (!surfaceReady || !hasAnim())) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            // Reached after release woke the thread.
            if (!running) {
                return;
            }
            long start = System.currentTimeMillis();
            synchronized (drawLock) {
                // Rechecked under drawLock because surfaceDestroyed may have run since the wait
                // ended.
                if (surfaceReady) {
                    drawFrame();
                }
            }
            // Checked after drawing, so scenes that ended on this frame are cleared in the same
            // tick instead of leaving their last image on screen.
            if (!hasAnim()) {
                clearSurface();
                boolean ended;
                synchronized (lock) {
                    // Read and reset together under lock, so STATE_END goes out only when playing
                    // was still true, and not again until the next STATE_START.
                    ended = playing;
                    playing = false;
                }
                if (ended) {
                    notifyDrawState(IOnAnimDrawListener.STATE_END);
                }
            }
            // Example: a 33 ms interval with a 10 ms frame sleeps 23 ms; a frame longer than 33 ms
            // starts the next one at once.
            long wait = frameInterval - (System.currentTimeMillis() - start);
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void drawFrame() {
        SurfaceHolder holder = surfaceView.getHolder();
        Canvas canvas;
        try {
            // lockCanvas can throw or return null when the surface is unavailable; that frame is
            // then skipped.
            canvas = holder.lockCanvas();
        } catch (RuntimeException e) {
            return;
        }
        if (canvas == null) {
            return;
        }
        try {
            // Colour 0 with CLEAR makes every pixel transparent, so the last frame does not
            // linger.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            AnimControlCallback callback = animControlCallback;
            // When the callback says no, a cleared canvas is posted and no scene is rendered, so
            // the scenes do not advance their frames.
            if (callback == null || callback.isShowAnim()) {
                synchronized (frames) {
                    for (AnimSceneFrame frame : frames.values()) {
                        frame.render(canvas, offsetX, offsetY);
                    }
                }
            }
        } finally {
            // Posting in finally keeps the canvas from staying locked even if a scene throws.
            holder.unlockCanvasAndPost(canvas);
        }
    }

    private void clearSurface() {
        synchronized (drawLock) {
            // Skipped once surfaceDestroyed has run.
            if (!surfaceReady) {
                return;
            }
            SurfaceHolder holder = surfaceView.getHolder();
            try {
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    holder.unlockCanvasAndPost(canvas);
                }
            } catch (RuntimeException e) {
                // the surface went away meanwhile
            }
        }
    }

    private void notifyDrawState(int state) {
        // Listeners run on the thread that changed the state: the render thread for STATE_END, the
        // caller's thread for START and CLEAN.
        for (IOnAnimDrawListener listener : drawListeners) {
            listener.onDrawState(state);
        }
    }

    /**
     * The frame of the scenes that need no rail of the room: full-surface effects start at the
     * top left, banners and fly texts on a line in the upper part of the surface.
     */
    private static class PlainFrame extends AnimSceneFrame implements IAnimFrameAddListener, ISurfaceChangedListener {

        /**
         * Picks the height of the frame's single rail.
         */
        private final FrameType frameType;

        PlainFrame(IRoomParameter roomParameter, FrameType frameType) {
            super(roomParameter);
            this.frameType = frameType;
        }

        @Override
        protected IFrameRailManager initRailManager(IRoomParameter roomParameter) {
            return new IFrameRailManager() {
                // One PointI shared by every scene of the frame and updated in place on resize.
                private final PointI rail = new PointI();
                private RenderRect rect;

                @Override
                public PointI getValidRail() {
                    return rail;
                }

                @Override
                public void setAvailRail(PointI point) {
                }

                @Override
                public void resetRail() {
                }

                @Override
                public void setRenderRect(RenderRect renderRect) {
                    rect = renderRect;
                    rail.x = 0;
                    if (frameType == FrameType.FLY_BANNER_FRAME) {
                        // Example: a 1920 px high surface puts FLY_BANNER_FRAME at y 320,
                        // FLY_FRAME at y 640, and any other type at 0.
                        rail.y = renderRect.getHeight() / 6;
                    } else if (frameType == FrameType.FLY_FRAME) {
                        rail.y = renderRect.getHeight() / 3;
                    } else {
                        rail.y = 0;
                    }
                }

                @Override
                public RenderRect getRenderRect() {
                    return rect;
                }
            };
        }

        @Override
        protected int initVisibleSceneCounts() {
            // One scene plays at a time; later ones wait in order.
            return 1;
        }

        @Override
        public void sceneRenderPre(AnimScene scene) {
            // Set again before every frame, and the point is the shared rail, so a resize moves a
            // scene that is already playing.
            scene.getSceneParameter().setPoint(mRailManager.getValidRail());
        }

        @Override
        public void sceneRenderFinish(AnimScene scene) {
            mRailManager.setAvailRail(scene.getSceneParameter().getPoint());
        }

        @Override
        public void onAnimFrameAdd(RenderRect renderRect) {
            // A new frame needs the current rect to place its rail; surfaceChanged below does the
            // same on a resize.
            mRailManager.setRenderRect(renderRect);
        }

        @Override
        public void surfaceChanged(RenderRect renderRect) {
            mRailManager.setRenderRect(renderRect);
        }
    }
}
