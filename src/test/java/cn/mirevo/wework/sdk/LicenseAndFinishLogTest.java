/*
 * Integration tests that drive the licence clients by reflection through the shared call helper,
 * and the finish-log service that writes to Elasticsearch. Before each test, and for every corp
 * that authorisedCorp hands out, the provider-token row for that corp is made to hold a secret and
 * no usable token, so the next licence call has to fetch a token. Requests are built from WeCom
 * field names by req, sent by lic and unwrapped by ok, which fails the test unless the error
 * message is null or "ok". Orders are created by newOrder and paid by pay, which returns the
 * order's activation codes, so codes exist only after pay. Finish logs are saved through the
 * service and then polled by request id for up to ten seconds.
 */
package cn.mirevo.wework.sdk;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import cn.mirevo.wework.sdk.api.license.LicenseAccountClient;
import cn.mirevo.wework.sdk.api.license.LicenseAppClient;
import cn.mirevo.wework.sdk.api.license.LicenseOrderClient;
import cn.mirevo.wework.sdk.api.license.LicenseSettingClient;
import cn.mirevo.wework.sdk.common.utils.JacksonUtil;
import cn.mirevo.wework.sdk.dao.entity.QyapiProviderToken;
import cn.mirevo.wework.sdk.dao.mapper.QyapiProviderTokenMapper;
import cn.mirevo.wework.sdk.entity.license.account.ActiveAccountReq;
import cn.mirevo.wework.sdk.entity.license.account.ActiveInfoDto;
import cn.mirevo.wework.sdk.entity.license.account.ActiveResultDto;
import cn.mirevo.wework.sdk.entity.license.account.ActiveUserInfoDto;
import cn.mirevo.wework.sdk.entity.license.account.BatchActiveAccountReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchActiveAccountResp;
import cn.mirevo.wework.sdk.entity.license.account.BatchGetActiveInfoByCodeReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchGetActiveInfoByCodeResp;
import cn.mirevo.wework.sdk.entity.license.account.BatchShareActiveCodeReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchShareActiveCodeResp;
import cn.mirevo.wework.sdk.entity.license.account.BatchTransferLicenseReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchTransferLicenseResp;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByCodeReq;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByCodeResp;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByUserReq;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByUserResp;
import cn.mirevo.wework.sdk.entity.license.account.ListActivatedAccountReq;
import cn.mirevo.wework.sdk.entity.license.account.ListActivatedAccountResp;
import cn.mirevo.wework.sdk.entity.license.account.ShareResultDto;
import cn.mirevo.wework.sdk.entity.license.account.TransferResultDto;
import cn.mirevo.wework.sdk.entity.license.app.GetAppLicenseInfoReq;
import cn.mirevo.wework.sdk.entity.license.app.GetAppLicenseInfoResp;
import cn.mirevo.wework.sdk.entity.license.order.AccountListDto;
import cn.mirevo.wework.sdk.entity.license.order.BuyInfoDto;
import cn.mirevo.wework.sdk.entity.license.order.CancelOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateNewOrderJobReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateNewOrderJobResp;
import cn.mirevo.wework.sdk.entity.license.order.CreateNewOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateRenewOrderJobReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateRenewOrderJobResp;
import cn.mirevo.wework.sdk.entity.license.order.GetOrderResp;
import cn.mirevo.wework.sdk.entity.license.order.GetUnionOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.GetUnionOrderResp;
import cn.mirevo.wework.sdk.entity.license.order.InvalidAccountListDto;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderAccountReq;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderAccountResp;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderResp;
import cn.mirevo.wework.sdk.entity.license.order.NewOrderJobResultResp;
import cn.mirevo.wework.sdk.entity.license.order.OrderInfoDto;
import cn.mirevo.wework.sdk.entity.license.order.SubmitNewOrderJobReq;
import cn.mirevo.wework.sdk.entity.license.order.SubmitOrderJobReq;
import cn.mirevo.wework.sdk.entity.license.setting.GetAutoActiveStatusResp;
import cn.mirevo.wework.sdk.entity.license.setting.SetAutoActiveStatusReq;
import cn.mirevo.wework.sdk.finishlog.dto.WeworkApiLogFinishDto;
import cn.mirevo.wework.sdk.finishlog.service.FinishLogService;
import cn.mirevo.wework.sdk.response.ResponseBody;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.elasticsearch.action.get.GetRequest;
import org.elasticsearch.action.get.GetResponse;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.client.RestTemplate;

