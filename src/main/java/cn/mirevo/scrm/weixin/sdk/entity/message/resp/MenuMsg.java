/*
 * Menu reply made of head text, a list of items and tail text, serialised as JSON with snake_case
 * keys for the head and tail; XML conversion is refused, so it can only be sent as JSON.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.resp;

import cn.mirevo.scrm.weixin.sdk.enums.WxMsgType;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Lists;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class MenuMsg extends BaseRespMsg {

    private static final long serialVersionUID = 6525209330864878459L;

    /**
     * 头部内容
     */
    @JsonProperty("head_content")
    private String headContent;

    /**
     * 列表项
     */
    private List<MenuItem> list;

    /**
     * 尾部内容
     */
    @JsonProperty("tail_content")
    private String tailContent;

    /**
     * The list starts empty so both addItem overloads can append without a null check; the message
     * type is fixed here.
     */
    public MenuMsg() {
        msgType = WxMsgType.MsgMenu.getValue();
        list = Lists.newArrayList();
    }

    public void addItem(String id, String content) {
        list.add(new MenuItem(id, content));
    }

    /**
     * A null item is skipped rather than stored.
     */
    public void addItem(MenuItem item) {
        if (item != null) {
            list.add(item);
        }
    }

    @Override
    public String toXml() {
        throw new UnsupportedOperationException("此类消息不支持以XML格式回复给用户");
    }
}
