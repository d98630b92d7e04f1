/*
 * Message wrapper whose content field carries the list of special-thanks entries.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;

import java.util.List;

/**
 * @Description:特别致谢列表包装类
 */
public class SpecialThanksWrapBean extends MessageBean {


    private List<SpecialThanksBean> content;


    public List<SpecialThanksBean> getContent() {
        return content;
    }

    public void setContent(List<SpecialThanksBean> content) {
        this.content = content;
    }

    /**
     * Only the list is printed; fields inherited from MessageBean are left out.
     */
    @Override
    public String toString() {
        return "SpecialThanksWrapBean{" +
                "content=" + content +
                '}';
    }
}
