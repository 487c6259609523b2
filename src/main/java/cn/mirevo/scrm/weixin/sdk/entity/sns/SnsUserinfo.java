/*
 * User profile fetched with a web-authorization token, built on ErrorCode. JsonAlias maps the
 * all-lowercase platform keys, such as headimgurl and unionid, onto camelCase fields when reading.
 * The privilege list is kept as plain strings without interpretation.
 */
package cn.mirevo.scrm.weixin.sdk.entity.sns;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 网页授权拉取的用户信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SnsUserinfo extends ErrorCode {

    /**
     * Fixed serialization version, so serialized instances stay readable after fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户的唯一标识
     */
    @JsonAlias("openid")
    private String openId;

    /**
     * 用户昵称
     */
    @JsonAlias("nickname")
    private String nickname;

    /**
     * 用户的性别，值为1时是男性，值为2时是女性，值为0时是未知
     */
    @JsonAlias("sex")
    private Integer sex;

    /**
     * Location fields are raw strings copied from the response as given. No lookup or
     * normalisation happens here.
     */
    @JsonAlias("province")
    private String province;

    @JsonAlias("city")
    private String city;

    @JsonAlias("country")
    private String country;

    /**
     * 用户头像
     */
    @JsonAlias("headimgurl")
    private String headImgUrl;

    /**
     * 用户特权信息
     */
    @JsonAlias("privilege")
    private List<String> privilege;

    /**
     * 用户统一标识
     */
    @JsonAlias("unionid")
    private String unionId;
}
