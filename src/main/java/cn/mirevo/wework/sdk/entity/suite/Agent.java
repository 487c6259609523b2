/*
 * Holds one authorized application's details, which Jackson fills from snake_case JSON keys
 * through @JsonAlias, while Lombok @Data generates accessors, equals, hashCode and toString.
 */
package cn.mirevo.wework.sdk.entity.suite;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.io.Serializable;

@Data
public class Agent implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonAlias("agentid")private Integer agentId;
    @JsonAlias("name") private String name;
    @JsonAlias("round_logo_url") private String roundLogoUrl;
    @JsonAlias("square_logo_url") private String squareLogoUrl;
    @JsonAlias("appid")private String appId;
    @JsonAlias("auth_mode") private Integer authMode;
    @JsonAlias("is_customized_app") private Boolean isCustomizedApp;
    @JsonAlias("privilege") private Privilege privilege;
    @JsonAlias("shared_from") private ShareFrom shareFrom;
}
