/*
 * Holds a new-order request body. Jackson writes each field under its annotated snake_case key,
 * and Lombok generates the accessors, equals, hashCode and toString.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * 创建新订单-请求
 */
@Data
public class CreateNewOrderReq implements Serializable {

    /**
     * Keep this value fixed, since changing it makes already-serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 企业自己的corpid
     */
    @JsonProperty("corpid")
    private String corpId;

    /**
     * 下单人
     */
    @JsonProperty("buyer_userid")
    private String buyerUserId;

    /**
     * 帐号数量
     */
    @JsonProperty("account_count")
    private AccountCountDto accountCountDto;

    /**
     * 帐号时长
     */
    @JsonProperty("account_duration")
    private AccountDurationDto accountDurationDto;

}
