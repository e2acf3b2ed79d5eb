/*
 * Declares a method-level marker carrying optional method and page strings. Both are empty by
 * default and kept at runtime so reflection can read them.
 */
package com.garrilia.datacollection.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface DataCollector {
    String method() default "";

    String page() default "";
}
