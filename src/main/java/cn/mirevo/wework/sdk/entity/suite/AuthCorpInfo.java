/*
 * Holds the authorizing enterprise's profile, which Jackson reads from snake_case keys through
 * @JsonAlias, with Lombok @Data supplying accessors and value-based equality.
 */
package cn.mirevo.wework.sdk.entity.suite;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.io.Serializable;

/**
 * 授权方企业信息
 */
@Data
public class AuthCorpInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonAlias("corpid") private String corpId;
    @JsonAlias("corp_name") private String corpName;
    /**
     * Kept as a plain String, so any value sent is accepted unchecked.
     */
    @JsonAlias("corp_type") private String corpType;   //企业类型，认证版 或者注册版
    @JsonAlias("corp_square_logo_url") private String corpSquareLogoUrl;
    /**
     * Wrapper types leave a limit null when its key is absent, which is distinct from a limit of
     * zero.
     */
    @JsonAlias("corp_user_max")private Integer corpUserMax; //成员上限
    @JsonAlias("corp_agent_max")private Integer corpAgentMax; //应用上限

    @JsonAlias("corp_full_name")private String corpFullName;
    /**
     * Stored exactly as received, with no unit conversion.
     */
    @JsonAlias("verified_end_time")private Long verifiedEndTime; //企业认证到期时间
    @JsonAlias("subject_type")private Integer subjectType;
    @JsonAlias("corp_wxqrcode")private String corpWxqrcode; //企业二维码链接
    @JsonAlias("corp_scale")private String corpScale; //企业规模
    @JsonAlias("corp_industry")private String corpIndustry; //企业行业
    @JsonAlias("corp_sub_industry")private String corpSubIndustry; //子行业
    @JsonAlias("location") private String location;

}
