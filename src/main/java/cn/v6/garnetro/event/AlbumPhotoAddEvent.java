package cn.v6.garnetro.event;

/**
 * 相册上传图片事件
 */
public class AlbumPhotoAddEvent {
}
