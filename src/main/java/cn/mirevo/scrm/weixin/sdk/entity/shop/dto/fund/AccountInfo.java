/*
 * Holds one bank account's details for JSON binding, with each field tied to a snake_case key
 * through @JsonProperty on both the field and its setter. Beyond the accessors, the only logic is
 * validate(), which callers run after the object is filled in; it throws IllegalArgumentException
 * at the first required field that is blank. equals, hashCode and toString all cover the same
 * seven fields, so two instances with equal values compare equal and hash alike.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.fund;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description: 账户信息
 */
public class AccountInfo {

    /**
     * 银行卡类型
     */
    @JsonProperty("bank_account_type")
    private String bankAccountType;

    /**
     * Required: validate() rejects this when it is null, empty or only whitespace.
     */
    @JsonProperty("account_bank")
    private String accountBank;

    /**
     * Also required by validate(), with the same null, empty and whitespace rules as accountBank.
     */
    @JsonProperty("bank_address_code")
    private String bankAddressCode;
    /**
     * bankBranchId, bankName and accountBank4Show are never checked by validate(), so null or
     * blank values pass and are kept as they are.
     */
    @JsonProperty("bank_branch_id")
    private String bankBranchId;

    @JsonProperty("bank_name")
    private String bankName;

    /**
     * Required by validate(); it is the last of the four checks, so it is reported only when the
     * other three pass.
     */
    @JsonProperty("account_number")
    private String accountNumber;

    @JsonProperty("account_bank4show")
    private String accountBank4Show;

    /**
     * Runs the four checks in a fixed order and stops at the first failure, so each call reports
     * at most one message. For example, accountBank = " " with accountNumber = null fails on
     * accountBank alone. With a single argument, isNoneBlank is true only for a string that is
     * non-null, non-empty and not all whitespace. Nothing is trimmed or changed, and a passing
     * call returns without side effects.
     */
    public void validate() {
        Preconditions.checkArgument(StringUtils.isNoneBlank(this.bankAccountType), "bankAccountType不能为空");
        Preconditions.checkArgument(StringUtils.isNoneBlank(this.accountBank), "accountBank不能为空");
        Preconditions.checkArgument(StringUtils.isNoneBlank(this.bankAddressCode), "bankAddressCode不能为空");
        Preconditions.checkArgument(StringUtils.isNoneBlank(this.accountNumber), "accountNumber不能为空");
    }

    @java.lang.SuppressWarnings("all")
    public String getBankAccountType() {
        return this.bankAccountType;
    }

    @java.lang.SuppressWarnings("all")
    public String getAccountBank() {
        return this.accountBank;
    }

    @java.lang.SuppressWarnings("all")
    public String getBankAddressCode() {
        return this.bankAddressCode;
    }

    @java.lang.SuppressWarnings("all")
    public String getBankBranchId() {
        return this.bankBranchId;
    }

    @java.lang.SuppressWarnings("all")
    public String getBankName() {
        return this.bankName;
    }

    @java.lang.SuppressWarnings("all")
    public String getAccountNumber() {
        return this.accountNumber;
    }

    @java.lang.SuppressWarnings("all")
    public String getAccountBank4Show() {
        return this.accountBank4Show;
    }

