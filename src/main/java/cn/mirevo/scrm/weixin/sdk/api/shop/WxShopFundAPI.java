/*
 * Wraps the shop's fund operations, covering balance, transaction flows, withdrawal lookups,
 * bank-account setup and withdrawal submission, each as one synchronous JSON POST through an
 * injected Spring RestTemplate. Each method checks its token (and request, where one exists),
 * builds a JSON entity, puts the token into a configured URL pattern, posts, and passes the
 * deserialized body to WeixinException.isSuccess before returning it. setBankAccount and
 * submitWithdraw also call the request's own validate() before sending. The only shared state is
 * the template and URL fields, which are set at startup.
 */
package cn.mirevo.scrm.weixin.sdk.api.shop;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.FundGetOrderFlowListReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.FundGetOrderFlowReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.FundGetScanWithdrawReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.FundGetWithdrawDetailReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.FundSetBankAccountReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.FundSubmitWithdrawReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.FundGetBalanceResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.FundGetOrderFlowListResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.FundGetOrderFlowResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.FundGetScanWithdrawResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.FundGetWithdrawResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.FundSubmitWithdrawResp;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.text.MessageFormat;
import java.util.Map;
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
 * 微信小商店资金 操作
 */
@Slf4j
@Component
public class WxShopFundAPI {
    /**
     * Shared by every method; its converters write request objects as JSON and read responses into
     * the given Resp class.
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * Each URL field is a MessageFormat pattern read from a Spring property at bean creation, with
     * {0} receiving the access token; an absent property stops the bean from being created.
     */
    @Value("${wx.shop.funds.get_balance}")
    private String shopFundsGetBalanceUrl;
    @Value("${wx.shop.funds.get_order_flow}")
    private String shopFundGetOrderFlowUrl;
    /**
     * Used by getOrderFlowList; the property key says scan while the method name says list.
     */
    @Value("${wx.shop.funds.scan_order_flow}")
    private String shopFundScanOrderFlowUrl;
    @Value("${wx.shop.funds.get_withdraw_detail}")
    private String shopFundGetWithdrawDetailUrl;
    /**
     * Used by scanWithdrawList, which returns the withdrawal list response.
     */
    @Value("${wx.shop.funds.scan_withdraw}")
    private String shopFundScanWithdrawUrl;
    @Value("${wx.shop.funds.set_bank_account}")
    private String shopFundSetBankAccountUrl;
    @Value("${wx.shop.funds.submit_withdraw}")
    private String shopFundSubmitWithdrawUrl;


