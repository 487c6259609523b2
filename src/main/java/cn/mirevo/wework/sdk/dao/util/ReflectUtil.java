/*
 * Unwraps the object that a MyBatis interceptor Invocation targets and returns a MetaObject over
 * the innermost object reached, following h fields first and then target fields.
 */
package cn.mirevo.wework.sdk.dao.util;

import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;

public final class ReflectUtil {
    private ReflectUtil() {
    }

    /**
     * 反射获取 真正的后置对象
     */
    public static MetaObject getRealTarget(Invocation invocation) {
        MetaObject metaObject = SystemMetaObject.forObject(invocation.getTarget());
        // Each object exposing h, the handler field of a JDK dynamic proxy, is replaced by that
        // value until none remains.
        while (metaObject.hasGetter("h")) {
            Object object = metaObject.getValue("h");
            metaObject = SystemMetaObject.forObject(object);
        }
        // Then follows target fields, like the one a MyBatis Plugin handler holds, down to the
        // wrapped object.
        while (metaObject.hasGetter("target")) {
            Object object = metaObject.getValue("target");
            metaObject = SystemMetaObject.forObject(object);
        }
        return metaObject;
    }
}
