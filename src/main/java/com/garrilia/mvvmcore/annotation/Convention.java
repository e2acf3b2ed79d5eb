/*
 * Runtime-readable method annotation holding a namespace, argument names, a return class and a
 * term defaulting to 20000.
 */
package com.garrilia.mvvmcore.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Convention {
    String namespace() default "";

    long term() default 20 * 1000L;

    String[] args() default {};

    Class iret() default Void.class;

}
