/*
 * Carries one order's settlement flow record: the order number, a status string, several amounts
 * and fees, two time values held as Long, and a refunding type code. On input, Jackson fills each
 * field from either the snake_case key named by @JsonAlias or the Java property name. status and
 * price have no alias, so only their own names fill them. Nothing is validated, so any field may
 * be null after parsing. equals, hashCode and toString handle all eleven fields null-safely, and
 * the class does no arithmetic between the amounts.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.fund;

import com.fasterxml.jackson.annotation.JsonAlias;

/**
 * @Description 订单流水
 */
public class OrderFlowDto {

    /**
     * 订单号
     */
    @JsonAlias("order_id")
    private Long orderId;

    /**
     * 订单状态
     */
    private String status;

    /**
     * 交易金额
     */
    private Long price;

    /**
     * 订单金额
     */
    @JsonAlias("order_price")
    private Long orderPrice;

    /**
     * 优惠金额
     */
    @JsonAlias("discount_fee")
    private Long discountFee;

    /**
     * 服务费
     */
    @JsonAlias("service_fee")
    private Long serviceFee;

    /**
     * 手续费
     */
    @JsonAlias("handling_fee")
    private Long handlingFee;

    /**
     * 退款金额
     */
    @JsonAlias("refund_fee")
    private Long refundFee;

    /**
     * 结算时间
     */
    @JsonAlias("settled_time")
    private Long settledTime;

    /**
     * 订单时间
     */
    @JsonAlias("order_time")
    private Long orderTime;

    /**
     * 退款类型
     */
    @JsonAlias("refunding_type")
    private Integer refundingType;

    /**
     * Each getter returns the boxed value as stored. A key missing from the input leaves null
     * here, so code that unboxes to long or int must check for null first or it will throw
     * NullPointerException.
     */
    @java.lang.SuppressWarnings("all")
    public Long getOrderId() {
        return this.orderId;
    }

    @java.lang.SuppressWarnings("all")
    public String getStatus() {
        return this.status;
    }

    @java.lang.SuppressWarnings("all")
    public Long getPrice() {
        return this.price;
    }

    @java.lang.SuppressWarnings("all")
    public Long getOrderPrice() {
        return this.orderPrice;
    }

    @java.lang.SuppressWarnings("all")
    public Long getDiscountFee() {
        return this.discountFee;
    }

    @java.lang.SuppressWarnings("all")
    public Long getServiceFee() {
        return this.serviceFee;
    }

    @java.lang.SuppressWarnings("all")
    public Long getHandlingFee() {
        return this.handlingFee;
    }

    @java.lang.SuppressWarnings("all")
    public Long getRefundFee() {
        return this.refundFee;
    }

    @java.lang.SuppressWarnings("all")
    public Long getSettledTime() {
        return this.settledTime;
    }

    @java.lang.SuppressWarnings("all")
    public Long getOrderTime() {
        return this.orderTime;
    }

    @java.lang.SuppressWarnings("all")
    public Integer getRefundingType() {
        return this.refundingType;
    }

    @JsonAlias("order_id")
    @java.lang.SuppressWarnings("all")
    public void setOrderId(final Long orderId) {
        this.orderId = orderId;
    }

    /**
     * status has no alias, so it is filled only from a key spelled exactly status.
     */
    @java.lang.SuppressWarnings("all")
    public void setStatus(final String status) {
        this.status = status;
    }

    /**
     * price likewise has no alias and is read only from the key price, unlike orderPrice beside
     * it.
     */
    @java.lang.SuppressWarnings("all")
    public void setPrice(final Long price) {
        this.price = price;
    }

    @JsonAlias("order_price")
    @java.lang.SuppressWarnings("all")
    public void setOrderPrice(final Long orderPrice) {
        this.orderPrice = orderPrice;
    }

    @JsonAlias("discount_fee")
    @java.lang.SuppressWarnings("all")
    public void setDiscountFee(final Long discountFee) {
        this.discountFee = discountFee;
    }

    @JsonAlias("service_fee")
    @java.lang.SuppressWarnings("all")
    public void setServiceFee(final Long serviceFee) {
        this.serviceFee = serviceFee;
    }

    @JsonAlias("handling_fee")
    @java.lang.SuppressWarnings("all")
    public void setHandlingFee(final Long handlingFee) {
        this.handlingFee = handlingFee;
    }

    @JsonAlias("refund_fee")
    @java.lang.SuppressWarnings("all")
    public void setRefundFee(final Long refundFee) {
        this.refundFee = refundFee;
    }

    @JsonAlias("settled_time")
    @java.lang.SuppressWarnings("all")
    public void setSettledTime(final Long settledTime) {
        this.settledTime = settledTime;
    }

    @JsonAlias("order_time")
    @java.lang.SuppressWarnings("all")
    public void setOrderTime(final Long orderTime) {
        this.orderTime = orderTime;
    }

    @JsonAlias("refunding_type")
    @java.lang.SuppressWarnings("all")
    public void setRefundingType(final Integer refundingType) {
        this.refundingType = refundingType;
    }

