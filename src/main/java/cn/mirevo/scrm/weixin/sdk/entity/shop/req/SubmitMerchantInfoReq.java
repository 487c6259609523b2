/*
 * Request body gathering a merchant's identity, licensing and administrator details plus
 * supplementary material; Jackson maps each field to the snake_case key in its JsonProperty, and
 * Lombok supplies the accessors and both constructors.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.BusiLicense;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.IdCardInfo;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.OrganizationCodeInfo;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SpecialQualification;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SuperAdministratorInfo;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * All-args constructor parameters follow field declaration order, so reordering fields changes
 * every positional call.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SubmitMerchantInfoReq {


    @JsonProperty("appid")
    private String appId;

    @JsonProperty("subject_type")
    private String subjectType;
    @JsonProperty("busi_license")
    private BusiLicense busiLicense;

    @JsonProperty("organization_code_info")
    private OrganizationCodeInfo organizationCodeInfo;
    @JsonProperty("id_card_info")
    private IdCardInfo idCardInfo;
    @JsonProperty("super_administrator_info")
    private SuperAdministratorInfo superAdministratorInfo;
    /**
     * The Java name uses ShortName while the JSON key stays merchant_shortname.
     */
    @JsonProperty("merchant_shortname")
    private String merchantShortName;
    @JsonProperty("special_qualification")
    private SpecialQualification specialQualification;
    /**
     * Reuses the SpecialQualification type, so supplementary material has the same JSON shape as
     * special_qualification.
     */
    @JsonProperty("supplementary_material")
    private SpecialQualification supplementaryMaterial;
    @JsonProperty("supplementary_desc")
    private String supplementaryDesc;





}