    /**
     * The setter repeats the field's JSON key. To rename a key, change both annotations so that
     * the field and the setter stay bound to the same property.
     */
    @JsonProperty("bank_account_type")
    @java.lang.SuppressWarnings("all")
    public void setBankAccountType(final String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    @JsonProperty("account_bank")
    @java.lang.SuppressWarnings("all")
    public void setAccountBank(final String accountBank) {
        this.accountBank = accountBank;
    }

    @JsonProperty("bank_address_code")
    @java.lang.SuppressWarnings("all")
    public void setBankAddressCode(final String bankAddressCode) {
        this.bankAddressCode = bankAddressCode;
    }

    @JsonProperty("bank_branch_id")
    @java.lang.SuppressWarnings("all")
    public void setBankBranchId(final String bankBranchId) {
        this.bankBranchId = bankBranchId;
    }

    @JsonProperty("bank_name")
    @java.lang.SuppressWarnings("all")
    public void setBankName(final String bankName) {
        this.bankName = bankName;
    }

    @JsonProperty("account_number")
    @java.lang.SuppressWarnings("all")
    public void setAccountNumber(final String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @JsonProperty("account_bank4show")
    @java.lang.SuppressWarnings("all")
    public void setAccountBank4Show(final String accountBank4Show) {
        this.accountBank4Show = accountBank4Show;
    }

    @Override
    @java.lang.SuppressWarnings("all")
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof AccountInfo))
            return false;
        final AccountInfo other = (AccountInfo) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
        // equality with a plain AccountInfo. This keeps equals symmetric whichever side is the
        // subclass.
        if (!other.canEqual(this))
            return false;
        final java.lang.Object this$bankAccountType = this.getBankAccountType();
        final java.lang.Object other$bankAccountType = other.getBankAccountType();
        if (this$bankAccountType == null ? other$bankAccountType != null : !this$bankAccountType.equals(other$bankAccountType))
            return false;
        final java.lang.Object this$accountBank = this.getAccountBank();
        final java.lang.Object other$accountBank = other.getAccountBank();
        if (this$accountBank == null ? other$accountBank != null : !this$accountBank.equals(other$accountBank))
            return false;
        final java.lang.Object this$bankAddressCode = this.getBankAddressCode();
        final java.lang.Object other$bankAddressCode = other.getBankAddressCode();
        if (this$bankAddressCode == null ? other$bankAddressCode != null : !this$bankAddressCode.equals(other$bankAddressCode))
            return false;
        final java.lang.Object this$bankBranchId = this.getBankBranchId();
        final java.lang.Object other$bankBranchId = other.getBankBranchId();
        if (this$bankBranchId == null ? other$bankBranchId != null : !this$bankBranchId.equals(other$bankBranchId))
            return false;
        final java.lang.Object this$bankName = this.getBankName();
        final java.lang.Object other$bankName = other.getBankName();
        if (this$bankName == null ? other$bankName != null : !this$bankName.equals(other$bankName))
            return false;
        final java.lang.Object this$accountNumber = this.getAccountNumber();
        final java.lang.Object other$accountNumber = other.getAccountNumber();
        if (this$accountNumber == null ? other$accountNumber != null : !this$accountNumber.equals(other$accountNumber))
            return false;
        final java.lang.Object this$accountBank4Show = this.getAccountBank4Show();
        final java.lang.Object other$accountBank4Show = other.getAccountBank4Show();
        if (this$accountBank4Show == null ? other$accountBank4Show != null : !this$accountBank4Show.equals(other$accountBank4Show))
            return false;
        return true;
    }

    @java.lang.SuppressWarnings("all")
    protected boolean canEqual(final Object other) {
        return other instanceof AccountInfo;
    }

    @Override
    @java.lang.SuppressWarnings("all")
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $bankAccountType = this.getBankAccountType();
        result = result * PRIME + ($bankAccountType == null ? 43 : $bankAccountType.hashCode());
        final java.lang.Object $accountBank = this.getAccountBank();
        result = result * PRIME + ($accountBank == null ? 43 : $accountBank.hashCode());
        final java.lang.Object $bankAddressCode = this.getBankAddressCode();
        result = result * PRIME + ($bankAddressCode == null ? 43 : $bankAddressCode.hashCode());
        final java.lang.Object $bankBranchId = this.getBankBranchId();
        result = result * PRIME + ($bankBranchId == null ? 43 : $bankBranchId.hashCode());
        final java.lang.Object $bankName = this.getBankName();
        result = result * PRIME + ($bankName == null ? 43 : $bankName.hashCode());
        final java.lang.Object $accountNumber = this.getAccountNumber();
        result = result * PRIME + ($accountNumber == null ? 43 : $accountNumber.hashCode());
        final java.lang.Object $accountBank4Show = this.getAccountBank4Show();
        result = result * PRIME + ($accountBank4Show == null ? 43 : $accountBank4Show.hashCode());
        return result;
    }

    @Override
    @java.lang.SuppressWarnings("all")
    public String toString() {
        return "AccountInfo(bankAccountType=" + this.getBankAccountType() + ", accountBank=" + this.getAccountBank() + ", bankAddressCode=" + this.getBankAddressCode() + ", bankBranchId=" + this.getBankBranchId() + ", bankName=" + this.getBankName() + ", accountNumber=" + this.getAccountNumber() + ", accountBank4Show=" + this.getAccountBank4Show() + ")";
    }
}
