/*
 * Wraps the pickup address of a self-pickup delivery. @JsonAlias lets Jackson read the value from
 * the key pickup_address as well as from the property name, but written JSON keeps the Java name
 * pickUpAdderss. Equality, hashing and the text form all depend on that single field.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

/**
 * SelfPickDeliveryInfo
 */
public class SelfPickDeliveryInfo {
  /**
   * 提货地址
   */
  @JsonAlias("pickup_address")
  private PickUpAdderss pickUpAdderss;

  /**
   * Field: pickUpAdderss
   *
   * @return pickUpAdderss
   */
  public PickUpAdderss getPickUpAdderss() {
    return pickUpAdderss;
  }

  /**
   * Set the pickUpAdderss.
   *
   * @param pickUpAdderss The pickUpAdderss.
   */
  @JsonAlias("pickup_address")
  public void setPickUpAdderss(final PickUpAdderss pickUpAdderss) {
    this.pickUpAdderss = pickUpAdderss;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    // Rejects null and any object of another type before the cast below.
    if (!(o instanceof SelfPickDeliveryInfo)) {
      return false;
    }
    SelfPickDeliveryInfo other = (SelfPickDeliveryInfo) o;
    if (!other.canEqual(this)) {
      return false;
    }
    Object this$pickUpAdderss = this.getPickUpAdderss();
    Object other$pickUpAdderss = other.getPickUpAdderss();
    if (this$pickUpAdderss == null ? other$pickUpAdderss != null :
        !this$pickUpAdderss.equals(other$pickUpAdderss)) {
      return false;
    }
    return true;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof SelfPickDeliveryInfo;
  }

  /**
   * A null address gives 1*59+43 = 102; otherwise the result is 59 plus the address's own hash.
   */
  @Override
  public int hashCode() {
    int PRIME = 59;
    int result = 1;
    Object $pickUpAdderss = this.getPickUpAdderss();
    result = result * PRIME + ($pickUpAdderss == null ? 43 : $pickUpAdderss.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "SelfPickDeliveryInfo(pickUpAdderss=" + this.getPickUpAdderss() + ")";
  }
}
