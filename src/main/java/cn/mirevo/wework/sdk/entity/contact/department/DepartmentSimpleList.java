/*
 * Holds a department-list response: the departments plus the error-code fields inherited from
 * ErrorCode, with Lombok-generated accessors and equality that includes the parent's fields.
 */
package cn.mirevo.wework.sdk.entity.contact.department;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 获取部门列表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DepartmentSimpleList extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 部门列表
     */
    @JsonAlias("department_id")
    private List<Department> departmentList;

    /**
     * The hand-written setter keeps the alias so Jackson fills this list from a JSON
     * "department_id" array; Lombok does not generate a setter that already exists.
     */
    @JsonAlias("department_id")
    public void setDepartmentList(final List<Department> departmentList) {
        this.departmentList = departmentList;
    }
}
