/*
 * Holds no fields, so an instance carries nothing beyond its type.
 */
package cn.v6.smallvideo.event;

public class DeleteSmallVideoEvent {

    public DeleteSmallVideoEvent() {
    }
}
