package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.contact.department.Department;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.util.List;

/**
 * Mirrors DepartmentApi, with corpId in place of an access token. In DepartmentApi, a null or
 * below-1 departmentId for list and simpleList means no id filter.
 */
public interface DepartmentClient {
    /**
     * 部门更新
     * @param corpId 企业ID
     * @param department
     * @throws WeworkException
     */
    void update(String corpId, Department department) throws WeworkException;

    /**
     * 删除部门
     * @param corpId 企业ID
     * @param departmentId
     * @throws WeworkException
     */
    void delete(String corpId, Integer departmentId) throws WeworkException;

    /**
     * 创建部门
     * @param corpId 企业ID
     * @param department
     * @return
     * @throws WeworkException
     */
    Integer create(String corpId, Department department) throws WeworkException;

    /**
     * 获取部门列表
     * @param corpId 企业ID
     * @param departmentId
     * @return
     * @throws WeworkException
     */
    List<Department> list(String corpId, Integer departmentId) throws WeworkException;

    /**
     * 获取部门简单列表
     * @param corpId 企业ID
     * @param departmentId
     * @return
     * @throws WeworkException
     */
    List<Department> simpleList(String corpId, Integer departmentId) throws WeworkException;
}