/**
 * Licence clients and the finish-log archive.
 */
class LicenseAndFinishLogTest extends PipelineTestSupport {

    /**
     * Reads, inserts and updates provider-token rows keyed by corp id.
     */
    @Autowired
    private QyapiProviderTokenMapper qyapiProviderTokenMapper;
    @Autowired
    private FinishLogService finishLogService;
    /**
     * Used only by assertSaved, to read finish-log documents straight from the index by id.
     */
    @Autowired
    private RestHighLevelClient restHighLevelClient;
    /**
     * Base URL of the qyapi host; pay posts to a path under it that only the tests call.
     */
    @Value("${qyapi.host}")
    private String qyapiHost;
    @Value("${qyapi.corp.id}")
    private String providerCorpId;
    /**
     * Index that assertSaved reads; the document id there is the log's request id.
     */
    @Value("${scrm.elasticsearch.finishLogIndex}")
    private String finishLogIndex;

    /**
     * The provider's secret; its token is fetched again from the stand-in on the next call.
     */
    @BeforeEach
    void providerSecret() {
        providerSecret(providerCorpId);
    }

    /**
     * Leaves exactly one usable state for corpId: a row with a secret. A new row is inserted with
     * no token. An existing row keeps its token but has its expiry moved back.
     */
    private void providerSecret(String corpId) {
        QyapiProviderToken row = qyapiProviderTokenMapper.getAccessToken(corpId);
        if (row == null) {
            // Only the corp id, the secret and the creation time are set, so the first call for
            // this corp has no token to reuse.
            qyapiProviderTokenMapper.insert(QyapiProviderToken.builder().corpId(corpId)
                .providerSecret("provider-secret").createTime(new Date()).build());
        } else {
            // new Date(0) is the epoch, earlier than any current time, so a token kept from an
            // earlier run counts as expired.
            row.setExpireTime(new Date(0));
            qyapiProviderTokenMapper.updateById(row);
        }
    }

    /**
     * An authorised corp with a provider secret of its own: the transfer, share, by-user and app-licence calls take the
     * provider token of the corp they are given.
     */
    @Override
    protected String authorisedCorp() {
        // The base class's corp id is returned unchanged; preparing its provider row first lets
        // calls that use the corp's own provider token succeed on the first try.
        String corpId = super.authorisedCorp();
        providerSecret(corpId);
        return corpId;
    }

    /**
     * An order for 2 accounts of 1 month. Before payment, listing its accounts fails with 701005,
     * and an unknown code fails with 701001. After payment there are two codes. The first
     * activation of a code succeeds, and activating it again for another user gives 701002.
     */
    @Test
    void onlyACodeOfAPaidOrderActivatesAnAccountAndOnlyOnce() {
        String corpId = authorisedCorp();
        String orderId = newOrder(corpId, 2, 1);
        // unpaid: the order has no codes yet, and a code it never issued activates nothing
        assertThat(lic(LicenseOrderClient.class, "listOrderAccount", corpId,
            req(ListOrderAccountReq.class, "order_id", orderId)).getErrorCode()).isEqualTo(701005);
        // "LC-not-issued" was never returned by any order, so it tests the unknown-code path apart
        // from the order's payment state.
        assertThat(activate(corpId, "LC-not-issued", "u1").getErrorCode()).isEqualTo(701001);

        List<String> codes = pay(corpId, orderId);
        assertThat(codes).hasSize(2);
        // Success is checked as a null message on the raw response, because activate does not go
        // through ok.
        assertThat(activate(corpId, codes.get(0), "u1").getErrorMsg()).isNull();
        assertThat(activate(corpId, codes.get(0), "u2").getErrorCode()).isEqualTo(701002);
        ActiveInfoDto info = ok(lic(LicenseAccountClient.class, "getActiveInfoByCode", corpId,
            req(GetActiveInfoByCodeReq.class, "corpid", corpId, "active_code", codes.get(0))),
            GetActiveInfoByCodeResp.class).getActiveInfo();
        assertThat(info).extracting(ActiveInfoDto::getStatus, ActiveInfoDto::getUserId, ActiveInfoDto::getType)
            .containsExactly(2, "u1", 1);
        // For a 1-month order the span is 31 * DAY = 31 * 86400 = 2678400 seconds.
        assertThat(info.getExpireTime() - info.getActiveTime()).isEqualTo(31 * DAY);
    }

