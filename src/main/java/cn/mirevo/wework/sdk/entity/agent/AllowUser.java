/*
 * Wraps one visible user's id, read from the JSON key userid; serializing writes userId instead.
 */
package cn.mirevo.wework.sdk.entity.agent;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * 可见用户
 */
@Data
public class AllowUser implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonAlias("userid")
    private String userId;
}
