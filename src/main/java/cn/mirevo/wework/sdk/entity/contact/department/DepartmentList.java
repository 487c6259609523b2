/*
 * Wraps the department array, read from the key department into departmentList, plus the inherited
 * errCode and errMsg. @JsonAlias renames only on reading.
 */
package cn.mirevo.wework.sdk.entity.contact.department;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 获取部门列表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DepartmentList extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 部门列表
     */
    @JsonAlias("department")
    private List<Department> departmentList;
}
