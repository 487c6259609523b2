/*
 * Calls the shop SKU and stock HTTP endpoints through one injected RestTemplate. Every public
 * method follows the same path: it rejects a null or blank access token and a null request, and
 * wraps the request as a JSON body. It then fills the token into a configured URL pattern with
 * MessageFormat, POSTs the body, and passes the deserialized response body to
 * WeixinException.isSuccess before returning it. The methods share only the injected client and
 * the URL fields and keep no per-call state, so no call order is required. Only skuGetStock also
 * validates its request before sending.
 */
package cn.mirevo.scrm.weixin.sdk.api.shop;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuAddReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuBatchAddReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuGetListReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuGetStockReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuIdReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuUpdatePriceReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuUpdateReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuUpdateStockReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.SkuAddResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.SkuBatchAddResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.SkuGetListResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.SkuGetResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.SkuGetStockResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.SkuUpdatePriceResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.SkuUpdateResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.SkuUpdateStockResp;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.base.Preconditions;

import java.text.MessageFormat;
import java.util.Objects;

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
 * 微信小店sku
 */
@Slf4j
@Component
public class WxShopSkuAPI {
  /**
   * Shared by every method below. Its message converters decide how request objects are written as
   * JSON and how response bodies are read into the response classes.
   */
  @Autowired
  private RestTemplate restTemplate;

  /**
   * Each URL field holds a MessageFormat pattern, and the access token is its only argument, so
   * the token lands wherever the pattern has {0}. Because MessageFormat treats single quotes as
   * escapes, a literal apostrophe in a configured URL would not survive formatting.
   */
  @Value("${wx.shop.sku.add}")
  private String shopSkuAddUrl;

  @Value("${wx.shop.sku.batch_add}")
  private String shopSkuBatchAddUrl;

  @Value("${wx.shop.sku.get}")
  private String shopSkuGetUrl;

  @Value("${wx.shop.sku.get_list}")
  private String shopSkuGetListUrl;

  @Value("${wx.shop.sku.del}")
  private String shopSkuDelUrl;

  @Value("${wx.shop.sku.update}")
  private String shopSkuUpdateUrl;

  @Value("${wx.shop.sku.update_price}")
  private String shopSkuUpdatePriceUrl;

  @Value("${wx.shop.stock.update}")
  private String shopStockUpdateUrl;

  @Value("${wx.shop.stock.get}")
  private String shopStockGetUrl;

  /**
   * 上传商品编码
   */
  public SkuAddResp skuAdd(@NonNull String accessToken, @NonNull SkuAddReq req) {
    // The request is logged through its toString, so the log shows whatever fields that method
    // prints.
    log.info("skuAdd with req={}", req);
    // Lombok's @NonNull already throws NullPointerException for a null token or request, so this
    // check adds the blank case: an empty or whitespace-only token raises IllegalArgumentException
    // before any network call.
    Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
    Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

    ResponseEntity<SkuAddResp> resp = null;

    HttpHeaders headers = new HttpHeaders();
    // Sets application/json;charset=UTF-8 so the endpoint parses the body as UTF-8 JSON.
    headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

    HttpEntity<SkuAddReq> httpEntity = new HttpEntity<>(req, headers);

    // With a pattern ending in access_token={0} and token abc, the URL ends in access_token=abc,
    // and the token appears only in the query, never in the body.
    String url = MessageFormat.format(shopSkuAddUrl, accessToken);
    // How HTTP error statuses surface depends on the error handler of the injected RestTemplate,
    // which this class does not set.
    resp = restTemplate.postForEntity(url, httpEntity, SkuAddResp.class);

    SkuAddResp result = resp.getBody();
    // The return value of isSuccess is discarded, so a failed business result can only stop this
    // method if isSuccess throws. Otherwise the result is returned to the caller unchanged.
    WeixinException.isSuccess(result);
    return result;
  }

  /**
   * 批量上传商品编码
   */
  public SkuBatchAddResp skuBatchAdd(@NonNull String accessToken, @NonNull SkuBatchAddReq req) {
    // Same flow as skuAdd, but sends the whole batch in one POST to the batch_add URL, so the
    // endpoint handles all entries in a single response.
    log.info("skuBatchAdd with req={}", req);
    Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
    Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

    ResponseEntity<SkuBatchAddResp> resp = null;

    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

    HttpEntity<SkuBatchAddReq> httpEntity = new HttpEntity<>(req, headers);

    String url = MessageFormat.format(shopSkuBatchAddUrl, accessToken);
    resp = restTemplate.postForEntity(url, httpEntity, SkuBatchAddResp.class);

    SkuBatchAddResp result = resp.getBody();
    WeixinException.isSuccess(result);
    return result;
  }

