package cn.mirevo.scrm.weixin.sdk.entity.menu.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 测试个性化菜单匹配结果请求
 */
@Data
public class CustomizedMenuTestReq {

    /**
     * 粉丝的OpenID，也可以是粉丝的微信号
     */
    @JsonProperty("user_id")
    String userId;
}
