/*
 * Request body holding an app id, name details and return details, written to JSON under
 * snake_case keys.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.NameInfo;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.ReturnInfo;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok's all-args constructor takes appId, nameInfo and returnInfo in field order.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SubmitBasicInfoReq {

    @JsonProperty("appid")
    private String appId;
    @JsonProperty("name_info")
    private NameInfo nameInfo;
    @JsonProperty("return_info")
    private ReturnInfo returnInfo;



}
