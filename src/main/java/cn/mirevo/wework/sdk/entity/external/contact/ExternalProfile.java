/*
 * Wraps the customer attribute list, named external_attr in JSON.
 */
package cn.mirevo.wework.sdk.entity.external.contact;

import cn.mirevo.wework.sdk.entity.contact.user.attr.Attr;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ExternalProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 客户属性
     */
    @JsonProperty(value = "external_attr")
    private List<Attr> externalAttr;

}
