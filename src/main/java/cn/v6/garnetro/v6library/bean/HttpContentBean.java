/*
 * Pairs a content value of any type T with a String flag; T is not bounded by Serializable, so
 * serializing an instance succeeds only if the content itself is serializable.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class HttpContentBean<T> implements Serializable {
    private T content;
    private String flag;

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
