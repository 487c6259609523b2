/*
 * Holds the user ids of members using a given contact way, read from follow_user, plus inherited
 * error code fields.
 */
package cn.mirevo.wework.sdk.entity.external.contactway;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * callSuper makes equals and hashCode also compare the inherited error fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FollowerUserResp extends ErrorCode {
    private static final long serialVersionUID = 1L;

    /**
     * 使用了此「联系我」的成员userid列表
     */
    @JsonAlias(value = "follow_user")
    private List<String> followUser;
}
