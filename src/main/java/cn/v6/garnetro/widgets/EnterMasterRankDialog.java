/*
 * Shows a full-screen dialog announcing the user's rank. It displays their avatar, ID and a title,
 * a QR code of a share link built from the login UID, and four share buttons. Tapping a share
 * button starts a CreateBitmapAsyncTask. The task snapshots the card layout on the main thread,
 * writes it as a PNG in the background, stores the path in the shared RShareManager, and then
 * calls shareTo with the tapped button's id. shareTo closes the dialog before handing off to the
 * manager. The constructor sets rankNum and shareUrl before initViews, because initViews reads
 * both.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.RShareManager;
import cn.v6.garnetro.bean.RShareBnnnerBean;
import cn.v6.garnetro.v6library.constants.AppConstans;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class EnterMasterRankDialog extends Dialog implements View.OnClickListener {
    /**
     * Built once in the constructor around the share link; the async task later sets the image
     * path on it, and shareTo picks the channel.
     */
    RShareManager shareManager;
    private SimpleDraweeView userIconView;
    private RelativeLayout shareLayout;
    private TextView userIdText;
    private ImageView qrCodeView;
    private TextView rankNumText;
    private TextView contentTitleText;
    TextView friendsText, friendCircleText, qqText, qzoneText;
    /**
     * Both start empty and are filled in the constructor; shareUrl is both the text encoded in the
     * QR code and the link given to the share manager.
     */
    String shareUrl = "", rankNum = "";

    /**
     * The context is cast to Activity for RShareManager, so it must be an Activity or construction
     * fails with a ClassCastException.
     */
    public EnterMasterRankDialog(@NonNull Context context, String rankNum) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.dialog_share_master_rank_success);
        RShareBnnnerBean shareBean = new RShareBnnnerBean();
        this.rankNum =rankNum;
        // The link ends with the login UID, so the QR code and the shared link differ for each
        // logged-in user.
        shareUrl = "https://share.example/csjs/dt/dist/index.html#/share/findMaster/" + UserInfoUtils.getLoginUID();
        shareBean.setmShareUrl(shareUrl);
        shareManager = new RShareManager(((Activity) context), shareBean);
        initViews();
        initListeners();
    }

    private void initViews() {
        shareLayout = findViewById(R.id.share_layout);
        contentTitleText = findViewById(R.id.tv_content_title);
        qrCodeView = findViewById(R.id.iv_qrcode);
        rankNumText = findViewById(R.id.tv_title_rank_num);
        userIconView = findViewById(R.id.iv_user_icon);
        userIdText = findViewById(R.id.tv_user_id);
        friendsText = findViewById(R.id.tv_friends);
        friendCircleText = findViewById(R.id.tv_friend_circle);
        qqText = findViewById(R.id.tv_qq);
        qzoneText = findViewById(R.id.tv_qzone);

        // The root fills the screen once show() resizes the window, so a tap anywhere outside the
        // card dismisses the dialog.
        findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	dismiss();
            }
        });

        // The empty listener makes the card clickable, so taps on it are consumed here and never
        // reach the root listener that dismisses the dialog.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Same for the bottom button strip: the empty listener keeps taps between the buttons from
        // closing the dialog.
        findViewById(R.id.share_car_team_bottom_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        /**
         * 设置数据
         */

        // 设置榜单排名
        rankNumText.setText("No." + rankNum);

        // 头像
        userIconView.setImageURI(UserInfoUtils.getLoginUserBean().getPicuser());

        // 用户和哈密
        userIdText.setText("哈密：" + UserInfoUtils.getLoginUID());

        // 分享内容
        contentTitleText.setText(getContext().getResources().getString(R.string.dialog_share_teacher_title,UserInfoUtils.getUserBean().getAlias()));
        // 二维码
        qrCodeView.setImageBitmap(createQrCode(shareUrl, DensityUtil.dip2px(47f),DensityUtil.dip2px(47f),"UTF-8" ,"H", "1",Color.BLACK, Color.WHITE));
    }

    /**
     * All four buttons share this dialog as listener; onClick tells them apart only by view id,
     * which travels through the task to shareTo.
     */
    private void initListeners(){
        friendsText.setOnClickListener(this);
        friendCircleText.setOnClickListener(this);
        qqText.setOnClickListener(this);
        qzoneText.setOnClickListener(this);
    }

    /**
     * 创建二维码
     *
     * @param content         字符串内容
     * @param width           二维码宽度
     * @param height          二维码高度
     * @param character_set   编码方式（一般使用UTF-8）
     * @param error_level     容错率 L：7% M：15% Q：25% H：30%
     * @param margin          空白边距（二维码与边框的空白区域）
     * @param color_black     黑色色块
     * @param color_white     白色色块
     * @return                生成的二维码
     */
    private Bitmap createQrCode(String content, int width, int height,
                                String character_set, String error_level,
                                String margin, int color_black, int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            // With no content there is nothing to encode, so the caller gets null and the
            // ImageView shows no image.
            return null;
        }
        // 宽和高>=0
        if (width < 0 || height < 0) {
            return null;
        }
        // Each hint is added only when its argument is non-empty, so an empty string leaves that
        // setting to ZXing's default; the call from initViews passes all three.
        try {
            /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                hst.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错率设置
            if (!TextUtils.isEmpty(error_level)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_level);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
            // 生成BitMatrix位矩阵对象
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hst);

            /** 2.将BitMatrix位矩阵对象转换成bitmap像素数组 */
            int[] pixels = new int[width * height];
            // Fills a row-major ARGB array where module (x, y) lands at y * width + x; with a
            // 141-pixel-wide code, x = 3, y = 2 is index 285. Set modules get color_black, the
            // rest color_white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }
            // 生成二维码图片的格式,使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // 为二维码设置颜色
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws WriterException; the stack trace is printed and the
        // caller gets null.
        return null;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // If there is no window, the default dialog size is kept.
        if (window == null) {
            return;
        }
        // Resizing to MATCH_PARENT after super.show() makes the window cover the screen, which is
        // what lets taps outside the card reach rootView.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // A new task is started for each tap. Its parameter is shareLayout, but the capture in
        // onPreExecute reads the field directly.
        new CreateBitmapAsyncTask(v.getId()).execute(shareLayout);
    }

    /**
     * onPreExecute renders the view and doInBackground writes the file. onPostExecute then shares
     * the result.
     */
    class CreateBitmapAsyncTask extends AsyncTask<View, Void, String> {

        /**
         * Id of the tapped button, carried until onPostExecute passes it to shareTo.
         */
        private int viewId;
        private Bitmap captured;
        /**
         * Set by writeBitmapFile when the output stream cannot be opened, and read afterwards by
         * generateImage on the same background thread.
         */
        private boolean openFailed;

        public CreateBitmapAsyncTask(int viewId) {
            this.viewId = viewId;
        }

        @Override
        protected void onPreExecute() {
            // The view is drawn here on the main thread; only the copy is used in the background.
            Bitmap b = getViewBitmap(shareLayout);
            // getViewBitmap can return null, either for a null view or when the drawing cache is
            // unavailable; captured then stays null and generateImage returns without writing.
            captured = b == null ? null : b.copy(Bitmap.Config.ARGB_8888, false);
        }

        @Override
        protected String doInBackground(View... params) {
            return generateImage(params);
        }

        @Override
        protected void onPostExecute(String result) {
            // A null path means no image was written, so nothing is shared and the dialog stays
            // open.
            if (result == null) {
                return;
            }
            shareImage(result);
        }

        protected String generateImage(View... params) {
            // The child path starts with a slash but still resolves inside BASE_RADIO_PATH, so
            // every share reuses this one cache file.
            File dir = new File(AppConstans.BASE_RADIO_PATH, "/cache/shareteacherpic.png");
            Bitmap b = captured;
            if (b == null) {
                return null;
            }
            saveBitmapToFile(dir, b);
            // Null when no image was written, so a file left by an earlier share is never sent.
            return dir.exists() && !openFailed ? dir.getPath() : null;
        }

        protected void shareImage(String imagePath) {
            // The path must be set before shareTo, because each share call reads it from the
            // manager.
            shareManager.setLocalImagePath(imagePath);
            shareTo(viewId);
        }

        Bitmap getViewBitmap(View $view) {
            if ($view == null) {
                return null;
            }
            // Returns the view's own drawing cache bitmap, which is why onPreExecute works on a
            // copy.
            $view.buildDrawingCache();
            return $view.getDrawingCache();
        }

        void saveBitmapToFile(File $file, Bitmap $bitmap) {
            File parentFile = $file.getParentFile();
            // If the parent path exists as a plain file, it is deleted so mkdirs can create a
            // directory there; the next check retries creation if the directory still does not
            // exist.
            if (!parentFile.isDirectory()) {
                parentFile.delete();
                parentFile.mkdirs();
            }
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            writeBitmapFile(parentFile.getPath(), $file.getName(), $bitmap);
        }

        void writeBitmapFile(String $filePath, String $fileName, Bitmap $bitmap) {
            System.out.println("path = " + $filePath);
            System.out.println("name = " + $fileName);
            FileOutputStream out = null;
            File other = new File($filePath);
            if (!other.exists()) {
                other.mkdirs();
            }
            File to = new File($filePath + "/" + $fileName);
            // Removes the image left by a previous share before the new one is written.
            if (to.exists()) {
                to.delete();
            }
            try {
                out = new FileOutputStream(to);
                if ($fileName != null && !"".equals($fileName)) {
                    int dotIndex = $fileName.lastIndexOf(".");
                    // The format comes from the text after the last dot: shareteacherpic.png gives
                    // png and a PNG, where the quality value is ignored. jpg or jpeg give JPEG at
                    // quality 75. Any other extension writes no image data.
                    if (dotIndex != -1 && dotIndex + 1 < $fileName.length()) {
                        String ext = $fileName.substring(dotIndex + 1).toLowerCase();
                        if ("png".equals(ext)) {
                            $bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } else if ("jpg".equals(ext) || "jpeg".equals(ext)) {
                            $bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                // Recorded so generateImage reports no path even if a file exists under that name.
                openFailed = true;
                e.printStackTrace();
            } finally {
                // The stream is closed in every case, including after a failed open or compress.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The dialog is dismissed before sharing starts. tv_friends calls shareWeixin(0),
     * tv_friend_circle calls shareWeixin(1), tv_qq calls shareQQ(false) and tv_qzone calls
     * shareQQ(true); an id matching no branch shares nothing.
     */
    private void shareTo(int vid) {
        dismiss();
        if (vid == R.id.tv_weibo) {
            shareManager.shareWeibo();
        } else if (vid == R.id.tv_friends) {
            shareManager.shareWeixin(0);
        } else if (vid == R.id.tv_friend_circle) {
            shareManager.shareWeixin(1);
        } else if (vid == R.id.tv_qq) {
            shareManager.shareQQ(false);
        } else if (vid == R.id.tv_qzone) {
            shareManager.shareQQ(true);
        }
    }
}
