package cn.v6.garnetro.bean;

import java.io.Serializable;

public class FlowerSeaBean implements Serializable {
}
