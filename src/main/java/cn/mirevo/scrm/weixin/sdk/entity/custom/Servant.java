/*
 * Maps one customer service account from JSON, binding kf_account and createtime to fields; it
 * extends ErrorCode, and the Lombok equality also calls ErrorCode's equals.
 */
package cn.mirevo.scrm.weixin.sdk.entity.custom;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 客服账号对象.
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Servant extends ErrorCode {

    private static final long serialVersionUID = -2351298308378394637L;

    /**
     * 客服账号.
     */
    @JsonProperty("kf_account")
    private String kfAccount;

    /**
     * 创建时间.
     */
    @JsonProperty("createtime")
    private long createTime;
}
