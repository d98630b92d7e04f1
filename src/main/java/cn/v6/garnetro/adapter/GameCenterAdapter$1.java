package cn.v6.garnetro.adapter;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.v6.garnetro.bean.GameCenterBean;
import cn.v6.garnetro.engine.GameParamsEngine;

/**
 * Called once the engine has fetched launch params; it then starts the game.
 */
class GameCenterAdapter$1 implements GameParamsEngine.CallBack {
            public void onGetParams(GameCenterBean gameCenterBean, String rid, String uid) {
                String action = gameCenterBean.getAction();
                Intent intent = new Intent();
                // A non-empty action takes precedence. Otherwise an explicit component is built
                // from the package name and class name.
                if (!TextUtils.isEmpty(action)) {
                    intent.setAction(action);
                } else {
                    intent.setComponent(new ComponentName(gameCenterBean.getPackagename(), gameCenterBean.getClassname()));
                }
                if (!TextUtils.isEmpty(uid)) {
                    // rid is the extra's key and uid its value. The extra is added only when uid
                    // is non-empty.
                    intent.putExtra(rid, uid);
                }
                intent.setSelector(null);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                adapter.activity.startActivity(intent);
            }

            public void onGetFail(String message) {
                // No toast is shown once the activity is finishing.
                if (!adapter.activity.isFinishing()) {
                    Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();
                }

            }

    GameCenterAdapter$1(GameCenterAdapter adapter) { this.adapter = adapter; }

    final GameCenterAdapter adapter;
}
