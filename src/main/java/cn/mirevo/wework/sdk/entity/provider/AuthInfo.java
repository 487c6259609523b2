/*
 * The logged-in admin's authorisation, given as a list of departments, each with an id and a
 * writable flag. The list stays null when the key is absent.
 */
package cn.mirevo.wework.sdk.entity.provider;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 登录管理员的授权信息
 */
@Data
public class AuthInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    // 该管理员可管理的部门
    private List<Department> department;

    /**
     * One department the admin can manage. writable is a Boolean, so a missing flag is null, which
     * is distinct from false.
     */
    @Data
    public static class Department implements Serializable {
        private static final long serialVersionUID = 1L;

        private Integer id;

        // 是否有写权限
        private Boolean writable;
    }
}
