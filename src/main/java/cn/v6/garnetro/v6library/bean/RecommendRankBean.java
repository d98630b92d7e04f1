/*
 * Declares an empty class with no fields or methods.
 */
package cn.v6.garnetro.v6library.bean;

public class RecommendRankBean {
}
