/*
 * Holds one page of customer detail records parsed from a JSON reply, plus the inherited error
 * code fields, which equals and hashCode also compare.
 */
package cn.mirevo.wework.sdk.entity.external.contact;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
public class ExternalContactDetailList extends ErrorCode {
    private static final long serialVersionUID = 1L;

    @JsonAlias("external_contact_list")
    private List<ExternalContactResp> externalContactList;

    /**
     * The next_cursor key fills this when Jackson reads the reply; aliases do not change the
     * written name.
     */
    @JsonAlias("next_cursor")
    private String nextCursor;

}
