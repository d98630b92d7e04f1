/*
 * Declares an empty serializable type with no fields, constructors or methods of its own.
 */
package cn.v6.garnetro.bean.car;

import java.io.Serializable;

public class CarTeamDetailsBean implements Serializable {
}
