/*
 * Maps the basic-information payload of a mini program account on top of ErrorCode. It holds the
 * app id, account and principal type codes, principal name, credential, real-name status,
 * registered country, and four nested DTOs for verification, signature, head image and nickname
 * details. Jackson writes into it through the setters. Each field and setter carries the same
 * @JsonAlias, so input may use the snake_case key or the Java property name, while serialized
 * output uses the Java names such as appId and wxVerifyInfoDto. equals and hashCode walk the same
 * eleven fields in the same order, so the two stay consistent.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.account;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.account.HeadImageInfoDto;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.account.NicknameInfoDto;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.account.SignatureInfoDto;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.account.WxVerifyInfoDto;

import com.fasterxml.jackson.annotation.JsonAlias;

/**
 * 小程序信息返回对象
 */
public class GetBasicInfoResp extends ErrorCode {

    /**
     * A fixed serialVersionUID keeps the identifier from being computed from the class layout when
     * instances go through Java serialization. Changing it stops previously serialized copies from
     * being read back.
     */
    private static final long serialVersionUID = -3883505267409061704L;

    @JsonAlias("appid")
    private String appId;

    /**
     * Type and status codes are Integer, so an absent key stays null rather than becoming 0.
     * equals and hashCode treat null as a value of its own.
     */
    @JsonAlias("account_type")
    private Integer accountType;

    @JsonAlias("principal_type")
    private Integer principalType;

    @JsonAlias("principal_name")
    private String principalName;

    @JsonAlias("credential")
    private String credential;

    @JsonAlias("realname_status")
    private Integer realNameStatus;

    /**
     * Jackson binds the JSON object under this key into the nested DTO. A missing key leaves the
     * field null.
     */
    @JsonAlias("wx_verify_info")
    private WxVerifyInfoDto wxVerifyInfoDto;

    @JsonAlias("signature_info")
    private SignatureInfoDto signatureInfoDto;

    @JsonAlias("head_image_info")
    private HeadImageInfoDto headImageInfoDto;

    @JsonAlias("nickname_info")
    private NicknameInfoDto nicknameInfoDto;

    /**
     * Unlike the other codes this is a Long. Its hash is the Long hash, which equals the value
     * itself for non-negative numbers below 2^31.
     */
    @JsonAlias("registered_country")
    private Long registeredCountry;


