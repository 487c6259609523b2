/*
 * Exchanges a WeChat customer's openId and unionId, plus an optional corp id, for external contact
 * ids. It fills the access token into the configured URL template and POSTs the ids as a JSON
 * body. The decoded response is checked before it is returned to the caller.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.upStreamOrDownstream.ExternalUserInfoResp;
import cn.mirevo.wework.sdk.entity.corpcontext.GetExternalUserIdReq;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 获取客户联系人ID【当投入来源为代开发应用（证书客）】
 */
@Component
public class UpstreamOrDownstreamApi {

    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * URL template read from configuration; its {0} placeholder receives the access token.
     */
    @Value("${qyapi.corp.group.external_userid}")
    private String getExternalUserIdUrl;


    /**
     * 获取客户联系人ID【当投入来源为代开发应用（证书客）】
     *
     * @param accessToken    第三方accessToken
     * @param openId         原微信客户的openId
     * @param unionId        原微信客户的unionId
     * @param corpId         第三方id
     */
    public ExternalUserInfoResp getExternalUserInfo(@NonNull String accessToken, @NonNull String openId, @NonNull String unionId, String corpId) {
        // Lombok's @NonNull has already thrown NullPointerException for a null token, openId or
        // unionId, while corpId is not checked.
        String url = MessageFormat.format(this.getExternalUserIdUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();//请求头设置
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        GetExternalUserIdReq getExternalUserIdReq = new GetExternalUserIdReq();
        getExternalUserIdReq.setOpenId(openId);
        getExternalUserIdReq.setUnionId(unionId);
        getExternalUserIdReq.setCorpId(corpId);

        HttpEntity<GetExternalUserIdReq> httpEntity = new HttpEntity<>(getExternalUserIdReq, headers);
        // Synchronous POST; the template's message converters map the JSON reply onto
        // ExternalUserInfoResp.
        ResponseEntity<ExternalUserInfoResp> forEntity = restTemplate.postForEntity(url, httpEntity, ExternalUserInfoResp.class);
        ExternalUserInfoResp result = forEntity.getBody();

        // If this check throws, the caller never receives the response.
        WeworkException.isSuccess(result);
        return result;
    }
}
