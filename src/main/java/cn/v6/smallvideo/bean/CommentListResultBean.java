/*
 * Carries one page of comments from message-comment_get.php: the page number p, the page count,
 * the id, and the list of CommentListItemBean entries. CommentListEngine parses the response
 * content into this bean. It then overwrites belongUid with the tag entry read from the handler's
 * bundle, so belongUid is set on the client after parsing.
 */
package cn.v6.smallvideo.bean;

import java.util.List;

/**
 * message-comment_get.php 返回的评论列表
 *     id - 录像ID
 *     p - 当前页码
 *     pageCount - 总页面数
 *     content - 评论列表
 */
public class CommentListResultBean {

    private int p;
    private int pageCount;
    private String id;
    private String belongUid;
    private List<CommentListItemBean> content;


    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CommentListItemBean> getContent() {
        return content;
    }

    public void setContent(List<CommentListItemBean> content) {
        this.content = content;
    }

    public String getBelongUid() {
        return belongUid;
    }

    public void setBelongUid(String belongUid) {
        this.belongUid = belongUid;
    }

}
