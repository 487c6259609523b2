/*
 * Fetches JS-SDK tickets from remote endpoints and computes the SHA-1 page signature from a
 * ticket. getAgentTicket passes a fixed type to getTicketByType, and getJsapiTicket uses its own
 * URL. Both fetch paths fill placeholders with MessageFormat, send a GET through
 * weworkRestTemplate and check the body with WeworkException.isSuccess. signature makes no network
 * call: the caller fetches a ticket first and passes its value in.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.annotation.GenIgnore;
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

@Component
public class JsSdkApi {
	private static final Logger log = LoggerFactory.getLogger(JsSdkApi.class);

	@Autowired
	@Qualifier("weworkRestTemplate")
	private RestTemplate restTemplate;

	/**
	 * wwGetTicket expects {0} for the token and {1} for the ticket type; wwGetJsapiTicket expects
	 * only {0}.
	 */
	@Value("${qyapi.get_ticket}")
	private String wwGetTicket;
	@Value("${qyapi.get_jsapi_ticket}")
	private String wwGetJsapiTicket;

	/**
	 * 获取应用的 agent_config ticket
	 *
	 * @param accessToken
	 * @return Ticket
	 * @throws WeworkException
	 */
	public Ticket getAgentTicket(@NonNull String accessToken) throws WeworkException {
		// This always requests the agent_config ticket type.
		return this.getTicketByType(accessToken, "agent_config");
	}

	/**
	 * 按类型获取 ticket
	 *
	 * @param accessToken
	 * @param type
	 * @return Ticket
	 * @throws WeworkException
	 */
	public Ticket getTicketByType(@NonNull String accessToken, @NonNull String type) throws WeworkException {
		log.info("get ticket with type={}", type);
		String url = MessageFormat.format(wwGetTicket, accessToken, type);
		ResponseEntity<Ticket> response = restTemplate.getForEntity(url, Ticket.class);
		Ticket ticket = response.getBody();
		WeworkException.isSuccess(ticket);
		return ticket;
	}

	/**
	 * 获取企业的 jsapi ticket
	 *
	 * @param accessToken
	 * @return Ticket
	 * @throws WeworkException
	 */
	public Ticket getJsapiTicket(@NonNull String accessToken) throws WeworkException {
		log.info("get jsapi ticket");
		String url = MessageFormat.format(wwGetJsapiTicket, accessToken);
		ResponseEntity<Ticket> response = restTemplate.getForEntity(url, Ticket.class);
		Ticket ticket = response.getBody();
		WeworkException.isSuccess(ticket);
		return ticket;
	}

	/**
	 * 通用内部计算sign方法
	 *
	 * @param data
	 * @param jsApiTicket
	 * @return
	 */
	@GenIgnore
	public JsSignResp signature(@NonNull JsSignReq data, @NonNull String jsApiTicket) {
		log.info("signature for data={}", data);
		String url = data.getUrl();
		String nonceStr = data.getNonceStr();
		String timestamp = data.getTimestamp();

		// The keys are joined in a fixed alphabetical order, for example
		// "jsapi_ticket=T&noncestr=N&timestamp=1&url=U". Changing any key name or their order
		// changes the digest.
		StringBuilder sb = new StringBuilder(64);
		sb.append("jsapi_ticket=").append(jsApiTicket);
		sb.append("&noncestr=").append(nonceStr);
		sb.append("&timestamp=").append(timestamp);
		sb.append("&url=").append(url);

		String signature = null;
		try {
			signature = SHA1.sha1(sb.toString());
		} catch (AesException e) {
			e.printStackTrace();
		}

		// The same nonce and timestamp that went into the digest are echoed back so the caller can
		// send matching values; the url is not copied into the response.
		JsSignResp sign = new JsSignResp();
		sign.setNonceStr(nonceStr);
		sign.setTimestamp(timestamp);
		sign.setSignature(signature);
		return sign;
	}
}
