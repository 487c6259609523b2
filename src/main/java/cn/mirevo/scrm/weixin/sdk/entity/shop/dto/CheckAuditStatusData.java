package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 审核状态数据
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CheckAuditStatusData {

    /**
     * 注册（审核）状态
     */
    @JsonProperty("register_status")
    private Integer registerStatus;

    /**
     * 商户信息状态
     */
    @JsonProperty("merchant_info_status")
    private Integer merchantInfoStatus;

    /**
     * 验证状态
     */
    @JsonProperty("acct_verify_status")
    private Integer acctVerifyStatus;
    /**
     * 基本信息状态
     */
    @JsonProperty("basic_info_status")
    private Integer basicInfoStatus;

    /**
     * 支付签约状态
     */
    @JsonProperty("pay_sign_status")
    private Integer paySignStatus;


    /**
     * 审核不通过原因
     */
    @JsonProperty("audit_reject_reasons")
    private String auditRejectReasons;

    /**
     * 法人异常申诉页面URL
     */
    @JsonProperty("legal_validation_url")
    private String legalValidationUrl;

    /**
     * 支付审核详情
     */
    @JsonProperty("pay_audit_detail")
    private List<PayAuditDetailDto> payAuditDetailDto;
    /**
     * 注册成功后返回的appId
     */
    @JsonProperty("registered_appid")
    private String registerAppId;
    /**
     * 签约页面URL
     */
    @JsonProperty("sign_url")
    private String signUrl;
}