    public String getAppId() {
        return appId;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public Integer getPrincipalType() {
        return principalType;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public String getCredential() {
        return credential;
    }

    public Integer getRealNameStatus() {
        return realNameStatus;
    }

    /**
     * Getters return the stored references, not copies. Changing a nested DTO obtained here
     * changes this object's equality and hash code.
     */
    public WxVerifyInfoDto getWxVerifyInfoDto() {
        return wxVerifyInfoDto;
    }

    public SignatureInfoDto getSignatureInfoDto() {
        return signatureInfoDto;
    }

    public HeadImageInfoDto getHeadImageInfoDto() {
        return headImageInfoDto;
    }

    public NicknameInfoDto getNicknameInfoDto() {
        return nicknameInfoDto;
    }

    public Long getRegisteredCountry() {
        return registeredCountry;
    }

    /**
     * Jackson merges the annotations of a field and its setter into one property, so the alias
     * here and the one on the field describe the same setter call.
     */
    @JsonAlias("appid")
    public void setAppId(String appId) {
        this.appId = appId;
    }

    @JsonAlias("account_type")
    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    @JsonAlias("principal_type")
    public void setPrincipalType(Integer principalType) {
        this.principalType = principalType;
    }

    @JsonAlias("principal_name")
    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    @JsonAlias("credential")
    public void setCredential(String credential) {
        this.credential = credential;
    }

    @JsonAlias("realname_status")
    public void setRealNameStatus(Integer realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    @JsonAlias("wx_verify_info")
    public void setWxVerifyInfoDto(WxVerifyInfoDto wxVerifyInfoDto) {
        this.wxVerifyInfoDto = wxVerifyInfoDto;
    }

    @JsonAlias("signature_info")
    public void setSignatureInfoDto(SignatureInfoDto signatureInfoDto) {
        this.signatureInfoDto = signatureInfoDto;
    }

    @JsonAlias("head_image_info")
    public void setHeadImageInfoDto(HeadImageInfoDto headImageInfoDto) {
        this.headImageInfoDto = headImageInfoDto;
    }

    @JsonAlias("nickname_info")
    public void setNicknameInfoDto(NicknameInfoDto nicknameInfoDto) {
        this.nicknameInfoDto = nicknameInfoDto;
    }

    @JsonAlias("registered_country")
    public void setRegisteredCountry(Long registeredCountry) {
        this.registeredCountry = registeredCountry;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check returns early. The instanceof test that follows is false for null, so
        // null returns false before any getter is read.
        if (o == this) return true;
        if (!(o instanceof GetBasicInfoResp)) return false;
        GetBasicInfoResp other = (GetBasicInfoResp) o;
        // Calling canEqual on the other object keeps equals symmetric if a subclass overrides
        // canEqual to refuse this type.
        if (!other.canEqual(this)) return false;
        // Numeric codes are compared first, then strings, then nested DTOs. The order only changes
        // how early a mismatch returns, not the outcome.
        Object this$accountType = this.getAccountType();
        Object other$accountType = other.getAccountType();
        if (this$accountType == null ? other$accountType != null : !this$accountType.equals(other$accountType))
            return false;
        Object this$principalType = this.getPrincipalType();
        Object other$principalType = other.getPrincipalType();
        if (this$principalType == null ? other$principalType != null : !this$principalType.equals(other$principalType))
            return false;
        Object this$realNameStatus = this.getRealNameStatus();
        Object other$realNameStatus = other.getRealNameStatus();
        if (this$realNameStatus == null ? other$realNameStatus != null : !this$realNameStatus.equals(other$realNameStatus))
            return false;
        Object this$registeredCountry = this.getRegisteredCountry();
        Object other$registeredCountry = other.getRegisteredCountry();
        if (this$registeredCountry == null ? other$registeredCountry != null : !this$registeredCountry.equals(other$registeredCountry))
            return false;
        Object this$appId = this.getAppId();
        Object other$appId = other.getAppId();
        if (this$appId == null ? other$appId != null : !this$appId.equals(other$appId)) return false;
        Object this$principalName = this.getPrincipalName();
        Object other$principalName = other.getPrincipalName();
        if (this$principalName == null ? other$principalName != null : !this$principalName.equals(other$principalName))
            return false;
        Object this$credential = this.getCredential();
        Object other$credential = other.getCredential();
        if (this$credential == null ? other$credential != null : !this$credential.equals(other$credential))
            return false;
        // Nested objects are compared with their own equals. Unless those classes define content
        // equality, two responses parsed separately from identical JSON will differ here.
        Object this$wxVerifyInfoDto = this.getWxVerifyInfoDto();
        Object other$wxVerifyInfoDto = other.getWxVerifyInfoDto();
        if (this$wxVerifyInfoDto == null ? other$wxVerifyInfoDto != null : !this$wxVerifyInfoDto.equals(other$wxVerifyInfoDto))
            return false;
        Object this$signatureInfoDto = this.getSignatureInfoDto();
        Object other$signatureInfoDto = other.getSignatureInfoDto();
        if (this$signatureInfoDto == null ? other$signatureInfoDto != null : !this$signatureInfoDto.equals(other$signatureInfoDto))
            return false;
        Object this$headImageInfoDto = this.getHeadImageInfoDto();
        Object other$headImageInfoDto = other.getHeadImageInfoDto();
        if (this$headImageInfoDto == null ? other$headImageInfoDto != null : !this$headImageInfoDto.equals(other$headImageInfoDto))
            return false;
        Object this$nicknameInfoDto = this.getNicknameInfoDto();
        Object other$nicknameInfoDto = other.getNicknameInfoDto();
        if (this$nicknameInfoDto == null ? other$nicknameInfoDto != null : !this$nicknameInfoDto.equals(other$nicknameInfoDto))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof GetBasicInfoResp;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 59 and adds the field's hash, or 43 for null. With accountType 1
        // the first step gives 1*59+1 = 60; with it null it gives 1*59+43 = 102. The int
        // arithmetic wraps on overflow after a few fields, which hashing tolerates; the result
        // only has to agree with equals.
        int PRIME = 59;
        int result = 1;
        Object $accountType = this.getAccountType();
        result = result * PRIME + ($accountType == null ? 43 : $accountType.hashCode());
        Object $principalType = this.getPrincipalType();
        result = result * PRIME + ($principalType == null ? 43 : $principalType.hashCode());
        Object $realNameStatus = this.getRealNameStatus();
        result = result * PRIME + ($realNameStatus == null ? 43 : $realNameStatus.hashCode());
        Object $registeredCountry = this.getRegisteredCountry();
        result = result * PRIME + ($registeredCountry == null ? 43 : $registeredCountry.hashCode());
        Object $appId = this.getAppId();
        result = result * PRIME + ($appId == null ? 43 : $appId.hashCode());
        Object $principalName = this.getPrincipalName();
        result = result * PRIME + ($principalName == null ? 43 : $principalName.hashCode());
        Object $credential = this.getCredential();
        result = result * PRIME + ($credential == null ? 43 : $credential.hashCode());
        Object $wxVerifyInfoDto = this.getWxVerifyInfoDto();
        result = result * PRIME + ($wxVerifyInfoDto == null ? 43 : $wxVerifyInfoDto.hashCode());
        Object $signatureInfoDto = this.getSignatureInfoDto();
        result = result * PRIME + ($signatureInfoDto == null ? 43 : $signatureInfoDto.hashCode());
        Object $headImageInfoDto = this.getHeadImageInfoDto();
        result = result * PRIME + ($headImageInfoDto == null ? 43 : $headImageInfoDto.hashCode());
        Object $nicknameInfoDto = this.getNicknameInfoDto();
        result = result * PRIME + ($nicknameInfoDto == null ? 43 : $nicknameInfoDto.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints all eleven fields in declaration order, nested DTOs through their own toString,
        // and null fields as the text null.
        return "GetBasicInfoResp(appId=" + this.getAppId() + ", accountType=" + this.getAccountType() + ", principalType=" + this.getPrincipalType() + ", principalName=" + this.getPrincipalName() + ", credential=" + this.getCredential() + ", realNameStatus=" + this.getRealNameStatus() + ", wxVerifyInfoDto=" + this.getWxVerifyInfoDto() + ", signatureInfoDto=" + this.getSignatureInfoDto() + ", headImageInfoDto=" + this.getHeadImageInfoDto() + ", nicknameInfoDto=" + this.getNicknameInfoDto() + ", registeredCountry=" + this.getRegisteredCountry() + ")";
    }
}
