/*
 * Downloads an APK from a URL on a background thread into the app's cache directory, reports
 * progress and then hands the file to the system installer. startDownloadDialog must run first: it
 * stores the Activity, chooses a progress dialog (forced upgrade) or a progress notification, and
 * starts the thread. The thread writes shared fields (progress, size texts, apkFilePath) that the
 * main-thread mHandler reads to refresh the dialog and to call installApk when the download
 * completes. interceptFlag, set by the dialog's cancel paths, stops the read loop, and inDownLoad
 * rejects a second start while a download runs.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.Manage;
import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.manager.OkHttpManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateManager {

	/**
	 * Created on the first getUpdateManager call and shared by every later caller.
	 */
	private static UpdateManager updateManager;

	/**
	 * 下载第一步:下载中 第二步:返回键中断下载 
	 *  第三步:点击取消中断下载 
	 *  第四步:下载完毕，安装完毕后，清除dialog和notification
	 */

	public interface Callback {
		void downFinish(String filePath);
	}

	private Callback mCallback = null;

	public void setCallback(Callback callback) {
		mCallback = callback;
	}

	/**
	 * Message codes for mHandler: DOWN_UPDATE refreshes the dialog, DOWN_OVER starts installation,
	 * DOWN_NOSDCARD dismisses the dialog and shows a toast.
	 */
	private static final int DOWN_OVER = 2;
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_NOSDCARD = 0;
	/**
	 * The same id is used to post, update and cancel, so each update replaces the single progress
	 * entry.
	 */
	private static final int NOTIFICATION_ID = 16; //通知ID
	private static final String CHANNEL_ID = "UPDATE";  //通道ID

	/**
	 * Percent from 0 to 100, written by the download thread and read on the main thread by
	 * mHandler and updateProgress.
	 */
	int progress;
	/**
	 * Time in milliseconds of the last notification refresh, used to throttle updateProgress.
	 */
	long time;
	/**
	 * Checked after every chunk read, so setting it to true stops the download loop.
	 */
	boolean interceptFlag;
	String apkFilePath = "";
	String savePath = "";
	String apkUrl = "";
	String apkName = "";
	String apkFileSize;
	String tmpFileSize;
	private Thread downLoadThread;
	ImprovedDownloadDialog downloadDialog;
	Activity mContext;
	
	private Notification notification=null;
	private NotificationManager manager=null;
	private NotificationCompat.Builder notifyBuilder=null;
	
	private boolean isForce;//是否强制升级

	/**
	 * Volatile because the download thread clears it while other threads read it through
	 * isInDownLoad and startDownloadDialog.
	 */
	volatile boolean inDownLoad = false;

	public static UpdateManager getUpdateManager() {
		if (updateManager == null) {
			updateManager = new UpdateManager();
		}
		// Resetting here keeps a cancel from an earlier download from stopping the next one.
		updateManager.interceptFlag = false;
		return updateManager;
	}
	
	/**
	 * 安装apk
	 * 
	 * @param context
	 */
	public void installApk(Activity context) {
		
		if (null == apkFilePath) {
			return;
		}
		
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			File file = new File(apkFilePath);

			//兼容7.0安装应用
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// From Android N a file Uri cannot be handed to another app, so the APK is shared
				// as a FileProvider content Uri with a read grant; the authority must match the
				// provider declared as packageName + ".FileProvider".
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				//兼容8.0安装权限未知应用
				Uri providerUri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
				intent.setDataAndType(providerUri, "application/vnd.android.package-archive");
				// On O and later the installer needs the unknown-sources permission; without it
				// the settings page opens and this call returns, so installation has to be
				// triggered again afterwards.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					//8.0以上没有安装权限时，跳转到系统页面
					if (!context.getPackageManager().canRequestPackageInstalls()) {
						ToastUtils.showToast("安装app需要您勾选允许安装未知应用权限");
						startInstallPermissionSettingActivity();
						return;
					}
				}
			}else{
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}

			// The installer is started only if some activity resolves the intent, which avoids
			// ActivityNotFoundException.
			if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
				context.startActivity(intent);

				// 7.0以下安装器按文件路径读取：其他应用可读，不可写
				BaseHelper.chmod("644", apkFilePath);

				onForceDismiss();

			}
		}
		catch (Throwable e) {
			// Any failure, such as a path that the FileProvider configuration does not cover, is
			// only logged.
			e.printStackTrace();
		}
	}

	/**
	 * Uses mContext, so startDownloadDialog must have stored an Activity before this runs.
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private void startInstallPermissionSettingActivity() {
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * 开启下载Dialog
	 * 
	 * @param context
	 * @param apkUrl
	 */
	public void startDownloadDialog(Activity context, String apkUrl,boolean isForce) {
		// While a download runs, a new request is ignored together with its Activity and isForce
		// value.
		if(inDownLoad) {
			return;
		}
		this.mContext = context;
		this.isForce=isForce;
		DialogUtils mDialogUtils=new DialogUtils(context);
		if(isForce){
			downloadDialog=mDialogUtils.createDownloadDialog(0, "正在下载新版本", "取消", new DialogUtils.DialogListener() {

				@Override
				public void positive(int which) {
					// The dialog's only button carries the cancel label, so positive means cancel:
					// it stops the loop and, because isForce is true here, calls onForceDismiss.
					interceptFlag = true;

					onForceDismiss();

				}

				@Override
				public void negative(int which) {

				}
			});
			// Back or outside cancel stops the download but, unlike the button, does not call
			// onForceDismiss.
			downloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					downloadDialog.dismiss();
					interceptFlag = true;

				}
			});
			downloadDialog.show();
		}else{
			showNotification();
		}
		// A fixed file name means each download replaces the same cache file.
		apkName = "hami.apk";
		this.apkUrl = apkUrl;
		downloadApk();

	}
	
	/**
	 * 下载更新
	 */
	private void downloadApk() {
		// Set before the thread starts so that a quick second call is already rejected.
		inDownLoad = true;
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	/**
	 * Runs on downLoadThread: chooses the target path, streams the response into it chunk by
	 * chunk, posts progress, and posts DOWN_OVER once a complete download finishes.
	 */
	private Runnable mdownApkRunnable = new Runnable() {

		@Override
		public void run() {
			// 安装包存在应用自己的缓存目录，SD卡挂载时也是：SD卡上的文件其他应用能在安装前替换
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File file;
				savePath = mContext.getCacheDir().getAbsolutePath() + "/";
				file = new File(savePath);
				if (!file.exists()) {// 判断文件目录是否存在
					file.mkdirs();
				}
				apkFilePath = savePath + apkName;
			} else {
				File cacheDir = mContext.getCacheDir();
				apkFilePath = new File(cacheDir, apkName).getPath();
			}

			// 判断文件是否存在，如果存在就删除原来的
			File file = new File(apkFilePath);
			// An earlier file with the same name is removed before the new download is written.
			if (file.exists()) {
				file.delete();
			}
			// 判断安装包是否存在
			if (new File(apkFilePath).exists()) {
				if (downloadDialog != null) {
					downloadDialog.dismiss();
				}
				installApk(mContext);
				return;
			}

			// 下载安装包
			InputStream is = null;
			FileOutputStream fos = null;

			try {
				DecimalFormat df = new DecimalFormat("0.00");

				OkHttpClient okHttpClient = OkHttpManager.getInstance().getOkHttpClient(2);

				Request request = new Request.Builder().url(apkUrl).build();
				Response response = null;
				try {
					response = okHttpClient.newCall(request).execute();

					if (response.isSuccessful()) {

						// A missing header yields -1, so fileSize <= 0 and progress stays 0; a
						// non-numeric value throws and reaches the failure toast below.
						String contentLength = response.header("Content-Length", "-1");

						int fileSize = Integer.parseInt(contentLength);

						// For example 5242880 bytes / 1024 / 1024 = 5.00, giving "5.00MB".
						apkFileSize = df.format((float) fileSize / 1024 / 1024) + "MB";

						is = response.body().byteStream();

						byte[] buffer = new byte[1024 * 1024];

						fos = new FileOutputStream(apkFilePath);
						BufferedOutputStream bos = new BufferedOutputStream(fos);
						int tmpFileSizeTotal = 0;// 总进度
						int len = 0;// 单次下载进度
						do {
							len = is.read(buffer);
							if (len > 0) {
								bos.write(buffer, 0, len);
								tmpFileSizeTotal += len;
								tmpFileSize = df.format((float) tmpFileSizeTotal / 1024 / 1024) + "MB";
								// For example 2621440 of 5242880 bytes gives 0.5 * 100 = 50.
								progress = fileSize > 0 ? (int) (((float) tmpFileSizeTotal / fileSize) * 100) : 0;
								// 更新进度
								mHandler.sendEmptyMessage(DOWN_UPDATE);

								// 1000/60 is 16 in integer math, so the notification is rebuilt at
								// most about every 16 ms while the dialog gets every chunk.
								if (System.currentTimeMillis()-time > 1000/60) {
									updateProgress(progress);
									time = System.currentTimeMillis();
								}

							}

						} while (!interceptFlag && len > 0); // 点击取消就停止下载
						// 下载完成，通知安装
						if(!interceptFlag && (progress == 100 || fileSize <= 0)){
							mHandler.sendEmptyMessage(DOWN_OVER);
							cancelNotify();
						}
						if (downloadDialog != null) {
							downloadDialog.dismiss();
						}
						bos.flush();
						bos.close();
						is.close();
					}
				} catch (final Exception e) {

					e.printStackTrace();
					// Posted to the main thread because the dialog and the toast must be touched
					// there.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (downloadDialog != null) {
								downloadDialog.dismiss();
							}
							cancelNotify();
							ToastUtils.showToast("下载失败，请稍后重试");
						}
					});
				} finally {
					// Runs on success and on failure, releasing the HTTP body and the file stream.
					if (response != null && response.body() != null) {
						response.body().close();
					}
					if (fos != null) {
						try {
							fos.close();
						} catch (Exception ignored) {
						}
					}
				}

			} catch (final Exception e) {

				e.printStackTrace();

			}
			// Cleared when the attempt ends so that startDownloadDialog accepts the next request.
			inDownLoad = false;

		}
	};

	/**
	 * 信息处理
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				if (downloadDialog != null) {
					downloadDialog.setProgress(progress);
					// Shows downloaded size over total size, for example "2.50MB/5.00MB".
					downloadDialog.setProgressText(tmpFileSize + "/" + apkFileSize);
				}
				break;

			case DOWN_OVER:
				installApk(mContext);
				break;

			case DOWN_NOSDCARD:
				if (downloadDialog != null) {
					downloadDialog.dismiss();
				}
				ToastUtils.showToast("无法下载安装文件，请检查SD卡是否挂载");
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 开启notification
	 */
	private void showNotification(){
		//实例化对象
		notifyBuilder = new NotificationCompat.Builder(ContextHolder.getContext(), "带进条的提醒");
		//实例化
		manager=(NotificationManager) ContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

		// A maximum of 100 with progress 0 gives a determinate bar that updateProgress advances.
		notifyBuilder.setSmallIcon(R.drawable.icon_launcher_phone)
				.setDefaults(Notification.DEFAULT_LIGHTS)
				.setPriority(Notification.PRIORITY_MAX)
				.setAutoCancel(false)
				.setContentTitle("版本升级")
				.setContentText("新版本")
				.setProgress(100,0,false);
		// On O and later the channel id has to be set before build or the notification is not
		// shown.
		setChannel();
		notification = notifyBuilder.build();
		manager.notify(NOTIFICATION_ID, notification);

	}
	
	/**
	 * Creating a channel whose id already exists is allowed, so repeated calls from updateProgress
	 * leave a single channel.
	 */
	private void setChannel(){
		//8.0以上需要设置通知渠道
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			int importance = NotificationManager.IMPORTANCE_LOW;
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "升级通知", importance);
			manager.createNotificationChannel(channel);
			notifyBuilder.setChannelId(CHANNEL_ID);
		}
	}


	/**
	 * Does nothing until showNotification has created notifyBuilder.
	 */
	final void updateProgress(int progress){

		if(notifyBuilder!=null){
			notifyBuilder
					.setProgress(100,progress,false)
					.setSmallIcon(R.drawable.icon_launcher_phone)
					.setContentTitle("版本升级")
					.setContentText("新版本下载："+tmpFileSize+"/"+apkFileSize);

			setChannel();
			notification=notifyBuilder.build();
			manager.notify(NOTIFICATION_ID, notification);
		}

	}

	final void cancelNotify(){
		if(manager!=null){
			manager.cancel(NOTIFICATION_ID);
		}
	}

	/**
	 * Only forced upgrades call Manage.getInstance().exit(); otherwise the call does nothing.
	 */
	final void onForceDismiss(){
		if(isForce){
			Manage.getInstance().exit();
			return;
		}

	}
	

	public boolean isInDownLoad() {
		return inDownLoad;
	}
}
