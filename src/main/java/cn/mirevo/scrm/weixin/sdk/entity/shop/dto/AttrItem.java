/*
 * Key/value attribute pair whose JSON names are attr_key and attr_value for both reading and
 * writing, since @JsonProperty renames the property itself.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class AttrItem {

    /**
     * Jackson needs this no-argument constructor to create the object before calling the setters,
     * because the two-argument constructor has no creator annotation.
     */
    public AttrItem() {}

    public AttrItem(final String attrKey, final String attrValue) {
        this.attrKey = attrKey;
        this.attrValue = attrValue;
    }

    @JsonProperty("attr_key")
    private String attrKey;
    @JsonProperty("attr_value")
    private String attrValue;

    @JsonProperty("attr_key")
    public void setAttrKey(final String attrKey) {
        this.attrKey = attrKey;
    }

    @JsonProperty("attr_value")
    public void setAttrValue(final String attrValue) {
        this.attrValue = attrValue;
    }
}
