/*
 * Reply that hands the conversation over to customer service, rendered as XML from the shared
 * header plus an optional target account.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.resp;

import cn.mirevo.scrm.weixin.sdk.enums.WxMsgType;
import cn.mirevo.scrm.weixin.sdk.utils.MsgXmlBuilder;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class TransferCustomerService extends BaseRespMsg {

    private static final long serialVersionUID = 5263324280655578067L;

    /**
     * 指定接收消息的客服帐户
     */
    private String kfAccount;

    public TransferCustomerService() {
        this.msgType = WxMsgType.TransferCustomerService.getValue();
    }

    @Override
    public String toXml() {
        MsgXmlBuilder builder = new MsgXmlBuilder(super.toXml());
        // With no kfAccount the TransInfo element is omitted; otherwise KfAccount sits as CDATA
        // inside TransInfo before the xml root wraps the reply.
        if (kfAccount != null) {
            builder.append("<TransInfo>");
            builder.addCData("KfAccount", kfAccount);
            builder.append("</TransInfo>");
        }
        builder.surroundWith("xml");
        return builder.toString();
    }
}
