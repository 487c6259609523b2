package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 商品详情
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SpuDescInfo {
    /**
     * 商品详情文字
     */
    private String desc;

    /**
     * 商品详情图片
     */
    private List<String> imgs;
}
