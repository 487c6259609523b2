/*
 * Calls the license order endpoints of a remote HTTP API, one public method per endpoint, all
 * built the same way. Each method formats a configured URL pattern with the access token, posts a
 * JSON body through the shared RestTemplate, and passes the decoded response to
 * WeworkException.isSuccess before reading anything from it. Some methods return the whole
 * response; createNewOrder, submitOrderJob and submitNewOrderJob return only one ID string from
 * it. The only state is the injected RestTemplate and the URL patterns, which no method writes, so
 * calls do not depend on each other's order.
 */
package cn.mirevo.wework.sdk.api.license;

import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.license.order.CancelOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateNewOrderJobReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateNewOrderJobResp;
import cn.mirevo.wework.sdk.entity.license.order.CreateNewOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateRenewOrderJobReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateRenewOrderJobResp;
import cn.mirevo.wework.sdk.entity.license.order.GetOrderResp;
import cn.mirevo.wework.sdk.entity.license.order.GetUnionOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.GetUnionOrderResp;
import cn.mirevo.wework.sdk.entity.license.order.JobIdDto;
import cn.mirevo.wework.sdk.entity.license.order.JobIdResp;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderAccountReq;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderAccountResp;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderResp;
import cn.mirevo.wework.sdk.entity.license.order.NewOrderJobResultResp;
import cn.mirevo.wework.sdk.entity.license.order.OrderIdDto;
import cn.mirevo.wework.sdk.entity.license.order.OrderIdResp;
import cn.mirevo.wework.sdk.entity.license.order.SubmitNewOrderJobReq;
import cn.mirevo.wework.sdk.entity.license.order.SubmitOrderJobReq;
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
 * Spring bean whose fields are set only by injection, so one instance can serve every caller and
 * all calls share the same RestTemplate.
 */
@Component
public class LicenseOrderApi {

    /**
     * The qualifier selects the RestTemplate bean named weworkRestTemplate, so these calls use
     * that bean's configuration rather than some other RestTemplate in the context.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Each URL field holds a MessageFormat pattern read from configuration at bean creation, where
     * {0} is replaced by the access token, e.g. "path?access_token={0}" with token "abc" becomes
     * "path?access_token=abc"; a single quote in the pattern starts quoted text in MessageFormat
     * and would suppress the substitution.
     */
    @Value("${qyapi.license.create_new_order}")
    private String licenseCreateNewOrderUrl;
    @Value("${qyapi.license.create_renew_order_job}")
    private String licenseCreateRenewOrderJobUrl;
    @Value("${qyapi.license.submit_order_job}")
    private String licenseSubmitOrderJobUrl;
    @Value("${qyapi.license.list_order}")
    private String licenseListOrderUrl;
    /**
     * This pattern alone is formatted with two arguments, the access token as {0} and the order ID
     * as {1}.
     */
    @Value("${qyapi.license.get_order}")
    private String licenseGetOrderUrl;
    @Value("${qyapi.license.list_order_account}")
    private String licenseListOrderAccountUrl;
    @Value("${qyapi.license.cancel_order}")
    private String licenseCancelOrderUrl;
    @Value("${qyapi.license.create_new_order_job}")
    private String licenseCreateNewOrderJobUrl;
    @Value("${qyapi.license.submit_new_order_job}")
    private String licenseSubmitNewOrderJobUrl;
    @Value("${qyapi.license.new_order_job_result}")
    private String licenseNewOrderJobResultUrl;
    @Value("${qyapi.license.get_union_order}")
    private String licenseGetUnionOrderUrl;

