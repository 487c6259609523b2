/*
 * Holds the SPU items list read from a response, in a class that extends ErrorCode.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class SpuResultDto extends ErrorCode {

    /**
     * The alias names the same key the field already maps to by default, so the spus key fills
     * this list.
     */
    @JsonAlias("spus")
    protected List<SpuItemDto> spus;
}
