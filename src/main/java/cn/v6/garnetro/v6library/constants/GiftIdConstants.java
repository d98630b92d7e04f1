package cn.v6.garnetro.v6library.constants;

import java.util.Collections;
import java.util.List;

/**
 * Gift ids with special handling in the room.
 */
public class GiftIdConstants {

    /** The certification gift; the room handles it before any animation. */
    public static final String ID_AUTHENTICATE_1054 = "1054";

    /**
     * Fireworks gifts, played as a plain scene with the cool effect. The sources name none of
     * their ids, so the list is empty until the server's gift config names them.
     */
    public static final List<String> FIREWORKS_IDS = Collections.emptyList();
}