  /**
   * Deletes a SKU by the id in the request. The response is read as a bare ErrorCode, so callers
   * get only the status fields and no SKU data.
   */
  public ErrorCode skuDel(@NonNull String accessToken, @NonNull SkuIdReq req) {
    log.info("skuDel with req={}", req);
    Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
    Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

    ResponseEntity<ErrorCode> resp = null;

    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

    HttpEntity<SkuIdReq> httpEntity = new HttpEntity<>(req, headers);

    String url = MessageFormat.format(shopSkuDelUrl, accessToken);
    resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

    ErrorCode result = resp.getBody();
    WeixinException.isSuccess(result);
    return result;
  }

  /**
   * Reads a single SKU. It still uses POST with a JSON body rather than a GET query, matching the
   * other calls in this class.
   */
  public SkuGetResp skuGet(@NonNull String accessToken, @NonNull SkuGetReq req) {
    log.info("skuGet with req={}", req);
    Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
    Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

    ResponseEntity<SkuGetResp> resp = null;

    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

    HttpEntity<SkuGetReq> httpEntity = new HttpEntity<>(req, headers);

    String url = MessageFormat.format(shopSkuGetUrl, accessToken);
    resp = restTemplate.postForEntity(url, httpEntity, SkuGetResp.class);

    SkuGetResp result = resp.getBody();
    WeixinException.isSuccess(result);
    return result;
  }

  /**
   * The method name says batch, but it posts to the get_list URL and returns SkuGetListResp.
   */
  public SkuGetListResp skuGetBatch(@NonNull String accessToken, @NonNull SkuGetListReq req) {
    log.info("skuGetBatch with req={}", req);
    Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
    Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

    ResponseEntity<SkuGetListResp> resp = null;

    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

    HttpEntity<SkuGetListReq> httpEntity = new HttpEntity<>(req, headers);

    String url = MessageFormat.format(shopSkuGetListUrl, accessToken);
    resp = restTemplate.postForEntity(url, httpEntity, SkuGetListResp.class);

    SkuGetListResp result = resp.getBody();
    WeixinException.isSuccess(result);
    return result;
  }

  /**
   * Sends the full update request to the update URL. Price changes go through skuUpdatePrice
   * instead.
   */
  public SkuUpdateResp skuUpdate(@NonNull String accessToken, @NonNull SkuUpdateReq req) {
    log.info("skuUpdate with req={}", req);
    Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
    Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

    ResponseEntity<SkuUpdateResp> resp = null;

    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

    HttpEntity<SkuUpdateReq> httpEntity = new HttpEntity<>(req, headers);

    String url = MessageFormat.format(shopSkuUpdateUrl, accessToken);
    resp = restTemplate.postForEntity(url, httpEntity, SkuUpdateResp.class);

    SkuUpdateResp result = resp.getBody();
    WeixinException.isSuccess(result);
    return result;
  }

  /**
   * A separate endpoint carries only price changes, sent as SkuUpdatePriceReq.
   */
  public SkuUpdatePriceResp skuUpdatePrice(@NonNull String accessToken, @NonNull SkuUpdatePriceReq req) {
    log.info("skuUpdatePrice with req={}", req);
    Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
    Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

    ResponseEntity<SkuUpdatePriceResp> resp = null;

    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

    HttpEntity<SkuUpdatePriceReq> httpEntity = new HttpEntity<>(req, headers);

    String url = MessageFormat.format(shopSkuUpdatePriceUrl, accessToken);
    resp = restTemplate.postForEntity(url, httpEntity, SkuUpdatePriceResp.class);

    SkuUpdatePriceResp result = resp.getBody();
    WeixinException.isSuccess(result);
    return result;
  }

  /**
   * Posts to the wx.shop.stock.update property, not the sku namespace, so configuring SKU URLs
   * alone leaves this call without a target.
   */
  public SkuUpdateStockResp skuUpdateStock(@NonNull String accessToken, @NonNull SkuUpdateStockReq req) {
    log.info("skuUpdateStock with req={}", req);
    Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
    Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

    ResponseEntity<SkuUpdateStockResp> resp = null;

    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

    HttpEntity<SkuUpdateStockReq> httpEntity = new HttpEntity<>(req, headers);

    String url = MessageFormat.format(shopStockUpdateUrl, accessToken);
    resp = restTemplate.postForEntity(url, httpEntity, SkuUpdateStockResp.class);

    SkuUpdateStockResp result = resp.getBody();
    WeixinException.isSuccess(result);
    return result;
  }

  public SkuGetStockResp skuGetStock(@NonNull String accessToken, @NonNull SkuGetStockReq req) {
    log.info("skuGetStock with req={}", req);
    Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
    Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
    // Runs after the null checks and before any header or HTTP work, so a request that fails
    // SkuGetStockReq's own rules is rejected without a network call. None of the other methods
    // validate their request this way.
    req.validate();
    ResponseEntity<SkuGetStockResp> resp = null;

    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

    HttpEntity<SkuGetStockReq> httpEntity = new HttpEntity<>(req, headers);

    String url = MessageFormat.format(shopStockGetUrl, accessToken);
    resp = restTemplate.postForEntity(url, httpEntity, SkuGetStockResp.class);

    SkuGetStockResp result = resp.getBody();
    WeixinException.isSuccess(result);
    return result;
  }
}
