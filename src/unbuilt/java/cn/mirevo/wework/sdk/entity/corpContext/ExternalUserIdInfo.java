/*
 * Response holding the successfully converted external contact ids.
 */
package cn.mirevo.wework.sdk.entity.corpContext;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class ExternalUserIdInfo extends ErrorCode {

    /**
     * 成功转换的列表，返回外部联系人id的userid信息
     */
    @JsonAlias("external_userid_info")
    private List<CorpExternalUserId> externalUserIdInfos;
}
