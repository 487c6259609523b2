/*
 * Describes a request body with a media id and four crop coordinates, all of which validate()
 * requires to be non-blank before use.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class ModifyHeadImageReq {

    /**
     * 头像media_id
     */
    @JsonProperty("head_img_media_id")
    private String headImgMediaId;

    /**
     * 裁剪框x坐标
     */
    @JsonProperty("x1")
    private String x1;

    /**
     * 裁剪框y坐标
     */
    @JsonProperty("y1")
    private String y1;

    /**
     * 裁剪框x坐标
     */
    @JsonProperty("x2")
    private String x2;

    /**
     * 裁剪框y坐标
     */
    @JsonProperty("y2")
    private String y2;

    /**
     * Checks run in field order and stop at the first blank or null value, whose message is
     * carried by the IllegalArgumentException. The coordinates are only checked for non-blank
     * text, so a value like "abc" passes.
     */
    public void validate() {
        Preconditions.checkArgument(StringUtils.isNoneBlank(headImgMediaId), "headImgMediaId不能为空");
        Preconditions.checkArgument(StringUtils.isNoneBlank(x1), "x1不能为空");
        Preconditions.checkArgument(StringUtils.isNoneBlank(y1), "y1不能为空");
        Preconditions.checkArgument(StringUtils.isNoneBlank(x2), "x2不能为空");
        Preconditions.checkArgument(StringUtils.isNoneBlank(y2), "y2不能为空");
    }

}
