/*
 * Receives a response made of the ErrorCode fields plus a button list under the key button.
 * Through callSuper, Lombok includes the inherited fields in equals, hashCode and toString.
 */
package cn.mirevo.scrm.weixin.sdk.entity.menu.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.menu.dto.MenuButton;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CustomizedMenuTestResp extends ErrorCode {
    private static final long serialVersionUID = -8335392105494427529L;

    @JsonProperty("button")
    List<MenuButton> button;

    public List<MenuButton> getButton() {
        return button;
    }

    @JsonProperty("button")
    public void setButton(final List<MenuButton> button) {
        this.button = button;
    }
}
