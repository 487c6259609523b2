/*
 * Exposes mini-program account management calls, each a single HTTP request to a URL template read
 * from configuration. Every method checks that its token is non-blank, builds the URL by
 * substituting the token with MessageFormat, and sends either a GET (getBasicInfo) or a JSON POST
 * of the request object. It then hands the parsed body to WeixinException.isSuccess before
 * returning it. Methods other than getBasicInfo and setWebViewDomain call the request's validate
 * first, so a bad request is rejected before the token is checked. The class holds no state
 * besides the injected RestTemplate and URLs.
 */
package cn.mirevo.scrm.weixin.sdk.api.applet;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account.ChangeWxaSearchStatusReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account.CheckWxVerifyNicknameReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account.ModifyDomainReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account.ModifyHeadImageReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account.ModifySignatureReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account.SetNicknameReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account.SetWebViewDomainReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.account.CheckWxVerifyNicknameResp;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.account.GetBasicInfoResp;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.account.ModifyDomainResp;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.account.SetNicknameResp;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.base.Preconditions;

import java.text.MessageFormat;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 小程序账号管理
 */
@Slf4j
@Component
public class AppletAccountAPI {
    /**
     * Injected by Spring; all eight calls go through this one instance.
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * 获取小程序账号基本信息
     */
    @Value("${wx.applet.account.basicInfo}")
    private String getBasicInfoUrl;
    /**
     * 该接口用于小程序添加服务器域名。
     */
    @Value("${wx.applet.account.modifyDomain}")
    private String modifyDomainUrl;
    /**
     * 该接口用于小程序 API 上传 webview 业务域名。
     */
    @Value("${wx.applet.account.setWebViewDomain}")
    private String setWebViewDomainUrl;

    /**
     * 查询提交的名称是否存在
     */
    @Value("${wx.applet.account.checkWxVerifyNickname}")
    private String checkWxVerifyNicknameUrl;

    /**
     * 设置小程序名称
     */
    @Value("${wx.applet.account.setNickname}")
    private String setNicknameUrl;

    /**
     * 修改小程序头像
     */
    @Value("${wx.applet.account.modifyHeadImage}")
    private String modifyHeadImageUrl;

    /**
     * 修改小程序简介
     */
    @Value("${wx.applet.account.modifySignature}")
    private String modifySignatureUrl;

    /**
     * 小程序查询和搜一搜接入功能配置
     */
    @Value("${wx.applet.account.changeWxaSearchStatus}")
    private String changeWxaSearchStatusUrl;

    public GetBasicInfoResp getBasicInfo(@NonNull String accessToken) {
        log.info("getBasicInfo");
        // With one argument isNoneBlank is false for empty or whitespace-only text, so a token
        // like "  " throws IllegalArgumentException with this message. Null never gets here
        // because Lombok's NonNull check throws NullPointerException first.
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken),"accessToken不能为空");

        // The token replaces the template's {0} placeholder, e.g. a template ending in
        // access_token={0} with token abc becomes access_token=abc; a GET carries no body, so this
        // URL is the only input.
        String url = MessageFormat.format(getBasicInfoUrl, accessToken);
        ResponseEntity<GetBasicInfoResp> resp = restTemplate
            .getForEntity(url, GetBasicInfoResp.class);

        GetBasicInfoResp res = resp.getBody();
        // getBody may be null for an empty reply; the result is returned only if isSuccess
        // completes without throwing.
        WeixinException.isSuccess(res);
        return res;
    }

    public ModifyDomainResp modifyDomain(@NonNull String accessToken, @NonNull ModifyDomainReq req) {
        // The request is logged through its toString before validation, so rejected requests still
        // appear in the log.
        log.info("modifyDomain with req={}", req);
        // The request validates itself before the token check, so an invalid request fails first
        // even when the token is also blank.
        req.validate();
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken),"accessToken不能为空");

        ResponseEntity<ModifyDomainResp> resp = null;
        HttpHeaders headers = new HttpHeaders();
        // Declaring JSON with UTF-8 makes RestTemplate write req as a JSON body.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<ModifyDomainReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(modifyDomainUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ModifyDomainResp.class);

        // postForEntity either returns a ResponseEntity or throws, so resp is set here even though
        // it started as null.
        ModifyDomainResp res = resp.getBody();
        WeixinException.isSuccess(res);
        return res;
    }

    /**
     * Takes the request before the token, as setNickname does, and posts req without a validate
     * call, so its contents reach the server as given.
     */
    public ErrorCode setWebViewDomain(@NonNull SetWebViewDomainReq req,
                                      @NonNull String accessToken) {
        log.info("setWebViewDomain with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken),"accessToken不能为空");

        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SetWebViewDomainReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(setWebViewDomainUrl, accessToken);
        // The reply is mapped to the shared ErrorCode type, which isSuccess then checks.
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode res = resp.getBody();
        WeixinException.isSuccess(res);
        return res;
    }

    /**
     * 查询提交的名称是否存在
     */
    public CheckWxVerifyNicknameResp checkWxVerifyNickname(@NonNull String accessToken,
                                                           @NonNull CheckWxVerifyNicknameReq req) {
        log.info("checkWxVerifyNickname with req={}", req);
        // Validation runs after logging but before any network call, so nothing is sent for an
        // invalid request.
        req.validate();
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken),"accessToken不能为空");

        ResponseEntity<CheckWxVerifyNicknameResp> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CheckWxVerifyNicknameReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(checkWxVerifyNicknameUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, CheckWxVerifyNicknameResp.class);

        CheckWxVerifyNicknameResp res = resp.getBody();
        // The parsed result is logged before the success check, so a failing reply is still
        // recorded before isSuccess runs.
        log.info("checkWxVerifyNickname with result={}", resp.getBody());
        WeixinException.isSuccess(res);
        return res;
    }

    /**
     * 设置小程序名称
     */
    public SetNicknameResp setNickname(@NonNull SetNicknameReq req,
                                       @NonNull String accessToken) {
        log.info("setNickname with req={}", req);
        req.validate();
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken),"accessToken不能为空");

        ResponseEntity<SetNicknameResp> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SetNicknameReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(setNicknameUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, SetNicknameResp.class);

        SetNicknameResp res = resp.getBody();
        WeixinException.isSuccess(res);
        return res;
    }

    /**
     * 修改小程序头像
     */
    public ErrorCode modifyHeadImage(@NonNull String accessToken,
                                     @NonNull ModifyHeadImageReq req) {
        log.info("modifyHeadImage with req={}", req);
        req.validate();
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken),"accessToken不能为空");

        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<ModifyHeadImageReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(modifyHeadImageUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode res = resp.getBody();
        WeixinException.isSuccess(res);
        return res;
    }

    /**
     * 修改小程序简介
     */
    public ErrorCode modifySignature(@NonNull String accessToken,
                                     @NonNull ModifySignatureReq req) {
        log.info("modifySignature with req={}", req);
        req.validate();
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken),"accessToken不能为空");

        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<ModifySignatureReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(modifySignatureUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode res = resp.getBody();
        WeixinException.isSuccess(res);
        return res;
    }

    /**
     * 小程序查询和搜一搜接入功能配置
     */
    public ErrorCode changeWxaSearchStatus(@NonNull String accessToken,
                                           @NonNull ChangeWxaSearchStatusReq req) {
        log.info("changeWxaSearchStatus with req={}", req);
        req.validate();
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken),"accessToken不能为空");

        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<ChangeWxaSearchStatusReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(changeWxaSearchStatusUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode res = resp.getBody();
        WeixinException.isSuccess(res);
        return res;
    }

}
