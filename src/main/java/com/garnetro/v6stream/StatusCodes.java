/*
 * Package-private integer status codes; apart from STATUS_OK, which is 0, each constant is named
 * only by its own value.
 */
package com.garnetro.v6stream;

public final class StatusCodes {
    static final int STATUS_OK = 0;
    static final int STATUS_1001 = 1001;
    static final int STATUS_1008 = 1008;
    static final int STATUS_1009 = 1009;
    static final int STATUS_1010 = 1010;
    static final int STATUS_1011 = 1011;
    static final int STATUS_1012 = 1012;
    static final int STATUS_1013 = 1013;
    static final int STATUS_2020 = 2020;
    static final int STATUS_2021 = 2021;
    static final int STATUS_2022 = 2022;
    static final int STATUS_3002 = 3002;
}
