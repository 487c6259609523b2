/*
 * Holds the single spu object of a spu/get response, which Jackson binds by the property name spu.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * spu/get的响应数据
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class SpuGetData {
    private SpuItemDto spu;
}
