/*
 * Application detail response model that combines ErrorCode's error fields with the app's name,
 * logo, trusted users, departments and tags, and its settings. Jackson reads it from snake_case
 * JSON keys through aliases.
 */
package cn.mirevo.wework.sdk.entity.agent;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class Agent extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * JsonAlias affects only reading: input may use agentid or agentId, while serialization writes
     * the field name agentId.
     */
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
    /**
     * 应用详情
     */
    private String description;
    /**
     * 应用可信任的成员信息
     */
    @JsonAlias("allow_userinfos")
    private AllowUserInfos allowUserInfos;
    /**
     * 应用可信任的部门信息
     */
    @JsonAlias("allow_partys")
    private AllowPartys allowPartys;
    /**
     * 应用可信任的标签信息
     */
    @JsonAlias("allow_tags")
    private AllowTags allowTags;
    /**
     * 是否已关闭。<br>
     * 0：表示应用处于开启状态<br>
     * 1：表示应用处于关闭状态
     */
    private Integer close;

    /**
     * 企业应用的可信域名
     */
    @JsonAlias("redirect_domain")
    private String redirectDomain;

    /**
     * Boxed Integer, so an absent key stays null instead of defaulting to 0.
     */
    @JsonAlias("report_location_flag")
    private Integer reportLocationFlag;

    @JsonAlias("isreportenter")
    private Integer isReportEnter;

    @JsonAlias("home_url")
    private String homeUrl;

}
