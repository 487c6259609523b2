/*
 * Response carrying one Integer id from the JSON key id, beside the inherited errCode and errMsg.
 */
package cn.mirevo.wework.sdk.entity.contact.department;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 创建部门返回的部门id
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class IdResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    private Integer id;
}
