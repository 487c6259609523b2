/*
 * Holds one product line of an order, mapped to and from JSON by Jackson: product and SKU ids,
 * counts, after-sale counts, title, thumbnail, sale price and a list of SKU attributes. Each field
 * and its setter carry the same @JsonProperty name, so the property is renamed as a whole and both
 * reading and writing use snake_case keys such as product_id. Values arrive through the default
 * constructor and the setters, and nothing checks or derives them. equals, hashCode and toString
 * read every field through the getters, and equals and hashCode visit the same ten fields in the
 * same order, so equal objects always hash alike.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * ProductInfo
 */
public class ProductInfo {
  /**
   * 商品id
   */
  @JsonProperty("product_id")
  private Long productId;
  /**
   * SKU ID，商品的规格ID
   */
  @JsonProperty("sku_id")
  private Long skuId;
  /**
   * 商品缩略图url
   */
  @JsonProperty("thumb_img")
  private String thumbImg;
  /**
   * 商品在当前订单下的sku维度件数
   */
  @JsonProperty("sku_cnt")
  private Long skuCnt;
  /**
   * 商品在当前订单下的商品维度件数
   */
  @JsonProperty("product_cnt")
  private Long productCnt;
  /**
   * 正在进行的售后中的sku件数
   */
  @JsonProperty("on_aftersale_sku_cnt")
  private Integer onAfterSaleSkuCnt;
  /**
   * 商品名称
   */
  @JsonProperty("title")
  private String title;
  /**
   * 已完成售后的sku件数
   */
  @JsonProperty("finish_aftersale_sku_cnt")
  private Integer finishAfterSaleSkuCnt;
  /**
   * 商品价格
   */
  @JsonProperty("sale_price")
  private Long salePrice;
  /**
   * 商品sku属性列表
   */
  @JsonProperty("sku_attrs")
  private List<AttrItem> skuAttrs;

  /**
   * Field: productId
   *
   * @return productId
   */
  public Long getProductId() {
    return productId;
  }

  /**
   * Field: skuId
   *
   * @return skuId
   */
  public Long getSkuId() {
    return skuId;
  }

  /**
   * Field: thumbImg
   *
   * @return thumbImg
   */
  public String getThumbImg() {
    return thumbImg;
  }

  /**
   * Field: skuCnt
   *
   * @return skuCnt
   */
  public Long getSkuCnt() {
    return skuCnt;
  }

  /**
   * Field: productCnt
   *
   * @return productCnt
   */
  public Long getProductCnt() {
    return productCnt;
  }

  /**
   * Field: onAfterSaleSkuCnt
   *
   * @return onAfterSaleSkuCnt
   */
  public Integer getOnAfterSaleSkuCnt() {
    return onAfterSaleSkuCnt;
  }

  /**
   * Field: title
   *
   * @return title
   */
  public String getTitle() {
    return title;
  }

  /**
   * Field: finishAfterSaleSkuCnt
   *
   * @return finishAfterSaleSkuCnt
   */
  public Integer getFinishAfterSaleSkuCnt() {
    return finishAfterSaleSkuCnt;
  }

  /**
   * Field: salePrice
   *
   * @return salePrice
   */
  public Long getSalePrice() {
    // Returns the price exactly as stored; no unit conversion or rounding happens in this class.
    return salePrice;
  }

  /**
   * Field: skuAttrs
   *
   * @return skuAttrs
   */
  public List<AttrItem> getSkuAttrs() {
    // Returns the stored list itself, so changes a caller makes to its contents also change this
    // object's equals and hashCode results.
    return skuAttrs;
  }

  /**
   * Set the productId.
   *
   * @param productId The productId.
   */
  @JsonProperty("product_id")
  public void setProductId(final Long productId) {
    this.productId = productId;
  }

  /**
   * Set the skuId.
   *
   * @param skuId The skuId.
   */
  @JsonProperty("sku_id")
  public void setSkuId(final Long skuId) {
    this.skuId = skuId;
  }

  /**
   * Set the thumbImg.
   *
   * @param thumbImg The thumbImg.
   */
  @JsonProperty("thumb_img")
  public void setThumbImg(final String thumbImg) {
    this.thumbImg = thumbImg;
  }

