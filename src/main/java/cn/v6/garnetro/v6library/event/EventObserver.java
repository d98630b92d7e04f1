package cn.v6.garnetro.v6library.event;

/**
 * Receives the events of the classes it was attached for (EventManager), with the tag they were
 * posted with. T names the event type where the observer is written for one.
 */
public interface EventObserver<T> {
    void onEventChange(Object event, String tag);
}
