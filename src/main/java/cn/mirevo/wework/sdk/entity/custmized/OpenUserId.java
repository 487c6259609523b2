/*
 * Pairs userid and open_userid, both read through @JsonAlias; when serialized, the keys become
 * userId and openUserId.
 */
package cn.mirevo.wework.sdk.entity.custmized;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * userid 与服务商 open_userid 的对应
 */
@Data
public class OpenUserId implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonAlias("userid")
    private String userId;

    @JsonAlias("open_userid")
    private String openUserId;
}
