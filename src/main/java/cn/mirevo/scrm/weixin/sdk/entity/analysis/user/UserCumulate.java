/*
 * Cumulative user statistics: the error-code envelope plus the rows read from the JSON list
 * property, with equality including the error fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis.user;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 累计用户数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserCumulate extends ErrorCode {

    private static final long serialVersionUID = 1L;

    @JsonProperty("list")
    private List<UserCumulateDto> list;
}
