package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.spu;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * CouponCodeInfo
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CouponCodeInfoResp {


    /**
     * 核销类型 核销类型，1为不可核销，2为扫码核销，3为输入核销码核销，4为小程序核销
     */
    @JsonAlias("verify_type")
    private Integer verifyType;

    /**
     * 有效期信息
     */
    @JsonAlias("valid_info")
    private ValidInfoSpuResp validInfo;
}
