/*
 * Acquisition link DTO read from link_id, link_name, create_time and skip_verify through
 * @JsonAlias; url needs no alias. createTime is a raw Long and skipVerify a Boolean, so absent
 * keys leave them null. CustomerAcquisitionLinkResp nests it.
 */
package cn.mirevo.wework.sdk.entity.external.customeracquisition;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * 获客链接
 */
@Data
public class CustomerAcquisitionLink implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 获客链接id
     */
    @JsonAlias("link_id")
    private String linkId;
    /**
     * 获客链接名称
     */
    @JsonAlias("link_name")
    private String linkName;
    /**
     * 获客链接
     */
    private String url;
    /**
     * 创建时间
     */
    @JsonAlias("create_time")
    private Long createTime;
    /**
     * 是否无需验证
     */
    @JsonAlias("skip_verify")
    private Boolean skipVerify;
}
