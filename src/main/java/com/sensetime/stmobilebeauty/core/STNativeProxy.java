/*
 * Drives several native face-processing engines for a camera texture pipeline. The constructor
 * loads the face-attribute model and starts a background thread that loads the human-action model
 * under lock. init then creates the beautify engine and pushes the caller's parameter values.
 * processNativeTexture runs human-action detection on each frame's buffer, optionally beautifies,
 * and then chains the texture through every sticker task in ascending order id. Sticker changes
 * are queued per order id onto each task's single-thread executor. There, .zip files are copied
 * into the app's external files directory and recorded in stickerPaths, and the shared
 * stickerActive flag and detection trigger mask are updated.
 */
package com.sensetime.stmobilebeauty.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.LogUtils;

import com.sensetime.stmobile.STBeautifyNative;
import com.sensetime.stmobile.STMobileFaceAttributeNative;
import com.sensetime.stmobile.STMobileHumanActionNative;
import com.sensetime.stmobile.STMobileStickerNative;
import com.sensetime.stmobile.STMobileStreamFilterNative;
import com.sensetime.stmobile.model.STHumanAction;
import com.sensetime.stmobilebeauty.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class STNativeProxy {
    private static final String TAG = "STNativeProxy";
    private STBeautifyNative beautifyNative = new STBeautifyNative();//美颜
    STMobileHumanActionNative humanActionNative = new STMobileHumanActionNative();
    private STMobileStreamFilterNative streamFilterNative = new STMobileStreamFilterNative();
    private STMobileFaceAttributeNative faceAttributeNative = new STMobileFaceAttributeNative();
    int actionConfig = 131568;
    private STMobileStickerNative stickerNative = new STMobileStickerNative();
    /**
     * Maps a sticker zip file name to the absolute path of its copy. copyStickerFiles fills it and
     * applySticker reads it.
     */
    private HashMap<String, String> stickerPaths = new HashMap<>();
    /**
     * One task per order id. SparseArray keeps keys sorted, so frames visit tasks in ascending id
     * order.
     */
    private SparseArray<StickerTask> stickerTasks = new SparseArray<>();
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private String filterStyle = "";
    /**
     * Set by the loader thread, under lock, once the human-action model is created.
     */
    boolean actionReady = false;
    /**
     * Guards creation of the human-action handle on the loader thread against its destruction in
     * onDestory.
     */
    final Object lock = new Object();
    /**
     * Mask passed to humanActionDetect on every frame. It is volatile because sticker executor
     * threads write it while the frame thread reads it.
     */
    private volatile long triggerAction = 0;
    /**
     * Output face data filled by the beautify step and reused across frames.
     */
    private STHumanAction humanAction = new STHumanAction();
    private boolean beautifyEnabled = true;
    private boolean filterEnabled = false;
    private boolean initialized = false;
    /**
     * Written by sticker tasks after changeSticker and read on every frame to decide whether
     * stickers draw.
     */
    private volatile boolean stickerActive = false;
    /**
     * Beautify values keyed by index. setParam reads keys 1 and 3 through 9.
     */
    private SparseArray<Float> params;
    protected final Queue<Runnable> mRunOnDraw;

    /**
     * Model loading starts here, so frames can arrive before the loader thread has finished. The
     * first trigger mask is computed while stickerActive is still false.
     */
    public STNativeProxy(SparseArray<Float> params) {
        mRunOnDraw = new LinkedList<>();
        this.params = params;
        loadActionModelAsync();
        loadFaceAttributeModel();
        this.setTriggerAction(true, stickerNative.getTriggerAction());
    }

    private void loadFaceAttributeModel() {
        int result = faceAttributeNative.createInstanceFromAssetFile("M_SenseME_Attribute_1.0.1.model", ContextHolder.getContext().getAssets());
        LogUtils.i(TAG, "the result for createInstance for faceAttribute is %d" + result);
    }

    private void loadActionModelAsync() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Holding lock means onDestory cannot free the handle mid-creation. If destroy ran
                // first, the null check skips loading. Sub-models are added only when creation
                // returns 0.
                synchronized (lock) {
                    if (humanActionNative == null) {
                        return;
                    }
                    // 步骤1：创建STMobileHumanActionNative句柄
                    int authority = humanActionNative.createInstanceFromAssetFile(FileUtils.getActionModelName(), actionConfig, ContextHolder.getContext().getAssets());
                    if (authority == 0) {
                        actionReady = true;

                        humanActionNative.setParam(2, 0.35f);

                        //加载人脸附加模型
                        int result = humanActionNative.addSubModelFromAssetFile("M_SenseME_Face_Extra_5.1.0.model", ContextHolder.getContext().getAssets());
                        LogUtils.i(TAG, "add face extra model result: %d" + result);

                        //加载虹膜关键点检测模型
                        int result_iris = humanActionNative.addSubModelFromAssetFile("M_SenseME_Iris_1.7.0.model", ContextHolder.getContext().getAssets());
                        LogUtils.i(TAG, "add eyeball contour model result: %d" + result_iris);
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Must run before frames are processed. It returns the create result of the beautify engine,
     * and on 0 the stored parameters are applied.
     */
    public int init(int width, int height) {
        //美颜初始化
        return this.createBeautify(width, height);
    }

    private int createBeautify(int width, int height) {
        // 步骤1：创建STBeautifyNative
        int createInstance = beautifyNative.createInstance();
        if (createInstance == 0) {
            // 步骤2：初始化STBeautifyNative
            setParam();
        }
        return createInstance;
    }

    /**
     * The show flag and stickerActive shape the mask. With no active sticker the passed mask is
     * dropped to 0, and show sets bit 0. For example, inactive gives 1, and active with 0x10 gives
     * 0x11.
     */
    private void setTriggerAction(boolean show, long triggerAction) {
        if (!this.stickerActive) {
            triggerAction = 0L;
        }

        if (show) {
            this.triggerAction = triggerAction | 0x00000001;
        } else {
            this.triggerAction = triggerAction;
        }
    }

    public interface OnSTNativeListener {
        void onAuthentificationError();
    }

    /**
     * Pushes eight stored values to the beautify engine in the order 1, 3, 5, 6, 4, 7, 8, 9 and
     * logs each one. Call it again to re-apply changed values.
     */
    public void setParam() {
        beautifyNative.setParam(1, this.params.get(1));
        beautifyNative.setParam(3, this.params.get(3));
        beautifyNative.setParam(5, this.params.get(5));
        beautifyNative.setParam(6, this.params.get(6));
        beautifyNative.setParam(4, this.params.get(4));
        beautifyNative.setParam(7, this.params.get(7));
        beautifyNative.setParam(8, this.params.get(8));
        beautifyNative.setParam(9, this.params.get(9));
        LogUtils.e(TAG, "STBeautyParamsType.ST_BEAUTIFY_REDDEN_STRENGTH---" + this.params.get(1));
        LogUtils.e(TAG, "STBeautyParamsType.ST_BEAUTIFY_SMOOTH_STRENGTH---" + this.params.get(3));
        LogUtils.e(TAG, "STBeautyParamsType.ST_BEAUTIFY_ENLARGE_EYE_RATIO---" + this.params.get(5));
        LogUtils.e(TAG, "STBeautyParamsType.ST_BEAUTIFY_SHRINK_FACE_RATIO---" + this.params.get(6));
        LogUtils.e(TAG, "STBeautyParamsType.ST_BEAUTIFY_WHITEN_STRENGTH---" + this.params.get(4));
        LogUtils.e(TAG, "STBeautyParamsType.ST_BEAUTIFY_SHRINK_JAW_RATIO--" + this.params.get(7));
        LogUtils.e(TAG, "STBeautyParamsType.ST_BEAUTIFY_CONSTRACT_STRENGTH--" + this.params.get(8));
        LogUtils.e(TAG, "STBeautyParamsType.ST_BEAUTIFY_SATURATION_STRENGTH--" + this.params.get(9));
    }

    private void copyStickerFiles(String name, String mode) {
        LogUtils.e(TAG, "copyStickerFiles－stickerPath--- " + mode);

        boolean isAssetsPath = false;
        // 判断资源是否在assets中，是的话列出目录下的文件，不是，则只copy指定的文件
        String[] arr;
        try {
            if (mode.startsWith("assets://")) {
                isAssetsPath = true;
                mode = mode.substring("assets://".length());
                arr = ContextHolder.getContext().getAssets().list(mode);
            } else {
                arr = new String[]{mode + name};
            }
            Context context = ContextHolder.getContext();
            File externalFilesDir = context.getExternalFilesDir(null);
            String path = null;
            if (externalFilesDir != null) {
                path = externalFilesDir.getAbsolutePath();
            }
            for (int i = 0; i < arr.length; i++) {
                String str = arr[i];
                LogUtils.e("copyStickerFiles--copyFileIfNeed", "str---" + str);
                if (str.indexOf(".zip") != -1) {
                    // Asset entries need their folder put back in front. File paths, or an empty
                    // asset folder, use the entry as it is.
                    copyFileIfNeed(isAssetsPath, !isAssetsPath || TextUtils.isEmpty(mode) ? str : mode + "/" + str);
                }
            }
            // With no external files directory nothing is recorded, so the lookup in applySticker
            // then yields null.
            if (path == null) {
                return;
            }
            File file = new File(path);
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            // Zips left from earlier copies are picked up too, so stickerPaths can hold more than
            // the files just copied.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    continue;
                } else {
                    String fileName = files[i].getAbsolutePath();
                    String absolutePath = files[i].getPath();
                    if (fileName.trim().toLowerCase().endsWith(".zip")) {
                        absolutePath = fileName.substring(fileName.lastIndexOf("/") + 1);
                        this.stickerPaths.put(absolutePath, fileName);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty name turns the filter off and stores an empty style.
     */
    public void setFilterStyle(String name) {
        this.filterEnabled = (!TextUtils.isEmpty(name));
        if (TextUtils.isEmpty(name)) {
            filterStyle = "";
        } else {
            filterStyle = name;
        }
    }

    /**
     * Copies one file under its bare name into the external files directory, deleting any existing
     * copy first and writing in 4096-byte chunks. It returns true on success, and also when no
     * external directory exists. On IOException it deletes the partial file and returns false.
     */
    private boolean copyFileIfNeed(boolean isAssetsPath, String stickerName) {

        String fileName = this.getFileName(stickerName);
        String path = this.getRootFilePath(fileName);
        if (path != null) {
            File dstFile = new File(path);
            InputStream is = null;
            OutputStream os = null;
            try {
                if (dstFile.exists()) {
                    dstFile.delete();
                }
                dstFile.createNewFile();
                if (isAssetsPath) {
                    is = ContextHolder.getContext().getAssets().open(stickerName);
                } else {
                    File file = new File(stickerName);
                    is = new FileInputStream(file);
                }

                if (is == null) {
                    return false;
                }
                os = new FileOutputStream(dstFile);

                byte[] buffer = new byte[4096];
                int length = -1;
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
                is.close();
                os.close();
                return true;
            } catch (IOException e) {
                LogUtils.e("copyStickerFiles--copyFileIfNeed", "e---" + e.getMessage());
                dstFile.delete();
                return false;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        return true;
    }

    /**
     * For example "stickers/cat.zip" gives "cat.zip". A name without a slash comes back unchanged.
     */
    private String getFileName(String path) {
        int index = path.lastIndexOf("/");
        return index != -1 ? path.substring(index + 1) : path;
    }

    // 获取需要copy的文件的新路径
    protected String getRootFilePath(String fileName) {
        Context context = ContextHolder.getContext();
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            String result = externalFilesDir.getAbsolutePath() + File.separator + fileName;
            return result;
        }
        return null;
    }

    /**
     * sticker[0] is the output texture for beautify and grey[0] the output texture for stickers,
     * both supplied by the caller. When beautify returns 0, the result becomes sticker[0], and
     * later stages use the beautified face data instead of the raw detection.
     */
    public int processNativeTexture(int textureId, int[] sticker, int[] grey, ByteBuffer buffer, int texWidth, int texHeight, int stride) {
        int result = textureId;
        // Detection reads the CPU copy of the frame with the current trigger mask.
        STHumanAction humanAction = humanActionNative.humanActionDetect(buffer.array(), 6, triggerAction, texWidth, texHeight, stride);
        if (this.beautifyEnabled) {
            System.currentTimeMillis();
            int beautyResult = beautifyNative.processTexture(textureId, texHeight, stride, humanAction, sticker[0], this.humanAction);
            if (beautyResult == 0) {
                result = sticker[0];
                humanAction = this.humanAction;
            }
        }

        //优先级高的贴纸效果最后绘制
        synchronized (this) {
            for (int i = 0; i < this.stickerTasks.size(); i++) {
                StickerTask task = this.stickerTasks.valueAt(i);
                if (task != null) {
                    result = task.processTexture(result, humanAction, texWidth, texHeight, stride, false, grey);
                }
            }
        }

        return result;
    }

    /**
     * Frees the face-attribute handle, then the human-action handle under lock so the loader
     * thread cannot be mid-creation. It then shuts down each sticker executor. GL-side resources
     * are released in onDestoryOnGLThread.
     */
    public void onDestory() {
        int i = 0;
        if (faceAttributeNative != null) {
            this.faceAttributeNative.destroyInstance();
            faceAttributeNative = null;
        }
        synchronized (lock) {
            if (humanActionNative != null) {
                this.humanActionNative.destroyInstance();
                humanActionNative = null;
            }
        }

        for (i = 0; i < this.stickerTasks.size(); ++i) {
            StickerTask task = this.stickerTasks.valueAt(i);
            if (task != null) {
                task.stop();
            }
        }
    }

    /**
     * Reuses the task for orderId or creates one. Changes for the same id run in submission order
     * on that task's single thread.
     */
    public synchronized void onChangeSticker(int orderId, String stickerName, String stickerPath) {
        StickerTask task = null;
        if (this.stickerTasks.size() != 0) {
            task = this.stickerTasks.get(orderId);
        }
        if (task == null) {
            task = new StickerTask();
            this.stickerTasks.put(orderId, task);
        }
        task.submitChange(stickerName, stickerPath);
    }

    /**
     * Must run on the GL thread. It destroys the beautify engine and calls destroyInstance on the
     * shared sticker engine once per task.
     */
    public void onDestoryOnGLThread() {
        beautifyNative.destroyBeautify();
        for (int i = 0; i < this.stickerTasks.size(); i++) {
            StickerTask task = this.stickerTasks.valueAt(i);
            if (task != null) {
                task.destroy();
            }
        }
    }

    /**
     * Each task has its own single-thread executor, so sticker changes run off the caller's thread
     * and in order. Every task drives the outer stickerNative instance.
     */
    private class StickerTask {
        private int instanceHandle = -1;
        private int cpuCount = Runtime.getRuntime().availableProcessors();
        ExecutorService executor = Executors.newSingleThreadExecutor();

        private void createStickerInstance() {
            // Runs while the handle is non-zero. Because the handle starts at -1, the first change
            // creates the engine and loads the avatar model.
            if (this.instanceHandle != 0) {
                this.instanceHandle = stickerNative.createInstance(null, null);
                LogUtils.d("StickerTask", "StickerTask---StickerTask---" + this.instanceHandle);
                int result_avatar = stickerNative.loadAvatarModelFromAssetFile("M_SenseME_Avatar_Core_1.0.0.model", ContextHolder.getContext().getAssets());
                LogUtils.d("StickerTask", "StickerTask---loadAvatarModelFromAssetFile---" + result_avatar);
            }
            LogUtils.i(TAG, "the result for createInstance for human_action is %d" + this.instanceHandle);
        }

        /**
         * A name without .zip gets it appended, so "cat" becomes "cat.zip", and files are copied
         * only the first time a name is used. An empty name, or a file that was never recorded,
         * passes a null path. stickerActive ends true only when changeSticker returns 0 with a
         * non-empty path, and the trigger mask is then recomputed.
         */
        private synchronized void applySticker(String stickerName, String stickerPath) {
            if (this.instanceHandle != 0) {
                createStickerInstance();
            }
            String path = null;
            if (!TextUtils.isEmpty(stickerName)) {
                if (!stickerName.endsWith(".zip")) {
                    stickerName += ".zip";
                }
                if (!STNativeProxy.this.stickerPaths.containsKey(stickerName)) {
                    STNativeProxy.this.copyStickerFiles(stickerName, stickerPath);
                }
                path = STNativeProxy.this.stickerPaths.get(stickerName);
            }
            int result = stickerNative.changeSticker(path);
            LogUtils.e(TAG, "changeSticker---result---" + result);
            if (result == 0 && !TextUtils.isEmpty(path)) {
                STNativeProxy.this.stickerActive = true;
            } else {
                STNativeProxy.this.stickerActive = false;
            }
            STNativeProxy.this.setTriggerAction(true, stickerNative.getTriggerAction());
        }

        public synchronized void submitChange(String stickerName, String stickerPath) {
            LogUtils.e(TAG, "copyFileIfNeed---onChangeSticker---mStickerFolderPath---" + stickerPath + "====" + stickerName);
            executor.execute(new ChangeStickerTask(stickerName, stickerPath));
        }

        /**
         * Already queued changes still finish, but a later submitChange on this task is rejected
         * by the executor.
         */
        public void stop() {
            if (executor != null) {
                executor.shutdown();
            }
        }

        public void destroy() {
            stickerNative.destroyInstance();
        }

        /**
         * Allocates a width*height*4 byte buffer on every frame, e.g. 3,686,400 bytes for
         * 1280x720. When no sticker is active, or the native call returns -1, the input texture
         * passes through. Otherwise the output is the texture in result2[0].
         */
        public int processTexture(int textureId, STHumanAction humanAction, int width, int height, int stride, boolean flip, int[] result2) {
            boolean needFlip = false;
            int result = -1;
            if (STNativeProxy.this.stickerActive) {
                System.currentTimeMillis();
                byte[] bytes = new byte[width * height * 4];
                result = stickerNative.processTextureAndOutputBuffer(textureId, humanAction, width, height, stride, 0, needFlip, result2[0], 6, bytes);
            }

            return result == -1 ? textureId : result2[0];
        }

        /**
         * Carries one requested change onto the executor thread, where applySticker does the copy
         * and the native change.
         */
        public class ChangeStickerTask implements Runnable {
            private String stickerName;
            private String folderPath;

            public ChangeStickerTask(String stickerName, String path) {
                this.stickerName = stickerName;
                this.folderPath = path;
            }

            @Override
            public void run() {
                StickerTask.this.applySticker(this.stickerName, this.folderPath);
            }
        }
    }


}
