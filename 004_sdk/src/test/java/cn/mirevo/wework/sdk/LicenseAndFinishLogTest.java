package cn.mirevo.wework.sdk;

import static org.assertj.core.api.Assertions.assertThat;

import cn.mirevo.wework.sdk.api.license.LicenseAccountClient;
import cn.mirevo.wework.sdk.api.license.LicenseAppClient;
import cn.mirevo.wework.sdk.api.license.LicenseOrderClient;
import cn.mirevo.wework.sdk.api.license.LicenseSettingClient;
import cn.mirevo.wework.sdk.common.utils.JacksonUtil;
import cn.mirevo.wework.sdk.dao.entity.QyapiProviderToken;
import cn.mirevo.wework.sdk.dao.mapper.QyapiProviderTokenMapper;
import cn.mirevo.wework.sdk.entity.license.account.ActivatedAccountDto;
import cn.mirevo.wework.sdk.entity.license.account.ActiveAccountReq;
import cn.mirevo.wework.sdk.entity.license.account.ListActivatedAccountReq;
import cn.mirevo.wework.sdk.entity.license.account.ListActivatedAccountResp;
import cn.mirevo.wework.sdk.entity.license.app.GetAppLicenseInfoReq;
import cn.mirevo.wework.sdk.entity.license.app.GetAppLicenseInfoResp;
import cn.mirevo.wework.sdk.entity.license.order.AccountCountDto;
import cn.mirevo.wework.sdk.entity.license.order.CreateNewOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.GetOrderResp;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderResp;
import cn.mirevo.wework.sdk.entity.license.order.OrderIdTypeDto;
import cn.mirevo.wework.sdk.entity.license.order.OrderInfoDto;
import cn.mirevo.wework.sdk.entity.license.setting.GetAutoActiveStatusResp;
import cn.mirevo.wework.sdk.entity.license.setting.SetAutoActiveStatusReq;
import cn.mirevo.wework.sdk.finishlog.dto.WeworkApiLogFinishDto;
import cn.mirevo.wework.sdk.finishlog.service.FinishLogService;
import cn.mirevo.wework.sdk.response.ResponseBody;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.elasticsearch.action.get.GetRequest;
import org.elasticsearch.action.get.GetResponse;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.client.RestTemplate;

/**
 * Licence clients and the finish-log archive (issue 7).
 */
class LicenseAndFinishLogTest extends PipelineTestSupport {

    @Autowired
    private QyapiProviderTokenMapper qyapiProviderTokenMapper;
    @Autowired
    private FinishLogService finishLogService;
    @Autowired
    private RestHighLevelClient restHighLevelClient;
    @Value("${qyapi.host}")
    private String qyapiHost;
    @Value("${qyapi.corp.id}")
    private String providerCorpId;
    @Value("${scrm.elasticsearch.finishLogIndex}")
    private String finishLogIndex;

    /**
     * The provider's secret kept for this corp; its token is fetched again from the stand-in on the next call.
     */
    private void providerSecret(String corpId) {
        QyapiProviderToken row = qyapiProviderTokenMapper.getAccessToken(corpId);
        if (row == null) {
            qyapiProviderTokenMapper.insert(QyapiProviderToken.builder().corpId(corpId)
                .providerSecret("provider-secret").createTime(new Date()).build());
        } else {
            row.setExpireTime(new Date(0));
            qyapiProviderTokenMapper.updateById(row);
        }
    }

    @Test
    void accountActivatedWithTheProviderTokenIsListed() {
        providerSecret(providerCorpId);
        String corpId = authorisedCorp();
        String userId = "user-" + UUID.randomUUID();
        ActiveAccountReq active = new ActiveAccountReq();
        active.setActiveCode("code-" + userId);
        active.setCorpId(corpId);
        active.setUserId(userId);
        ResponseBody activated = call(LicenseAccountClient.class, "activeAccount",
            new Class<?>[] {String.class, ActiveAccountReq.class}, corpId, active);
        assertThat(activated.getErrorMsg()).isNull();

        ListActivatedAccountReq req = new ListActivatedAccountReq();
        req.setCorpId(corpId);
        ResponseBody listed = call(LicenseAccountClient.class, "listActivatedAccount",
            new Class<?>[] {String.class, ListActivatedAccountReq.class}, corpId, req);
        assertThat(JacksonUtil.str2Obj(listed.getBody(), ListActivatedAccountResp.class).getAccountList())
            .extracting(ActivatedAccountDto::getUserId).contains(userId);
    }

