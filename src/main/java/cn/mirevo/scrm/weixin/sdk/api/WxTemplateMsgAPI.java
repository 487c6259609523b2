/*
 * Spring bean for template messages. It sets and reads the account's industry, adds, lists and
 * deletes private templates, and sends a message built from a template. Each method checks its
 * input with Guava before any I/O, fills {0} of the configured URL with the access token through
 * MessageFormat, calls the shared RestTemplate, and passes the parsed body to
 * WeixinException.isSuccess. setIndustry is documented as a step needed before sending, but no
 * code here enforces that order. Request objects are handed to RestTemplate as they are, except in
 * sendTemplateMsg, which turns the message into bytes first.
 */
package cn.mirevo.scrm.weixin.sdk.api;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.message.mass.resp.MsgId;
import cn.mirevo.scrm.weixin.sdk.entity.template.IndustryInfo;
import cn.mirevo.scrm.weixin.sdk.entity.template.PrivateTemplate;
import cn.mirevo.scrm.weixin.sdk.entity.template.PrivateTemplateList;
import cn.mirevo.scrm.weixin.sdk.entity.template.SetIndustry;
import cn.mirevo.scrm.weixin.sdk.entity.template.TemplateMsg;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.syrizo.common.utils.JacksonUtil;

import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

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
 * 微信模板消息接口
 */
@Slf4j
@Component
public class WxTemplateMsgAPI {

    @Autowired
    private RestTemplate restTemplate;

    //设置所属行业
    @Value("${wx.template.industry.set}")
    private String wxTemplateIndustrySet;

    //获取所属行业
    @Value("${wx.template.industry.get}")
    private String wxTemplateIndustryGet;

    //获得模板ID
    @Value("${wx.template.add}")
    private String wxTemplateAdd;

    //获取模板列表
    @Value("${wx.template.getAll}")
    private String wxTemplateGetAll;

    //删除模板
    @Value("${wx.template.delete}")
    private String wxTemplateDelete;

    //发送模板消息
    @Value("${wx.message.template.send}")
    private String wxMessageTemplateSend;

    /**
     * 设置所属行业，发送模板消息前需要先调此方法设置
     * @param accessToken
     * @param params
     * @throws WeixinException
     */
    public void setIndustry(@NonNull String accessToken, @NonNull SetIndustry params) throws WeixinException {
        log.info("set industry with params={}", params);

        // Lombok's @NonNull already rejects a null params with NullPointerException. These checks
        // add IllegalArgumentException for null, empty or whitespace-only IDs, so an industryId2
        // of "" fails.
        Preconditions.checkArgument(StringUtils.isNoneBlank(params.getIndustryId1()), "主营行业编号为空");
        Preconditions.checkArgument(StringUtils.isNoneBlank(params.getIndustryId2()), "副营行业编号为空");

        //拼请求头
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SetIndustry> request = new HttpEntity<>(params, headers);

        // Only the access token goes into the URL; the two IDs travel in the JSON body.
        String url = MessageFormat.format(wxTemplateIndustrySet, accessToken);

        //发送请求
        ResponseEntity<ErrorCode> response = this.restTemplate.postForEntity(url, request, ErrorCode.class);

        //微信异常判断
        WeixinException.isSuccess(response.getBody());
    }

    /**
     * 获取所属行业
     * @param accessToken
     * @return IndustryInfo
     */
    public IndustryInfo getIndustry(@NonNull String accessToken) throws WeixinException {
        log.info("get industry");

        // Plain GET with the token as {0}; no body or headers are needed.
        String url = MessageFormat.format(wxTemplateIndustryGet, accessToken);

        ResponseEntity<IndustryInfo> response = this.restTemplate.getForEntity(url, IndustryInfo.class);
        IndustryInfo result = response.getBody();
        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 获取模板ID
     * @param accessToken
     * @param templateIdShort 模板库中模板的编号
     * @return String
     */
    public String addPrivateTemplate(@NonNull String accessToken, @NonNull String templateIdShort) throws WeixinException {
        log.info("add template with shortId={}", templateIdShort);

        // @NonNull already excludes null, so this check only catches empty or blank IDs such as "
        // ".
        Preconditions.checkArgument(StringUtils.isNoneBlank(templateIdShort), "模板短ID为空");

        //拼请求头
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        //拼请求参数
        Map<String, Object> params = Maps.newHashMap();
        // The request body is the one-field JSON object {"template_id_short": value}, sent with
        // the JSON content type set above.
        params.put("template_id_short", templateIdShort);
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);

        String url = MessageFormat.format(wxTemplateAdd, accessToken);

        //发送请求
        ResponseEntity<PrivateTemplate> response = this.restTemplate.postForEntity(url, request, PrivateTemplate.class);

        //微信异常判断
        PrivateTemplate result = response.getBody();
        WeixinException.isSuccess(result);

        // Only the template ID is returned; the rest of the parsed PrivateTemplate is dropped.
        return result.getTemplateId();
    }

