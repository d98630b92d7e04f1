/*
 * Marks the factory method that Routers.getModuleInstance invokes; runtime retention lets
 * reflection see the mark.
 */
package cn.v6.garnetro.v6library.routers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface NewInstance {
}
