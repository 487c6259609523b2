/*
 * Response to adding permanent article material: the error-code envelope plus the new media_id.
 */
package cn.mirevo.scrm.weixin.sdk.entity.material.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>新增永久图文素材响应对象</p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AddNewsResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    @JsonProperty("media_id")
    String mediaId;
}
