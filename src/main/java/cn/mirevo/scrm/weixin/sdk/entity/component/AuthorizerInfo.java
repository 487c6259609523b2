/*
 * Holds an authorizer's profile as read from JSON. Snake_case keys map onto camelCase fields
 * through aliases, and nested objects carry the service type, the verification type, the business
 * flags and the mini-program details.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.io.Serializable;

@Data
public class AuthorizerInfo implements Serializable {

    /**
     * Fixing the serialization version means that adding a field does not by itself stop older
     * serialized instances from being read.
     */
    private static final long serialVersionUID = 3719255008820054048L;

    /**
     * 授权方昵称
     */
    @JsonAlias("nick_name")
    private String nickName;

    /**
     * 授权方头像
     */
    @JsonAlias("head_img")
    private String headImg;

    /**
     * 授权方公众号类型，0代表订阅号，1代表由历史老帐号升级后的订阅号，2代表服务号
     */
    @JsonAlias("service_type_info")
    private IdEntity serviceTypeInfo;

    /**
     * 授权方认证类型，-1代表未认证，0代表微信认证，1代表新浪微博认证，2代表腾讯微博认证，3代表已资质认证通过但还未通过名称认证，
     * 4代表已资质认证通过、还未通过名称认证，但通过了新浪微博认证，5代表已资质认证通过、还未通过名称认证，但通过了腾讯微博认证
     */
    @JsonAlias("verify_type_info")
    private IdEntity verifyTypeInfo;

    /**
     * 授权方公众号的原始ID
     */
    @JsonAlias("user_name")
    private String userName;

    /**
     * 公众号的主体名称
     */
    @JsonAlias("principal_name")
    private String principalName;

    /**
     * 公众号所设置的微信号，可能为空
     */
    private String alias;

    /**
     * 用以了解以下功能的开通状况（0代表未开通，1代表已开通）： open_store:是否开通微信门店功能
     * open_scan:是否开通微信扫商品功能 open_pay:是否开通微信支付功能 open_card:是否开通微信卡券功能
     * open_shake:是否开通微信摇一摇功能
     */
    @JsonAlias("business_info")
    private BussinessInfo businessInfo;

    /**
     * 二维码图片的URL，开发者最好自行也进行保存
     */
    @JsonAlias("qrcode_url")
    private String qrcodeUrl;

    /**
     * 账号签名
     */
    private String signature;
    
    /**
     * 如果公众号是小程序，则此字段不为空
     */
    @JsonAlias("MiniProgramInfo")
    private MiniProgramInfo miniProgramInfo;

}
