package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.address.AddressItemDto;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.util.List;

/**
 * 获取收货地址列表
 */
@Data
public class AddressGetResp extends ErrorCode {
    /**
     * 案例：
     * {
     *     "errcode":0,
     *     "errmsg":"ok",
     *     "address_list":
     *     [
     *         {
     *             "name":"张三",
     *             "province":"广东省",
     *             "city":"深圳市",
     *             "country":"南山区",
     *             "detailed_address":"xx街道xx号",
     *             "mobile":"xxxxxxxx",
     *             "longitude":"1.111",
     *             "latitude":"2.222",
     *             "zip_code":"518000"
     *         }
     *     ]
     * }
     */
    @JsonAlias("address_list")
    private List<AddressItemDto> addressList;
}
