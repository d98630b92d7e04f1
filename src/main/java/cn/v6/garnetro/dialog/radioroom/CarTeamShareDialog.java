/*
 * Shows a full-screen card with a user's background image, alias, sex icon, ID, age, constellation
 * and a QR code of the share URL, plus five share targets. Callers pass a CarTeamShareBuilder to
 * setData and then call showCarTeamShareDialog, which fills the views, stretches the window and
 * shows it. A click on a target starts a CarTeamAsyncTask, which snapshots the card layout on the
 * main thread and writes it as a PNG in the background. It then hands the path to the
 * RShareManager built in fillData, which shares to the clicked target after the dialog is
 * dismissed. The fields builder and shareManager connect the fill step to the click path.
 */
package cn.v6.garnetro.dialog.radioroom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.RShareManager;
import cn.v6.garnetro.bean.RShareBnnnerBean;
import cn.v6.garnetro.v6library.constants.AppConstans;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;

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

public class CarTeamShareDialog extends AutoDismissDialog implements View.OnClickListener {

    /**
     * Set by setData and read only in fillData; while it is null, showCarTeamShareDialog shows the
     * dialog with the layout's default content.
     */
    private CarTeamShareBuilder builder;
    private Activity context;

    /**
     * Created in fillData from the builder's share bean and used by the async task to send the
     * image, so a share click relies on fillData having run with a builder.
     */
    private RShareManager shareManager;
    /**
     * Root of the card; its drawing cache becomes the shared image.
     */
    private RelativeLayout layout;
    private SimpleDraweeView userBgView;
    private TextView aliasView;
    private TextView uidView;
    private ImageView qrCodeView;
    private TextView ageView;
    private TextView constellationView;
    private TextView weiboView;
    private TextView friendsView;
    private TextView friendCircleView;
    private TextView qqView;
    private TextView qzoneView;

    /**
     * Side of the square QR bitmap in pixels, converted from 60 dp at construction.
     */
    private int qrSize = 0;

    /**
     * Inflates the layout and binds the views and click listeners at construction, so setData can
     * be called before the dialog is shown.
     */
    public CarTeamShareDialog(@NonNull Activity context) {
        super(context, R.style.Transparent_OutClose_NoTitle);
        View rootView = View.inflate(context, R.layout.dialog_car_team_share, null);
        setContentView(rootView);
        this.context = context;

        initViews(rootView);
        initListeners();

        qrSize = DensityUtil.dip2px(60);
    }

    private void initViews(@NonNull View rootView) {
        layout = (RelativeLayout) rootView.findViewById(R.id.share_car_team_layout);
        userBgView = (SimpleDraweeView) rootView.findViewById(R.id.share_car_team_user_bg);
        aliasView = (TextView) rootView.findViewById(R.id.share_car_team_user_alias);
        uidView = (TextView) rootView.findViewById(R.id.share_car_team_user_uid);
        qrCodeView = (ImageView) rootView.findViewById(R.id.share_car_team_qr_code);
        ageView = (TextView) rootView.findViewById(R.id.share_car_team_user_age);
        constellationView = (TextView) rootView.findViewById(R.id.share_car_team_user_constellation);

        weiboView = (TextView) rootView.findViewById(R.id.tv_weibo);
        friendsView = (TextView) rootView.findViewById(R.id.tv_friends);
        friendCircleView = (TextView) rootView.findViewById(R.id.tv_friend_circle);
        qqView = (TextView) rootView.findViewById(R.id.tv_qq);
        qzoneView = (TextView) rootView.findViewById(R.id.tv_qzone);
    }

    /**
     * All five share targets go to onClick, which tells them apart by view id.
     */
    private void initListeners() {
        weiboView.setOnClickListener(this);
        friendsView.setOnClickListener(this);
        friendCircleView.setOnClickListener(CarTeamShareDialog.this);
        qqView.setOnClickListener(CarTeamShareDialog.this);
        qzoneView.setOnClickListener(CarTeamShareDialog.this);
    }

    public void setData(CarTeamShareBuilder builder) {
        this.builder = builder;
    }

    /**
     * Order matters: fillData must run before show so the card has content, and the window size is
     * set before the dialog appears.
     */
    public void showCarTeamShareDialog() {
        fillData();
        setLayout();
        show();
    }

