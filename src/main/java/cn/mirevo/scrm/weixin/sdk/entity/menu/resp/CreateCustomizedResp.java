/*
 * Response to creating a personalized menu: the error-code envelope plus the new menuid.
 */
package cn.mirevo.scrm.weixin.sdk.entity.menu.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 创建个性化菜单响应
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CreateCustomizedResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 个性化菜单id
     */
    @JsonProperty("menuid")
    String menuId;
}
