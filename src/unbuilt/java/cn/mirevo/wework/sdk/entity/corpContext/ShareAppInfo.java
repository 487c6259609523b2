/*
 * One page of corp entries for a shared app, with inherited error fields and a cursor for paging.
 */
package cn.mirevo.wework.sdk.entity.corpContext;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class ShareAppInfo extends ErrorCode {

    /**
     * Unannotated, so it binds to the JSON key "ending" as named.
     */
    private Integer ending;

    @JsonAlias("corp_list")
    private List<CorpShareApp> corpList;

    /**
     * 分页游标，再次调用该接口时传入本次调用返回的next_cursor
     */
    @JsonAlias("next_cursor")
    private String nextCursor;

}
