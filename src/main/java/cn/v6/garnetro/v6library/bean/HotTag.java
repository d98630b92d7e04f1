/*
 * Holds an id and a name as Strings plus two picture holders, viewPicSmall of type PicMulti and
 * viewPicNormal of the nested ViewPicNormalBean type, each kept by reference and returned without
 * copying.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class HotTag implements Serializable {
    private PicMulti viewPicSmall;
    private String id;
    private String name;
    private ViewPicNormalBean viewPicNormal;

    public PicMulti getViewPicSmall() {
        return viewPicSmall;
    }

    public void setViewPicSmall(PicMulti viewPicSmall) {
        this.viewPicSmall = viewPicSmall;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ViewPicNormalBean getViewPicNormal() {
        return viewPicNormal;
    }

    public void setViewPicNormal(ViewPicNormalBean viewPicNormal) {
        this.viewPicNormal = viewPicNormal;
    }

    /**
     * Carries a single img2x string; being static and Serializable itself, it does not stop a
     * HotTag with a non-null viewPicNormal from being serialized.
     */
    public static class ViewPicNormalBean implements Serializable {
        private String img2x;

        public String getImg2x() {
            return img2x;
        }

        public void setImg2x(String img2x) {
            this.img2x = img2x;
        }
    }
}
