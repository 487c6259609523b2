/*
 * One agent entry from an agent list response, read from snake_case keys through @JsonAlias.
 */
package cn.mirevo.wework.sdk.entity.agent;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * 应用列表中的应用概况
 */
@Data
public class AgentInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonAlias("agentid")
    private Integer agentId;

    /**
     * 应用名称
     */
    private String name;

    /**
     * 方形头像的url
     */
    @JsonAlias("square_logo_url")
    private String squareLogoUrl;
}
