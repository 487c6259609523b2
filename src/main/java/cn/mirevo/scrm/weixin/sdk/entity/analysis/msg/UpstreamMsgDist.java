/*
 * Message-sending distribution statistics for days, weeks or months: the error-code envelope plus
 * the rows from the JSON list property.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis.msg;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 消息发送分布数据（日、周、月）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UpstreamMsgDist extends ErrorCode {

    private static final long serialVersionUID = 1L;

    @JsonProperty("list")
    private List<UpstreamMsgDistDto> list;
}
