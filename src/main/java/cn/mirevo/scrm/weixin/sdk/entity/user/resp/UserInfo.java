/*
 * Basic user info response under the UnionID scheme, built on ErrorCode. Because of callSuper,
 * both toString and equals include the inherited error fields. JsonAlias maps snake_case keys such
 * as subscribe_time, tagid_list and qr_scene_str when reading.
 */
package cn.mirevo.scrm.weixin.sdk.entity.user.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 用户基本信息（UnionID机制）
 */
@Data
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class UserInfo extends ErrorCode {

    /**
     * Fixed serialization version, so serialized instances stay readable after fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户是否订阅该公众号标识，值为0时，代表此用户没有关注该公众号，拉取不到其余信息
     */
    @JsonAlias("subscribe")
    private Integer subscribe;

    /**
     * 用户的标识，对当前公众号唯一
     */
    @JsonAlias("openid")
    private String openId;

    /**
     * Language code kept as the raw string from the response, with no conversion.
     */
    @JsonAlias("language")
    private String language;

    /**
     * 用户关注时间，为时间戳
     */
    @JsonAlias("subscribe_time")
    private Long subscribeTime;

    /**
     * 只有在用户将公众号绑定到微信开放平台帐号后，才会出现该字段
     */
    @JsonAlias("unionid")
    private String unionId;

    /**
     * 公众号运营者对粉丝的备注
     */
    @JsonAlias("remark")
    private String remark;

    /**
     * 用户所在的分组ID（兼容旧的用户分组接口）
     */
    @JsonAlias("groupid")
    private Integer groupId;

    /**
     * 用户被打上的标签ID列表
     */
    @JsonAlias("tagid_list")
    private List<Integer> tagIdList;

    /**
     * 用户关注的渠道来源
     */
    @JsonAlias("subscribe_scene")
    private String subscribeScene;

    /**
     * 二维码扫码场景（开发者自定义）
     */
    @JsonAlias("qr_scene")
    private Long qrScene;

    /**
     * 二维码扫码场景描述（开发者自定义）
     */
    @JsonAlias("qr_scene_str")
    private String qrSceneStr;
}