    /**
     * 获取账户余额
     * @param accessToken 小程序token
     * @return {@link FundGetBalanceResp}
     */
    public FundGetBalanceResp getBalance(@NonNull String accessToken) {

        // No request object is taken, so only the token is logged and checked; Lombok's @NonNull
        // throws NullPointerException for a null token before this line.
        log.info("call getBalance");
        /*---------------------------------参数校验-----------------------------------------*/
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // 请求体为空的JSON对象
        Map<String, Object> req = Maps.newHashMap();
        // The map is never filled; the JSON converter writes it as {}, so a body is still posted
        // under the JSON content type like in the other methods.
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(req, headers);

        // MessageFormat puts the token in place of {0}: a pattern ending in "access_token={0}"
        // with token "abc" gives "access_token=abc"; single quotes in the pattern are consumed as
        // quoting.
        String url = MessageFormat.format(shopFundsGetBalanceUrl, accessToken);
        ResponseEntity<FundGetBalanceResp> resp = restTemplate.postForEntity(
                url, httpEntity, FundGetBalanceResp.class);

        // The body is null when the response has no content; it is checked and returned as is.
        FundGetBalanceResp result = resp.getBody();

        // The return value of isSuccess is ignored; the call is made on the body before the caller
        // receives it.
        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 获取单笔流水
     * @param accessToken 小程序token
     * @return {@link FundGetOrderFlowResp}
     */
    public FundGetOrderFlowResp getOrderFlow(@NonNull String accessToken, @NonNull FundGetOrderFlowReq req) {

        // Same pipeline as getBalance, but with a typed request body that identifies the single
        // flow to fetch.
        log.info("getOrderFlow with req={}", req);
        /*---------------------------------参数校验-----------------------------------------*/
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<FundGetOrderFlowReq> httpEntity = new HttpEntity<>(req, headers);

        String url = MessageFormat.format(shopFundGetOrderFlowUrl, accessToken);
        ResponseEntity<FundGetOrderFlowResp> resp = restTemplate.postForEntity(
                url, httpEntity, FundGetOrderFlowResp.class);

        FundGetOrderFlowResp result = resp.getBody();

        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 获取流水列表
     * @param accessToken 小程序token
     * @return {@link FundGetOrderFlowListResp}
     */
    public FundGetOrderFlowListResp getOrderFlowList(@NonNull String accessToken, @NonNull FundGetOrderFlowListReq req) {

        log.info("getOrderFlowList with req={}", req);
        /*---------------------------------参数校验-----------------------------------------*/
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<FundGetOrderFlowListReq> httpEntity = new HttpEntity<>(req, headers);

        // Posts to the scan_order_flow pattern; any paging or time filters travel inside
        // FundGetOrderFlowListReq, and only one page per call is returned.
        String url = MessageFormat.format(shopFundScanOrderFlowUrl, accessToken);
        ResponseEntity<FundGetOrderFlowListResp> resp = restTemplate.postForEntity(
                url, httpEntity, FundGetOrderFlowListResp.class);

        FundGetOrderFlowListResp result = resp.getBody();

        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 获取提现单详情
     * @param accessToken 小程序token
     * @return {@link FundGetWithdrawResp}
     */
    public FundGetWithdrawResp getWithdrawDetail(@NonNull String accessToken, @NonNull FundGetWithdrawDetailReq req) {

        log.info("getWithdrawDetail with req={}", req);
        /*---------------------------------参数校验-----------------------------------------*/
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<FundGetWithdrawDetailReq> httpEntity = new HttpEntity<>(req, headers);

        // The detail response is read into FundGetWithdrawResp, a type whose name does not repeat
        // Detail.
        String url = MessageFormat.format(shopFundGetWithdrawDetailUrl, accessToken);
        ResponseEntity<FundGetWithdrawResp> resp = restTemplate.postForEntity(
                url, httpEntity, FundGetWithdrawResp.class);

        FundGetWithdrawResp result = resp.getBody();

        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 获取提现单列表信息
     * @param accessToken 小程序token
     * @return {@link FundGetScanWithdrawResp}
     */
    public FundGetScanWithdrawResp scanWithdrawList(@NonNull String accessToken, @NonNull FundGetScanWithdrawReq req) {

        log.info("scanWithdrawList with req={}", req);
        /*---------------------------------参数校验-----------------------------------------*/
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<FundGetScanWithdrawReq> httpEntity = new HttpEntity<>(req, headers);

        // One call returns one response; walking several pages of withdrawals is left to the
        // caller.
        String url = MessageFormat.format(shopFundScanWithdrawUrl, accessToken);
        ResponseEntity<FundGetScanWithdrawResp> resp = restTemplate.postForEntity(
                url, httpEntity, FundGetScanWithdrawResp.class);

        FundGetScanWithdrawResp result = resp.getBody();

        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 设置结算银行卡号
     * @param accessToken 小程序token
     * @return {@link ErrorCode}
     */
    public ErrorCode setBankAccount(@NonNull String accessToken, @NonNull FundSetBankAccountReq req) {

        log.info("setBankAccount with req={}", req);
        /*---------------------------------参数校验-----------------------------------------*/
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        // validate() runs after the null checks and before headers or URL are built, so any
        // exception it raises stops the call before the POST is made.
        req.validate();

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<FundSetBankAccountReq> httpEntity = new HttpEntity<>(req, headers);

        String url = MessageFormat.format(shopFundSetBankAccountUrl, accessToken);
        // Only the error-code fields come back for a bank-account change; no account data is
        // returned.
        ResponseEntity<ErrorCode> resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 提交提现
     * @param accessToken 小程序token
     * @return {@link FundSubmitWithdrawResp}
     */
    public FundSubmitWithdrawResp submitWithdraw(@NonNull String accessToken, @NonNull FundSubmitWithdrawReq req) {

        log.info("submitWithdraw with req={}", req);
        /*---------------------------------参数校验-----------------------------------------*/
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        // As in setBankAccount, the request validates itself before anything is sent, so an
        // exception from validate() prevents the withdrawal POST entirely.
        req.validate();

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<FundSubmitWithdrawReq> httpEntity = new HttpEntity<>(req, headers);

        String url = MessageFormat.format(shopFundSubmitWithdrawUrl, accessToken);
        ResponseEntity<FundSubmitWithdrawResp> resp = restTemplate.postForEntity(
                url, httpEntity, FundSubmitWithdrawResp.class);

        // The submitted withdrawal's response body is checked by isSuccess before it is returned
        // to the caller.
        FundSubmitWithdrawResp result = resp.getBody();
        WeixinException.isSuccess(result);

        return result;
    }

}
