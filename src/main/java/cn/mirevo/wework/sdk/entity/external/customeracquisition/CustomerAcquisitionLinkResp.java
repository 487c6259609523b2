/*
 * Response wrapping one CustomerAcquisitionLink under the key link, plus the inherited errCode and
 * errMsg compared by equals.
 */
package cn.mirevo.wework.sdk.entity.external.customeracquisition;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 创建获客链接结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CustomerAcquisitionLinkResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 获客链接
     */
    private CustomerAcquisitionLink link;
}
