/*
 * Conversion response giving one externalUserId, read from external_userid, next to the inherited
 * errCode and errMsg that equals and hashCode include.
 */
package cn.mirevo.wework.sdk.entity.agent.userid;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 外部联系人 userid 转换结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ExternalUserId extends ErrorCode {
    private static final long serialVersionUID = 1L;

    @JsonAlias("external_userid")
    private String externalUserId;
}
