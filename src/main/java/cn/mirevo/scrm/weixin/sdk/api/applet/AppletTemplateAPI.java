/*
 * Wraps four mini-program code-template endpoints in blocking RestTemplate calls: listing drafts,
 * promoting a draft to a template, listing templates and deleting one. Each method checks its
 * arguments and builds the endpoint URL by putting the access token into a configured
 * MessageFormat pattern as argument {0}. It then sends a GET or a JSON POST and passes the decoded
 * body to WeixinException.isSuccess before returning it. The injected RestTemplate and the URL
 * patterns are the only state, and none of the methods changes them, so the calls need no
 * particular order.
 */
package cn.mirevo.scrm.weixin.sdk.api.applet;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.Add2TemplateReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.TemplateIdReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.TemplateDraftListResp;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.TemplateListResp;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.base.Preconditions;

import java.text.MessageFormat;
import java.util.Objects;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class AppletTemplateAPI {
    private static final Logger log = LoggerFactory.getLogger(AppletTemplateAPI.class);

    @Autowired
    private RestTemplate restTemplate;

    /**
     * Each of these four properties is a MessageFormat pattern whose {0} receives the token;
     * MessageFormat reads an apostrophe in a pattern as a quote instead of copying it.
     */
    @Value("${wx.applet.template.manager.draft_list}")
    private String appletTemplateDraftListUrl;

    @Value("${wx.applet.template.manager.add2Template}")
    private String appletTemplateAdd2TemplateUrl;

    @Value("${wx.applet.template.manager.get}")
    private String appletTemplateGetUrl;

    @Value("${wx.applet.template.manager.delete}")
    private String appletTemplateDeleteUrl;

    /**
     * 获取小程序代码草稿列表
     * @param accessToken
     * @return
     */
    public TemplateDraftListResp getDraftList(@NonNull String accessToken){
        log.info("getDraftList");
        // Lombok's @NonNull already throws NullPointerException for a null token; this check adds
        // an IllegalArgumentException for an empty or whitespace-only token such as "  ".
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        ResponseEntity<TemplateDraftListResp> resp = null;
        String url = MessageFormat.format(appletTemplateDraftListUrl, accessToken);
        resp = restTemplate.getForEntity(url, TemplateDraftListResp.class);

        TemplateDraftListResp result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 将草稿箱的草稿选为小程序代码模版
     * @param accessToken
     * @param req
     * @return
     */
    public ErrorCode add2Template(@NonNull String accessToken, @NonNull Add2TemplateReq req){
        log.info("add2Template with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // The request object becomes the body, and the explicit JSON content type makes
        // RestTemplate write it as JSON.
        HttpEntity<Add2TemplateReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(appletTemplateAdd2TemplateUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取代码模版库中的所有小程序代码模版
     * @param accessToken
     * @param templateType 模版类型
     * @return
     */
    public TemplateListResp getTemplate(@NonNull String accessToken, Integer templateType){
        log.info("getTemplate with templateType={}", templateType);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");

        ResponseEntity<TemplateListResp> resp = null;
        String url = MessageFormat.format(appletTemplateGetUrl, accessToken);
        // templateType goes in as a RestTemplate URI variable, not through MessageFormat. It fills
        // the first brace placeholder still in the URL, such as a {1} that MessageFormat left as
        // literal text because it had only one argument. If no such placeholder remains, the value
        // is not sent.
        resp = restTemplate.getForEntity(url, TemplateListResp.class, templateType);

        TemplateListResp result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 删除代码模版库中指定的小程序代码模版
     * @param accessToken
     * @param templateId 模板ID
     * @return
     */
    public ErrorCode delTemplate(@NonNull String accessToken, Integer templateId){
        log.info("delTemplate with templateType={}", templateId);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        // A null template id is rejected with IllegalArgumentException before any request is
        // built.
        Preconditions.checkArgument(templateId!=null, "templateType不能为空");
        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // The bare id is wrapped in a TemplateIdReq so it travels as a JSON object in the POST
        // body and not in the URL.
        TemplateIdReq req = new TemplateIdReq();
        req.setTemplateId(templateId);
        HttpEntity<TemplateIdReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(appletTemplateDeleteUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }
}