    private void fillData() {
        if (builder == null) return;

        userBgView.setImageURI(builder.userBg);
        aliasView.setText(builder.userAlias);

        // Only the string "1" picks the nan icon; null or any other value picks the nv icon.
        Drawable drawableLeft = context.getResources().getDrawable("1".equals(builder.userSex)
                ? R.drawable.icon_car_team_share_sex_nan : R.drawable.icon_car_team_share_sex_nv);
        // setCompoundDrawables draws a drawable only if its bounds are set, so they are sized to
        // its minimum width and height; the icon goes to the right of the alias.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        aliasView.setCompoundDrawables(null, null, drawableLeft, null);

        uidView.setText("ID:" + builder.uid);
        // INVISIBLE keeps the space so neighbouring views don't shift. Non-empty values make
        // these views VISIBLE again.
        ageView.setVisibility(TextUtils.isEmpty(builder.userAge) ? View.INVISIBLE : View.VISIBLE);
        constellationView.setVisibility(TextUtils.isEmpty(builder.userConstellation) ? View.INVISIBLE : View.VISIBLE);
        ageView.setText(builder.userAge);
        constellationView.setText(builder.userConstellation);

        // The QR code encodes the share bean's URL with character set UTF-8, error correction "H"
        // and margin "1"; if createQRCodeBitmap returns null the image view shows nothing.
        qrCodeView.setImageBitmap(createQRCodeBitmap(builder.shareBnnnerBean.getmShareUrl(), qrSize, qrSize, "UTF-8", "H", "1", Color.BLACK, Color.WHITE));

        shareManager = new RShareManager(context, builder.shareBnnnerBean);
    }

