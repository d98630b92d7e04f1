/*
 * Integer log severity constants, ordered upward from 0 for the most verbose, with 255 set apart
 * above all the others.
 */
package com.garnetro.v6stream;

public class LogLevel {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEGBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_ASSERT = 5;
    public static final int LEVEL_NONE = 255;
}
