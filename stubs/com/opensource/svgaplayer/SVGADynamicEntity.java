// Stand-in for SVGAPlayer (com.opensource.svgaplayer): dynamic content (texts) to put into named SVGA slots.
package com.opensource.svgaplayer;

import android.text.StaticLayout;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {

    private final Map<String, StaticLayout> dynamicTexts = new HashMap<>();

    public void setDynamicText(StaticLayout layout, String forKey) {
        dynamicTexts.put(forKey, layout);
    }
}
