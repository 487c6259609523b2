/*
 * Holds free-text notes and customer fields read by Jackson, with equality and toString built over
 * all five fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class ExtInfo {

    /**
     * The notes fields accept "customer_notes" or "merchant_notes", as well as their camelCase
     * names, when read, but they are always written in camelCase.
     */
    @JsonAlias("customer_notes")
    @Getter
    private String customerNotes;

    @JsonAlias("merchant_notes")
    @Getter
    private String merchantNotes;

    /**
     * These three fields have no alias, so Jackson reads them only under camelCase names such as
     * "meetingId" and never under a snake_case form.
     */
    @Getter
    private Long meetingId;

    @Getter
    private String customerName;

    @Getter
    private String customerStr;

    @JsonAlias("customer_notes")
    public void setCustomerNotes(String customerNotes) {
        this.customerNotes = customerNotes;
    }

    @JsonAlias("merchant_notes")
    public void setMerchantNotes(String merchantNotes) {
        this.merchantNotes = merchantNotes;
    }

    public void setMeetingId(Long meetingId) {
        this.meetingId = meetingId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerStr(String customerStr) {
        this.customerStr = customerStr;
    }
}
