/*
 * Wraps one template string in a serializable holder; the string stays null until setTemplate is
 * called.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RadioTemplateBean implements Serializable {
    private String template;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