  /**
   * Set the skuCnt.
   *
   * @param skuCnt The skuCnt.
   */
  @JsonProperty("sku_cnt")
  public void setSkuCnt(final Long skuCnt) {
    this.skuCnt = skuCnt;
  }

  /**
   * Set the productCnt.
   *
   * @param productCnt The productCnt.
   */
  @JsonProperty("product_cnt")
  public void setProductCnt(final Long productCnt) {
    this.productCnt = productCnt;
  }

  /**
   * Set the onAfterSaleSkuCnt.
   *
   * @param onAfterSaleSkuCnt The onAfterSaleSkuCnt.
   */
  @JsonProperty("on_aftersale_sku_cnt")
  public void setOnAfterSaleSkuCnt(final Integer onAfterSaleSkuCnt) {
    this.onAfterSaleSkuCnt = onAfterSaleSkuCnt;
  }

  /**
   * Set the title.
   *
   * @param title The title.
   */
  @JsonProperty("title")
  public void setTitle(final String title) {
    this.title = title;
  }

  /**
   * Set the finishAfterSaleSkuCnt.
   *
   * @param finishAfterSaleSkuCnt The finishAfterSaleSkuCnt.
   */
  @JsonProperty("finish_aftersale_sku_cnt")
  public void setFinishAfterSaleSkuCnt(final Integer finishAfterSaleSkuCnt) {
    this.finishAfterSaleSkuCnt = finishAfterSaleSkuCnt;
  }

  /**
   * Set the salePrice.
   *
   * @param salePrice The salePrice.
   */
  @JsonProperty("sale_price")
  public void setSalePrice(final Long salePrice) {
    this.salePrice = salePrice;
  }

  /**
   * Set the skuAttrs.
   *
   * @param skuAttrs The skuAttrs.
   */
  @JsonProperty("sku_attrs")
  public void setSkuAttrs(final List<AttrItem> skuAttrs) {
    // Keeps the caller's list reference with no copy and no null check; a null list is allowed and
    // matches only another null list in equals.
    this.skuAttrs = skuAttrs;
  }

