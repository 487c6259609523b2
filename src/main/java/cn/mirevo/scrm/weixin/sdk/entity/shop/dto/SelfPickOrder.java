/*
 * Wraps a self-pickup order around its single detail object, which in turn holds the delivery info
 * with the pickup address. @JsonAlias accepts the key order_detail when reading, while written
 * JSON uses orderDetail. equals, hashCode and toString all delegate to the detail.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

/**
 * SelfPickOrder
 */
public class SelfPickOrder {
  @JsonAlias("order_detail")
  private SelfPickOrderDetail orderDetail;

  /**
   * Field: orderDetail
   *
   * @return orderDetail
   */
  public SelfPickOrderDetail getOrderDetail() {
    return orderDetail;
  }

  /**
   * Set the orderDetail.
   *
   * @param orderDetail The orderDetail.
   */
  @JsonAlias("order_detail")
  public void setOrderDetail(final SelfPickOrderDetail orderDetail) {
    this.orderDetail = orderDetail;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SelfPickOrder)) {
      return false;
    }
    SelfPickOrder other = (SelfPickOrder) o;
    // canEqual lets a subclass refuse equality with a plain SelfPickOrder, which keeps equals
    // symmetric.
    if (!other.canEqual(this)) {
      return false;
    }
    Object this$orderDetail = this.getOrderDetail();
    Object other$orderDetail = other.getOrderDetail();
    if (this$orderDetail == null ? other$orderDetail != null :
        !this$orderDetail.equals(other$orderDetail)) {
      return false;
    }
    return true;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof SelfPickOrder;
  }

  @Override
  public int hashCode() {
    int PRIME = 59;
    int result = 1;
    Object $orderDetail = this.getOrderDetail();
    // A null detail gives 1*59+43 = 102; otherwise the result is 59 plus the detail's hash, which
    // in turn hashes its delivery info.
    result = result * PRIME + ($orderDetail == null ? 43 : $orderDetail.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "SelfPickOrder(orderDetail=" + this.getOrderDetail() + ")";
  }
}
