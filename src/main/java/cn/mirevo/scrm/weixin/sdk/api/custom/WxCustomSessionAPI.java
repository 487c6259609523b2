/*
 * Wraps the WeChat customer-service session endpoints: creating and closing a session, querying
 * one user's session, listing one service account's sessions and listing waiting cases. Each
 * method fills a configured URL pattern with MessageFormat, with the access token at index 0 and
 * any second identifier at index 1. It then sends the call on the shared RestTemplate and passes
 * the decoded body to WeixinException.isSuccess before returning it or its list. No state is kept
 * between calls beyond the injected template and patterns, so the methods can be called in any
 * order.
 */
package cn.mirevo.scrm.weixin.sdk.api.custom;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.custom.Client;
import cn.mirevo.scrm.weixin.sdk.entity.custom.ClientList;
import cn.mirevo.scrm.weixin.sdk.entity.custom.Servant;
import cn.mirevo.scrm.weixin.sdk.entity.custom.WaitCase;
import cn.mirevo.scrm.weixin.sdk.entity.custom.WaitCaseList;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.collect.Maps;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Slf4j
@Component
public class WxCustomSessionAPI {

    /**
     * The one template serves every method, so its configured message converters decide how
     * request maps are written and replies decoded.
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * Each property is used as a MessageFormat pattern: {0} receives the token and, for the get
     * and list patterns, {1} the second argument. A literal single quote in a pattern would be
     * taken by MessageFormat as quoting.
     */
    @Value("${wx.custom.kfsession.create}")
    private String wxCustomSessionCreate;
    @Value("${wx.custom.kfsession.close}")
    private String wxCustomSessionClose;
    @Value("${wx.custom.kfsession.getsession}")
    private String wxCustomSessionGet;
    @Value("${wx.custom.kfsession.getsessionlist}")
    private String wxCustomSessionGetList;
    @Value("${wx.custom.kfsession.getwaitcase}")
    private String wxCustomSessionGetWaitCase;

    /**
     * 创建会话
     * @param accessToken
     * @param kfAccount
     * @param openId
     * @throws WeixinException
     */
    public void create(@NonNull String accessToken, @NonNull String kfAccount, @NonNull String openId) throws WeixinException {
        // Lombok's @NonNull checks throw a NullPointerException for a null token, account or
        // openid before anything is logged or sent.
        log.info("create session between kf_account={} and openid={}", kfAccount, openId);
        HttpHeaders headers = new HttpHeaders();
        // With a JSON content type RestTemplate writes the map as a JSON object, e.g.
        // {"kf_account":"k1","openid":"o1"}.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = Maps.newHashMap();
        params.put("kf_account", kfAccount);
        params.put("openid", openId);
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);

        // The token is substituted into the pattern's {0} slot, so it travels in the URL rather
        // than in the body.
        String url = MessageFormat.format(wxCustomSessionCreate, accessToken);
        ResponseEntity<ErrorCode> response = restTemplate.postForEntity(url, request, ErrorCode.class);
        // Only the error fields of the reply are decoded and nothing is returned, so a failure can
        // surface only through isSuccess.
        WeixinException.isSuccess(response.getBody());
    }

    /**
     * 关闭会话
     * @param accessToken
     * @param kfAccount
     * @param openId
     * @throws WeixinException
     */
    public void close(@NonNull String accessToken, @NonNull String kfAccount, @NonNull String openId) throws WeixinException {
        log.info("close kfsession between kf_account={} and openid={}", kfAccount, openId);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = Maps.newHashMap();
        params.put("kf_account", kfAccount);
        params.put("openid", openId);
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);

        // The body is identical to create and only the pattern differs, so a change to the body
        // format must be made in both methods.
        String url = MessageFormat.format(wxCustomSessionClose, accessToken);
        ResponseEntity<ErrorCode> response = restTemplate.postForEntity(url, request, ErrorCode.class);
        WeixinException.isSuccess(response.getBody());
    }

    /**
     * 获取客户的会话状态
     * @param accessToken
     * @param openId
     * @return
     * @throws WeixinException
     */
    public Servant getSession(@NonNull String accessToken, @NonNull String openId) throws WeixinException {
        log.info("get session with openid={}", openId);
        // Two arguments are substituted here: {0} is the token and {1} the openid, sent on a GET
        // with no body.
        String url = MessageFormat.format(wxCustomSessionGet, accessToken, openId);
        ResponseEntity<Servant> response = restTemplate.getForEntity(url, Servant.class);

        Servant result = response.getBody();
        // The same Servant object is checked and then returned, so callers receive the error
        // fields together with the session data.
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取客户会话列表
     * @param accessToken
     * @param kfAccount
     * @return
     * @throws WeixinException
     */
    public List<Client> getSessionList(@NonNull String accessToken, @NonNull String kfAccount) throws WeixinException {
        log.info("get session list with kf_account={}", kfAccount);
        // {1} receives the service account, so the returned sessions are those of that one
        // account.
        String url = MessageFormat.format(wxCustomSessionGetList, accessToken, kfAccount);
        ResponseEntity<ClientList> response = restTemplate.getForEntity(url, ClientList.class);

        ClientList result = response.getBody();
        WeixinException.isSuccess(result);
        // Only the inner list is returned; the wrapper's error fields are dropped after the check.
        return result.getList();
    }

    /**
     * 获取未接入会话列表
     * @param accessToken
     * @return
     * @throws WeixinException
     */
    public List<WaitCase> getWaitCase(@NonNull String accessToken) throws WeixinException {
        log.info("get wait case");
        String url = MessageFormat.format(wxCustomSessionGetWaitCase, accessToken);
        // Only the token is substituted, so the waiting cases are not narrowed to any account.
        ResponseEntity<WaitCaseList> response = restTemplate.getForEntity(url, WaitCaseList.class);

        WaitCaseList result = response.getBody();
        WeixinException.isSuccess(result);
        return result.getList();
    }
}
