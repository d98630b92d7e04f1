/*
 * Holds one content string, one gradeDrawable string and an int type. The only constructor
 * requires the type, so content and gradeDrawable start as null until their setters are called.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;

public class RadioUserMangerBean implements Serializable {
    private String content;
    private String gradeDrawable;
    private int type;

    public RadioUserMangerBean(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGradeDrawable() {
        return gradeDrawable;
    }

    public void setGradeDrawable(String gradeDrawable) {
        this.gradeDrawable = gradeDrawable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
