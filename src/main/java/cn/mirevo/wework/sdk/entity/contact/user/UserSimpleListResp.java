/*
 * Response wrapping UserSimpleInfo entries read from userlist, for member lists with only ids,
 * names and departments, plus the inherited errCode and errMsg.
 */
package cn.mirevo.wework.sdk.entity.contact.user;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 部门成员列表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserSimpleListResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    @JsonAlias("userlist")
    private List<UserSimpleInfo> userList;
}
