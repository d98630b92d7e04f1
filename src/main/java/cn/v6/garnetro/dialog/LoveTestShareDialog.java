/*
 * Shows a full-screen dialog with a love test result and a QR code, and shares a snapshot of the
 * result card to one of five social targets. The constructor binds the views, asks the presenter
 * for the result of the given test id and creates the share manager. getData stores the returned
 * bean and signals a main-thread handler, which fills the texts, avatar and QR code. A tap on a
 * share button starts an AsyncTask that captures the card on the UI thread and writes it as a PNG
 * under AppConstans.BASE_RADIO_PATH in the background. It then dismisses the dialog and hands the
 * file path to the share manager.
 */
package cn.v6.garnetro.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import cn.v6.garnetro.bean.ShareLoveTestBean;
import cn.v6.garnetro.interfaces.ShareLoveTestInterface;
import cn.v6.garnetro.presenter.ShareLoveTestPresenter;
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

/**
 * 类描述：恋爱测试结果分享
 */
public class LoveTestShareDialog extends AutoDismissDialog implements View.OnClickListener, ShareLoveTestInterface.IView  {
    Activity activity;
    RShareManager shareManager;
    RelativeLayout teamLayout;
    SimpleDraweeView userBgView;
    TextView aliasView;
    TextView titleView;
    TextView resultTitleView;
    TextView resultContentView;
    ImageView qrCodeView;

