/*
 * Lets the user pick photos from device albums and passes the selection on to SendMBlogActivity.
 * parseIntent first clears the shared static selection Bimp.tempSelectBitmap, which may then be
 * replaced by a list passed in the intent. It loads every image bucket into the static contentList
 * and chooses either one bucket (position 1 to size) or all images merged. The grid adapter
 * receives the selection list, and toggling an item runs limit, size, extension, existence and
 * image checks before adding it. isShowOkBt keeps the preview and finish buttons active only while
 * the selection is non-empty.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.AlbumGridViewAdapter;
import cn.v6.garnetro.photo.utils.AlbumHelper;
import cn.v6.garnetro.photo.utils.Bimp;
import cn.v6.garnetro.photo.utils.FileUtils;
import cn.v6.garnetro.photo.utils.ImageBucket;
import cn.v6.garnetro.photo.utils.ImageItem;
import cn.v6.garnetro.photo.utils.PublicWay;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 此类主要完成选择图片，完成后跳转到SendMBlogActivity
 */
public class AlbumActivity extends BaseFragmentActivity {

	/**
	 * Static, so AlbumCategoryActivity reads it to map a list row to a bucket name; it is replaced
	 * on every parseIntent.
	 */
	public static List<ImageBucket> contentList = new ArrayList<ImageBucket>();
	 
	List<ImageItem> imageList;
	private TextView noPhotoView;

	private GridView gridView;
	private AlbumGridViewAdapter adapter;// 自建适配器

	private Button previewButton; // 预览按钮
	private Button okButton; // 确定按钮
	Context context;
	private AlbumHelper albumHelper;

	/**
	 * 20 * 1024 * 1024 = 20,971,520 bytes, compared against ImageItem.getBitmapSize().
	 */
	private final long maxImageSize = 20 * 1024 * 1024;// 最大图片的大小为20M

	private String title;

	/**
	 * 0 or out of range means all images merged; a value k from 1 to contentList.size() selects
	 * bucket k - 1.
	 */
	private int position;
	
	/**
	 * 初始化控件的方法
	 */
	private void bindViews() {

		previewButton = (Button) findViewById(R.id.preview);
		// Selected state is used for the inactive look; isShowOkBt switches it whenever the
		// selection changes.
		previewButton.setSelected(true); // 默认按钮不可用
		previewButton.setOnClickListener(new PreviewListener());

		gridView = (GridView) findViewById(R.id.myGrid);
		noPhotoView = (TextView) findViewById(R.id.tv_no_photo);// 没有图片显示
		gridView.setEmptyView(noPhotoView);

		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setSelected(true); // 默认按钮不可用点击
		okButton.setOnClickListener(new AlbumSendListener());
	}

	private void setupAdapter() {
		// Must run after parseIntent, because parseIntent may reassign Bimp.tempSelectBitmap and
		// the adapter is given whichever list object is current.
		adapter = new AlbumGridViewAdapter(this, imageList, Bimp.tempSelectBitmap);

		gridView.setAdapter(adapter);

		// 设置item中ToggleButton的点击事件
		adapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt) {

				if (isChecked) {
					selectImage(toggleButton, position, chooseBt);

				} else {
					unselectImage(position, chooseBt);
				}

				// Button state is refreshed after every toggle, whether the selection succeeded or
				// not.
				isShowOkBt();

			}

			private void unselectImage(int position, Button chooseBt) {

				Bimp.tempSelectBitmap.remove(imageList.get(position));
				chooseBt.setSelected(false);

			}

			private void selectImage(ToggleButton toggleButton, int positon, Button chooseBt) {
				// When the limit is reached, the toggle is reverted; tapping a photo that is
				// already selected just removes it, while tapping an unselected one shows the
				// limit toast.
				if (Bimp.tempSelectBitmap.size() >= PublicWay.num) {

					toggleButton.setChecked(false);
					chooseBt.setSelected(false);
					if (!unselectImage(imageList.get(positon))) {
						showToast(getResources().getString(R.string.only_choose_num));
					}
					return;
				}
				// 判断图片格式 并且大小是否符合要求

				ImageItem item = imageList.get(positon);

				// Each failed check returns before chooseBt is marked and before the item is
				// added, so a rejected photo never enters the selection.
				if (item.getBitmapSize() > maxImageSize) {
					showToast("选择图片过大");
					return;
				}
				String imagePath = item.getImagePath();
				// 只支持jpg、jpeg和png 提前做判断
				String lowerPath = imagePath.toLowerCase(Locale.ROOT);
				if (!lowerPath.endsWith(".jpg") && !lowerPath.endsWith(".jpeg") && !lowerPath.endsWith(".png")) {
					String fileType = FileUtils.getFileType(imagePath);
					showToast("不支持的图片格式" + fileType
							+ "(只支持png、jpg、jpeg)");
					return;
				}
				if (!new File(imagePath).exists()) {
					showToast("选择的图片不存在");
					return;
				}
				if (!FileUtils.isPic(imagePath)) {
					showToast("选择的图片不可用");
					return;
				}
				chooseBt.setSelected(true);
				// Removing before adding avoids a duplicate entry and moves an already present
				// item to the end of the list.
				if (Bimp.tempSelectBitmap.contains(item)) {
					Bimp.tempSelectBitmap.remove(item);
				}
				Bimp.tempSelectBitmap.add(item);

			}

