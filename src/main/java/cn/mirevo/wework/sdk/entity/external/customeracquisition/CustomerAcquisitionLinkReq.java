/*
 * Request body used both to create and to edit a link; @JsonProperty maps the annotated fields to
 * their snake_case keys for writing and reading, and skipVerify goes out as true unless changed.
 */
package cn.mirevo.wework.sdk.entity.external.customeracquisition;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * 获客链接请求对象，用于新建和编辑获客链接
 */
@Data
public class CustomerAcquisitionLinkReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 【编辑获客链接专用】获客链接的id
     */
    @JsonProperty("link_id")
    private String linkId;

    /**
     * 获客链接的名称
     */
    @JsonProperty("link_name")
    private String linkName;

    /**
     * 可使用获客链接的员工信息
     */
    private CustomerAcquisitionRange range;

    /**
     * 在获客过程中客户是否可以自动通过好友申请，默认为true
     */
    @JsonProperty("skip_verify")
    private Boolean skipVerify = true;

}
