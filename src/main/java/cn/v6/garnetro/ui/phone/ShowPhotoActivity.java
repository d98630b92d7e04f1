/*
 * Opens the camera as soon as it is first created, previews the captured photo and hands its path
 * back to the caller. With external storage, the camera writes straight to a file named fileName
 * under the storage root's android folder. Without it, the camera returns a bitmap in its result,
 * which is saved into the app's private photo directory. OK puts the file path in the result as
 * picPath, retake launches the camera again, and back or any failed capture finishes. finish and
 * onBackPressed report RESULT_OK with no data when finishParent is true and no photo result was
 * set.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.FileUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * 照相界面,照相预览
 */
public class ShowPhotoActivity extends BaseFragmentActivity implements
		OnClickListener {

	public static final String FINISH_PARENT = "finishParent";
	public static final String TAG = "ShowPhotoActivity";

	/**
	 * Request code for the camera result that carries the bitmap itself.
	 */
	private final int requestCodeData = 10; // 相机直接返回data
	/**
	 * Request code for the camera result that is written to photoFile.
	 */
	private final int requestCodeFile = 11; // file表示

	/** ok状态图片 */
	private ImageView okButton;

	/** 返回状态图片 */
	private ImageView backButton;

	/** 再来图片 */
	private ImageView againButton;

	private SimpleDraweeView photoView;

	private File photoFile;


	/** 返回图片 */
	private Bitmap photoBitmap = null;

	/** 图片存放路径 */
	private String photoPath;

	/** 设置的数据 */
	private Intent resultIntent;

	/**
	 * true: 未设置结果时在finish()里面设置返回码RESULT_OK </br>
	 * false: 不会设置返回码RESULT_OK
	 */
	private boolean finishParent;

	private double maxSize = 1920;

	// 拍照存放的名字
    private String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";

	/**
	 * onCreate defaults finishParent to true when the extra is missing. The caller's requestCode
	 * comes back with the result.
	 */
	public static void startActivity(Activity activity, int requestCode,
			boolean finishParent) {
		Intent intent = new Intent(activity, ShowPhotoActivity.class);
		intent.putExtra(FINISH_PARENT, finishParent);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_activity_showphoto);
		finishParent = getIntent().getBooleanExtra(FINISH_PARENT, true);

		initViews();

		// The camera opens as soon as the screen is first created; a recreated screen keeps the
		// file it asked for. This screen then only previews the result.
		if (savedInstanceState == null) {
			launchCamera();
		} else {
			// Restores the file name and path, so a camera result delivered after recreation is
			// matched to the same file.
			fileName = savedInstanceState.getString("fileName", fileName);
			photoPath = savedInstanceState.getString("photoPath");
			if (photoPath != null) {
				photoFile = new File(photoPath);
				showPhoto(photoFile);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved because launchCamera's target path would otherwise be lost if the activity is
		// recreated while the camera runs.
		outState.putString("fileName", fileName);
		outState.putString("photoPath", photoPath);
	}

	/** 启动照相 */
	private void launchCamera() {
		// 启动照相程序
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		
		if (FileUtil.isSdCard()) {
			// The path reuses fileName, which is fixed when the activity is built, so a retake
			// writes over the previous shot at the same path.
			photoPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/android"
					+ File.separator
					+ fileName;
			photoFile = new File(photoPath);
			// The camera writes the full photo to this file, so the result intent carries no
			// bitmap.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			// 回调去处理返回的数据
			startActivityForResult(intent, requestCodeFile);
		} else {
			// Asks the camera to put the bitmap in the result extras instead.
			intent.putExtra("return-data", true);
			// 指定requestCode：10
			startActivityForResult(intent, requestCodeData);
		}
	}

	private void initViews() {
		photoView = (SimpleDraweeView) findViewById(R.id.iv_showphoto);
		okButton = (ImageView) findViewById(R.id.iv_showphoto_ok);
		backButton = (ImageView) findViewById(R.id.iv_showphoto_back);
		againButton = (ImageView) findViewById(R.id.iv_showphoto_again);

		okButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		againButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// ok
		case R.id.iv_showphoto_ok:
			// 设置预览参数,并关闭该界面
			setResultPhoto();
			finish();
			break;

		// back
		case R.id.iv_showphoto_back:
			finish();
			break;

		// again
		case R.id.iv_showphoto_again:
			launchCamera();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.i(TAG, "照相返回requestCode=" + requestCode);
		LogUtils.i(TAG, "照相返回resultCode=" + resultCode);
		switch (requestCode) {
			case requestCodeData:
				if (RESULT_OK == resultCode) {
					if (data != null) {
						Bundle extras = data.getExtras();
						if (extras != null) {
							Bitmap bitmap = extras.getParcelable("data");
							if (bitmap != null) {
								// Without external storage, the bitmap is kept in the app's
								// private photo directory under the same file name.
								photoPath = getDir("photo", Context.MODE_PRIVATE)
										.getAbsolutePath()
										+ File.separator + fileName;
								LogUtils.i(TAG, "path=" + photoPath);
								photoFile = new File(photoPath);

								// The bitmap is recycled only after it is saved, and the preview
								// then loads from the file.
								FileUtil.saveBitmap(bitmap, photoFile);
								if (bitmap != null) {
									bitmap.recycle();
								}
								showPhoto(photoFile);
							} else {
								finish();
							}
						} else {
							showToast(getResources().getString(R.string.thereIsNoPhoto));
							finish();
						}
					} else {
						showToast(getResources().getString(R.string.thereIsNoPhoto));
						finish();
					}
				} else {
					finish();
				}
				break;

			case requestCodeFile:
				if (RESULT_OK == resultCode) {
					// photoFile is the one launchCamera set, or the one restored in onCreate.
					showPhoto(photoFile);
				} else {
					finish();
				}

				break;
		}
	}


	/**
	 * setImageBitmap()用于位图图片,而setImageURI()用于具体路径的图片
	 * 
	 * @param photoFile
	 */
	private void showPhoto(File photoFile) {
		// A missing file leaves the preview unchanged instead of failing.
		if (null != photoFile && photoFile.exists()) {
			photoView.setImageURI(Uri.fromFile(photoFile));
		}
	}

	/** 设置结果集 */
	private void setResultPhoto() {
		resultIntent = new Intent();
		// Needs photoFile set by a capture or by restored state. Setting resultIntent also stops
		// finish from overwriting this result.
		resultIntent.putExtra("picPath", photoFile.getAbsolutePath());
		setResult(RESULT_OK, resultIntent);
	}

	@Override
	protected void onDestroy() {
		if (photoBitmap != null) {
			LogUtils.i(TAG, "销毁btp");
			photoBitmap.recycle();
			photoBitmap = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (finishParent && resultIntent == null) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	@Override
	public void finish() {
		// Applies only when no photo result exists; an OK press has already set the result with
		// picPath.
		if (finishParent && resultIntent == null) {
			setResult(RESULT_OK);
		}
		super.finish();
	}
}