    @Test
    void appLicenceInfoIsReadWithTheCorpsProviderToken() {
        String corpId = authorisedCorp();
        providerSecret(corpId);
        new RestTemplate().postForObject(qyapiHost + "/__test/put/license/app_license_info?owner=" + corpId + "&id=" + corpId,
            JacksonUtil.obj2Str(Map.of("license_status", 1, "trail_info",
                Map.of("start_time", 1700000000L, "end_time", 1701296000L))), String.class);
        GetAppLicenseInfoReq req = new GetAppLicenseInfoReq();
        req.setCorpId(corpId);
        req.setSuiteId(customizedId);
        ResponseBody got = call(LicenseAppClient.class, "getAppLicenseInfo",
            new Class<?>[] {String.class, GetAppLicenseInfoReq.class}, corpId, req);
        GetAppLicenseInfoResp info = JacksonUtil.str2Obj(got.getBody(), GetAppLicenseInfoResp.class);
        assertThat(info.getLicenseStatus()).isEqualTo(1);
        assertThat(info.getTrailInfo().getEndTime()).isEqualTo(1701296000L);
    }

    @Test
    void autoActiveStatusSetIsReadBack() {
        providerSecret(providerCorpId);
        String corpId = authorisedCorp();
        SetAutoActiveStatusReq req = new SetAutoActiveStatusReq();
        req.setCorpId(corpId);
        req.setAutoActiveStatus(1);
        call(LicenseSettingClient.class, "setAutoActiveStatus",
            new Class<?>[] {String.class, SetAutoActiveStatusReq.class}, corpId, req);

        ResponseBody got = call(LicenseSettingClient.class, "getAutoActiveStatus", new Class<?>[] {String.class},
            corpId);
        assertThat(JacksonUtil.str2Obj(got.getBody(), GetAutoActiveStatusResp.class).getAutoActiveStatus())
            .isEqualTo(1);
    }

    @Test
    void newOrderStaysUnpaidUntilTheTestPaysIt() {
        String corpId = authorisedCorp();
        AccountCountDto count = new AccountCountDto();
        count.setBaseAccount(10);
        CreateNewOrderReq req = new CreateNewOrderReq();
        req.setCorpId(corpId);
        req.setBuyerUserId("buyer");
        req.setAccountCountDto(count);
        ResponseBody created = call(LicenseOrderClient.class, "createNewOrder",
            new Class<?>[] {String.class, CreateNewOrderReq.class}, corpId, req);
        String orderId = JacksonUtil.str2Obj(created.getBody(), String.class);
        assertThat(orderId).isNotBlank();

        OrderInfoDto order = order(corpId, orderId);
        assertThat(order.getOrderStatus()).isZero();
        assertThat(order.getPayTime()).isNull();
        assertThat(order.getAccountCount().getBaseAccount()).isEqualTo(10);
        ListOrderReq list = new ListOrderReq();
        list.setCorpId(corpId);
        ResponseBody listed = call(LicenseOrderClient.class, "listOrder",
            new Class<?>[] {String.class, ListOrderReq.class}, corpId, list);
        assertThat(JacksonUtil.str2Obj(listed.getBody(), ListOrderResp.class).getOrderList())
            .extracting(OrderIdTypeDto::getOrderId).contains(orderId);

        new RestTemplate().postForObject(qyapiHost + "/__test/order/pay?order_id=" + orderId, null, String.class);
        OrderInfoDto paid = order(corpId, orderId);
        assertThat(paid.getOrderStatus()).isEqualTo(1);
        assertThat(paid.getPayTime()).isNotNull();
    }

    private OrderInfoDto order(String corpId, String orderId) {
        ResponseBody got = call(LicenseOrderClient.class, "getOrder", new Class<?>[] {String.class, String.class},
            corpId, orderId);
        return JacksonUtil.str2Obj(got.getBody(), GetOrderResp.class).getOrderInfoDto();
    }

    @Test
    void oneFinishLogIsSavedToElasticsearch() throws Exception {
        WeworkApiLogFinishDto log = finishLog();
        finishLogService.saveFinishLog(log);
        assertSaved(log);
    }

    @Test
    void finishLogsAreSavedInOneBatch() throws Exception {
        WeworkApiLogFinishDto first = finishLog();
        WeworkApiLogFinishDto second = finishLog();
        finishLogService.batchSaveFinishLog(List.of(first, second));
        assertSaved(first);
        assertSaved(second);
    }

    private static WeworkApiLogFinishDto finishLog() {
        WeworkApiLogFinishDto log = new WeworkApiLogFinishDto();
        log.setRequestId(UUID.randomUUID().toString());
        log.setCorpId("corp-" + log.getRequestId());
        log.setFunction("cn.mirevo.wework.sdk.api.UserClient.get");
        log.setStatus(2);
        return log;
    }

    /**
     * Reads the log back from Elasticsearch by its request id (a single save is sent asynchronously).
     */
    private void assertSaved(WeworkApiLogFinishDto log) throws Exception {
        GetResponse doc = null;
        for (long deadline = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < deadline; ) {
            doc = restHighLevelClient.get(new GetRequest(finishLogIndex, log.getRequestId()), RequestOptions.DEFAULT);
            if (doc.isExists()) {
                break;
            }
            Thread.sleep(200);
        }
        assertThat(doc.isExists()).isTrue();
        assertThat(doc.getSourceAsMap()).containsEntry("corpId", log.getCorpId()).containsEntry("status", 2)
            .containsEntry("simpleName", "UserClient.get");
    }
}
