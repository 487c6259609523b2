/*
 * Maps one address record from JSON. Most snake_case keys are bound to camelCase fields, the
 * address scope is nested in an AddressType object and the address details in an AddressInfo
 * object.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.address;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates accessors, equals, hashCode and toString. The all-arguments constructor takes
 * fields in declaration order, so reordering them changes its parameters. Fields without
 * JsonProperty, such as name, map by their own names.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AddressItemDto {

    /**
     * 地址id
     */
    @JsonProperty(value = "address_id")
    private Long addressId;

    /**
     * 联系人姓名
     */
    private String name;

    /**
     * 联系人座机
     */
    private String landline;

    /**
     * 备注
     */
    private String remark;

    /**
     * 地址类型,0-默认类型,1-寄件地址,2-最近使用
     */
    @JsonProperty(value = "send_addr")
    private Integer sendAddr;

    /**
     * 是否默认寄件地址,1-是,0-否
     */
    @JsonProperty(value = "default_send")
    private Integer defaultSend;

    /**
     * 地址类型,0-默认类型,1-收件地址,2-最近使用
     */
    @JsonProperty(value = "recv_addr")
    private Integer recvAddr;

    /**
     * 是否默认收件地址,1-是,0-否
     */
    @JsonProperty(value = "default_recv")
    private Integer defaultRecv;

    /**
     * 创建时间,13位时间戳
     */
    @JsonProperty(value = "create_time")
    private Long createTime;

    /**
     * 更新时间,13位时间戳
     */
    @JsonProperty(value = "update_time")
    private Long updateTime;

    /**
     * 地址可用范围
     */
    @JsonProperty(value = "address_type")
    private AddressType addressType;

    /**
     * 地址信息
     */
    @JsonProperty(value = "address_info")
    private AddressInfo addressInfo;
}
