/*
 * Pairs an open_userid with a userid from a JSON response. Both are read through @JsonAlias, so
 * serializing writes openUserId and userId instead.
 */
package cn.mirevo.wework.sdk.entity.agent.userid;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * open_userid 与 userid 的对应
 */
@Data
public class UserId implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonAlias("open_userid")
    private String openUserId;

    @JsonAlias("userid")
    private String userId;
}
