/*
 * Holds a stock quantity read from JSON. @JsonAlias accepts the key stock_num, and the value is
 * written back as stockNum. An instance can start empty for Jackson or be built with a quantity in
 * code. Nothing checks the value, so null or negative counts pass through unchanged.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

/**
 * SkuGetStockRespData
 */
public class SkuGetStockRespData {
  /**
   * 库存数量
   */
  @JsonAlias("stock_num")
  private Integer stockNum;

  /**
   * Constructor
   */
  public SkuGetStockRespData() {
  }

  /**
   * Constructor
   *
   * @param stockNum 库存数量
   */
  public SkuGetStockRespData(final Integer stockNum) {
    // Accepts any Integer, including null.
    this.stockNum = stockNum;
  }

  /**
   * Field: stockNum
   *
   * @return stockNum
   */
  public Integer getStockNum() {
    return stockNum;
  }

  /**
   * Set the stockNum.
   *
   * @param stockNum The stockNum.
   */
  @JsonAlias("stock_num")
  public void setStockNum(final Integer stockNum) {
    this.stockNum = stockNum;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    // Rejects null and any object of another type before the cast below.
    if (!(o instanceof SkuGetStockRespData)) {
      return false;
    }
    SkuGetStockRespData other = (SkuGetStockRespData) o;
    if (!other.canEqual(this)) {
      return false;
    }
    Object this$stockNum = this.getStockNum();
    Object other$stockNum = other.getStockNum();
    if (this$stockNum == null ? other$stockNum != null :
        !this$stockNum.equals(other$stockNum)) {
      return false;
    }
    return true;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof SkuGetStockRespData;
  }

  @Override
  public int hashCode() {
    int PRIME = 59;
    int result = 1;
    Object $stockNum = this.getStockNum();
    // Example: stockNum 10 gives 1*59+10 = 69, since an Integer hashes to its own value; null
    // gives 102.
    result = result * PRIME + ($stockNum == null ? 43 : $stockNum.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "SkuGetStockRespData(stockNum=" + this.getStockNum() + ")";
  }
}
