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
     * @param accessToken
     * @param departmentId
     * @param fetchChild
     * @return
     * @throws WeworkException
     */
    List<UserSimpleInfo> simpleList(String accessToken, Integer departmentId, Integer fetchChild) throws WeworkException;

    /**
     * 修改成员所属部门
     * @param accessToken
     * @param userId
     * @param departments
     * @throws WeworkException
     */
    void updateDepartment(String accessToken,String userId, List<Integer> departments) throws WeworkException;

    /**
     * 获取成员属性
     * @param accessToken
     * @param userId
     * @return
     * @throws WeworkException
     */
    UserInfo get(String accessToken,String userId) throws WeworkException;

    /**
     * 更新成员
     * @param accessToken
     * @param user
     * @throws WeworkException
     */
    void update(String accessToken, UserInfo user) throws WeworkException;

    /**
     * 创建成员
     * @param accessToken
     * @param user
     * @throws WeworkException
     */
    void create(String accessToken, UserInfo user) throws WeworkException;

    /**
     * 获取成员列表
     * @param accessToken
     * @param departmentId
     * @param fetchChild
     * @return
     * @throws WeworkException
     */
    List<UserInfo> list(String accessToken, Integer departmentId, Integer fetchChild) throws WeworkException;
}
