/*
 * Middle layer of the self-pickup chain: it holds the delivery info that carries the pickup
 * address. The key delivery_info is accepted when reading JSON through @JsonAlias, and
 * deliveryInfo is the key written. Two details are equal exactly when their delivery infos are
 * equal or both null.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

/**
 * SelfPickOrderDetail
 */
public class SelfPickOrderDetail {
  /**
   * 送货信息
   */
  @JsonAlias("delivery_info")
  private SelfPickDeliveryInfo deliveryInfo;

  /**
   * Field: deliveryInfo
   *
   * @return deliveryInfo
   */
  public SelfPickDeliveryInfo getDeliveryInfo() {
    return deliveryInfo;
  }

  /**
   * Set the deliveryInfo.
   *
   * @param deliveryInfo The deliveryInfo.
   */
  @JsonAlias("delivery_info")
  public void setDeliveryInfo(final SelfPickDeliveryInfo deliveryInfo) {
    this.deliveryInfo = deliveryInfo;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SelfPickOrderDetail)) {
      return false;
    }
    SelfPickOrderDetail other = (SelfPickOrderDetail) o;
    // canEqual lets a subclass refuse equality with a plain SelfPickOrderDetail, which keeps
    // equals symmetric.
    if (!other.canEqual(this)) {
      return false;
    }
    Object this$deliveryInfo = this.getDeliveryInfo();
    Object other$deliveryInfo = other.getDeliveryInfo();
    if (this$deliveryInfo == null ? other$deliveryInfo != null :
        !this$deliveryInfo.equals(other$deliveryInfo)) {
      return false;
    }
    return true;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof SelfPickOrderDetail;
  }

  @Override
  public int hashCode() {
    int PRIME = 59;
    int result = 1;
    Object $deliveryInfo = this.getDeliveryInfo();
    // A null delivery info gives 102; otherwise the result is 59 plus the delivery info's hash.
    result = result * PRIME + ($deliveryInfo == null ? 43 : $deliveryInfo.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Nested objects print through their own toString, so the whole chain down to the pickup
    // address appears in one string.
    return "SelfPickOrderDetail(deliveryInfo=" + this.getDeliveryInfo() + ")";
  }
}
