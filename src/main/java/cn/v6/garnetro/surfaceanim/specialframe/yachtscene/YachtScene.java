/*
 * Builds the yacht animation scene: it picks an offset for landscape, registers seventeen bitmaps
 * under the scene type, adds nine elements and sets the length to 265 frames. Elements fetch their
 * bitmaps from AnimSceneResManager by the same scene type and drawable id registered here.
 * YachtElement reads the offsets back through getOffsetX and getOffsetY.
 */
package cn.v6.garnetro.surfaceanim.specialframe.yachtscene;

import android.content.res.Configuration;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialScene;
import cn.v6.garnetro.surfaceanim.specialframe.util.ScalePxUtil;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

public class YachtScene extends SpecialScene {
    public YachtScene(AnimScene.SceneParameter scene) {
        super(scene);
        Configuration configuration = AnimSceneResManager.getInstance().getContext().getResources().getConfiguration();
        // In landscape the scene is shifted 420 right and 210 up; in portrait, offsetX and offsetY
        // keep the values SpecialScene gave them.
        if (Configuration.ORIENTATION_LANDSCAPE == configuration.orientation) {
            offsetX = 420;
            offsetY = -210;
        }
        // Passed to ScalePxUtil through a static call in both orientations, not only in landscape.
        ScalePxUtil.setOffset(offsetX, offsetY);
    }

    @Override
    protected void initResources() {
        // Each bitmap is keyed by the scene type plus its drawable id; YachtElement looks up the
        // four ship bitmaps with that same pair.
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_island);//海岛
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_cloud1);//云
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_cloud2);//云
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_cloud3);//云
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_star1);//星星
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_star2);//星星
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_star3);//星星
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_leaf);//配叶子
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_sun);//太阳
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_trunk_right);//树干-右
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_leaf_right);//树叶-右
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_trunk_left);//树干-左
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_leaf_left);//树叶-左
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_ship1);//船1
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_ship2);//船2
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_ship3);//船3
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_yacht_ship4);//船4
    }

    @Override
    protected void initSceneElement() {
        // Nine elements are added; YachtElement reads getOffsetX and getOffsetY from this scene
        // when it is built.
        addElement(new TreeElement(this));
        addElement(new SunElement(this));
        addElement(new LeafElement(this));
        addElement(new StarsElement(this));
        addElement(new CloudElement(this));
        addElement(new IslandElement(this));
        addElement(new BindingBalloonsElement(this));
        addElement(new YachtElement(this));
        addElement(new LooseBalloonsElement(this));
    }

    @Override
    protected int initMaxFrames() {
        // 265 frames hold the yacht's window of 45 to 214, and also five full 50-frame tree sways
        // plus 15 frames of a sixth.
        return 265;
    }
}