    /**
     * 创建新购订单
     *
     * @param accessToken AccessToken
     * @param req         CreateNewOrderReq
     * @return 订单ID
     * @throws WeworkException WeworkException
     */
    public String createNewOrder(@NonNull String accessToken, @NonNull CreateNewOrderReq req) throws WeworkException {
        // The token is the only argument, so the order details reach the server only through the
        // JSON body built from req.
        String url = MessageFormat.format(licenseCreateNewOrderUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        // The JSON content type makes RestTemplate's message converters serialize req as JSON
        // instead of another format.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CreateNewOrderReq> httpEntity = new HttpEntity<>(req, headers);
        // postForEntity sends the POST and decodes the response body into OrderIdResp using the
        // same converters.
        ResponseEntity<OrderIdResp> forEntity = restTemplate.postForEntity(url, httpEntity, OrderIdResp.class);

        OrderIdResp result = forEntity.getBody();
        // The success check runs before getOrderId so the ID is never read from a response that
        // failed the check.
        WeworkException.isSuccess(result);

        // Only the order ID is returned; every other field of the response is dropped.
        return result.getOrderId();
    }

    /**
     * 创建续期任务
     *
     * @param accessToken AccessToken
     * @param req         CreateRenewOrderJobReq
     * @return CreateRenewOrderJobResp
     * @throws WeworkException WeworkException
     */
    public CreateRenewOrderJobResp createRenewOrderJob(@NonNull String accessToken,
            @NonNull CreateRenewOrderJobReq req) throws WeworkException {
        String url = MessageFormat.format(licenseCreateRenewOrderJobUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CreateRenewOrderJobReq> httpEntity = new HttpEntity<>(req, headers);
        ResponseEntity<CreateRenewOrderJobResp> forEntity = restTemplate.postForEntity(url, httpEntity,
                CreateRenewOrderJobResp.class);

        // Unlike createNewOrder, the whole response is returned, so the caller reads the job
        // fields from CreateRenewOrderJobResp itself.
        CreateRenewOrderJobResp result = forEntity.getBody();
        WeworkException.isSuccess(result);

        return result;
    }

    /**
     * 提交续期订单任务
     *
     * @param accessToken AccessToken
     * @param req         SubmitOrderJobReq
     * @return 订单ID
     * @throws WeworkException WeworkException
     */
    public String submitOrderJob(@NonNull String accessToken, @NonNull SubmitOrderJobReq req) throws WeworkException {
        String url = MessageFormat.format(licenseSubmitOrderJobUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SubmitOrderJobReq> httpEntity = new HttpEntity<>(req, headers);
        // The response type is the same OrderIdResp as createNewOrder, and the method likewise
        // returns just its order ID.
        ResponseEntity<OrderIdResp> forEntity = restTemplate.postForEntity(url, httpEntity, OrderIdResp.class);

        OrderIdResp result = forEntity.getBody();
        WeworkException.isSuccess(result);

        return result.getOrderId();
    }

    /**
     * 获取购买订单列表
     *
     * @param accessToken AccessToken
     * @param req         ListOrderReq
     * @return ListOrderResp
     * @throws WeworkException WeworkException
     */
    public ListOrderResp listOrder(@NonNull String accessToken, @NonNull ListOrderReq req) throws WeworkException {
        String url = MessageFormat.format(licenseListOrderUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<ListOrderReq> httpEntity = new HttpEntity<>(req, headers);
        // The filter and paging fields of req travel in the POST body; the URL carries only the
        // token.
        ResponseEntity<ListOrderResp> forEntity = restTemplate.postForEntity(url, httpEntity, ListOrderResp.class);

        ListOrderResp result = forEntity.getBody();
        WeworkException.isSuccess(result);

        return result;
    }

    /**
     * 获取购买订单详情
     *
     * @param accessToken AccessToken
     * @param orderId     orderId
     * @return GetOrderResp
     * @throws WeworkException WeworkException
     */
    public GetOrderResp getOrder(@NonNull String accessToken, @NonNull String orderId) throws WeworkException {
        // Only an order ID is taken, so the method builds the request body itself by wrapping it
        // in an OrderIdDto.
        OrderIdDto req = new OrderIdDto();
        req.setOrderId(orderId);

        // The order ID is passed as {1} as well as placed in the body; if the configured pattern
        // has no {1}, MessageFormat ignores the extra argument and the ID reaches the server only
        // in the body.
        String url = MessageFormat.format(licenseGetOrderUrl, accessToken, orderId);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<OrderIdDto> httpEntity = new HttpEntity<>(req, headers);
        ResponseEntity<GetOrderResp> forEntity = restTemplate.postForEntity(url, httpEntity, GetOrderResp.class);

        GetOrderResp result = forEntity.getBody();
        WeworkException.isSuccess(result);

        return result;
    }

    /**
     * 获取订单企业账号列表
     *
     * @param accessToken AccessToken
     * @param req         ListOrderAccountReq
     * @return ListOrderAccountResp
     * @throws WeworkException WeworkException
     */
    public ListOrderAccountResp listOrderAccount(@NonNull String accessToken,
            @NonNull ListOrderAccountReq req) throws WeworkException {
        String url = MessageFormat.format(licenseListOrderAccountUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<ListOrderAccountReq> httpEntity = new HttpEntity<>(req, headers);
        // The account list request is posted like the others, and the whole ListOrderAccountResp
        // is returned for the caller to read.
        ResponseEntity<ListOrderAccountResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, ListOrderAccountResp.class);

        ListOrderAccountResp result = forEntity.getBody();
        WeworkException.isSuccess(result);

        return result;
    }

    /**
     * 取消订单
     *
     * @param accessToken AccessToken
     * @param req         CancelOrderReq
     * @throws WeworkException WeworkException
     */
    public void cancelOrder(@NonNull String accessToken, @NonNull CancelOrderReq req) throws WeworkException {
        String url = MessageFormat.format(licenseCancelOrderUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CancelOrderReq> httpEntity = new HttpEntity<>(req, headers);
        // The response is decoded as a bare ErrorCode because nothing but the status fields is
        // read from it.
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode result = forEntity.getBody();
        // With no return value, the success check is the only outcome the caller sees: the method
        // either returns normally or throws WeworkException.
        WeworkException.isSuccess(result);
    }

    /**
     * 创建新购任务
     *
     * @param accessToken AccessToken
     * @param req         CreateNewOrderJobReq
     * @return CreateNewOrderJobResp
     * @throws WeworkException WeworkException
     */
    public CreateNewOrderJobResp createNewOrderJob(@NonNull String accessToken,
            @NonNull CreateNewOrderJobReq req) throws WeworkException {
        String url = MessageFormat.format(licenseCreateNewOrderJobUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CreateNewOrderJobReq> httpEntity = new HttpEntity<>(req, headers);
        // CreateNewOrderJobResp is returned whole, like createRenewOrderJob, rather than reduced
        // to one field.
        ResponseEntity<CreateNewOrderJobResp> forEntity = restTemplate
                .postForEntity(url, httpEntity, CreateNewOrderJobResp.class);

        CreateNewOrderJobResp result = forEntity.getBody();
        WeworkException.isSuccess(result);

        return result;
    }

    /**
     * 提交新购任务
     *
     * @param accessToken AccessToken
     * @param req         SubmitNewOrderJobReq
     * @return jobId
     * @throws WeworkException WeworkException
     */
    public String submitNewOrderJob(@NonNull String accessToken, @NonNull SubmitNewOrderJobReq req)
            throws WeworkException {
        String url = MessageFormat.format(licenseSubmitNewOrderJobUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SubmitNewOrderJobReq> httpEntity = new HttpEntity<>(req, headers);
        // The response is decoded as JobIdResp, so only the job ID can be read from it.
        ResponseEntity<JobIdResp> forEntity = restTemplate.postForEntity(url, httpEntity, JobIdResp.class);

        JobIdResp result = forEntity.getBody();
        WeworkException.isSuccess(result);

        // The returned job ID string is the same type that getNewOrderJob accepts as its jobId
        // parameter.
        return result.getJobId();
    }

    /**
     * 获取新购任务的结果
     *
     * @param accessToken AccessToken
     * @param jobId       jobId
     * @return NewOrderJobResultResp
     * @throws WeworkException WeworkException
     */
    public NewOrderJobResultResp getNewOrderJob(@NonNull String accessToken, @NonNull String jobId)
            throws WeworkException {
        // As in getOrder, the single string parameter is wrapped into a request body object here.
        JobIdDto req = new JobIdDto();
        req.setJobId(jobId);

        // Unlike getOrder, only the token is passed to the pattern, so the job ID reaches the
        // server only in the body.
        String url = MessageFormat.format(licenseNewOrderJobResultUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<JobIdDto> httpEntity = new HttpEntity<>(req, headers);
        ResponseEntity<NewOrderJobResultResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, NewOrderJobResultResp.class);

        NewOrderJobResultResp result = forEntity.getBody();
        WeworkException.isSuccess(result);

        return result;
    }

    /**
     * 获取合并订单
     *
     * @param accessToken AccessToken
     * @param req         GetUnionOrderReq
     * @return GetUnionOrderResp
     * @throws WeworkException WeworkException
     */
    public GetUnionOrderResp getUnionOrder(@NonNull String accessToken, @NonNull GetUnionOrderReq req)
            throws WeworkException {
        String url = MessageFormat.format(licenseGetUnionOrderUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<GetUnionOrderReq> httpEntity = new HttpEntity<>(req, headers);
        // The union order request is posted like the rest, and the whole GetUnionOrderResp is
        // returned unchanged after the check.
        ResponseEntity<GetUnionOrderResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, GetUnionOrderResp.class);

        GetUnionOrderResp result = forEntity.getBody();
        WeworkException.isSuccess(result);

        return result;
    }

}