    TextView weiboView;
    TextView friendsView;
    TextView friendCircleView;
    TextView qqView;
    TextView qzoneView;
    ShareLoveTestInterface.IPresenter presenter;
    String loveTestId;
    /**
     * Edge length of the QR code in pixels, set in the constructor from 51 dp, so its value
     * depends on the screen density.
     */
    int qrSize = 0;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message carries no payload. The handler reads the shareBean field, which getData
            // sets before sending.
            if(shareBean != null) {
                userBgView.setImageURI(shareBean.getAvatar());
                aliasView.setText(shareBean.getAlias());
                titleView.setText(shareBean.getSubTitle());
                resultTitleView.setText(shareBean.getResult().getTitle());
                resultContentView.setText(shareBean.getResult().getContent());
                // The QR code encodes the URL as UTF-8 with the highest error correction level "H"
                // and a margin of 1. It is drawn black on white at qrSize by qrSize pixels.
                qrCodeView.setImageBitmap(createQrCode(shareBean.getUrl(),qrSize,qrSize,"UTF-8","H","1",Color.BLACK,Color.WHITE));
            }
        }
    };

    ShareLoveTestBean shareBean = null;


    public LoveTestShareDialog(@NonNull Activity activity, String loveTestId) {
        super(activity, R.style.Transparent_OutClose_NoTitle);
        View view = View.inflate(activity, R.layout.dialog_love_test_share, null);
        setContentView(view);
        this.activity = activity;
        qrSize = DensityUtil.dip2px(51.0F);

        this.loveTestId = loveTestId;
        bindViews(view);
        setClickListeners();
        // Loading is requested before the share manager is created; shareManager is used only
        // after a share tap.
        loadData();
        setData();
    }

    private void loadData() {
        presenter = new ShareLoveTestPresenter(this);
        presenter.loadData(loveTestId);
    }

    private void bindViews(@NonNull View view) {
        teamLayout = (RelativeLayout) view.findViewById(R.id.share_car_team_layout);
        userBgView =  (SimpleDraweeView) view.findViewById(R.id.share_love_test_user_bg);
        aliasView = (TextView) view.findViewById(R.id.tv_share_love_test_alias);
        titleView = (TextView) view.findViewById(R.id.tv_share_love_test_title);
        resultTitleView= (TextView) view.findViewById(R.id.tv_share_love_test_result_title);
        resultContentView= (TextView) view.findViewById(R.id.tv_share_love_test_result_content);
        qrCodeView = (ImageView) view.findViewById(R.id.share_car_team_qr_code);

        weiboView = (TextView) view.findViewById(R.id.tv_weibo);
        friendsView = (TextView) view.findViewById(R.id.tv_friends);
        friendCircleView = (TextView) view.findViewById(R.id.tv_friend_circle);
        qqView = (TextView) view.findViewById(R.id.tv_qq);
        qzoneView = (TextView) view.findViewById(R.id.tv_qzone);
    }

    private void setClickListeners() {
        weiboView.setOnClickListener(this);
        friendsView.setOnClickListener(this);
        friendCircleView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        qzoneView.setOnClickListener(this);
    }


    public void setData() {
        RShareBnnnerBean bean = new RShareBnnnerBean();
        shareManager = new RShareManager(activity, bean);
    }

    public void showLoveTestShareDialog() {
        // The window size is changed right before showing so the dialog covers the whole screen.
        setLayout();
        show();
    }

    public void setLayout() {
        Window window = getWindow();
        // Without a window the call does nothing and the dialog keeps its default size.
        if (window == null) {
            return;
        }
        // 修改弹窗的宽度和高度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT ;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

    }

    @Override
    public void onClick(View view) {
        // Each tap starts a new task carrying the tapped view's id, and that id later selects the
        // share target.
        new CarTeamAsyncTask(view.getId()).execute(new View[]{teamLayout});

    }

    private void shareTo(int id) {
        // The dialog is closed before the share starts. An id matching none of the five buttons
        // just closes it.
        dismiss();
        if (id == R.id.tv_weibo) {
            shareManager.shareWeibo();
        } else if (id == R.id.tv_friends) {
            shareManager.shareWeixin(0);
        } else if (id == R.id.tv_friend_circle) {
            shareManager.shareWeixin(1);
        } else if (id == R.id.tv_qq) {
            shareManager.shareQQ(false);
        } else if (id == R.id.tv_qzone) {
            shareManager.shareQQ(true);
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker. The view
     * is therefore read and the share started on the UI thread, while only the file write happens
     * off it.
     */
    class CarTeamAsyncTask extends AsyncTask {
        private int viewId;
        private Bitmap captured;

        @Override
        protected void onPreExecute() {
            Bitmap bm = captureView(teamLayout);
            // The drawing cache belongs to the view, which can rebuild or release it, so an
            // immutable copy is made for the worker thread. A null capture leads to no share.
            captured = bm == null ? null : bm.copy(bm.getConfig(), false);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return saveShareImage((View[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            shareImage((String) o);
        }

        public CarTeamAsyncTask(int id) {
            viewId = id;
        }

        protected String saveShareImage(View... views) {
            // The same file name is reused for every share, so each write replaces the previous
            // image.
            File file = new File(AppConstans.BASE_RADIO_PATH, "/cache/" + "carteampic.png");
            Bitmap bm = captured;
            // Without a captured bitmap nothing is shared, so a file left by an earlier share is
            // never sent; with no file written, nothing is shared either.
            if (bm == null) {
                return null;
            }
            saveBitmap(file, bm);
            // Returns null when writing left no file, which makes shareImage do nothing.
            return file.exists() ? file.getPath() : null;
        }

        protected void shareImage(String imagePath) {
            if (imagePath == null) {
                return;
            }
            shareManager.setLocalImagePath(imagePath);
            shareTo(viewId);
        }

        Bitmap captureView(View view) {
            Bitmap bitmap = null;
            if (view == null) {
                return bitmap;
            }
            // getDrawingCache returns the bitmap rendered by buildDrawingCache. The result can be
            // null, a case the caller handles.
            view.buildDrawingCache();
            bitmap = view.getDrawingCache();
            return bitmap;
        }

        void saveBitmap(File file, Bitmap bitmap) {
            File dir = file.getParentFile();
            // A plain file sitting where the cache folder should be is deleted and replaced by a
            // folder. The second check retries creating the folder if it is still missing.
            if (!dir.isDirectory()) {
                dir.delete();
                dir.mkdirs();
            }
            if (!dir.exists()){
                dir.mkdirs();
            }

            writeBitmap(dir.getPath(), file.getName(), bitmap);
        }

        void writeBitmap(String path, String name, Bitmap bitmap) {
            System.out.println("path = " + path);
            System.out.println("name = " + name);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(path + "/" + name);
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                String extensionName = null;
                // The format comes from the file extension. In "carteampic.png" the last dot is at
                // index 10, giving "png" and lossless PNG output. "jpg" or "jpeg" gives JPEG at
                // quality 75, and any other or missing extension leaves the created file empty.
                if (name != null && !"".equals(name)) {
                    int index = name.lastIndexOf(".");
                    if (index != -1 && index + 1 < name.length()) {
                        extensionName = name.substring(index + 1).toLowerCase();
                        if ("png".equals(extensionName)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } else if ("jpg".equals(extensionName) || "jpeg".equals(extensionName)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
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

    @Override
    public void getData(ShareLoveTestBean bean) {
        // Data arriving after the Activity began finishing is ignored.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        System.out.println("bean = ShareLoveTestBean " + bean.toString());
        shareBean = bean;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void handleErrorInfo(String code, String des) {

    }

    @Override
    public void error(Throwable throwable) {

    }

    /**
     * 内容生成二维码
     * @param content	字符串内容
     * @param width		二维码宽度
     * @param height	二维码高度
     * @param character_set	编码方式（一般使用UTF-8）
     * @param level	 	容错率 L：7% M：15% Q：25% H：35%
     * @param margin	空白边距（二维码与边框的空白区域）
     * @param color_black	黑色色块
     * @param color_white	白色色块
     */
    final Bitmap createQrCode(String content, int width, int height,
                               String character_set, String level, String margin,
                               int color_black, int color_white) {
        // Empty content or a negative size returns null, which leaves the image view empty.
        if(TextUtils.isEmpty(content)) {//字符串内容判空
            return null;
        }

        if(width<0 || height<0) {//宽和高>=0
            return null;
        }

        try {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType,String> hst = new Hashtable<EncodeHintType, String>();

            // Each hint is set only when its argument is non-empty. Passing an empty string leaves
            // that setting to the QR writer's default.
            if(!TextUtils.isEmpty(character_set)) {//字符转码格式设置
                hst.put(EncodeHintType.CHARACTER_SET, character_set);
            }

            if(!TextUtils.isEmpty(level)) {//容错率设置
                hst.put(EncodeHintType.ERROR_CORRECTION, level);
            }

            if(!TextUtils.isEmpty(margin)) {//空白边距设置
                hst.put(EncodeHintType.MARGIN, margin);
            }

            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hst);

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width*height];
            // Pixels are stored row by row, so module (x, y) goes to index y*width+x. For width
            // 51, x=3 and y=2 give index 105.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if(matrix.get(x, y)){//判断是否为黑块（true为黑，false为白）
                        pixels[y*width+x] = color_black;//设置黑色色块的像素，例如：0xff000000
                    }else {
                        pixels[y*width+x] = color_white;//设置白色色块的像素，例如：0xffffffff
                    }
                }
            }

            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
            // setPixels copies the array into the new ARGB_8888 bitmap with a stride of width, so
            // each run of width entries fills one row.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
