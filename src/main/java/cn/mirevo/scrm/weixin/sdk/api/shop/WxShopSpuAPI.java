/*
 * Wraps eight WeChat shop SPU endpoints (add, get, list, delete, search, update, put on sale, take
 * off sale) as blocking POST calls made through a shared Spring RestTemplate. Every method follows
 * the same path: check the token, fill it into a configured URL pattern, POST the request as JSON,
 * then pass the deserialized body to WeixinException.isSuccess before returning it. Only spuGet,
 * spuList, spuDel, spuListing and spuDelisting call the request's validate() first. The bean keeps
 * no per-call state, only the injected template and URL patterns, so it must be created by the
 * Spring container for those fields to be filled.
 */
package cn.mirevo.scrm.weixin.sdk.api.shop;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SpuResultDto;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SpuAddReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SpuGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SpuListReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SpuProductIdReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SpuSearchReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SpuUpdateReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.SpuAddResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.SpuGetResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.SpuListResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.SpuUpdateResp;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.base.Preconditions;
import com.syrizo.common.utils.JacksonUtil;

import java.nio.charset.StandardCharsets;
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
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Component
public class WxShopSpuAPI {

    private static final Logger log = LoggerFactory.getLogger(WxShopSpuAPI.class);

    /**
     * Shared by every call; its registered message converters decide how request objects are
     * written and how response JSON is read into the result types.
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * Each URL property is used as a java.text.MessageFormat pattern whose {0} receives the access
     * token, so a single quote in a property value is treated as MessageFormat quoting rather than
     * kept literally.
     */
    @Value("${wx.shop.spu.add}")
    private String shopSpuAddUrl;
    @Value("${wx.shop.spu.del}")
    private String shopSpuDelUrl;
    @Value("${wx.shop.spu.get}")
    private String shopSpuGetUrl;
    @Value("${wx.shop.spu.get_list}")
    private String shopSpuGetListUrl;
    @Value("${wx.shop.spu.search}")
    private String shopSpuSearchUrl;
    @Value("${wx.shop.spu.update}")
    private String shopSpuUpdateUrl;
    @Value("${wx.shop.spu.listing}")
    private String shopSpuListingUrl;
    @Value("${wx.shop.spu.delisting}")
    private String shopSpuDeListingUrl;


