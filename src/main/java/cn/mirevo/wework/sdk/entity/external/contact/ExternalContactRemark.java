/*
 * Request body for editing a member's remark on an external contact. @JsonProperty fixes the
 * snake_case keys in both directions. No NON_NULL rule is set, so under default Jackson settings
 * every field left null is still written out as JSON null.
 */
package cn.mirevo.wework.sdk.entity.external.contact;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 修改客户备注信息参数
 */
@Data
public class ExternalContactRemark implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 企业成员的userid
     */
    @JsonProperty("userid")
    private String userId;
    /**
     * 外部联系人userid
     */
    @JsonProperty("external_userid")
    private String externalUserId;
    /**
     * 此用户对外部联系人的备注
     */
    private String remark;
    /**
     * 此用户对外部联系人的描述
     */
    private String description;
    /**
     * 此用户对外部联系人备注的所属公司名称
     */
    @JsonProperty("remark_company")
    private String remarkCompany;
    /**
     * 此用户对外部联系人备注的手机号
     */
    @JsonProperty("remark_mobiles")
    private List<String> remarkMobiles;
    /**
     * 备注图片的mediaid
     */
    @JsonProperty("remark_pic_mediaid")
    private String remarkPicMediaId;
}
