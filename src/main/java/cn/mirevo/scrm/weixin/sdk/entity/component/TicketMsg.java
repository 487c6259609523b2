/*
 * Adds the third-party platform's verify ticket, read from the ComponentVerifyTicket XML element,
 * to the fields of BaseMsg. With callSuper, the generated equals, hashCode and toString also cover
 * BaseMsg's state.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class TicketMsg extends BaseMsg {
    private static final long serialVersionUID = -2744808207416861108L;
    /**
     * 第三方平台的ticket
     */
    @JacksonXmlProperty(localName = "ComponentVerifyTicket")
    private String componentVerifyTicket;
}
