/*
 * Serializable type for the add-comment result; it declares no fields.
 */
package cn.v6.smallvideo.bean;

import java.io.Serializable;

public class AddCommentResultBean implements Serializable {
}
