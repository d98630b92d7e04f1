/*
 * Keeps one shared map from event class to its observers and calls them directly on the posting
 * thread. attach adds an observer once per class, detach removes it, and nodifyObservers looks up
 * the list by the event's exact runtime class, so observers of a superclass or interface are not
 * called.
 */
package cn.v6.garnetro.v6library.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide event bus: observers attach for an event class and are called, on the thread that
 * posts, with every event of that class.
 */
public class EventManager {

    private static final EventManager DEFAULT = new EventManager();

    private final Map<Class<?>, List<EventObserver>> observers = new ConcurrentHashMap<>();

    public static EventManager getDefault() {
        return DEFAULT;
    }

    public void attach(EventObserver observer, Class<?> eventClass) {
        if (observer == null || eventClass == null) {
            return;
        }
        List<EventObserver> list = observers.get(eventClass);
        if (list == null) {
            // Double-checked creation, so two threads attaching the same new class share one list
            // instead of one overwriting the other.
            synchronized (observers) {
                list = observers.get(eventClass);
                if (list == null) {
                    // Copy-on-write lets nodifyObservers iterate while observers detach, even from
                    // inside onEventChange, without ConcurrentModificationException.
                    list = new CopyOnWriteArrayList<>();
                    observers.put(eventClass, list);
                }
            }
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public void detach(EventObserver observer, Class<?> eventClass) {
        if (observer == null || eventClass == null) {
            return;
        }
        List<EventObserver> list = observers.get(eventClass);
        if (list != null) {
            list.remove(observer);
        }
    }

    public void nodifyObservers(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<EventObserver> list = observers.get(event.getClass());
        if (list == null) {
            return;
        }
        for (EventObserver observer : list) {
            observer.onEventChange(event, tag);
        }
    }
}
