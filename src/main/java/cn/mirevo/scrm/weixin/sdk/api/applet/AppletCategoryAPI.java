/*
 * Wraps the mini-program category endpoints: two GET reads, of the categories available and of
 * those already set, and JSON POSTs that add or remove categories. Each method checks that the
 * token is non-blank, substitutes it into its configured URL template with MessageFormat, and
 * passes the parsed body to WeixinException.isSuccess before returning it. Add and delete requests
 * are posted without a validate call, so their contents reach the server as given.
 */
package cn.mirevo.scrm.weixin.sdk.api.applet;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.category.AddCategoryReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.category.DeleteCategoryReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.category.GetAllCategoriesResp;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.category.GetCategoryResp;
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
 * 小程序类目接口
 */
@Slf4j
@Component
public class AppletCategoryAPI {
    /**
     * Injected shared client used by all four calls.
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * 获取账号可配置的所有类目
     */
    @Value("${wx.applet.category.getAllCategories}")
    private String getAllCategoriesUrl;
    /**
     * 获取账号已经设置的所有类目
     */
    @Value("${wx.applet.category.getCategory}")
    private String getCategoryUrl;
    /**
     * 为小程序添加类目
     */
    @Value("${wx.applet.category.addCategory}")
    private String addCategoryUrl;
    /**
     * 为小程序移除类目
     */
    @Value("${wx.applet.category.deleteCategory}")
    private String deleteCategoryUrl;

    public GetAllCategoriesResp getAllCategories(@NonNull String accessToken) {
        log.info("getAllCategories");
        // A whitespace-only token throws IllegalArgumentException here; a null one has already
        // thrown NullPointerException from Lombok's NonNull check.
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken),"accessToken不能为空");

        // The token fills the template's {0} slot; MessageFormat treats single quotes in the
        // template as quoting and removes them, so a URL containing an apostrophe would be
        // altered.
        String url = MessageFormat.format(getAllCategoriesUrl, accessToken);
        ResponseEntity<GetAllCategoriesResp> resp = restTemplate
            .getForEntity(url, GetAllCategoriesResp.class);

        GetAllCategoriesResp res = resp.getBody();
        // The body is returned only if isSuccess completes without throwing; getBody may be null
        // for an empty reply.
        WeixinException.isSuccess(res);
        return res;
    }

    public GetCategoryResp getCategory(@NonNull String accessToken) {
        log.info("getCategory");
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken),"accessToken不能为空");

        String url = MessageFormat.format(getCategoryUrl, accessToken);
        ResponseEntity<GetCategoryResp> resp = restTemplate.getForEntity(url, GetCategoryResp.class);

        GetCategoryResp res = resp.getBody();
        WeixinException.isSuccess(res);
        return res;
    }

    /**
     * 为小程序添加类目
     */
    public ErrorCode addCategory(@NonNull String accessToken, @NonNull AddCategoryReq req) {
        log.info("addCategory with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken),"accessToken不能为空");

        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        // The JSON content type makes RestTemplate write req as the request body.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AddCategoryReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(addCategoryUrl, accessToken);
        // The reply is mapped to the shared ErrorCode type for the isSuccess check.
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode res = resp.getBody();
        WeixinException.isSuccess(res);
        return res;
    }

    /**
     * 为小程序移除类目
     */
    public ErrorCode deleteCategory(@NonNull String accessToken,
                                    @NonNull DeleteCategoryReq req) {
        log.info("deleteCategory with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken),"accessToken不能为空");

        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<DeleteCategoryReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(deleteCategoryUrl, accessToken);
        // Same flow as addCategory, with a different URL and request type.
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode res = resp.getBody();
        WeixinException.isSuccess(res);
        return res;
    }


}
