/*
 * Carries the request body for creating a product album: description, price, a product code
 * written as product_sn, and image attachments in the nested Attachment type. price is in fen, so
 * 1999 stands for 19.99 yuan.
 */
package cn.mirevo.wework.sdk.entity.external.productAlbum;

import cn.mirevo.wework.sdk.entity.external.msg.Image;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 创建商品图册参数
 */
@Data
public class AddProductAlbumParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 商品的名称、特色等
     */
    private String description;
    /**
     * 商品的价格，单位为分
     */
    private Long price;
    /**
     * 商品编码
     */
    @JsonProperty("product_sn")
    private String productSn;
    /**
     * 商品图片
     */
    private List<Attachment> attachments;

    /**
     * 附件，type为image
     */
    @Data
    public static class Attachment implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Attachment kind; the class comment gives image as its value, with the picture in the
         * image field.
         */
        private String type;
        private Image image;
    }
}
