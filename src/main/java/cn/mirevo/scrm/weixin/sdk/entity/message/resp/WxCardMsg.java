/*
 * Card reply carrying a card id and a free-form extension map, serialised as card_id and card_ext;
 * the constructor fixes the message type and toXml always throws UnsupportedOperationException, so
 * it is sent only as JSON.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.resp;

import cn.mirevo.scrm.weixin.sdk.enums.WxMsgType;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class WxCardMsg extends BaseRespMsg {

    private static final long serialVersionUID = 5787817364307103143L;

    @JsonProperty(value = "card_id")
    private String cardId;

    @JsonProperty(value = "card_ext")
    private Map<String, Object> cardExt;

    public WxCardMsg() {
        this.msgType = WxMsgType.WxCard.getValue();
    }

    @Override
    public String toXml() {
        throw new UnsupportedOperationException("此类消息不支持以XML格式回复给用户");
    }

}
