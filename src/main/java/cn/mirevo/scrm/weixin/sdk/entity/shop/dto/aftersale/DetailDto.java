/*
 * Carries after-sale detail values parsed from JSON, with Lombok @Data supplying accessors,
 * equals, hashCode and toString.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.aftersale;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.util.List;

@Data
public class DetailDto {
    private Long num;
    private String desc;
    private Long time;
    /**
     * The alias only adds an accepted input key; it does not rename the field when written.
     */
    @JsonAlias("receive_product")
    private Long receiveProduct;
    @JsonAlias("cancel_time")
    private Long cancelTime;
    @JsonAlias("prove_imgs")
    private List<String> proveImgs;
    @JsonAlias("tel_number")
    private String telNumber;
}
