/*
 * Lists photo album folders and, on a tap, either returns the choice to the caller or opens
 * AlbumActivity for it. Row 0 stands for all photos, and row k takes its title from
 * AlbumActivity.contentList.get(k - 1). The GO_BACK extra chooses between returning a result and
 * starting a new screen.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.FolderAdapter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

/**
 * 此类主要完成选择相册分类
 */
public class AlbumCategoryActivity extends BaseFragmentActivity {
	
	private FolderAdapter adapter;
	public static final String GO_BACK = "go_back";
	Context context;
	boolean goBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_category_album);
		// True means the caller expects a result; false means this screen starts the next screen
		// itself.
		goBack = getIntent().getBooleanExtra(GO_BACK, false);
		getWindow().setBackgroundDrawableResource(R.color.white);
		
		initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector), null, null, "相册", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The screen finishes first; in result mode nothing else happens, otherwise
				// SendMBlogActivity is opened.
				finish();
				if(goBack){
					return;
				}
				
				startActivity(new Intent(context, SendMBlogActivity.class));
			}
		}, null);
		
		// Assigned after the title bar is built but before any click can use it.
		context = this;
		ListView listview = (ListView) findViewById(R.id.listview);
		listview.setEmptyView(findViewById(R.id.tv_no_photo));
		adapter = new FolderAdapter(this);
		listview.setAdapter(adapter);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String title = null;
				// Title stays null for row 0 or a row outside contentList, so AlbumActivity falls
				// back to its default title.
				if(position>0 && position<=AlbumActivity.contentList.size())
				 title = AlbumActivity.contentList.get(position - 1).bucketName;
				if(goBack){
					Intent intent = new Intent();
					if (position != 0) {
						intent.putExtra("title", title);
					}
					intent.putExtra("position", position);
					// The caller receives the position, plus the title for any row other than 0,
					// with RESULT_OK.
					setResult(Activity.RESULT_OK, intent);
				} else {
					Intent intent = new Intent(context, AlbumActivity.class);
					if (position != 0) {
						intent.putExtra("title", title);
					}
					intent.putExtra("position", position);
					context.startActivity(intent);
				}
				finish();
			}
		});
	}
}
