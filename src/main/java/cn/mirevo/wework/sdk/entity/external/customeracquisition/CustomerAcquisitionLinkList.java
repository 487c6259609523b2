/*
 * Response carrying one page of link ids and the cursor to pass back for the next page; the
 * snake_case keys are aliases, so they apply on reading only.
 */
package cn.mirevo.wework.sdk.entity.external.customeracquisition;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 获客链接列表响应
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CustomerAcquisitionLinkList extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 获客链接的id列表
     */
    @JsonAlias("link_id_list")
    private List<String> linkIdList;

    /**
     * 分页游标，用于下一次分页读取
     */
    @JsonAlias("next_cursor")
    private String nextCursor;

}
