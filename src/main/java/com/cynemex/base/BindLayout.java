/*
 * Runtime-retained annotation for types that holds a single int value, which can be read back by
 * reflection on the annotated class.
 */
package com.cynemex.base;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindLayout {

    int value();

}