    /**
     * Makes the dialog window fill the screen in both directions; if there is no window the size
     * is left unchanged.
     */
    public void setLayout() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // A new task is made for each click and carries the clicked view id, so shareTo knows the
        // target after the image is written; the layout passed to execute is not read, because the
        // task uses its own snapshot.
        CarTeamAsyncTask asyncTask = new CarTeamAsyncTask(v.getId());
        asyncTask.execute(new View[]{layout});
    }

    /**
     * Dismisses first, then dispatches by id; an id that matches none of the five targets only
     * dismisses.
     */
    private void shareTo(int id) {
        dismiss();
        if (id == R.id.tv_weibo) {
            shareManager.shareWeibo();
        } else if (id == R.id.tv_friends) {
            //直接0为微信用户向朋友分享
            shareManager.shareWeixin(0);
        } else if (id == R.id.tv_friend_circle) {
            shareManager.shareWeixin(1);
        } else if (id == R.id.tv_qq) {
            shareManager.shareQQ(false);
        } else if (id == R.id.tv_qzone) {
            //是否向qq空间分享
            shareManager.shareQQ(true);
        }
    }

    /**
     * Returns null for empty content, a negative size or a WriterException. Otherwise the
     * BitMatrix is copied pixel by pixel into a row-major array: for width 120, the module at x 5,
     * y 2 lands at index 2*120+5 = 245, painted color_black when set and color_white when not.
     */
    public Bitmap createQRCodeBitmap(
            String content, int width, int height, String character_set, String error_correction, String margin, int color_black, int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽和高>=0
        if (width < 0 || height < 0) {
            return null;
        }
        try {
		    /* 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                hst.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错率设置
            if (!TextUtils.isEmpty(error_correction)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
		    /* 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hst);
		    /* 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = color_black;// 黑色色块像素设置
                    } else {
                        pixels[y * width + x] = color_white;// 白色色块像素设置
                    }
                }
            }
		    /* 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A raw AsyncTask whose fields hold per-click state: the target view id, the bitmap taken
     * before the background step, and whether the file write succeeded.
     */
    class CarTeamAsyncTask extends AsyncTask {

        private int viewId;
        private Bitmap snapshot;
        /**
         * Starts false for each task and is set only by a PNG or JPEG compress call, so an unknown
         * extension or a failed open leaves it false.
         */
        private boolean imageSaved;

        @Override
        protected void onPreExecute() {
            // The view is drawn here on the main thread; only the copy is used in the background.
            Bitmap cache = getViewBitmap(layout);
            // The drawing cache belongs to the view, so an immutable ARGB_8888 copy is kept; a
            // null cache leaves snapshot null and the task ends without sharing.
            snapshot = cache == null ? null : cache.copy(Bitmap.Config.ARGB_8888, false);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return createShareImage((View[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            if (o == null) {
                return;
            }
            // A null result means no image was written; nothing is shared then and the dialog
            // stays open.
            shareWithImagePath((String) o);
        }

        public CarTeamAsyncTask(int viewId) {
            this.viewId = viewId;
        }

        protected String createShareImage(View... views) {
            // The file name is fixed under the cache folder of BASE_RADIO_PATH, so each share
            // overwrites the previous image.
            File file = new File(AppConstans.BASE_RADIO_PATH, "/cache/carteampic.png");
            Bitmap viewBitmap = snapshot;
            if (viewBitmap == null) {
                return null;
            }
            saveBitmapToFile(file, viewBitmap);
            // Null is returned when no new image was written, so a file left by an earlier share
            // is never sent.
            return imageSaved ? file.getPath() : null;
        }

        protected void shareWithImagePath(String o) {
            // Runs on the main thread after the write; the path is set on the share manager before
            // shareTo sends it.
            shareManager.setLocalImagePath(o);
            shareTo(viewId);
        }

        Bitmap getViewBitmap(View view) {
            if (view == null) {
                return null;
            }

            // Builds the view's drawing cache and returns it; the result may be null, and
            // getViewBitmap passes that on.
            view.buildDrawingCache();
            return view.getDrawingCache();
        }

        void saveBitmapToFile(File file, Bitmap bitmap) {
            File dir = file.getParentFile();
            // A plain file at the folder path is deleted so the folder can be created in its
            // place.
            if (!dir.isDirectory()) {
                dir.delete();
                dir.mkdirs();
            }
            if ((!dir.exists()))
                dir.mkdirs();
            saveBitmap(dir.getPath(), file.getName(), bitmap);
        }

        void saveBitmap(String path, String name, Bitmap bitmap) {
            System.out.println("path = " + path);
            System.out.println("name = " + name);
            File file = new File(path);
            if (!file.exists())
                file.mkdirs();
            // Any existing file with this name is removed before the new stream opens.
            File targetFile = new File(path + "/" + name);
            if (targetFile.exists())
                targetFile.delete();
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(targetFile);
                if (name != null && !"".equals(name)) {
                    // The format comes from the extension. For "carteampic.png" the last dot is at
                    // index 10, the type is "png", and the bitmap is written as PNG at quality
                    // 100; "jpg" or "jpeg" give JPEG at quality 75.
                    int index = name.lastIndexOf(".");
                    if (index != -1 && index + 1 < name.length()) {
                        String type = name.substring(index + 1).toLowerCase();
                        if ("png".equals(type)) {
                            imageSaved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } else if ("jpg".equals(type) || "jpeg".equals(type)) {
                            imageSaved = bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether or not compress succeeded; a failure to close is
                // only printed.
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
     * A plain holder for the card's values; fillData reads its fields directly, so the getters
     * serve outside callers. A userSex of "1" selects the nan icon, and an empty age or
     * constellation hides that view.
     */
    public static class CarTeamShareBuilder {

        RShareBnnnerBean shareBnnnerBean;
        String userBg;
        String uid;
        String userSex;
        String userAlias;
        String userAge;
        String userConstellation;

        public RShareBnnnerBean getShareBnnnerBean() {
            return shareBnnnerBean;
        }

        public void setShareBnnnerBean(RShareBnnnerBean shareBnnnerBean) {
            this.shareBnnnerBean = shareBnnnerBean;
        }

        public String getUserBg() {
            return userBg;
        }

        public void setUserBg(String userBg) {
            this.userBg = userBg;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public String getUserAlias() {
            return userAlias;
        }

        public void setUserAlias(String userAlias) {
            this.userAlias = userAlias;
        }

        public String getUserAge() {
            return userAge;
        }

        public void setUserAge(String userAge) {
            this.userAge = userAge;
        }

        public String getUserConstellation() {
            return userConstellation;
        }

        public void setUserConstellation(String userConstellation) {
            this.userConstellation = userConstellation;
        }
    }
}