  /**
   * Two objects are equal only when all ten fields match pairwise, where two nulls count as a
   * match and null never matches a non-null value. Fields are checked in a fixed order (ids,
   * counts, price, then thumbnail, title and attribute list), and the method returns false at the
   * first mismatch.
   */
  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ProductInfo)) {
      return false;
    }
    ProductInfo other = (ProductInfo) o;
    // Asks the other object whether it accepts this one, so a subclass that overrides canEqual can
    // refuse equality with a plain ProductInfo and equals stays symmetric in both directions.
    if (!other.canEqual(this)) {
      return false;
    }
    Object this$productId = this.getProductId();
    Object other$productId = other.getProductId();
    // Null-safe check used for every field below: if this side is null the other must be null too,
    // otherwise the value's own equals decides.
    if (this$productId == null ? other$productId != null
        : !this$productId.equals(other$productId)) {
      return false;
    }
    Object this$skuId = this.getSkuId();
    Object other$skuId = other.getSkuId();
    if (this$skuId == null ? other$skuId != null : !this$skuId.equals(other$skuId)) {
      return false;
    }
    Object this$skuCnt = this.getSkuCnt();
    Object other$skuCnt = other.getSkuCnt();
    if (this$skuCnt == null ? other$skuCnt != null : !this$skuCnt.equals(other$skuCnt)) {
      return false;
    }
    Object this$productCnt = this.getProductCnt();
    Object other$productCnt = other.getProductCnt();
    if (this$productCnt == null ? other$productCnt != null
        : !this$productCnt.equals(other$productCnt)) {
      return false;
    }
    Object this$onAfterSaleSkuCnt = this.getOnAfterSaleSkuCnt();
    Object other$onAfterSaleSkuCnt = other.getOnAfterSaleSkuCnt();
    if (this$onAfterSaleSkuCnt == null ? other$onAfterSaleSkuCnt != null
        : !this$onAfterSaleSkuCnt.equals(other$onAfterSaleSkuCnt)) {
      return false;
    }
    Object this$finishAfterSaleSkuCnt = this.getFinishAfterSaleSkuCnt();
    Object other$finishAfterSaleSkuCnt = other.getFinishAfterSaleSkuCnt();
    if (this$finishAfterSaleSkuCnt == null ? other$finishAfterSaleSkuCnt != null
        : !this$finishAfterSaleSkuCnt.equals(other$finishAfterSaleSkuCnt)) {
      return false;
    }
    Object this$salePrice = this.getSalePrice();
    Object other$salePrice = other.getSalePrice();
    if (this$salePrice == null ? other$salePrice != null
        : !this$salePrice.equals(other$salePrice)) {
      return false;
    }
    Object this$thumbImg = this.getThumbImg();
    Object other$thumbImg = other.getThumbImg();
    if (this$thumbImg == null ? other$thumbImg != null : !this$thumbImg.equals(other$thumbImg)) {
      return false;
    }
    Object this$title = this.getTitle();
    Object other$title = other.getTitle();
    if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
      return false;
    }
    Object this$skuAttrs = this.getSkuAttrs();
    Object other$skuAttrs = other.getSkuAttrs();
    // List.equals compares elements one by one in order, so the same attributes in a different
    // order make the objects unequal; each element pair is compared with AttrItem's own equals.
    if (this$skuAttrs == null ? other$skuAttrs != null : !this$skuAttrs.equals(other$skuAttrs)) {
      return false;
    }
    return true;
  }

  /**
   * Here any ProductInfo, including a subclass instance, qualifies; a subclass may override this
   * to narrow which objects it accepts as equal.
   */
  protected boolean canEqual(final Object other) {
    return other instanceof ProductInfo;
  }

  /**
   * Folds the fields that equals checks, in the same order, as result = result * 59 + fieldHash,
   * with 43 standing in for a null field. Example: with productId = 7 and all else null, the first
   * step gives 1*59+7 = 66, then each of the nine null fields applies r*59+43. The int arithmetic
   * wraps on overflow without any error.
   */
  @Override
  public int hashCode() {
    int PRIME = 59;
    int result = 1;
    Object $productId = this.getProductId();
    result = result * PRIME + ($productId == null ? 43 : $productId.hashCode());
    Object $skuId = this.getSkuId();
    result = result * PRIME + ($skuId == null ? 43 : $skuId.hashCode());
    Object $skuCnt = this.getSkuCnt();
    result = result * PRIME + ($skuCnt == null ? 43 : $skuCnt.hashCode());
    Object $productCnt = this.getProductCnt();
    result = result * PRIME + ($productCnt == null ? 43 : $productCnt.hashCode());
    Object $onAfterSaleSkuCnt = this.getOnAfterSaleSkuCnt();
    result = result * PRIME + ($onAfterSaleSkuCnt == null ? 43 : $onAfterSaleSkuCnt.hashCode());
    Object $finishAfterSaleSkuCnt = this.getFinishAfterSaleSkuCnt();
    result = result * PRIME
        + ($finishAfterSaleSkuCnt == null ? 43 : $finishAfterSaleSkuCnt.hashCode());
    Object $salePrice = this.getSalePrice();
    result = result * PRIME + ($salePrice == null ? 43 : $salePrice.hashCode());
    Object $thumbImg = this.getThumbImg();
    result = result * PRIME + ($thumbImg == null ? 43 : $thumbImg.hashCode());
    Object $title = this.getTitle();
    result = result * PRIME + ($title == null ? 43 : $title.hashCode());
    Object $skuAttrs = this.getSkuAttrs();
    result = result * PRIME + ($skuAttrs == null ? 43 : $skuAttrs.hashCode());
    return result;
  }

  /**
   * Lists fields in declaration order, not the order equals uses; a null prints as null and the
   * attribute list prints through its own toString.
   */
  @Override
  public String toString() {
    return "ProductInfo(productId=" + this.getProductId()
        + ", skuId=" + this.getSkuId()
        + ", thumbImg=" + this.getThumbImg()
        + ", skuCnt=" + this.getSkuCnt()
        + ", productCnt=" + this.getProductCnt()
        + ", onAfterSaleSkuCnt=" + this.getOnAfterSaleSkuCnt()
        + ", title=" + this.getTitle()
        + ", finishAfterSaleSkuCnt=" + this.getFinishAfterSaleSkuCnt()
        + ", salePrice=" + this.getSalePrice()
        + ", skuAttrs=" + this.getSkuAttrs()
        + ")";
  }
}
