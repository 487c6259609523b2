/*
 * Pairs a parameter name with its reject reason; the all-args constructor takes them in declared
 * field order.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PayAuditDetailDto {

    @JsonProperty("param_name")
    private String paramName;

    @JsonProperty("reject_reason")
    private String rejectReason;
}
