package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.contact.department.Department;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.util.List;

public interface DepartmentClient {
    /**
     * 部门更新
     * @param accessToken
     * @param department
     * @throws WeworkException
     */
    void update(String accessToken, Department department) throws WeworkException;

    /**
     * 删除部门
     * @param accessToken
     * @param departmentId
     * @throws WeworkException
     */
    void delete(String accessToken, Integer departmentId) throws WeworkException;

    /**
     * 创建部门
     * @param accessToken
     * @param department
     * @return
     * @throws WeworkException
     */
    Integer create(String accessToken, Department department) throws WeworkException;

    /**
     * 获取部门列表
     * @param accessToken
     * @param departmentId
     * @return
     * @throws WeworkException
     */
    List<Department> list(String accessToken, Integer departmentId) throws WeworkException;

    /**
     * 获取部门简单列表
     * @param accessToken
     * @param departmentId
     * @return
     * @throws WeworkException
     */
    List<Department> simpleList(String accessToken, Integer departmentId) throws WeworkException;
}
