/*
 * One element of the external_userid_info list, pairing a corp id with an external contact id;
 * @JsonProperty maps the JSON names corpid and external_userid.
 */
package cn.mirevo.wework.sdk.entity.upStreamOrDownstream;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 上下游获取&下游创建 - 外部联系人ID列表数据Dto
 */
@Data
public class IdInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 企业ID*/
    @JsonProperty("corpid")
    private  String corpId;

    /** 外部联系人userId*/
    @JsonProperty("external_userid")
    private String externalUserId;

}
