/*
 * Holds one entry waiting for access, decoded from JSON: the fan's openid and the latest_time of
 * their request.
 */
package cn.mirevo.scrm.weixin.sdk.entity.custom;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * 接入等待对象.
 * </p>
 */
@Data
public class WaitCase implements Serializable {

    /**
     * Pins the serialization version so stored instances stay readable after recompiles.
     */
    private static final long serialVersionUID = -3467791563153347898L;
    /**
     * 粉丝的OPENID.
     */
    @JsonProperty("openid")
    private String openId;

    /**
     * 最近请求时间.
     */
    @JsonProperty("latest_time")
    private long latestTime;
}
