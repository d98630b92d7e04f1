package cn.v6.garnetro.adapter;

import android.widget.Toast;

import cn.v6.garnetro.utils.DownLoadUtils;

/**
 * Writes status text to the holder captured at click time. The labels match those getView picks
 * for each download state.
 */
class GameCenterAdapter$4$1 implements DownLoadUtils.OnLoadingStatusListener {
                            GameCenterAdapter$4$1(GameCenterAdapter$4 clickListener) { this.clickListener = clickListener; }

                            public void onLoadingStart() {
                                clickListener.holder.actionView.setText("正在下载");
                            }

                            /**
                             * Once the download finishes, the label returns to "安装应用" so the user
                             * can install.
                             */
                            public void onLoadingCompleted() {
                                Toast.makeText(clickListener.adapter.activity, "下载完成", Toast.LENGTH_SHORT).show();
                                clickListener.holder.actionView.setText("安装应用");
                            }

                            public void onLoadingCancle() {
                                clickListener.holder.actionView.setText("安装应用");
                            }

   final GameCenterAdapter$4 clickListener;
}
