/*
 * Maps a response of user id entries and rejected open user ids onto Java lists, keeping the
 * inherited ErrorCode fields in equals and hashCode.
 */
package cn.mirevo.wework.sdk.entity.agent.userid;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class UserIds extends ErrorCode {
    private static final long serialVersionUID = 1L;

    /**
     * Reading accepts "userid_list" or "userIdList", but JsonAlias does not rename output, so
     * serializing writes "userIdList".
     */
    @JsonAlias("userid_list")
    private List<UserId> userIdList;

    @JsonAlias("invalid_open_userid_list")
    private List<String> invalidOpenUserIdList;

    @JsonAlias("userid_list")
    public void setUserIdList(List<UserId> userIdList) {
        this.userIdList = userIdList;
    }

    @JsonAlias("invalid_open_userid_list")
    public void setInvalidOpenUserIdList(List<String> invalidOpenUserIdList) {
        this.invalidOpenUserIdList = invalidOpenUserIdList;
    }
}
