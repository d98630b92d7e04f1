package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.VeilBean;
import java.util.HashMap;

/**
 * Callbacks from the beauty and veil panels of the call preview dialog.
 */
public interface CallPreviewDialogInterface {

    void starShow(HashMap<String, Integer> params);

    void setBeautyData(HashMap<String, Integer> params);

    void setVeilData(int forBack, VeilBean item);
}