    /**
     * Three codes are paid. The batch activates code 0 for u1 and code 1 for u2, and rejects
     * "unknown", so the per-item results are 0, 0 and 701001 in request order. Then u1's licence
     * is transferred to u3, the accounts are listed, the codes are read in a batch, and one code
     * is shared with a second corp.
     */
    @Test
    void accountsAreActivatedInBatchTransferredListedAndShared() {
        String corpId = authorisedCorp();
        // The second corp is only the target of the share at the end.
        String other = authorisedCorp();
        List<String> codes = pay(corpId, newOrder(corpId, 3, 1));
        List<ActiveResultDto> activated = ok(lic(LicenseAccountClient.class, "batchActiveAccount", corpId,
            req(BatchActiveAccountReq.class, "corpid", corpId, "active_list", List.of(
                Map.of("active_code", codes.get(0), "userid", "u1"), Map.of("active_code", codes.get(1), "userid", "u2"),
                Map.of("active_code", "unknown", "userid", "u3")))), BatchActiveAccountResp.class).getActiveResult();
        assertThat(activated).extracting(ActiveResultDto::getErrCode).containsExactly(0, 0, 701001);

        assertThat(ok(lic(LicenseAccountClient.class, "batchTransferLicense", corpId,
            req(BatchTransferLicenseReq.class, "corpid", corpId, "transfer_list", List.of(
                Map.of("handover_userid", "u1", "takeover_userid", "u3"),
                Map.of("handover_userid", "nobody", "takeover_userid", "u4")))), BatchTransferLicenseResp.class)
            .getTransferResultList()).extracting(TransferResultDto::getErrCode).containsExactly(0, 701008);
        assertThat(byUser(corpId, "u3").getActiveInfoList()).extracting(ActiveUserInfoDto::getActiveCode)
            .containsExactly(codes.get(0));
        // After the transfer u1 holds nothing, so its active status reads zero.
        assertThat(byUser(corpId, "u1").getActiveStatus()).isZero();

        // listed asks for one account per page. The first call has no cursor, and the second
        // passes the cursor from the first.
        ListActivatedAccountResp first = listed(corpId, null);
        ListActivatedAccountResp next = listed(corpId, first.getNextCursor());
        // hasMore is 1 and then 0, so exactly two accounts are active: u2, and u3 with u1's old
        // code. Their order across pages is not fixed, hence InAnyOrder.
        assertThat(List.of(first.getHasMore(), next.getHasMore())).containsExactly(1, 0);
        assertThat(List.of(first.getAccountList().get(0).getUserId(), next.getAccountList().get(0).getUserId()))
            .containsExactlyInAnyOrder("u2", "u3");

        BatchGetActiveInfoByCodeResp infos = ok(lic(LicenseAccountClient.class, "batchGetActiveInfoByCode", corpId,
            req(BatchGetActiveInfoByCodeReq.class, "corpid", corpId, "active_code_list",
                List.of(codes.get(1), codes.get(2), "unknown"))), BatchGetActiveInfoByCodeResp.class);
        // Known codes come back in request order. Code 1 is active for u2 with status 2, and code
        // 2 is unused with status 1 and no user. The unknown code is reported only in the invalid
        // list.
        assertThat(infos.getActiveInfoList()).extracting(ActiveInfoDto::getStatus, ActiveInfoDto::getUserId)
            .containsExactly(tuple(2, "u2"), tuple(1, null));
        assertThat(infos.getInvalidActiveCodeList()).containsExactly("unknown");

        assertThat(ok(lic(LicenseAccountClient.class, "batchShareActiveCode", corpId,
            req(BatchShareActiveCodeReq.class, "from_corpid", corpId, "to_corpid", other, "share_list",
                List.of(Map.of("active_code", codes.get(2)), Map.of("active_code", codes.get(1))))),
            BatchShareActiveCodeResp.class).getShareResultList()).extracting(ShareResultDto::getErrCode)
            .containsExactly(0, 701002);
        // Once shared, code 2 is refused in the source corp with 701002 but activates in the
        // target corp, which then lists it for u5.
        assertThat(activate(corpId, codes.get(2), "u5").getErrorCode()).isEqualTo(701002);
        assertThat(activate(other, codes.get(2), "u5").getErrorMsg()).isNull();
        assertThat(byUser(other, "u5").getActiveInfoList()).extracting(ActiveUserInfoDto::getActiveCode)
            .containsExactly(codes.get(2));
    }

