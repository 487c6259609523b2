/*
 * Basic shop info response that holds the ErrorCode fields plus a nested ShopInfo object, read
 * from the JSON key data.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 小商店基本信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ShopInfoResp extends ErrorCode {
    private ShopInfo data;

    /**
     * Nested shop payload. headimg_url and subject_type are accepted through JsonAlias when
     * reading, and the other fields match their JSON keys by name, so a rename changes the key
     * they bind to.
     */
    @Data
    public static class ShopInfo {
        /**
         * 店铺名称
         */
        private String nickname;

        /**
         * 店铺头像
         */
        @JsonAlias("headimg_url")
        private String headImgUrl;

        /**
         * 主体类型
         */
        @JsonAlias("subject_type")
        private String subjectType;

        /**
         * 店铺状态
         */
        private String status;

        /**
         * 原始ID
         */
        private String username;
    }
}
