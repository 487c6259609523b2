package cn.mirevo.wework.sdk.entity.external.contact;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.io.Serializable;

/**
 * 外部联系人的Pending Id详情
 */
@Data
public class ExternalPendingIdDto implements Serializable {
    /**
     * 外部联系人userId
     */
    @JsonAlias(value = "external_userid")
    private String externalUserId;

    /**
     * 外部联系人pendingId
     */
    @JsonAlias(value = "pending_id")
    private String pendingId;

}
