/*
 * Wraps the customer contact statistics response: the fields inherited from ErrorCode plus a list
 * of daily BehaviorData, read from the behavior_data key through JsonAlias.
 */
package cn.mirevo.wework.sdk.entity.external.statistic;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 联系客户统计数据结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserBehaviorData extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 统计数据列表
     */
    @JsonAlias("behavior_data")
    private List<BehaviorData> behaviorDatas;
}
