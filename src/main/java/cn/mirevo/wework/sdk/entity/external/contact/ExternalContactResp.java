/*
 * Holds one customer's details, each member following that customer, and a paging cursor, all
 * parsed from a JSON reply that also carries error code fields; ExternalContactDetailList holds a
 * list of these.
 */
package cn.mirevo.wework.sdk.entity.external.contact;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
public class ExternalContactResp extends ErrorCode {
    private static final long serialVersionUID = 1L;

    /**
     * 客户详情
     */
    @JsonAlias(value = "external_contact")
    private ExternalContactInfo externalContact;

    /**
     * 客户所有跟进成员的详情列表
     */
    @JsonAlias(value = "follow_user")
    private List<FollowUser> followUserList;

    /**
     * 分页游标，再下次请求时填写以获取之后分页的记录。 如果该字段返回空则表示已没有更多数据
     */
    @JsonAlias(value = "next_cursor")
    private String nextCursor;

}
