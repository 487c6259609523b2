/*
 * Sensitive member details fetched with a user_ticket. JsonAlias maps userid, qr_code and biz_mail
 * when reading, and the other fields match their keys directly. Gender is held as a String, so a
 * numeric code such as 1 is kept as the text "1".
 */
package cn.mirevo.wework.sdk.entity.oauth2;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 使用user_ticket获取的成员敏感信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserDetail extends ErrorCode {
    private static final long serialVersionUID = 1L;

    @JsonAlias("userid")
    private String userId;

    // 性别。0表示未定义，1表示男性，2表示女性
    private String gender;

    private String avatar;

    @JsonAlias("qr_code")
    private String qrCode;

    private String mobile;

    private String email;

    @JsonAlias("biz_mail")
    private String bizMail;

    private String address;
}