    /**
     * 获取模板列表
     * @param accessToken
     * @return List<PrivateTemplate>
     */
    public List<PrivateTemplate> getAllPrivateTemplate(@NonNull String accessToken) throws WeixinException {
        log.info("get all private template");

        String url = MessageFormat.format(wxTemplateGetAll, accessToken);

        // The templates arrive wrapped in PrivateTemplateList, which is unwrapped after the
        // success check so that only the inner list is returned.
        ResponseEntity<PrivateTemplateList> response = this.restTemplate.getForEntity(url, PrivateTemplateList.class);

        PrivateTemplateList result = response.getBody();
        WeixinException.isSuccess(result);

        return result.getList();
    }

    /**
     * 删除私有模板
     * @param accessToken
     * @param templateId 公众帐号下模板消息ID
     */
    public void deletePrivateTemplate(@NonNull String accessToken, @NonNull String templateId) throws WeixinException {
        log.info("delete private template with templateId={}", templateId);

        Preconditions.checkArgument(StringUtils.isNoneBlank(templateId), "模板ID为空");

        //拼请求头
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        //拼请求参数
        Map<String, Object> params = Maps.newHashMap();
        // The body is {"template_id": templateId}. The response is parsed only as ErrorCode, so
        // nothing is returned on success.
        params.put("template_id", templateId);
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);

        String url = MessageFormat.format(wxTemplateDelete, accessToken);

        //发送请求
        ResponseEntity<ErrorCode> response = this.restTemplate.postForEntity(url, request, ErrorCode.class);

        //微信异常判断
        WeixinException.isSuccess(response.getBody());
    }

    /**
     * 发送模板消息
     * @param accessToken
     * @param params
     * @return MsgId
     */
    public MsgId sendTemplateMsg(@NonNull String accessToken, @NonNull TemplateMsg params) throws WeixinException {
        log.info("send template msg with params={}", params);

        // The checks run in order and the first failure throws. data is tested for null before
        // isEmpty is called, so an absent map gets the intended message instead of a
        // NullPointerException, and an empty map fails the same way.
        Preconditions.checkArgument(StringUtils.isNoneBlank(params.getToUserName()), "接受者的openid为空");
        Preconditions.checkArgument(StringUtils.isNoneBlank(params.getTemplateId()), "消息模板ID为空");
        Preconditions.checkArgument(params.getData() != null, "模板参数为空");
        Preconditions.checkArgument(!params.getData().isEmpty(), "模板参数为空");
        // The mini-program block is optional: null passes, but if present its appId must be
        // non-blank.
        Preconditions.checkArgument(params.getMiniProgram() == null || StringUtils.isNoneBlank(params.getMiniProgram().getAppId()), "小程序appid为空");

        //拼请求头
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // JacksonUtil.obj2Str turns the message into text, which is then encoded as UTF-8 bytes.
        // RestTemplate writes a byte array unchanged, so its own JSON mapping of TemplateMsg is
        // bypassed and obj2Str alone decides the field names.
        byte[] data = JacksonUtil.obj2Str(params).getBytes(StandardCharsets.UTF_8);
        HttpEntity<?> request = new HttpEntity<>(data, headers);

        // {0} of the send URL receives the access token.
        String url = MessageFormat.format(wxMessageTemplateSend, accessToken);

        //发送请求
        ResponseEntity<MsgId> response = this.restTemplate.postForEntity(url, request, MsgId.class);

        //微信异常判断
        MsgId msgId = response.getBody();
        // The whole parsed MsgId is returned after the check.
        WeixinException.isSuccess(msgId);

        return msgId;
    }
}
