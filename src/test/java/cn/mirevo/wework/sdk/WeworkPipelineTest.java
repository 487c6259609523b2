/*
 * Drives WeCom calls through the SDK's pipeline from end to end. Each test names a client
 * interface, a method and its parameter types, passes the arguments to the support class's call
 * helper, and gets back a ResponseBody. That response holds either a JSON body or an error code.
 * Departments and members are created first so that later get and list calls have known ids to
 * expect. The WeworkApiLog row found by the response's request id shows how each call ended. The
 * token test edits the stored token row directly to force a refresh.
 */
package cn.mirevo.wework.sdk;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import cn.mirevo.wework.sdk.api.DepartmentClient;
import cn.mirevo.wework.sdk.api.UserClient;
import cn.mirevo.wework.sdk.common.utils.JacksonUtil;
import cn.mirevo.wework.sdk.common.utils.SdkConst;
import cn.mirevo.wework.sdk.dao.entity.CorpCustomizedToken;
import cn.mirevo.wework.sdk.dao.entity.WeworkApiLog;
import cn.mirevo.wework.sdk.entity.contact.department.Department;
import cn.mirevo.wework.sdk.entity.contact.user.UserInfo;
import cn.mirevo.wework.sdk.entity.contact.user.UserSimpleInfo;
import cn.mirevo.wework.sdk.enums.ApiLogStatus;
import cn.mirevo.wework.sdk.response.ResponseBody;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.client.RestTemplate;

/**
 * The async WeCom call pipeline, corp tokens, members and departments.
 */
class WeworkPipelineTest extends PipelineTestSupport {

    @Autowired
    private CustomizedTokenService customizedTokenService;
    /**
     * Base address of the WeCom API host, used here to reach its test-only control endpoint.
     */
    @Value("${qyapi.host}")
    private String qyapiHost;

    @Test
    void departmentCreatedThroughThePipelineIsListedWithTheOnesBelowIt() {
        // Each test starts from its own authorised corp so that the listings only hold what the
        // test created.
        String corpId = authorisedCorp();
        Integer sales = createDepartment(corpId, "销售部", 1);
        // East sits under sales, which sits under the root department 1. This gives a two-level
        // branch to list.
        Integer east = createDepartment(corpId, "华东区", sales);
        createDepartment(corpId, "研发部", 1);

        Class<?>[] types = {String.class, Integer.class};
        // The types array picks the list(String, Integer) overload, and the arguments are matched
        // to it in order.
        ResponseBody answer = call(DepartmentClient.class, "list", types, corpId, sales);
        assertThat(answer.getErrorCode()).isZero();
        Department[] listed = JacksonUtil.str2Obj(answer.getBody(), Department[].class);
        // Listing from sales returns sales itself and then its child east, in that order. The R&D
        // department also hangs off root 1, so it must not appear.
        assertThat(listed).extracting(Department::getId, Department::getName, Department::getParentId)
            .containsExactly(tuple(sales, "销售部", 1), tuple(east, "华东区", sales));
        // simpleList covers the same branch, so only the ids are compared.
        Department[] ids = JacksonUtil.str2Obj(call(DepartmentClient.class, "simpleList", types, corpId, sales).getBody(),
            Department[].class);
        assertThat(ids).extracting(Department::getId).containsExactly(sales, east);
        // An unknown parent id comes back as error code 60003 in the response rather than as an
        // exception.
        assertThat(call(DepartmentClient.class, "list", types, corpId, 999_999).getErrorCode()).isEqualTo(60003);
    }

    private Integer createDepartment(String corpId, String name, Integer parentId) {
        Department department = new Department();
        department.setName(name);
        department.setParentId(parentId);
        // The new department's id is taken from the create response as an Integer and is used as
        // the parent id of later departments.
        return done(call(DepartmentClient.class, "create", new Class<?>[] {String.class, Department.class}, corpId,
            department), Integer.class);
    }

    @Test
    void memberCreatedWithAnEntityArgumentIsReadBackAndListedByDepartment() {
        String corpId = authorisedCorp();
        Integer sales = createDepartment(corpId, "销售部", 1);
        Integer east = createDepartment(corpId, "华东区", sales);
        // The manager goes directly into sales and the seller into its child east, so direct and
        // recursive listings of sales differ.
        String manager = createMember(corpId, "张三", sales), seller = createMember(corpId, "李四", east);

        ResponseBody got = call(UserClient.class, "get", new Class<?>[] {String.class, String.class}, corpId, manager);
        UserInfo read = JacksonUtil.str2Obj(got.getBody(), UserInfo.class);
        assertThat(read.getName()).isEqualTo("张三");
        // The department list read back must be exactly the one given at creation.
        assertThat(read.getDepartment()).containsExactly(sales);

        Class<?>[] types = {String.class, Integer.class, Integer.class};
        // With the last argument set to 0, only the direct member of sales is expected. The seller
        // in east is left out.
        assertThat(JacksonUtil.str2Obj(call(UserClient.class, "list", types, corpId, sales, 0).getBody(), UserInfo[].class))
            .extracting(UserInfo::getUserId).containsExactly(manager);
        // With the last argument set to 1, the east member is included too, listed after the
        // manager.
        assertThat(JacksonUtil.str2Obj(call(UserClient.class, "simpleList", types, corpId, sales, 1).getBody(),
            UserSimpleInfo[].class)).extracting(UserSimpleInfo::getUserId, UserSimpleInfo::getName)
            .containsExactly(tuple(manager, "张三"), tuple(seller, "李四"));

        // Moving the seller into sales should make them a direct member, which the next listing
        // with 0 checks.
        call(UserClient.class, "updateDepartment", new Class<?>[] {String.class, String.class, List.class}, corpId, seller,
            List.of(sales));
        assertThat(JacksonUtil.str2Obj(call(UserClient.class, "list", types, corpId, sales, 0).getBody(), UserInfo[].class))
            .extracting(UserInfo::getUserId).containsExactly(manager, seller);
    }

