/*
 * Request body for listing plugins; action has no default and stays null unless set.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req;

import lombok.Data;

/**
 * 查询已添加的插件
 */
@Data
public class PluginListReq {
    private String action;
}