    @Override
    @java.lang.SuppressWarnings("all")
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof OrderFlowDto))
            return false;
        final OrderFlowDto other = (OrderFlowDto) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual decline
        // equality with a plain OrderFlowDto, which keeps equals symmetric.
        if (!other.canEqual(this))
            return false;
        final java.lang.Object this$orderId = this.getOrderId();
        final java.lang.Object other$orderId = other.getOrderId();
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId))
            return false;
        final java.lang.Object this$price = this.getPrice();
        final java.lang.Object other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price))
            return false;
        final java.lang.Object this$orderPrice = this.getOrderPrice();
        final java.lang.Object other$orderPrice = other.getOrderPrice();
        if (this$orderPrice == null ? other$orderPrice != null : !this$orderPrice.equals(other$orderPrice))
            return false;
        final java.lang.Object this$discountFee = this.getDiscountFee();
        final java.lang.Object other$discountFee = other.getDiscountFee();
        if (this$discountFee == null ? other$discountFee != null : !this$discountFee.equals(other$discountFee))
            return false;
        final java.lang.Object this$serviceFee = this.getServiceFee();
        final java.lang.Object other$serviceFee = other.getServiceFee();
        if (this$serviceFee == null ? other$serviceFee != null : !this$serviceFee.equals(other$serviceFee))
            return false;
        final java.lang.Object this$handlingFee = this.getHandlingFee();
        final java.lang.Object other$handlingFee = other.getHandlingFee();
        if (this$handlingFee == null ? other$handlingFee != null : !this$handlingFee.equals(other$handlingFee))
            return false;
        final java.lang.Object this$refundFee = this.getRefundFee();
        final java.lang.Object other$refundFee = other.getRefundFee();
        if (this$refundFee == null ? other$refundFee != null : !this$refundFee.equals(other$refundFee))
            return false;
        final java.lang.Object this$settledTime = this.getSettledTime();
        final java.lang.Object other$settledTime = other.getSettledTime();
        if (this$settledTime == null ? other$settledTime != null : !this$settledTime.equals(other$settledTime))
            return false;
        final java.lang.Object this$orderTime = this.getOrderTime();
        final java.lang.Object other$orderTime = other.getOrderTime();
        if (this$orderTime == null ? other$orderTime != null : !this$orderTime.equals(other$orderTime))
            return false;
        final java.lang.Object this$refundingType = this.getRefundingType();
        final java.lang.Object other$refundingType = other.getRefundingType();
        if (this$refundingType == null ? other$refundingType != null : !this$refundingType.equals(other$refundingType))
            return false;
        final java.lang.Object this$status = this.getStatus();
        final java.lang.Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status))
            return false;
        return true;
    }

    /**
     * A subclass with extra fields must override this along with equals and hashCode, or equality
     * can hold in one direction only.
     */
    @java.lang.SuppressWarnings("all")
    protected boolean canEqual(final Object other) {
        return other instanceof OrderFlowDto;
    }

    @Override
    @java.lang.SuppressWarnings("all")
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $orderId = this.getOrderId();
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        final java.lang.Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final java.lang.Object $orderPrice = this.getOrderPrice();
        result = result * PRIME + ($orderPrice == null ? 43 : $orderPrice.hashCode());
        final java.lang.Object $discountFee = this.getDiscountFee();
        result = result * PRIME + ($discountFee == null ? 43 : $discountFee.hashCode());
        final java.lang.Object $serviceFee = this.getServiceFee();
        result = result * PRIME + ($serviceFee == null ? 43 : $serviceFee.hashCode());
        final java.lang.Object $handlingFee = this.getHandlingFee();
        result = result * PRIME + ($handlingFee == null ? 43 : $handlingFee.hashCode());
        final java.lang.Object $refundFee = this.getRefundFee();
        result = result * PRIME + ($refundFee == null ? 43 : $refundFee.hashCode());
        final java.lang.Object $settledTime = this.getSettledTime();
        result = result * PRIME + ($settledTime == null ? 43 : $settledTime.hashCode());
        final java.lang.Object $orderTime = this.getOrderTime();
        result = result * PRIME + ($orderTime == null ? 43 : $orderTime.hashCode());
        final java.lang.Object $refundingType = this.getRefundingType();
        result = result * PRIME + ($refundingType == null ? 43 : $refundingType.hashCode());
        final java.lang.Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        return result;
    }

    @Override
    @java.lang.SuppressWarnings("all")
    public String toString() {
        // Lists the fields in declaration order, with status second, which differs from the order
        // used by equals and hashCode. Null fields print as "null", and amounts and times print as
        // raw numbers with no unit or formatting.
        return "OrderFlowDto(orderId=" + this.getOrderId() + ", status=" + this.getStatus() + ", price=" + this.getPrice() + ", orderPrice=" + this.getOrderPrice() + ", discountFee=" + this.getDiscountFee() + ", serviceFee=" + this.getServiceFee() + ", handlingFee=" + this.getHandlingFee() + ", refundFee=" + this.getRefundFee() + ", settledTime=" + this.getSettledTime() + ", orderTime=" + this.getOrderTime() + ", refundingType=" + this.getRefundingType() + ")";
    }
}