    private String createMember(String corpId, String name, Integer department) {
        UserInfo user = new UserInfo();
        // A random user id keeps members from clashing across tests and runs.
        user.setUserId("user-" + UUID.randomUUID());
        user.setName(name);
        user.setDepartment(List.of(department));
        call(UserClient.class, "create", new Class<?>[] {String.class, UserInfo.class}, corpId, user);
        return user.getUserId();
    }

    @Test
    void weworkErrorAndUnauthorisedCorpGoBackAsErrorCodes() {
        ResponseBody missing = call(UserClient.class, "get", new Class<?>[] {String.class, String.class},
            authorisedCorp(), "nobody");
        // The WeCom error code reaches the caller unchanged in the response.
        assertThat(missing.getErrorCode()).isEqualTo(60111);
        // The log row is looked up by the request id that the response carries.
        WeworkApiLog log = weworkApiLogMapper.queryByRequestId(missing.getRequestId());
        assertThat(log.getStatus()).isEqualTo(ApiLogStatus.EXCEPTION.getStatus());
        // The log keeps the error code as a string.
        assertThat(log.getErrorCode()).isEqualTo("60111");
        // The log row's create time must come before its invoke time, so the call is recorded
        // first and run afterwards.
        assertThat(log.getCreateTime()).isBefore(log.getInvokeTime());

        ResponseBody unknownCorp = call(UserClient.class, "get", new Class<?>[] {String.class, String.class},
            "corp-never-authorised", "nobody");
        // A corp with no authorisation is refused with -1 and a not-authorised message, without
        // reaching WeCom.
        assertThat(unknownCorp.getErrorCode()).isEqualTo(-1);
        assertThat(unknownCorp.getErrorMsg()).contains("企业未授权代开发自建应用");
    }

    @Test
    void corpTokenIsKeptWhileValidAndRefreshedWhenExpired() {
        String corpId = authorisedCorp();
        String fresh = customizedTokenService.getAgentAccessToken(corpId);
        assertThat(fresh).isNotBlank();
        // A second read while the token is still valid must return the same stored token.
        assertThat(customizedTokenService.getAgentAccessToken(corpId)).isEqualTo(fresh);

        CorpCustomizedToken row = corpCustomizedTokenMapper.getAccessToken(corpId, customizedId);
        row.setAccessToken("expired-token");
        // Setting the expiry one second in the past forces the next read to fetch a new token.
        row.setExpireTime(new Date(System.currentTimeMillis() - 1000));
        corpCustomizedTokenMapper.updateById(row);
        String refreshed = customizedTokenService.getAgentAccessToken(corpId);
        assertThat(refreshed).isNotEqualTo("expired-token");
        // The refreshed token must also be written back to the corp's row.
        assertThat(corpCustomizedTokenMapper.getAccessToken(corpId, customizedId).getAccessToken())
            .isEqualTo(refreshed);

        // An unauthorised corp yields null rather than an exception.
        assertThat(customizedTokenService.getAgentAccessToken("corp-never-authorised")).isNull();
    }

    @Test
    void callAnsweredFrequentlyIsRetriedUpToTheRowsMaximum() {
        String corpId = authorisedCorp();
        Class<?>[] types = {String.class, Integer.class};
        // Tells the test host to answer the corp's next 2 calls with the frequently error.
        new RestTemplate().postForObject(qyapiHost + "/__test/frequently?owner=" + corpId + "&count=2", null, String.class);
        // This overload also takes a maximum of 3 tries. Tries 1 and 2 are answered frequently and
        // try 3 succeeds, so the body is a JSON array.
        ResponseBody third = call(DepartmentClient.class, "list", 3, types, corpId, null);
        assertThat(third.getBody()).startsWith("[");
        assertThat(weworkApiLogMapper.queryByRequestId(third.getRequestId()).getStatus()).isEqualTo(ApiLogStatus.FINISH.getStatus());

        new RestTemplate().postForObject(qyapiHost + "/__test/frequently?owner=" + corpId + "&count=3", null, String.class);
        // Now 3 frequently answers are queued but only 2 tries are allowed, so the call gives up
        // with the FREQUENTLY code.
        ResponseBody gaveUp = call(DepartmentClient.class, "list", 2, types, corpId, null);
        assertThat(gaveUp.getErrorCode()).isEqualTo(SdkConst.FREQUENTLY);
        WeworkApiLog log = weworkApiLogMapper.queryByRequestId(gaveUp.getRequestId());
        assertThat(log.getStatus()).isEqualTo(ApiLogStatus.EXCEPTION.getStatus());
        // The log records that both allowed tries were used.
        assertThat(log.getTryNum()).isEqualTo(2);
    }

    @Test
    void argumentThatCannotBeReadFailsTheCall() {
        ResponseBody unread = call(DepartmentClient.class, "list", new Class<?>[] {String.class, Integer.class},
            authorisedCorp(), "ten");
        assertThat(unread.getErrorCode()).isEqualTo(-1);
        assertThat(weworkApiLogMapper.queryByRequestId(unread.getRequestId()).getStatus()).isEqualTo(ApiLogStatus.EXCEPTION.getStatus());
    }
}
