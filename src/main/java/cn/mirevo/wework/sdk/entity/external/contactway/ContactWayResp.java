/*
 * Wraps one ContactWay detail read from the contact_way key of a JSON reply that also holds error
 * code fields.
 */
package cn.mirevo.wework.sdk.entity.external.contactway;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

@Data
public class ContactWayResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 联系详情
     */
    @JsonAlias(value = "contact_way")
    private ContactWay contactWay;
}
