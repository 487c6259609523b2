/*
 * Carries the return details of an order: a return address, a mail string and a company return
 * address, each of which may be null. Jackson reads and writes the two addresses under
 * address_info and company_address, while mail has no annotation and so keeps its Java name as the
 * JSON key. An instance can start empty and be filled through the setters, or be filled at once by
 * the three-argument constructor. equals, hashCode and toString cover all three fields through the
 * getters.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.address.AddressInfo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ReturnInfo
 */
public class ReturnInfo {
  /**
   * 退货地址
   */
  @JsonProperty("address_info")
  private AddressInfo addressInfo;
  /**
   * 寄件人的邮编
   */
  private String mail;
  /**
   * 公司的退货地址信息
   */
  @JsonProperty("company_address")
  private AddressInfo companyAddress;

  /**
   * Constructor.
   */
  public ReturnInfo() {}

  /**
   * Constructor.
   *
   * @param addressInfo    The addressInfo.
   * @param mail           The mail.
   * @param companyAddress The companyAddress.
   */
  public ReturnInfo(final AddressInfo addressInfo, final String mail,
      final AddressInfo companyAddress) {
    // Stores the arguments as given, with no null checks and no copies, so the address objects
    // stay shared with the caller.
    this.addressInfo = addressInfo;
    this.mail = mail;
    this.companyAddress = companyAddress;
  }

  /**
   * Field: addressInfo
   *
   * @return addressInfo
   */
  public AddressInfo getAddressInfo() {
    return addressInfo;
  }

  /**
   * Field: mail
   *
   * @return mail
   */
  public String getMail() {
    return mail;
  }

  /**
   * Field: companyAddress
   *
   * @return companyAddress
   */
  public AddressInfo getCompanyAddress() {
    return companyAddress;
  }

  /**
   * Set the addressInfo.
   *
   * @param addressInfo The addressInfo.
   */
  @JsonProperty("address_info")
  public void setAddressInfo(final AddressInfo addressInfo) {
    this.addressInfo = addressInfo;
  }

  /**
   * Set the mail.
   *
   * @param mail The mail.
   */
  public void setMail(final String mail) {
    this.mail = mail;
  }

  /**
   * Set the companyAddress.
   *
   * @param companyAddress The companyAddress.
   */
  @JsonProperty("company_address")
  public void setCompanyAddress(final AddressInfo companyAddress) {
    this.companyAddress = companyAddress;
  }

  /**
   * Equal only when both addresses and mail match pairwise, with null matching only null; the
   * addresses are compared with AddressInfo's own equals. canEqual lets a subclass reject a plain
   * ReturnInfo so that the relation stays symmetric.
   */
  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ReturnInfo)) {
      return false;
    }
    ReturnInfo other = (ReturnInfo) o;
    if (!other.canEqual(this)) {
      return false;
    }
    Object this$addressInfo = this.getAddressInfo();
    Object other$addressInfo = other.getAddressInfo();
    if (this$addressInfo == null ? other$addressInfo != null :
        !this$addressInfo.equals(other$addressInfo)) {
      return false;
    }
    Object this$mail = this.getMail();
    Object other$mail = other.getMail();
    if (this$mail == null ? other$mail != null : !this$mail.equals(other$mail)) {
      return false;
    }
    Object this$companyAddress = this.getCompanyAddress();
    Object other$companyAddress = other.getCompanyAddress();
    if (this$companyAddress == null ? other$companyAddress != null :
        !this$companyAddress.equals(other$companyAddress)) {
      return false;
    }
    return true;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof ReturnInfo;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, in the same order: result = result * 59 + hash, with 43 for
    // null. With all three fields null: 1*59+43 = 102, then 102*59+43 = 6061, then 6061*59+43 =
    // 357642.
    int PRIME = 59;
    int result = 1;
    Object $addressInfo = this.getAddressInfo();
    result = result * PRIME + ($addressInfo == null ? 43 : $addressInfo.hashCode());
    Object $mail = this.getMail();
    result = result * PRIME + ($mail == null ? 43 : $mail.hashCode());
    Object $companyAddress = this.getCompanyAddress();
    result = result * PRIME + ($companyAddress == null ? 43 : $companyAddress.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "ReturnInfo(addressInfo=" +
        this.getAddressInfo()
        + ", mail=" + this.getMail()
        + ", companyAddress=" + this.getCompanyAddress()
        + ")";
  }
}
