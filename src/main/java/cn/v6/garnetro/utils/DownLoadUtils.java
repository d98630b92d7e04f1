/*
 * Downloads a file over HTTP and opens the package installer on it, showing a progress dialog
 * while it runs. startDownLoad starts a new thread that runs download. download reuses an existing
 * file when it passes the optional MD5 check and is at least 10 KB. Otherwise it streams the body
 * into a ".tmp" file and renames that file once the transfer is complete. The worker thread writes
 * the progress fields, the cancelled flag and statusMap, then posts runnables or messages to
 * InsideHandler, whose handleMessage updates the dialog or installs the file. statusMap is
 * accessed only while synchronized on itself.
 */
package cn.v6.garnetro.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.Toast;

import cn.v6.garnetro.v6library.base.WeakHandler;
import cn.v6.garnetro.v6library.manager.OkHttpManager;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.ImprovedDownloadDialog;
import cn.v6.garnetro.v6library.utils.MD5Utils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadUtils {

	Context context;
	// download status per url: 1 while downloading, 0 otherwise
	private HashMap<String, Integer> statusMap;
	/**
	 * Assigned only in showDownloadDialog, which download posts to the handler before the request
	 * starts; later dismiss calls act on this instance.
	 */
	ImprovedDownloadDialog downloadDialog; 
	private InsideHandler handler;
	/**
	 * Percentage from 0 to 100, written by the worker before each message 1 and read in
	 * handleMessage together with the two size texts.
	 */
	private int progress;
	private String loadedSizeText;
	private String totalSizeText;
	/**
	 * Volatile so that the worker's read loop sees a cancel set from the dialog's negative button
	 * on the handler thread.
	 */
	volatile boolean cancelled;

	public DownLoadUtils(Context context) {
		this.context = context;
		statusMap = new HashMap<String, Integer>();
		handler = new InsideHandler(this);
	}

    /**
     * The positive button only hides the dialog, so the download continues in the background; the
     * negative button just sets cancelled, which the loop checks after the current chunk.
     */
    final void showDownloadDialog() {
    	
    	downloadDialog = new DialogUtils(context).createDownloadDialogTwoBtn(0, "正在下载,请稍后", "后台下载", "取消", new DialogUtils.DialogListener() {

			@Override
			public void positive(int code) {
				downloadDialog.dismiss();
			}

			@Override
			public void negative(int code) {
				cancelled = true;
			}
		});
    	
    	// Cancelling the dialog this way does not set cancelled, so the transfer keeps running.
    	downloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				downloadDialog.dismiss();
			}
		});
    	
    	downloadDialog.show();
    }
    
    /**
     * Returns 0 for urls never seen or already removed, so callers need no null check; 1 means a
     * transfer is streaming.
     */
    public int getDownloadStatus(String url){
    	Integer integer;
    	synchronized (statusMap) { integer = statusMap.get(url); }
    	if (integer == null) {
    		return 0;
		}
    	return integer;
    }
    
    /**
	 * Opens the package installer for the given apk file, if it exists.
	 */
	private void installApk(File file) {
		if (!file.exists()) {
			return;
		}
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
    
    public interface OnLoadingStatusListener {
    	void onLoadingStart();
    	void onLoadingCompleted();
    	void onLoadingCancle();
    }
    
    public void startDownLoad(final String url,final String fileDir,final OnLoadingStatusListener listener) {
    	startDownLoad(url, fileDir, null, listener);
    }
    
	/**
	 * Each call gets its own thread; md5 may be null or empty to skip verification.
	 */
	public void startDownLoad(final String url,final String fileDir,final String md5,final OnLoadingStatusListener listener){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				download(url, fileDir, md5, listener);
			}
		}).start();
	}

	final void download(final String url,final String fileDir,final String md5, final OnLoadingStatusListener listener){
		// This is reset on every call, so starting a new download clears a cancel left over from
		// the previous one.
		cancelled = false;
		String filePath;
    	String tempPath;
    	long availableSize;

		// Uses external storage and its free space when it is mounted; otherwise uses the app
		// cache directory and the free space of the data partition.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/show/down/cooperate/";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			// fileDir becomes the file name, for example "a.apk" gives .../cooperate/a.apk with
			// the temp file .../cooperate/a.apk.tmp.
			filePath = path  + fileDir;
			tempPath = filePath + ".tmp";
			availableSize = getExternalAvailableSize();
		} else {
			File cacheDir = context.getCacheDir();
			filePath = cacheDir + File.separator + fileDir;
			tempPath = filePath + ".tmp";
			availableSize = getInternalAvailableSize();
		}
		File file = new File(filePath);
		if (file.exists()) {
			// An existing file whose MD5 differs from the lowercased expected value is deleted and
			// fetched again.
			if (!TextUtils.isEmpty(md5) && !md5.toLowerCase().equals(MD5Utils.getFileMD5(file))) {
				file.delete();
			}
			if (file.exists()) {
				// Files of at least 10240 bytes count as complete and are installed without a
				// download; smaller ones are marked for deletion at exit and the download
				// proceeds.
				if (file.length() >= 10 * 1024) {
					synchronized (statusMap) { statusMap.remove(url); }
					installApk(file);
					return;
				} else {
					file.deleteOnExit();
				}
			}
		}

		// Skips the call while another call is already streaming this url.
		if (getDownloadStatus(url) == 1) {
			return;
		}
		// Both runnables run on the handler's thread in the order posted, so the dialog exists
		// before the listener hears of the start.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				showDownloadDialog();
			}
		});
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				listener.onLoadingStart();
			}
		});
		Response response = null;
		BufferedOutputStream bufferedOutputStream = null;
		try {
			DecimalFormat df=new DecimalFormat("0.00");
			Request request = new Request.Builder()
			.url(url)
			.build();

			Call call = OkHttpManager.getInstance().
					getOkHttpClient(2).newCall(request);
			// Blocking call on this worker thread, using the client that OkHttpManager returns for
			// argument 2.
			response = call.execute();
			if (response == null || !response.isSuccessful()) {
				if (404 == response.code()) {
					notifyLoadingError("下载链接未找到", listener);
				}else {
					notifyLoadingError("下载失败", listener);
				}
				new File(tempPath).delete();
				synchronized (statusMap) { statusMap.put(url, 0); }
				closeQuietly(response.body());
				return;
			}
			// OkHttp reports -1 when the length is unknown; that value passes the space check and
			// leaves progress at 0.
			int contentLength = (int) response.body().contentLength();

			// Compares against the free bytes measured for the storage chosen above.
			if (contentLength > availableSize) {
				notifyLoadingError("存储空间不足", listener);
				closeQuietly(response.body());
				return;
			}
			totalSizeText = (df.format(contentLength/1024f/1024f)+"MB");
			InputStream inputStream = response.body().byteStream();

			byte buf[] = new byte[1024 * 1024];
			bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(tempPath));
			// The url is marked as in progress only after the temp file is open.
			synchronized (statusMap) { statusMap.put(url, 1); }
			int bytesRead = 0;
			int totalLoadedSize = 0;
			do {
				bytesRead = inputStream.read(buf);
				if (bytesRead > 0) {
					bufferedOutputStream.write(buf, 0, bytesRead);
					totalLoadedSize += bytesRead;
					loadedSizeText = df.format(totalLoadedSize/1024f/1024f)+"MB";
					// For example, 5 MB read of 20 MB gives (5/20)*100 = 25.
					progress = contentLength > 0 ? (int) (((float)totalLoadedSize/(float)contentLength)*100) : 0;
					synchronized (statusMap) { statusMap.put(url, 1); }
					handler.sendEmptyMessage(1);
				}
			} while (!cancelled && bytesRead > 0);

			downloadDialog.dismiss();
			bufferedOutputStream.flush();
			try {
				bufferedOutputStream.close();
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
				handler.post(new Runnable() {

					@Override
					public void run() {
						listener.onLoadingCancle();
					}
				});
				synchronized (statusMap) { statusMap.put(url, 0); }
				return;
			}

			// Success needs every declared byte read (progress 100) or an unknown length.
			if (!cancelled && (progress == 100 || contentLength < 0)) {
				// The temp file becomes the final file; message 2 then installs it on the handler
				// thread and re-checks md5 when one was given.
				new File(tempPath).renameTo(file);
				synchronized (statusMap) { statusMap.remove(url); }
				handler.post(new Runnable() {

					@Override
					public void run() {
						listener.onLoadingCompleted();
					}
				});

				Message message = Message.obtain();
				message.what = 2;
				message.obj = file;
				if (!TextUtils.isEmpty(md5)) {
					Bundle data = new Bundle();
					data.putString("md5", md5);
					message.setData(data);
				}
				handler.sendMessage(message);
				
			} else if (cancelled){
				synchronized (statusMap) { statusMap.put(url, 0); }
				if (new File(tempPath).exists()) {
					new File(tempPath).delete();
				}
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						if (listener != null) {
							listener.onLoadingCancle();
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			closeQuietly(bufferedOutputStream);
			if (response != null) {
				closeQuietly(response.body());
			}
			notifyLoadingError("下载失败", listener);
			new File(tempPath).delete();
			synchronized (statusMap) { statusMap.put(url, 0); }
		}
	}

	/**
	 * Posts the cancel callback, a toast and the dialog dismissal together to the handler thread.
	 */
	private void notifyLoadingError(final String text,final OnLoadingStatusListener listener) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				listener.onLoadingCancle();
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				downloadDialog.dismiss();
			}
		});
	}
	
	/**
	 * Swallows close errors so that cleanup paths cannot throw.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Free bytes equal block size times available blocks, for example 4096 × 1000 = 4,096,000.
	 */
	@SuppressWarnings("deprecation")
	private long getInternalAvailableSize(){
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return blockSize * availableBlocks;
	}
	
	@SuppressWarnings("deprecation")
	private long getExternalAvailableSize(){
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return blockSize * availableBlocks;
	}

	/**
	 * Forwards each message, with the object given to the WeakHandler constructor, to
	 * handleMessage.
	 */
	private static class InsideHandler extends WeakHandler {

		public InsideHandler(DownLoadUtils object) {
			super(object);
		}

		@Override
		public void onHandleMessage(Object o, Message msg) {
			DownLoadUtils downLoadUtils = (DownLoadUtils) o;
			downLoadUtils.handleMessage(msg);
		}

	}

	/**
	 * what 0 shows a storage error toast, 1 copies progress and the size texts into the dialog,
	 * and 2 installs the file. When an md5 was attached, 2 installs only if the file's hash
	 * matches it.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			downloadDialog.dismiss();
			Toast.makeText(context, "无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			downloadDialog.setProgress(progress);
			downloadDialog.setProgressText(loadedSizeText+"/"+totalSizeText);
			break;
		case 2:
			File file = (File) msg.obj;
			Bundle data = msg.peekData();
			if (data != null) {
				String md5 = data.getString("md5");
				if (!TextUtils.isEmpty(md5) && md5.toLowerCase().equals(MD5Utils.getFileMD5(file))) {
					installApk(file);
				}
			} else {
				installApk(file);
			}
		default:
			break;
		}
	}

}
