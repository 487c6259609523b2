/*
 * Jackson-mapped page of activated accounts, carrying next_cursor and has_more alongside the
 * account list, on top of ErrorCode's members.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ListActivatedAccountResp extends ErrorCode {

    @JsonProperty("next_cursor")
    private String nextCursor;

    /**
     * Arrives as an integer rather than a boolean, and stays null when the key is absent.
     */
    @JsonProperty("has_more")
    private Integer hasMore;

    @JsonProperty("account_list")
    private List<ActivatedAccountDto> accountList;

}
