/*
 * Conversion response with externalUserId and pendingId, read from external_userid and pending_id.
 * Either stays null when absent, and the inherited errCode and errMsg take part in equals.
 */
package cn.mirevo.wework.sdk.entity.external.contact;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * unionid转换external_userid的结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ExternalUserIdResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 外部联系人的userid
     */
    @JsonAlias("external_userid")
    private String externalUserId;
    /**
     * 该联系人的临时id
     */
    @JsonAlias("pending_id")
    private String pendingId;
}
