/*
 * Maps a login-user response: the user type, plus user, corp, agent and auth objects built from
 * snake_case keys.
 */
package cn.mirevo.wework.sdk.entity.provider;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LoginInfo extends ErrorCode {

    private static final long serialVersionUID = 1L;

    // 获取登录用户的身份，1表示是企业的管理员，0表示其他成员
    @JsonAlias("usertype")
    private Integer userType;
    // 用户信息
    @JsonAlias("user_info")
    private UserInfo userInfo;
    // 企业信息
    @JsonAlias("corp_info")
    private CorpInfo corpInfo;
    // 当usertype为1时会返回agent，该参数指示管理员可设置应用的可见范围
    @JsonAlias("agent")
    private List<Agent> agent;
    // 授权信息，如果是通讯录应用，且通讯录为全部成员，则返回通讯录的secret，其它返回的是该管理员的可管理权限列表, 代开发自建应用没有authinfo字段。
    @JsonAlias("auth_info")
    private AuthInfo authInfo;
}
