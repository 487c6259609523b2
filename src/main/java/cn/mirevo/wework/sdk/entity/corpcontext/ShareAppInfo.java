package cn.mirevo.wework.sdk.entity.corpcontext;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;

/**
 * @description: 已共享应用信息
 */
@Data
public class ShareAppInfo extends ErrorCode {

    /**
     * 是否已获取到最后一块数据
     */
    private Integer ending;

    /**
     * 共享应用信息
     */
    @JsonAlias("corp_list")
    private List<CorpShareApp> corpList;

    /**
     * 下一页游标
     */
    @JsonAlias("next_cursor")
    private String nextCursor;
}
