/*
 * Event that carries one ApprenticeGradeUpdateAttachment, set only through the constructor and
 * read through a getter with no setter.
 */
package cn.v6.garnetro.event;

import cn.v6.garnetro.netease.attachment.ApprenticeGradeUpdateAttachment;

public class ApprenticeGradeUpdateEvent {

    private ApprenticeGradeUpdateAttachment attachment;

    public ApprenticeGradeUpdateAttachment getAttachment() {
        return attachment;
    }

    public ApprenticeGradeUpdateEvent(ApprenticeGradeUpdateAttachment attachment ){
        this.attachment = attachment;
    }
}
