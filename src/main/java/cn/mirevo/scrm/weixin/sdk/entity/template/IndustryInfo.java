/*
 * Industry-info reply: the ErrorCode fields plus a primary and a secondary Industry under
 * primary_industry and secondary_industry. Unlike the shop replies, equals and toString include
 * the inherited fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.template;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@Data
public class IndustryInfo extends ErrorCode {
    private static final long serialVersionUID = 2929901735530508862L;

    /**
     * Stays null if its key is absent from the parsed JSON.
     */
    @JsonProperty("primary_industry")
    private Industry primaryIndustry;
    @JsonProperty("secondary_industry")
    private Industry secondaryIndustry;
}