    /**
     * Licence info is seeded under "license/app_license_info" for the corp. It is read with the
     * base class's customizedId as suite_id, using the provider token that authorisedCorp prepared
     * for this corp.
     */
    @Test
    void appLicenceInfoIsReadWithTheCorpsProviderToken() {
        String corpId = authorisedCorp();
        // The trial end minus start is 1701296000 - 1700000000 = 1296000 seconds; the test checks
        // only that status and end time come back unchanged.
        seed(corpId, "license/app_license_info", corpId, Map.of("license_status", 1, "trail_info",
            Map.of("start_time", 1700000000L, "end_time", 1701296000L)));
        GetAppLicenseInfoResp info = ok(lic(LicenseAppClient.class, "getAppLicenseInfo", corpId,
            req(GetAppLicenseInfoReq.class, "corpid", corpId, "suite_id", customizedId)), GetAppLicenseInfoResp.class);
        assertThat(info.getLicenseStatus()).isEqualTo(1);
        assertThat(info.getTrailInfo().getEndTime()).isEqualTo(1701296000L);
    }

    /**
     * Status 1 is set for one corp and read back, while a fresh corp still reads zero, so the
     * setting is kept per corp.
     */
    @Test
    void autoActiveStatusSetIsReadBack() {
        String corpId = authorisedCorp();
        assertThat(lic(LicenseSettingClient.class, "setAutoActiveStatus", corpId,
            req(SetAutoActiveStatusReq.class, "corpid", corpId, "auto_active_status", 1)).getErrorMsg()).isNull();
        assertThat(autoActive(corpId)).isEqualTo(1);
        assertThat(autoActive(authorisedCorp())).isZero();
    }

    /**
     * Two orders are created, 10 accounts and then 1 account. The unpaid one has status 0, no pay
     * time, type 1 and 10 base accounts. Listing one order per page returns them in creation
     * order. Only an unpaid order cancels, ending in status 2; the paid one fails with 701006 and
     * an unknown id with 701004.
     */
    @Test
    void ordersStayUnpaidUntilPaidAreListedAndOnlyUnpaidOnesCancel() {
        String corpId = authorisedCorp();
        String unpaid = newOrder(corpId, 10, 1);
        String paid = newOrder(corpId, 1, 1);
        OrderInfoDto order = order(corpId, unpaid);
        assertThat(order).extracting(OrderInfoDto::getOrderStatus, OrderInfoDto::getPayTime, OrderInfoDto::getOrderType)
            .containsExactly(0, null, 1);
        assertThat(order.getAccountCount().getBaseAccount()).isEqualTo(10);
        ListOrderResp first = ok(lic(LicenseOrderClient.class, "listOrder", corpId,
            req(ListOrderReq.class, "corpid", corpId, "limit", 1)), ListOrderResp.class);
        ListOrderResp next = ok(lic(LicenseOrderClient.class, "listOrder", corpId,
            req(ListOrderReq.class, "corpid", corpId, "limit", 1, "cursor", first.getNextCursor())), ListOrderResp.class);
        // containsExactly relies on listOrder returning orders in the order they were created;
        // next.getHasMore() of zero shows there are only these two.
        assertThat(List.of(first.getOrderList().get(0).getOrderId(), next.getOrderList().get(0).getOrderId()))
            .containsExactly(unpaid, paid);
        assertThat(next.getHasMore()).isZero();

        // The codes pay returns are ignored here; only the pay time it sets is checked.
        pay(corpId, paid);
        assertThat(order(corpId, paid).getPayTime()).isNotNull();
        assertThat(cancel(corpId, paid).getErrorCode()).isEqualTo(701006);
        assertThat(cancel(corpId, unpaid).getErrorMsg()).isNull();
        assertThat(order(corpId, unpaid).getOrderStatus()).isEqualTo(2);
        assertThat(cancel(corpId, "OI-unknown").getErrorCode()).isEqualTo(701004);
    }

