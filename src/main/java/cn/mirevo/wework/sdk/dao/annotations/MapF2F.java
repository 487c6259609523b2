/*
 * Declares a runtime-kept method annotation with two boolean options that reflective readers can
 * query; when used bare, key repetition is allowed and differing values per key are not.
 */
package cn.mirevo.wework.sdk.dao.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MapF2F {

    /**
     * 是否允许重复的key，默认允许
     */
    boolean isAllowKeyRepeat() default true;

    /**
     * 同一key是否允许不同的value，默认不允许
     */
    boolean isAllowValueDifferentWithSameKey() default false;
}
