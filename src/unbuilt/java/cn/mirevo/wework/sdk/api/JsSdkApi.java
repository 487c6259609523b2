/*
 * Obtains JS-SDK tickets from the service and computes JS-SDK signatures locally. The two ticket
 * methods issue a GET on a configured URL template and pass the Ticket body through
 * WeworkException.isSuccess. The agent ticket is the generic typed ticket with type
 * "agent_config". The signature method makes no network call and hashes the ticket that the caller
 * supplies.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.crypt.AesException;
import cn.mirevo.wework.sdk.crypt.SHA1;
import cn.mirevo.wework.sdk.entity.Ticket;
import cn.mirevo.wework.sdk.entity.jssdk.JsSignReq;
import cn.mirevo.wework.sdk.entity.jssdk.JsSignResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * JS-SDK接口
 **/
@Component
public class JsSdkApi {

    private static final Logger log = LoggerFactory.getLogger(JsSdkApi.class);

    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    @Value("${qyapi.get_ticket}")
    private String wwGetTicket;

    @Value("${qyapi.get_jsapi_ticket}")
    private String wwGetJsapiTicket;

    /**
     * 获取agent的ticket.
     *
     * @param accessToken 网页授权 access_token.
     * @return agent ticket
     */
    public Ticket getAgentTicket(@NonNull String accessToken) throws WeworkException {
        return getTicketByType(accessToken, "agent_config");
    }

    /**
     * 获取指定类型的ticket.
     *
     * @param accessToken 网页授权 access_token.
     * @param type ticket类型
     * @return 指定ticket
     */
    public Ticket getTicketByType(@NonNull String accessToken, @NonNull String type) throws WeworkException {
        log.info("get ticket with type={}", type);

        // request url
        String url = MessageFormat.format(wwGetTicket, accessToken, type);

        // get response
        ResponseEntity<Ticket> response = restTemplate.getForEntity(url, Ticket.class);
        Ticket ticket = response.getBody();

        WeworkException.isSuccess(ticket);
        return ticket;
    }

    /**
     * 获取jsapi的ticket.
     *
     * @param accessToken 网页授权 access_token.
     * @return jsapi ticket
     */
    public Ticket getJsapiTicket(@NonNull String accessToken) throws WeworkException {
        log.info("get jsapi ticket");

        // request url
        String url = MessageFormat.format(wwGetJsapiTicket, accessToken);
        // get response
        ResponseEntity<Ticket> response = restTemplate.getForEntity(url, Ticket.class);
        Ticket ticket = response.getBody();

        WeworkException.isSuccess(ticket);
        return ticket;
    }

    /**
     * js-sdk signature.
     *
     * @param data 签名相关材料
     * @param jsApiTicket js api ticket
     * @return js-sdk 签名结果
     */
    public JsSignResp signature(@NonNull JsSignReq data, @NonNull String jsApiTicket) {
        log.info("signature for data={}", data);

        // parameters
        String url = data.getUrl();
        String nonceStr = data.getNonceStr();
        String timestamp = data.getTimestamp();

        // key字典排序
        StringBuilder sb = new StringBuilder();
        // The keys must appear in this fixed ascending order for the hash to match. With ticket
        // "t", nonce "n", timestamp "1" and url "u", the hashed string is
        // "jsapi_ticket=t&noncestr=n&timestamp=1&url=u".
        sb.append("jsapi_ticket=").append(jsApiTicket);
        sb.append("&noncestr=").append(nonceStr);
        sb.append("&timestamp=").append(timestamp);
        sb.append("&url=").append(url);

        // signature
        String signature = null;
        try {
            // If SHA1 throws AesException, the stack trace is printed and signature stays null, so
            // the caller still receives a response but without a signature.
            signature = SHA1.sha1(sb.toString());
        } catch (AesException e) {
            e.printStackTrace();
        }

        // Only the nonce, the timestamp and the hash are returned. The url and the ticket are not
        // echoed back.
        JsSignResp sign = new JsSignResp();
        sign.setNonceStr(nonceStr);
        sign.setTimestamp(timestamp);
        sign.setSignature(signature);

        return sign;
    }

}