    /**
     * The first part renews one activated account and checks the code keeps its identity while its
     * term grows. The second part places one order that buys accounts for two other corps.
     */
    @Test
    void renewalLengthensTheAccountsItNamesAndAMultiCorpOrderBuysForEachCorp() {
        String corpId = authorisedCorp();
        String code = pay(corpId, newOrder(corpId, 1, 1)).get(0);
        activate(corpId, code, "u1");
        CreateRenewOrderJobResp job = ok(lic(LicenseOrderClient.class, "createRenewOrderJob", corpId,
            req(CreateRenewOrderJobReq.class, "corpid", corpId, "account_list",
                List.of(Map.of("userid", "u1", "type", 1), Map.of("userid", "ghost", "type", 1)))),
            CreateRenewOrderJobResp.class);
        // Only the unknown user "ghost" is reported invalid; u1 stays in the job.
        assertThat(job.getInvalidAccountList()).extracting(InvalidAccountListDto::getUserId).containsExactly("ghost");
        // An unknown job id is refused with 701007 before any order exists.
        assertThat(submitRenewal(corpId, "no-such-job").getErrorCode()).isEqualTo(701007);
        // The submitted job's body parses as a plain String, the renewal's order id.
        String renewal = ok(submitRenewal(corpId, job.getJobId()), String.class);
        // A renewal order has type 2 and counts the one account it names.
        assertThat(order(corpId, renewal)).extracting(OrderInfoDto::getOrderType, o -> o.getAccountCount().getBaseAccount())
            .containsExactly(2, 1);
        // Paying a renewal lists the code already held, not a new one.
        assertThat(pay(corpId, renewal)).containsExactly(code);
        ActiveInfoDto info = ok(lic(LicenseAccountClient.class, "getActiveInfoByCode", corpId,
            req(GetActiveInfoByCodeReq.class, "corpid", corpId, "active_code", code)), GetActiveInfoByCodeResp.class)
            .getActiveInfo();
        // One month from the first order plus the two months from submitRenewal: 3 * 31 * 86400 =
        // 8035200 seconds.
        assertThat(info.getExpireTime() - info.getActiveTime()).isEqualTo(3 * 31 * DAY);

        String x = authorisedCorp();
        String y = authorisedCorp();
        // corpId places the job, but buy_list names x with 1 account and y with 2, each for 1
        // month.
        String jobId = ok(lic(LicenseOrderClient.class, "createNewOrderJob", corpId, req(CreateNewOrderJobReq.class,
            "buy_list", List.of(buy(x, 1), buy(y, 2)))), CreateNewOrderJobResp.class).getJobId();
        assertThat(ok(lic(LicenseOrderClient.class, "submitNewOrderJob", corpId,
            req(SubmitNewOrderJobReq.class, "jobid", jobId, "buyer_userid", "buyer")), String.class)).isEqualTo(jobId);
        // getNewOrderJob takes the corp id and job id as two Strings, not a request entity, so
        // call is used with explicit types instead of lic.
        NewOrderJobResultResp result = ok(call(LicenseOrderClient.class, "getNewOrderJob",
            new Class<?>[] {String.class, String.class}, corpId, jobId), NewOrderJobResultResp.class);
        // Status 2 on the job is the state in which the test expects an order id to be present.
        assertThat(result.getStatus()).isEqualTo(2);
        GetUnionOrderResp union = ok(lic(LicenseOrderClient.class, "getUnionOrder", corpId,
            req(GetUnionOrderReq.class, "order_id", result.getOrderId())), GetUnionOrderResp.class);
        // The combined order has type 8, and its buy list keeps the request order x, y.
        assertThat(union.getOrderInfoDto().getOrderType()).isEqualTo(8);
        assertThat(union.getBuyList()).extracting(BuyInfoDto::getCorpId).containsExactly(x, y);
        pay(corpId, result.getOrderId());
        // y lists its own sub-order with its own corp id, and finds the 2 accounts bought for it
        // by buy(y, 2) once the combined order is paid.
        assertThat(ok(lic(LicenseOrderClient.class, "listOrderAccount", y, req(ListOrderAccountReq.class, "order_id",
            union.getBuyList().get(1).getSubOrderId())), ListOrderAccountResp.class).getAccountList()).hasSize(2);
    }

