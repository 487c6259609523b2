package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.contact.user.UserInfo;
import cn.mirevo.wework.sdk.entity.contact.user.UserSimpleInfo;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.util.List;

/**
 * 成员相关
 */
public interface UserClient {
    /**
     * 获取部门成员列表
     * @param corpId 企业ID
     * @param departmentId
     * @param fetchChild
     * @return
     * @throws WeworkException
     */
    List<UserSimpleInfo> simpleList(String corpId, Integer departmentId, Integer fetchChild) throws WeworkException;

    /**
     * 修改成员所属部门
     * @param corpId 企业ID
     * @param userId
     * @param departments
     * @throws WeworkException
     */
    void updateDepartment(String corpId,String userId, List<Integer> departments) throws WeworkException;

    /**
     * 获取成员属性
     * @param corpId 企业ID
     * @param userId
     * @return
     * @throws WeworkException
     */
    UserInfo get(String corpId,String userId) throws WeworkException;

    /**
     * 更新成员
     * @param corpId 企业ID
     * @param user
     * @throws WeworkException
     */
    void update(String corpId, UserInfo user) throws WeworkException;

    /**
     * 创建成员
     * @param corpId 企业ID
     * @param user
     * @throws WeworkException
     */
    void create(String corpId, UserInfo user) throws WeworkException;

    /**
     * 获取成员列表
     * @param corpId 企业ID
     * @param departmentId
     * @param fetchChild
     * @return
     * @throws WeworkException
     */
    List<UserInfo> list(String corpId, Integer departmentId, Integer fetchChild) throws WeworkException;
}
