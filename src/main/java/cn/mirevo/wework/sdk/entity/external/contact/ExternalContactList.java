/*
 * Holds the external contact user ids parsed from a JSON reply, alongside the inherited error code
 * fields.
 */
package cn.mirevo.wework.sdk.entity.external.contact;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
public class ExternalContactList extends ErrorCode {
    private static final long serialVersionUID = 1L;

    /**
     * 外部联系人的userid列表
     */
    @JsonAlias(value = "external_userid")
    private List<String> externalUserList;

}
