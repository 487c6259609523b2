/*
 * Reply to an image upload, holding the inherited ErrorCode fields and the uploaded picture under
 * the JSON key pic_file.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.PicFile;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * callSuper = true here, so toString, equals and hashCode include the inherited fields.
 */
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@Data
public class UploadImgResp extends ErrorCode {
    private static final long serialVersionUID = -9090595569858557868L;

    @JsonProperty("pic_file")
    private PicFile picFile;

    /**
     * Sets only picFile; inherited fields keep their defaults until they are set.
     */
    public UploadImgResp(PicFile picFile) {
        this.picFile = picFile;
    }

}
