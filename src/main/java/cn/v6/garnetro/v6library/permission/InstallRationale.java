/*
 * Rationale for a File request that shows a confirm dialog asking the user to enable app-install
 * permission, naming the app via PermissionManager.APP_NAME.
 */
package cn.v6.garnetro.v6library.permission;

import android.content.Context;

import cn.v6.garnetro.v6library.utils.DialogUtils;

import com.example.permission.Rationale;
import com.example.permission.RequestExecutor;

import java.io.File;

/**
 * 未授权Install Package Rationale。
 *
 */
public class InstallRationale implements Rationale<File> {

	@Override
	public void showRationale(final Context context, File data, final RequestExecutor executor) {

		new DialogUtils(context).createConfirmDialog(0,"提示",PermissionManager.APP_NAME+"需要开启应用安装权限","取消","去设置",new DialogUtils.DialogListener() {

			@Override
			public void positive(int flag) {
			}

			@Override
			public void negative(int flag) {
			}
		});
  }
}
