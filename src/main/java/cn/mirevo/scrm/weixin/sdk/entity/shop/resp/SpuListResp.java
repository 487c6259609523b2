/*
 * SPU-list reply made of the SpuResultDto fields plus a product count. @JsonAlias lets reading
 * accept the key total_num, while writing still emits totalNum.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SpuResultDto;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
@Data
public class SpuListResp extends SpuResultDto {
    /**
     * 商品个数
     */
    @JsonAlias("total_num")
    private Integer totalNum;
}
