/*
 * Response that carries the draft list read from draft_list, beside error fields inherited from
 * ErrorCode.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.DraftDto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash code use only draftList, so inherited error fields are ignored.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class TemplateDraftListResp extends ErrorCode {
    @JsonProperty("draft_list")
    private List<DraftDto> draftList;
}
