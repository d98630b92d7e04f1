/*
 * Holds only the two string constants "out" and "inner"; instances carry no state.
 */
package cn.v6.garnetro.event;

public class HallLoadDefaultEvent {

    public static final String OUT = "out";
    public static final String INNER = "inner";
}
