/*
 * Keeps one shared list of tap areas. Banners add their entity when they come to rest and remove
 * it when they leave, and a touch lookup searches the list. Every method locks the instance, so
 * adds, removals and lookups from different threads do not interleave.
 */
package cn.v6.garnetro.surfaceanim.flybanner.utils.touch;

import java.util.ArrayList;
import java.util.List;

/**
 * The touchable areas that banners register while they are shown.
 */
public class SurfaceTouchManager {

    private static final SurfaceTouchManager DEFAULT = new SurfaceTouchManager();

    private final List<TouchEntity> touchEntities = new ArrayList<>();

    public static SurfaceTouchManager getDefault() {
        return DEFAULT;
    }

    public synchronized void addTouchEntity(TouchEntity entity) {
        // Null and already present entities are ignored, so repeated adds never create duplicates.
        if (entity != null && !touchEntities.contains(entity)) {
            touchEntities.add(entity);
        }
    }

    public synchronized void removeTouchEntity(TouchEntity entity) {
        touchEntities.remove(entity);
    }

    /**
     * The last added area that contains the point, or null.
     */
    public synchronized TouchEntity findTouchEntity(int x, int y) {
        // Scanning from the end makes the newest area win where areas overlap; an entity without a
        // rect never matches.
        for (int i = touchEntities.size() - 1; i >= 0; i--) {
            TouchEntity entity = touchEntities.get(i);
            if (entity.getRect() != null && entity.getRect().contains(x, y)) {
                return entity;
            }
        }
        return null;
    }

    public synchronized void clear() {
        touchEntities.clear();
    }
}
