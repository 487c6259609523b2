/*
 * Holds the user identity returned by a WeCom OAuth2 lookup, with the inherited error fields.
 * Jackson fills each field from its own name or from any listed alias, so lowercase, snake_case
 * and capitalized keys all land on one property.
 */
package cn.mirevo.wework.sdk.entity.oauth2;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper, equals and hashCode also call ErrorCode's versions instead of comparing only the
 * fields declared here.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Userinfo3rd extends ErrorCode {
    private static final long serialVersionUID = 1L;

    // 用户所属企业的corpid
    @JsonAlias({"corpid", "CorpId"})
    private String corpId;

    // 成员UserID。对应管理端的帐号，企业内必须唯一。不区分大小写，长度为1~64个字节
    @JsonAlias({"userid", "UserId"})
    private String userId;

    // 手机设备号(由企业微信在安装时随机生成，删除重装会改变，升级不受影响)
    @JsonAlias("DeviceId")
    private String deviceId;

    // 成员票据，最大为512字节。
    // scope为snsapi_userinfo或snsapi_privateinfo，且用户在应用可见范围之内时返回此参数。
    // 后续利用该参数可以获取用户信息或敏感信息。
    @JsonAlias("user_ticket")
    private String userTicket;

    // user_ticket的有效时间（秒），随user_ticket一起返回
    @JsonAlias("expires_in")
    private Long expiresIn;

    // 非企业成员的标识，对当前企业唯一。不超过64字节。
    // scope为snsapi_userinfo或snsapi_privateinfo，且用户不在用户可见范围之内时返回此参数。
    // 后续利用该参数可以获取用户信息或敏感信息。
    @JsonAlias("open_userid")
    private String openUserId;

    // 非企业成员的标识，对同一服务商不同应用之间可以一致
    @JsonAlias("OpenId")
    private String openId;
}
