/*
 * Calls corp-group endpoints to list the corps an application is shared with, to get an access
 * token for one of those corps, and to map an openid/unionid pair to external user IDs. Each
 * method formats its configured URL template with the caller's access token and posts a request
 * object as JSON through the shared RestTemplate. It then checks the response with
 * WeworkException.isSuccess and returns only the payload field, not the whole response.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.annotation.GenIgnore;
import cn.mirevo.wework.sdk.annotation.GenNullable;
import cn.mirevo.wework.sdk.entity.corpcontext.AccessTokenReq;
import cn.mirevo.wework.sdk.entity.corpcontext.CorpExternalUserId;
import cn.mirevo.wework.sdk.entity.corpcontext.CorpShareApp;
import cn.mirevo.wework.sdk.entity.corpcontext.DownstreamAccessToken;
import cn.mirevo.wework.sdk.entity.corpcontext.ExternalUserIdInfo;
import cn.mirevo.wework.sdk.entity.corpcontext.GetExternalUserIdReq;
import cn.mirevo.wework.sdk.entity.corpcontext.ShareAppInfo;
import cn.mirevo.wework.sdk.entity.corpcontext.ShareAppReq;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;
import java.util.List;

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

@Component
@GenIgnore
public class CorpContextApi {

    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;


    @Value("${qyapi.corp.group.share_app_info}")
    private String shareAppInfoUrl;

    @Value("${qyapi.corp.group.downstream.access_token}")
    private String downstreamAccessTokenUrl;


    @Value("${qyapi.corp.group.external_userid}")
    private String downstreamExternalUserIdUrl;

    /**
     * 获取应用共享信息
     * @param accessToken 调用接口凭证
     * @param corpId      上下游企业corpid
     * @param agentId     企业应用的id
     * @throws WeworkException
     */
    public List<CorpShareApp> getShareAppInfo(@NonNull String accessToken, String corpId, @NonNull Integer agentId) throws WeworkException {
        String url = MessageFormat.format(shareAppInfoUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        ShareAppReq req = new ShareAppReq();
        req.setCorpId(corpId);
        req.setAgentId(agentId);
        // The business type is fixed at 1 for every call; callers cannot choose it.
        req.setBusinessType(1);
        HttpEntity<ShareAppReq> httpEntity = new HttpEntity<>(req, headers);
        ResponseEntity<ShareAppInfo> forEntity = this.restTemplate.postForEntity(url, httpEntity, ShareAppInfo.class);
        ShareAppInfo result = forEntity.getBody();
        WeworkException.isSuccess(result);
        // Only the corp list is returned; the surrounding ShareAppInfo is discarded after the
        // success check.
        return result.getCorpList();
    }

    /**
     * 获取下游企业授权凭证
     * @param accessToken 调用接口凭证
     * @param corpId      上下游企业corpid
     * @param agentId     企业应用的id
     * @throws WeworkException
     */
    public String getDownstreamAccessToken(@NonNull String accessToken, @NonNull String corpId, @NonNull Integer agentId) throws WeworkException {
        String url = MessageFormat.format(downstreamAccessTokenUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        AccessTokenReq req = new AccessTokenReq();
        req.setCorpId(corpId);
        req.setAgentId(agentId);
        // Same fixed business type as getShareAppInfo.
        req.setBusinessType(1);
        HttpEntity<AccessTokenReq> httpEntity = new HttpEntity<>(req, headers);
        ResponseEntity<DownstreamAccessToken> forEntity = this.restTemplate.postForEntity(url, httpEntity, DownstreamAccessToken.class);
        DownstreamAccessToken result = forEntity.getBody();
        WeworkException.isSuccess(result);
        // Only the token string is returned; any other fields of DownstreamAccessToken are not
        // passed on.
        return result.getAccessToken();
    }

    /**
     * openId and unionId are required, while corpId may be null; all three are copied onto the
     * request object, so a null corpId goes into the request unchanged.
     */
    public List<CorpExternalUserId> getDownstreamExternalUserId(@NonNull String accessToken, @NonNull String openId, @NonNull String unionId, @GenNullable String corpId) throws WeworkException {
        String url = MessageFormat.format(downstreamExternalUserIdUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        GetExternalUserIdReq req = new GetExternalUserIdReq();
        req.setOpenId(openId);
        req.setUnionId(unionId);
        req.setCorpId(corpId);
        HttpEntity<GetExternalUserIdReq> httpEntity = new HttpEntity<>(req, headers);
        ResponseEntity<ExternalUserIdInfo> forEntity = this.restTemplate.postForEntity(url, httpEntity, ExternalUserIdInfo.class);
        ExternalUserIdInfo result = forEntity.getBody();
        WeworkException.isSuccess(result);
        // Returns the list of external user ID entries from the response, not the wrapper object.
        return result.getExternalUserIdInfos();
    }

}
