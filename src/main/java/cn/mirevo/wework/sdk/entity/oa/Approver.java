/*
 * An approver's user id. It is read from the XML element UserId, or in JSON from either userId or
 * the alias userid.
 */
package cn.mirevo.wework.sdk.entity.oa;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 审批人（接口返回与回调共用）
 */
@Data
public class Approver implements Serializable {
    private static final long serialVersionUID = 1L;

    @JacksonXmlProperty(localName = "UserId")
    @JsonAlias("userid")
    private String userId;
}
