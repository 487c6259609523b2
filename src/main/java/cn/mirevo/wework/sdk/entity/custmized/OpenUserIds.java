/*
 * Conversion result splitting userids into converted entries and invalid or unconvertible ones,
 * beside inherited error fields.
 */
package cn.mirevo.wework.sdk.entity.custmized;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * callSuper = true makes equality also compare the inherited error fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OpenUserIds extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 企业内成员加密id
     */
    @JsonAlias("open_userid_list")
    private List<OpenUserId> openUserIdList;

    /**
     * 无效或无法转换的userid列表
     */
    @JsonAlias("invalid_userid_list")
    private List<String> invalidUserIdList;
}
