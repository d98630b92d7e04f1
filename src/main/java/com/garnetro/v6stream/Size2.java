/*
 * A mutable pair holding a width and a height.
 */
package com.garnetro.v6stream;

final class Size2 {
    int width, height;

    Size2(int w, int h) {
        width = w;
        height = h;
    }
}
