/*
 * Response describing one link and its member range, with equality including the inherited
 * ErrorCode fields; skipVerify starts true, so a body lacking skip_verify reads as true, though an
 * explicit null overrides it.
 */
package cn.mirevo.wework.sdk.entity.external.customeracquisition;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 获客链接详情响应
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CustomerAcquisitionLinkDetail extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 获客链接
     */
    private CustomerAcquisitionLink link;

    /**
     * 企业成员信息。
     */
    private CustomerAcquisitionRange range;

    /**
     * 在获客过程中客户是否可以自动通过好友申请，默认为true
     */
    @JsonAlias("skip_verify")
    private Boolean skipVerify = true;

}
