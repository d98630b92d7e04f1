package cn.v6.garnetro.bean.radio;

/**
 * @ClassName: IntegralDetailsBean
 * @Description：证币明细页面 jison没给字段 不做实体
 */
public class IntegralDetailsBean {
}
