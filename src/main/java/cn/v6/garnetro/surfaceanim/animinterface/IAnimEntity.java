package cn.v6.garnetro.surfaceanim.animinterface;

/**
 * Something an element draws (a bitmap with its transform).
 */
public interface IAnimEntity {
}
