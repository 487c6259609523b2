/*
 * Holds a shop-opening request whose identity proof is either a channel id or the trio of WeChat
 * name, ID-card name and ID-card number, plus the opening type and an authorization page URL.
 * Jackson maps each field to its snake_case key, and Lombok supplies accessors and both
 * constructors. validate is the only check here; the setters and constructors accept any values.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;

/**
 * @描述 创建开店请求
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RegisterShopReq {

    /**
     * 与channel_id二选一用于验证微信2.0资质： 店铺名，需与提交微信2.0认证时的主体名保持一致
     * 如果是与第三方合作小程序的业务员，则该参数填业务员的微信名，业务员需在云小店后台授权扫描验证后才能使用
     */
    @JsonProperty(value = "wx_name")
    private String wxName;

    /**
     * 与channel_id二选一用于验证微信2.0资质： 身份证姓名，需与提交微信2.0认证时填的身份证信息保持一致
     */
    @JsonProperty(value = "id_card_name")
    private String idCardName;

    /**
     * 与channel_id二选一用于验证微信2.0资质： 身份证号码，需与提交微信2.0认证时填的身份证信息保持一致
     */
    @JsonProperty(value = "id_card_number")
    private String idCardNumber;

    /**
     * 与 [wx_name,id_card_name,id_card_number]三项信息，二选一用于验证微信2.0资质
     * 提交微信2.0认证拿到的channel_id
     * --------------------------
     * 若是微信2.0主体和提交的营业执照法人信息不一致，则会校验不通过；
     */
    @JsonProperty(value = "channel_id")
    private String channelId;

    /**
     * 开店主体 1-自有账号 2-旅行社伙伴小程序
     */
    @JsonProperty(value = "api_openstore_type")
    private Integer apiOpenStoreType;

    /**
     * 第三方小程序的授权页面地址 （需要在第三方小程序对应的微信开放平台管理后台的开发设置中，把对应的公众号appid填写到消息与事件---授权发起公众号中，若未正确填写，会导致无法按第三方正确的流程提交开店申请！）
     */
    @JsonProperty(value = "auth_page_url")
    private String authPageUrl;

    /**
     * Guava Preconditions throws IllegalArgumentException at the first failing check, so only one
     * message is reported even when several fields are missing.
     */
    public void validate() {
        // Each of the three identity checks passes outright when channelId is non-blank; otherwise
        // its own field must be non-blank, e.g. channelId null, wxName set and idCardName null
        // fails at the second check.
        Preconditions.checkArgument(StringUtils.isNotBlank(channelId) || StringUtils.isNotBlank(wxName), "wxName不能为空");
        Preconditions.checkArgument(StringUtils.isNotBlank(channelId) || StringUtils.isNoneBlank(idCardName), "idCardName不能为空");
        Preconditions.checkArgument(StringUtils.isNotBlank(channelId) || StringUtils.isNoneBlank(idCardNumber), "idCardNumber不能为空");
        // The null test runs first so unboxing the Integer cannot throw NullPointerException; only
        // 1 and 2 pass, so 0 or 3 is rejected.
        Preconditions.checkArgument(Objects.nonNull(apiOpenStoreType) && apiOpenStoreType >= 1 && apiOpenStoreType <= 2,
                "apiOpenStoreTypebu'en不能为空,且取值为[1,2]");
    }
}
