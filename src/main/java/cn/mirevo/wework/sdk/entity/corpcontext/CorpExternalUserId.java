/*
 * Pairs a corpid with an external_userid from a response. Both keys are read through @JsonAlias
 * and written back as corpId and externalUserId.
 */
package cn.mirevo.wework.sdk.entity.corpcontext;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * 外部联系人所在企业及其external_userid
 */
@Data
public class CorpExternalUserId implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonAlias("corpid")
    private String corpId;

    @JsonAlias("external_userid")
    private String externalUserId;
}