    /**
     *  添加商品SPU
     * @param accessToken
     * @param req
     */
    public SpuAddResp spuAdd(@NonNull String accessToken, @NonNull SpuAddReq req) {
        // The whole request is logged through its toString before any check runs.
        log.info("spuAdd with req={}", req);
        // Lombok's @NonNull has already thrown NullPointerException for a null argument; this line
        // rejects a blank token, e.g. "  " fails with IllegalArgumentException carrying the given
        // message.
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<SpuAddResp> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // Unlike the other methods, spuAdd serializes the request itself with JacksonUtil into
        // UTF-8 bytes, so RestTemplate writes the byte array unchanged and the JSON follows
        // JacksonUtil's settings rather than the template's own Jackson converter.
        byte[] data = JacksonUtil.obj2Str(req).getBytes(StandardCharsets.UTF_8);
        HttpEntity<?> httpEntity = new HttpEntity<Object>(data, headers);
        // With a pattern such as ".../add?access_token={0}", the token replaces {0}; no other
        // argument is supplied, so any higher placeholder stays unfilled.
        String url = MessageFormat.format(shopSpuAddUrl, accessToken);
        // Non-2xx HTTP statuses surface as RestTemplate exceptions here, before the body is read.
        resp = restTemplate.postForEntity(url, httpEntity, SpuAddResp.class);
        SpuAddResp result = resp.getBody();
        log.info("spuAdd with result={}", result);
        // The body is returned only after WeixinException.isSuccess returns, so callers receive
        // results that have passed that check.
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     *  获取商品SPU详情
     * @param accessToken
     * @param req
     */
    public SpuGetResp spuGet(@NonNull String accessToken, @NonNull SpuGetReq req) {
        log.info("spuGet with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        // validate() runs before the headers or URL are built, so a request it rejects never
        // reaches the network.
        req.validate();
        ResponseEntity<SpuGetResp> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // Here the request object itself is the entity body and RestTemplate's JSON converter
        // serializes it, in contrast to the pre-serialized bytes in spuAdd.
        HttpEntity<SpuGetReq> httpEntity = new HttpEntity<SpuGetReq>(req, headers);
        String url = MessageFormat.format(shopSpuGetUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, SpuGetResp.class);
        SpuGetResp result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     *  分页查询商品SPU列表
     * @param accessToken
     * @param req
     */
    public SpuListResp spuList(@NonNull String accessToken, @NonNull SpuListReq req) {
        log.info("spuList with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        // Paging fields are checked by the request's own validate() before sending.
        req.validate();
        ResponseEntity<SpuListResp> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SpuListReq> httpEntity = new HttpEntity<SpuListReq>(req, headers);
        String url = MessageFormat.format(shopSpuGetListUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, SpuListResp.class);
        SpuListResp result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     *  删除商品SPU
     * @param accessToken
     * @param req
     */
    public ErrorCode spuDel(@NonNull String accessToken, @NonNull SpuProductIdReq req) {
        log.info("spuDel with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        // Delete, put on sale and take off sale all send the same product-id request type and read
        // back only an ErrorCode.
        req.validate();
        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SpuProductIdReq> httpEntity = new HttpEntity<SpuProductIdReq>(req, headers);
        String url = MessageFormat.format(shopSpuDelUrl, accessToken);
        // ErrorCode is the response type, so nothing beyond the error fields of the reply is kept.
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     *  搜索商品SPU
     * @param accessToken
     * @param req
     */
    public SpuResultDto spuSearch(@NonNull String accessToken, @NonNull SpuSearchReq req) {
        log.info("spuSearch with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        // No validate() call here; the search request is sent as given once it and the token pass
        // these checks.
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<SpuResultDto> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SpuSearchReq> httpEntity = new HttpEntity<SpuSearchReq>(req, headers);
        String url = MessageFormat.format(shopSpuSearchUrl, accessToken);
        // The search reply is read into SpuResultDto rather than a dedicated response class.
        resp = restTemplate.postForEntity(url, httpEntity, SpuResultDto.class);
        SpuResultDto result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     *  更新商品SPU
     * @param accessToken
     * @param req
     */
    public SpuUpdateResp spuUpdate(@NonNull String accessToken, @NonNull SpuUpdateReq req) {
        log.info("spuUpdate with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        // spuUpdate, like spuAdd and spuSearch, skips validate() on its request.
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<SpuUpdateResp> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SpuUpdateReq> httpEntity = new HttpEntity<SpuUpdateReq>(req, headers);
        String url = MessageFormat.format(shopSpuUpdateUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, SpuUpdateResp.class);
        SpuUpdateResp result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     *  上架商品SPU
     * @param accessToken
     * @param req
     */
    public ErrorCode spuListing(@NonNull String accessToken, @NonNull SpuProductIdReq req) {
        log.info("spuListing with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        req.validate();
        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SpuProductIdReq> httpEntity = new HttpEntity<SpuProductIdReq>(req, headers);
        // Same flow as spuDel, differing only in the configured URL pattern.
        String url = MessageFormat.format(shopSpuListingUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     *  下架商品SPU
     * @param accessToken
     * @param req
     */
    public ErrorCode spuDelisting(@NonNull String accessToken, @NonNull SpuProductIdReq req) {
        log.info("spuDelisting with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        req.validate();
        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SpuProductIdReq> httpEntity = new HttpEntity<SpuProductIdReq>(req, headers);
        // Same flow as spuListing but with the take-off-sale URL pattern.
        String url = MessageFormat.format(shopSpuDeListingUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

}
