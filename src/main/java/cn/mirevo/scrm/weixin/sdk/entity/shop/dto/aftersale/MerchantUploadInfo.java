/*
 * Holds a merchant's rejection reason and refund proof entries.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.aftersale;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.util.List;

@Data
public class MerchantUploadInfo {
    @JsonAlias("reject_reason")
    private String rejectReason;
    /**
     * The refund_certificates key fills this field, and the Lombok accessors keep its spelling, as
     * in getRefundCertifycates.
     */
    @JsonAlias("refund_certificates")
    private List<String> refundCertifycates;
}