    /**
     * Seconds in a day (24 * 60 * 60), the unit in which activation and expiry times are compared.
     */
    private static final long DAY = 86400;

    /** a licence client's method(corpId, arg) through the pipeline */
    private ResponseBody lic(Class<?> client, String method, String corpId, Object arg) {
        // The parameter types come from arg's runtime class, so that class must be exactly the
        // declared parameter type, and arg must not be null. For example, a String order id
        // selects a (String, String) method.
        return call(client, method, new Class<?>[] {String.class, arg.getClass()}, corpId, arg);
    }

    /** the answer of a call that succeeded (the pipeline answers errorCode -1 with no message for a result that is no ErrorCode) */
    private static <T> T ok(ResponseBody got, Class<T> type) {
        // Any message other than null or "ok" fails the test here, before the body is parsed.
        assertThat(got.getErrorMsg()).isIn(null, "ok");
        return JacksonUtil.str2Obj(got.getBody(), type);
    }

    /** a request entity read from its WeCom field names */
    private static <T> T req(Class<T> type, Object... fields) {
        // fields alternate name and value, for example ("order_id", id) gives {"order_id": id]. An
        // odd count runs past the array at fields[i + 1], and a repeated name keeps the last
        // value.
        Map<String, Object> json = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            json.put((String) fields[i], fields[i + 1]);
        }
        // A round trip through JSON maps the WeCom names onto the entity's fields, including
        // nested maps such as account_count.
        return JacksonUtil.str2Obj(JacksonUtil.obj2Str(json), type);
    }

    private static Map<String, Object> buy(String corpId, int accounts) {
        // One buy_list entry: the corp, its base account count, and a fixed term of one month.
        return Map.of("corpid", corpId, "account_count", Map.of("base_count", accounts), "account_duration", Map.of("months", 1));
    }

    private String newOrder(String corpId, int accounts, int months) {
        // The buyer is always "buyer", and the body parses as a plain String, the new order's id.
        return ok(lic(LicenseOrderClient.class, "createNewOrder", corpId, req(CreateNewOrderReq.class, "corpid", corpId,
            "buyer_userid", "buyer", "account_count", Map.of("base_count", accounts), "account_duration",
            Map.of("months", months))), String.class);
    }

    /** pays the order (a test's own call) and gives the codes it answers then */
    private List<String> pay(String corpId, String orderId) {
        // The order id goes into the query string as it stands, and the post has no body; only
        // after this call does listOrderAccount return codes.
        new RestTemplate().postForObject(qyapiHost + "/__test/order/pay?order_id=" + orderId, null, String.class);
        // Codes are returned in the order the account list gives them, which later tests index by
        // position.
        return ok(lic(LicenseOrderClient.class, "listOrderAccount", corpId, req(ListOrderAccountReq.class, "order_id", orderId)),
            ListOrderAccountResp.class).getAccountList().stream().map(AccountListDto::getActiveCode).toList();
    }

    private OrderInfoDto order(String corpId, String orderId) {
        // getOrder takes the bare order id, so lic passes (String, String) types here.
        return ok(lic(LicenseOrderClient.class, "getOrder", corpId, orderId), GetOrderResp.class).getOrderInfoDto();
    }

    private ResponseBody cancel(String corpId, String orderId) {
        // The raw response is returned so that callers can assert error codes as well as success.
        return lic(LicenseOrderClient.class, "cancelOrder", corpId,
            req(CancelOrderReq.class, "corpid", corpId, "order_id", orderId));
    }

    private ResponseBody submitRenewal(String corpId, String jobId) {
        // Every renewal adds two months, and it is used with both real and unknown job ids.
        return lic(LicenseOrderClient.class, "submitOrderJob", corpId, req(SubmitOrderJobReq.class, "jobid", jobId,
            "buyer_userid", "buyer", "account_duration", Map.of("months", 2)));
    }

    private ResponseBody activate(String corpId, String code, String userId) {
        return lic(LicenseAccountClient.class, "activeAccount", corpId,
            req(ActiveAccountReq.class, "corpid", corpId, "active_code", code, "userid", userId));
    }

    private GetActiveInfoByUserResp byUser(String corpId, String userId) {
        return ok(lic(LicenseAccountClient.class, "getActiveInfoByUser", corpId,
            req(GetActiveInfoByUserReq.class, "corpid", corpId, "userid", userId)), GetActiveInfoByUserResp.class);
    }

    private ListActivatedAccountResp listed(String corpId, String cursor) {
        // A missing cursor becomes "", so the request always carries a cursor field; the limit of
        // 1 gives one account per page.
        return ok(lic(LicenseAccountClient.class, "listActivatedAccount", corpId,
            req(ListActivatedAccountReq.class, "corpid", corpId, "limit", 1, "cursor", cursor == null ? "" : cursor)),
            ListActivatedAccountResp.class);
    }

    private Integer autoActive(String corpId) {
        // getAutoActiveStatus takes only the corp id, so call is used with a one-element type
        // array.
        return ok(call(LicenseSettingClient.class, "getAutoActiveStatus", new Class<?>[] {String.class}, corpId),
            GetAutoActiveStatusResp.class).getAutoActiveStatus();
    }

    /**
     * A single save is checked by reading the document back within ten seconds.
     */
    @Test
    void oneFinishLogIsSavedToElasticsearch() throws Exception {
        WeworkApiLogFinishDto log = finishLog();
        finishLogService.saveFinishLog(log);
        assertSaved(log);
    }

    /**
     * Both logs of one batch must appear under their own request ids.
     */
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
        // A random request id makes each log unique. It is also the document id that assertSaved
        // reads, and it is folded into the corp id.
        log.setRequestId(UUID.randomUUID().toString());
        log.setCorpId("corp-" + log.getRequestId());
        // A fully qualified class and method name; assertSaved expects the stored simpleName to be
        // its last two segments, "UserClient.get".
        log.setFunction("cn.mirevo.wework.sdk.api.UserClient.get");
        log.setStatus(2);
        return log;
    }

    /**
     * Reads the log back from Elasticsearch by its request id (a single save is sent asynchronously).
     */
    private void assertSaved(WeworkApiLogFinishDto log) throws Exception {
        GetResponse doc = null;
        // The document is polled every 200 ms until it exists or ten seconds have passed; the
        // assertion after the loop fails if it never appears.
        for (long deadline = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < deadline; ) {
            doc = restHighLevelClient.get(new GetRequest(finishLogIndex, log.getRequestId()), RequestOptions.DEFAULT);
            if (doc.isExists()) {
                break;
            }
            Thread.sleep(200);
        }
        assertThat(doc.isExists()).isTrue();
        // status is matched as the Integer 2 and corpId as the request-derived value set in
        // finishLog.
        assertThat(doc.getSourceAsMap()).containsEntry("corpId", log.getCorpId()).containsEntry("status", 2)
            .containsEntry("simpleName", "UserClient.get");
    }
}
