/*
 * Identity of the visiting user, obtained with a code. Several aliases accept both a lowercase and
 * a capitalised key, such as userid and UserId, or openid and OpenId, so either spelling fills the
 * same field. deviceId gains only the DeviceId alias. Any field absent from an answer stays null.
 */
package cn.mirevo.wework.sdk.entity.oauth2;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 使用code获取的访问用户身份
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Userinfo extends ErrorCode {
    private static final long serialVersionUID = 1L;

    // 成员UserID，当用户为企业成员时返回
    @JsonAlias({"userid", "UserId"})
    private String userId;

    // 成员票据，scope为snsapi_privateinfo时返回
    @JsonAlias("user_ticket")
    private String userTicket;

    // 非企业成员的标识
    @JsonAlias({"openid", "OpenId"})
    private String openId;

    // 外部联系人id，当用户为企业的客户时返回
    @JsonAlias("external_userid")
    private String externalUserId;

    // 手机设备号
    @JsonAlias("DeviceId")
    private String deviceId;
}
