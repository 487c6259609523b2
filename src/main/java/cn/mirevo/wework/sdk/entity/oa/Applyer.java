/*
 * An approval applicant, with a user id and the id of the applicant's department. The XML element
 * names are UserId and Party. In JSON, reading also accepts userid and partyid through JsonAlias,
 * besides the field names themselves.
 */
package cn.mirevo.wework.sdk.entity.oa;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 审批申请人（接口返回与回调共用）
 */
@Data
public class Applyer implements Serializable {
    private static final long serialVersionUID = 1L;

    @JacksonXmlProperty(localName = "UserId")
    @JsonAlias("userid")
    private String userId;

    /**
     * 申请人所在部门id
     */
    @JacksonXmlProperty(localName = "Party")
    @JsonAlias("partyid")
    private String partyId;
}
