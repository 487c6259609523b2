/*
 * Response that carries the inherited error code plus a list of external user id entries.
 */
package cn.mirevo.wework.sdk.entity.corpcontext;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;

/**
 * @description: 外部联系人信息
 */
@Data
public class ExternalUserIdInfo extends ErrorCode {


    /**
     * JsonAlias applies only when reading; written JSON uses the field name externalUserIdInfos.
     */
    @JsonAlias("external_userid_info")
    private List<CorpExternalUserId> externalUserIdInfos;
}
