/*
 * Holds a single shop category id. It has an empty constructor for Jackson and a one-argument
 * constructor for building an instance in code. The key shopcat_id is accepted when reading, while
 * written JSON uses shopCatId. Equality and hashing depend only on the id.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

/**
 * ShopCatDto
 */
public class ShopCatDto {
  /**
   * May be null; equals and hashCode treat null as a value of its own, equal only to another null.
   */
  @JsonAlias("shopcat_id")
  private Long shopCatId;

  /**
   * Constructor.
   */
  public ShopCatDto() {
  }

  /**
   * Constructor.
   *
   * @param shopCatId The shopCatId.
   */
  public ShopCatDto(final Long shopCatId) {
    // Stores the id as given, including null.
    this.shopCatId = shopCatId;
  }

  /**
   * Field: shopCatId
   *
   * @return shopCatId
   */
  public Long getShopCatId() {
    return shopCatId;
  }

  /**
   * Set the shopCatId.
   *
   * @param shopCatId The shopCatId.
   */
  @JsonAlias("shopcat_id")
  public void setShopCatId(final Long shopCatId) {
    this.shopCatId = shopCatId;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ShopCatDto)) {
      return false;
    }
    ShopCatDto other = (ShopCatDto) o;
    if (!other.canEqual(this)) {
      return false;
    }
    Object this$shopCatId = this.getShopCatId();
    Object other$shopCatId = other.getShopCatId();
    if (this$shopCatId == null ? other$shopCatId != null :
        !this$shopCatId.equals(other$shopCatId)) {
      return false;
    }
    return true;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof ShopCatDto;
  }

  @Override
  public int hashCode() {
    int PRIME = 59;
    int result = 1;
    // Example: id 5 gives 1*59+5 = 64, since a Long of 5 hashes to 5; a null id gives 102.
    Object $shopCatId = this.getShopCatId();
    result = result * PRIME + ($shopCatId == null ? 43 : $shopCatId.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "ShopCatDto(shopCatId=" + this.getShopCatId() + ")";
  }
}