			private boolean unselectImage(ImageItem item) {
				if (Bimp.tempSelectBitmap.contains(item)) {
					Bimp.tempSelectBitmap.remove(item);

					return true;
				}
				return false;
			}
		});
	}

	public void isShowOkBt() {
		if (Bimp.tempSelectBitmap.size() > 0) {
			previewButton.setSelected(false);
			okButton.setSelected(false);
			previewButton.setClickable(true);
			okButton.setClickable(true);
			
			okButton.setTextColor(getResources().getColor(R.color.album_btn_confirm_color_checked));
			previewButton.setTextColor(getResources().getColor(R.color.album_btn_preview_color_checked));
			
		} else {
			// Resets the button labels to their defaults when nothing is selected.
			okButton.setText(getResources().getString(R.string.finish));
			previewButton.setText(getResources().getString(R.string.preview));
			previewButton.setClickable(false);
			okButton.setClickable(false);
			previewButton.setSelected(true);
			okButton.setSelected(true);
			
			okButton.setTextColor(getResources().getColor(R.color.album_btn_confirm_color_unchecked));
			previewButton.setTextColor(getResources().getColor(R.color.album_btn_preview_color_unchecked));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key returns false without calling super; back finishes the screen but, unlike the
		// title-bar back button, leaves the selection in place.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	/**
	 * 预览按钮的监听
	 */
	private class PreviewListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Preview opens only with a non-empty selection and passes go_back as true.
			if (Bimp.tempSelectBitmap.size() > 0) {
				Intent intent = new Intent(AlbumActivity.this, PhotoPreviewActivity.class);
				intent.putExtra("go_back", true);
				startActivity(intent);
			}
		}
	}

	/**
	 * 完成按钮的监听
	 */
	private class AlbumSendListener implements View.OnClickListener {//完成按钮的监听
		@Override
		public void onClick(View v) {
			// 发送给发表信息界面 并结束当前界面
			Intent intent = new Intent(AlbumActivity.this, SendMBlogActivity.class);
			// The whole shared selection list goes to SendMBlogActivity under data_photo_result,
			// and this screen is then closed.
			intent.putExtra("data_photo_result", Bimp.tempSelectBitmap);
			startActivity(intent);
			finish();
		}

	}

	@Override
	protected void onRestart() {
		// Refreshes the buttons on return from another screen, because the selection list is
		// static and shared.
		isShowOkBt();
		super.onRestart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_album);

		parseIntent(getIntent());
		getWindow().setBackgroundDrawableResource(R.color.white);
		context = this;

		initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector), getResources().getString(R.string.album), null, TextUtils.isEmpty(title) ? "所有照片" : title,  new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The left title button discards the whole selection before closing.
				Bimp.tempSelectBitmap.clear();
				finish();
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// AlbumCategoryActivity is started without GO_BACK, so picking a folder there
				// opens a new AlbumActivity with that position and title.
				Intent intent = new Intent(context, AlbumCategoryActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		bindViews();
		setupAdapter();
		isShowOkBt();
	}

	/**
	 * 解析intent内容
	 * 
	 * @param intent
	 */
	private void parseIntent(Intent intent) {
		// Cleared first so a selection from an earlier visit does not carry over when no list is
		// passed in.
		Bimp.tempSelectBitmap.clear();// 先把集合清空 清除历史痕迹
		title = intent.getStringExtra("title");
		position = intent.getIntExtra("position", 0);
		ArrayList<ImageItem> arrayList = (ArrayList<ImageItem>) intent.getSerializableExtra("data_photo_request");
		if (null != arrayList) {
			// The passed list becomes the shared selection itself rather than being merged into
			// the cleared one.
			Bimp.tempSelectBitmap = arrayList;
		}
		
		albumHelper = new AlbumHelper();
		albumHelper.init(getApplicationContext());
		contentList = albumHelper.getImagesBucketList(true);//所有的图片显示
		
		// Example: with 3 buckets, position 2 shows contentList.get(1).imageList, while position 0
		// or 4 merges the images of all 3 buckets.
		if(position>0 && position <= contentList.size()){//其余图片
			imageList = contentList.get(position-1).imageList;
		}else{
			imageList = new ArrayList<ImageItem>();
			for(int i=0;i<contentList.size();i++){
				imageList.addAll(contentList.get(i).imageList);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}

}
