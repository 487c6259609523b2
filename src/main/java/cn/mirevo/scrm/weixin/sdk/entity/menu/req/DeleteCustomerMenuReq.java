package cn.mirevo.scrm.weixin.sdk.entity.menu.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 删除个性化菜单请求
 */
@Data
public class DeleteCustomerMenuReq {

    /**
     * 个性化菜单id
     */
    @JsonProperty("menuid")
    String menuId;
}
