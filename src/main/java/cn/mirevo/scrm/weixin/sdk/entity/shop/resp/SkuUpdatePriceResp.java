/*
 * Price-update reply that reuses SkuUpdateResp as is and adds no fields; equals skips superclass
 * fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@Data
public class SkuUpdatePriceResp extends SkuUpdateResp {
}
