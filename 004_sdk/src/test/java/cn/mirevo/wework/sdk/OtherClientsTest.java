package cn.mirevo.wework.sdk;

import static org.assertj.core.api.Assertions.assertThat;

import cn.mirevo.wework.sdk.api.AgentClient;
import cn.mirevo.wework.sdk.api.CalendarClient;
import cn.mirevo.wework.sdk.api.CorpContextApi;
import cn.mirevo.wework.sdk.api.CustomizedClient;
import cn.mirevo.wework.sdk.api.FinanceClient;
import cn.mirevo.wework.sdk.api.JsSdkClient;
import cn.mirevo.wework.sdk.api.MiniprogramClient;
import cn.mirevo.wework.sdk.api.OaClient;
import cn.mirevo.wework.sdk.api.ScheduleClient;
import cn.mirevo.wework.sdk.api.UpstreamOrDownstreamApi;
import cn.mirevo.wework.sdk.api.WeworkPayClient;
import cn.mirevo.wework.sdk.api.WwMaterialApi;
import cn.mirevo.wework.sdk.api.WwOauth2Client;
import cn.mirevo.wework.sdk.api.chat.ChatApiBuilder;
import cn.mirevo.wework.sdk.api.chat.ChatApiFactory;
import cn.mirevo.wework.sdk.api.req.AddCalendarReq;
import cn.mirevo.wework.sdk.api.req.AddScheduleReq;
import cn.mirevo.wework.sdk.api.req.ApplyEventReq;
import cn.mirevo.wework.sdk.api.req.ApproveDetailReq;
import cn.mirevo.wework.sdk.api.req.CalendarDetailReq;
import cn.mirevo.wework.sdk.api.req.DelScheduleReq;
import cn.mirevo.wework.sdk.api.req.QyCalendar;
import cn.mirevo.wework.sdk.api.req.UpdateScheduleReq;
import cn.mirevo.wework.sdk.callback.suite.auth.SuiteTicket;
import cn.mirevo.wework.sdk.common.utils.JacksonUtil;
import cn.mirevo.wework.sdk.dao.entity.QyapiProviderToken;
import cn.mirevo.wework.sdk.dao.entity.QyapiSuiteToken;
import cn.mirevo.wework.sdk.dao.mapper.QyapiProviderTokenMapper;
import cn.mirevo.wework.sdk.dao.mapper.QyapiSuiteTokenMapper;
import cn.mirevo.wework.sdk.entity.Ticket;
import cn.mirevo.wework.sdk.entity.agent.Agent;
import cn.mirevo.wework.sdk.entity.agent.AgentInfo;
import cn.mirevo.wework.sdk.entity.agent.AgentList;
import cn.mirevo.wework.sdk.entity.agent.SetAgentParams;
import cn.mirevo.wework.sdk.entity.calendar.CalendarAddResp;
import cn.mirevo.wework.sdk.entity.calendar.CalendarDetailResp;
import cn.mirevo.wework.sdk.entity.calendar.ScheduleAddResp;
import cn.mirevo.wework.sdk.entity.chat.ChatData;
import cn.mirevo.wework.sdk.entity.chat.EncryptChatData;
import cn.mirevo.wework.sdk.entity.chat.MediaData;
import cn.mirevo.wework.sdk.entity.chat.PermitUserDto;
import cn.mirevo.wework.sdk.entity.custmized.CustomizedAuthUrl;
import cn.mirevo.wework.sdk.entity.externalpay.BillListInfo;
import cn.mirevo.wework.sdk.entity.externalpay.BillListResp;
import cn.mirevo.wework.sdk.entity.miniprogram.Jscode2sessionResp;
import cn.mirevo.wework.sdk.entity.oa.ApplyEventResp;
import cn.mirevo.wework.sdk.entity.oa.ApproveDetailResp;
import cn.mirevo.wework.sdk.entity.oauth2.UserDetail;
import cn.mirevo.wework.sdk.entity.oauth2.Userinfo;
import cn.mirevo.wework.sdk.response.ResponseBody;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;
import cn.mirevo.wework.sdk.token.service.ProviderTokenService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

/**
 * The other WeCom clients, provider and suite tokens, the chat archive and the Api beans no client wraps (issue 6).
 */
class OtherClientsTest extends PipelineTestSupport {

    private static final Class<?>[] CORP = {String.class};
    private static final Class<?>[] CORP_STRING = {String.class, String.class};

    @Autowired
    private ProviderTokenService providerTokenService;
    @Autowired
    private CustomizedTokenService customizedTokenService;
    @Autowired
    private QyapiProviderTokenMapper providerTokenMapper;
    @Autowired
    private QyapiSuiteTokenMapper suiteTokenMapper;
    @Autowired
    private CorpContextApi corpContextApi;
    @Autowired
    private UpstreamOrDownstreamApi upstreamOrDownstreamApi;
    @Autowired
    private WwMaterialApi wwMaterialApi;
    @Value("${qyapi.host}")
    private String qyapiHost;
    @Value("${qyapi.corp.id}")
    private String providerCorpId;

    private static <T> T body(ResponseBody response, Class<T> type) {
        assertThat(response.getErrorMsg()).isIn(null, "ok");
        return JacksonUtil.str2Obj(response.getBody(), type);
    }

    /** seeds an item the API cannot create (POST /__test/put/{resource}?id=) */
    private void seed(String corpId, String resource, String id, Map<String, ?> item) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        new RestTemplate().postForObject(qyapiHost + "/__test/put/" + resource + "?owner=" + corpId + "&id=" + id,
            new HttpEntity<>(item, headers), String.class);
    }

    /**
     * The provider's secret kept for this corp; a token kept from an earlier run is fetched again.
     */
    private void providerSecret(String corpId) {
        QyapiProviderToken row = providerTokenMapper.getAccessToken(corpId);
        if (row == null) {
            providerTokenMapper.insert(QyapiProviderToken.builder().corpId(corpId).providerSecret("provider-secret")
                .createTime(new Date()).build());
        } else {
            row.setExpireTime(new Date(0));
            providerTokenMapper.updateById(row);
        }
    }

    @Test
    void agentSetIsReadBackAndListed() {
        String corpId = authorisedCorp();
        SetAgentParams params = new SetAgentParams();
        params.setAgentId(1000002);
        params.setName("客户管家");
        call(AgentClient.class, "setAgent", new Class<?>[] {String.class, SetAgentParams.class}, corpId, params);

        Agent agent = body(call(AgentClient.class, "getAgent", new Class<?>[] {String.class, Integer.class}, corpId,
            1000002), Agent.class);
        assertThat(agent.getName()).isEqualTo("客户管家");
        assertThat(body(call(AgentClient.class, "getAgentList", CORP, corpId), AgentList.class).getAgentList())
            .extracting(AgentInfo::getAgentId).contains(1000002);
    }

    @Test
    void calendarAddedIsReadBackByItsId() {
        String corpId = authorisedCorp();
        QyCalendar calendar = new QyCalendar();
        calendar.setOrganizer("zhangsan");
        calendar.setSummary("周会");
        AddCalendarReq add = new AddCalendarReq();
        add.setCalendar(calendar);
        String calId = body(call(CalendarClient.class, "addCalendar", new Class<?>[] {String.class, AddCalendarReq.class},
            corpId, add), CalendarAddResp.class).getCalId();
        assertThat(calId).isNotBlank();

        CalendarDetailReq get = new CalendarDetailReq();
        get.setCalIdList(List.of(calId));
        CalendarDetailResp detail = body(call(CalendarClient.class, "getCalendarDetail",
            new Class<?>[] {String.class, CalendarDetailReq.class}, corpId, get), CalendarDetailResp.class);
        assertThat(detail.getCalendarList()).singleElement().extracting(QyCalendar::getSummary).isEqualTo("周会");
    }

    @Test
    void scheduleIsAddedUpdatedAndDeletedAndASecondDeleteIsAWeworkError() {
        String corpId = authorisedCorp();
        AddScheduleReq.Schedule schedule = new AddScheduleReq.Schedule();
        schedule.setStartTime(1700000000L);
        schedule.setEndTime(1700003600L);
        schedule.setSummary("拜访客户");
        AddScheduleReq add = new AddScheduleReq();
        add.setSchedule(schedule);
        String id = body(call(ScheduleClient.class, "addSchedule", new Class<?>[] {String.class, AddScheduleReq.class},
            corpId, add), ScheduleAddResp.class).getScheduleId();
        assertThat(id).isNotBlank();

        schedule.setScheduleId(id);
        UpdateScheduleReq update = new UpdateScheduleReq();
        update.setSchedule(schedule);
        assertThat(call(ScheduleClient.class, "updateSchedule", new Class<?>[] {String.class, UpdateScheduleReq.class},
            corpId, update).getErrorMsg()).isNull();
        DelScheduleReq del = new DelScheduleReq();
        del.setScheduleId(id);
        Class<?>[] types = {String.class, DelScheduleReq.class};
        assertThat(call(ScheduleClient.class, "delSchedule", types, corpId, del).getErrorMsg()).isNull();

        assertThat(call(ScheduleClient.class, "delSchedule", types, corpId, del).getErrorCode()).isEqualTo(46004);
    }

    @Test
    void oauth2CodeGivesTheMemberAndItsTicketHisDetail() {
        String corpId = authorisedCorp();
        Userinfo info = body(call(WwOauth2Client.class, "getUserinfo", CORP_STRING, corpId, "code-1"), Userinfo.class);
        assertThat(info.getUserId()).isNotBlank();
        UserDetail detail = body(call(WwOauth2Client.class, "getUserdetail", CORP_STRING, corpId, info.getUserTicket()),
            UserDetail.class);
        assertThat(detail.getUserId()).isEqualTo(info.getUserId());
    }

    @Test
    void customizedAppCallsUseTheProviderTokenOrTheCorpToken() {
        providerSecret(providerCorpId);
        CustomizedAuthUrl url = body(call(CustomizedClient.class, "getCustomizedAuthUrl",
            new Class<?>[] {List.class, String.class}, List.of("tpl-1"), "state-1"), CustomizedAuthUrl.class);
        assertThat(url.getQrcodeUrl()).contains("tpl-1").contains("state-1");

        String corpId = authorisedCorp();
        String openCorpId = body(call(CustomizedClient.class, "getOpenCorpId", CORP, corpId), String.class);
        assertThat(openCorpId).isNotBlank().isNotEqualTo(corpId);
        Map<String, String> openUserIds = body(call(CustomizedClient.class, "getOpenUserIdMap",
            new Class<?>[] {String.class, List.class}, corpId, List.of("zhangsan", "lisi")), Map.class);
        assertThat(openUserIds).containsOnlyKeys("zhangsan", "lisi");
    }

    @Test
    void jsSdkTicketsAreOnePerKind() {
        String corpId = authorisedCorp();
        Ticket agent = body(call(JsSdkClient.class, "getAgentTicket", CORP, corpId), Ticket.class);
        Ticket jsapi = body(call(JsSdkClient.class, "getJsapiTicket", CORP, corpId), Ticket.class);
        assertThat(agent.getTicket()).isNotBlank().isNotEqualTo(jsapi.getTicket());
    }

    @Test
    void miniprogramSessionIsForTheCallingCorp() {
        String corpId = authorisedCorp();
        Jscode2sessionResp session = body(call(MiniprogramClient.class, "jscode2session", CORP_STRING, corpId, "js-1"),
            Jscode2sessionResp.class);
        assertThat(session.getCorpId()).isEqualTo(corpId);
        assertThat(session.getSessionKey()).isNotBlank();
    }

    @Test
    void approvalAppliedIsReadBack() {
        String corpId = authorisedCorp();
        String templateId = "tpl-" + UUID.randomUUID();
        ApplyEventReq apply = new ApplyEventReq();
        apply.setCreatorUserId("zhangsan");
        apply.setTemplateId(templateId);
        String spNo = body(call(OaClient.class, "applyEvent", new Class<?>[] {String.class, ApplyEventReq.class}, corpId,
            apply), ApplyEventResp.class).getSpNo();
        ApproveDetailReq get = new ApproveDetailReq();
        get.setSpNo(spNo);
        ApproveDetailResp approval = body(call(OaClient.class, "approveDetail",
            new Class<?>[] {String.class, ApproveDetailReq.class}, corpId, get), ApproveDetailResp.class);
        assertThat(approval.getInfo().getSpNo()).isEqualTo(spNo);
        assertThat(approval.getInfo().getTemplateId()).isEqualTo(templateId);
    }

    @Test
    void billListHoldsTheCorpsBill() {
        String corpId = authorisedCorp();
        String transactionId = "tx-" + UUID.randomUUID();
        seed(corpId, "externalpay/bill", transactionId, Map.of("transaction_id", transactionId, "trade_state", 1));
        BillListResp bills = body(call(WeworkPayClient.class, "getBillList",
            new Class<?>[] {String.class, Long.class, Long.class, String.class, Integer.class}, corpId,
            1700000000L, 1700086400L, null, 100), BillListResp.class);
        assertThat(bills.getBillList()).extracting(BillListInfo::getTransactionId).contains(transactionId);
    }

    @Test
    void chatArchivePermitUsersAndChatDataAfterASeq() {
        String corpId = authorisedCorp();
        String userId = "user-" + UUID.randomUUID();
        seed(corpId, "msgaudit/permit_user", userId, Map.of());
        assertThat(body(call(FinanceClient.class, "getPermitUserList", new Class<?>[] {String.class, Integer.class},
            corpId, null), PermitUserDto.class).getIds()).contains(userId);

        ChatApiFactory.put(new ChatApiBuilder().corpId(corpId).secret("msgaudit-secret").build());
        for (int seq = 1; seq <= 3; seq++) {
            String msg = Base64.getEncoder().encodeToString(("{\"msgid\":\"m" + seq + "\"}").getBytes());
            seed(corpId, "__finance", "m" + seq, Map.of("seq", seq, "msgid", "m" + seq, "publickey_ver", 1,
                "encrypt_random_key", "key", "encrypt_chat_msg", msg));
        }
        ChatData data = body(call(FinanceClient.class, "getChatData",
            new Class<?>[] {String.class, Long.class, Integer.class}, corpId, 1L, 1), ChatData.class);
        assertThat(data.getChatdata()).extracting(EncryptChatData::getSeq).containsExactly(2L);

        ResponseBody notInitialised = call(FinanceClient.class, "getChatData",
            new Class<?>[] {String.class, Long.class, Integer.class}, authorisedCorp(), 0L, 10);
        assertThat(notInitialised.getErrorMsg()).contains("企业未初始化会话内容存档");
    }

    /**
     * CorpContextApi, UpstreamOrDownstreamApi and WwMaterialApi (no client wraps them) reach the stand-in; the uploaded
     * file is then read back as chat-archive media.
     */
    @Test
    void unwrappedApiBeansReachTheStandIn() throws Exception {
        String corpId = authorisedCorp();
        String token = customizedTokenService.getAgentAccessToken(corpId);
        assertThat(corpContextApi.getDownstreamAccessToken(token, "corp-downstream", 1000002)).isNotBlank();
        assertThat(upstreamOrDownstreamApi.getExternalUserInfo(token, "openid", "unionid", corpId).getErrCode())
            .isZero();

        Path file = Files.createTempFile("voice", ".amr");
        Files.write(file, "语音".getBytes(StandardCharsets.UTF_8));
        String mediaId = wwMaterialApi.uploadMaterial(token, "voice", file.toFile()).getMediaId();
        ChatApiFactory.put(new ChatApiBuilder().corpId(corpId).secret("msgaudit-secret").build());
        MediaData media = body(call(FinanceClient.class, "getMediaData", new Class<?>[] {String.class, String.class,
            String.class}, corpId, mediaId, null), MediaData.class);
        assertThat(new String(media.getData(), StandardCharsets.UTF_8)).isEqualTo("语音");
    }

    @Test
    void providerTokenIsKeptWhileValidAndRefreshedWhenExpired() {
        String corpId = "provider-" + UUID.randomUUID();
        assertThat(providerTokenService.getProviderToken(corpId)).isNull();
        providerSecret(corpId);
        String fresh = providerTokenService.getProviderToken(corpId);
        assertThat(fresh).isNotBlank();
        assertThat(providerTokenService.getProviderToken(corpId)).isEqualTo(fresh);

        QyapiProviderToken row = providerTokenMapper.getAccessToken(corpId);
        row.setAccessToken("expired-token");
        row.setExpireTime(new Date(System.currentTimeMillis() - 1000));
        providerTokenMapper.updateById(row);
        String refreshed = providerTokenService.getProviderToken(corpId);
        assertThat(refreshed).isNotBlank().isNotEqualTo("expired-token");
        assertThat(providerTokenMapper.getAccessToken(corpId).getAccessToken()).isEqualTo(refreshed);
    }

    @Test
    void suiteTokenIsFetchedWithTheStoredTicketAndSaved() {
        String suiteId = "suite-" + UUID.randomUUID();
        assertThat(providerTokenService.getSuiteAccessToken(suiteId)).isNull();
        suiteTokenMapper.insert(QyapiSuiteToken.builder().suiteId(suiteId).suiteSecret("suite-secret")
            .createTime(new Date()).build());
        SuiteTicket ticket = new SuiteTicket();
        ticket.setSuiteId(suiteId);
        ticket.setSuiteTicket("ticket-1");
        ticket.setTimestamp(System.currentTimeMillis() / 1000);
        providerTokenService.setSuiteTicket(ticket);

        String token = providerTokenService.getSuiteAccessToken(suiteId);
        assertThat(token).isNotBlank();
        QyapiSuiteToken row = suiteTokenMapper.getAccessToken(suiteId);
        assertThat(row.getSuiteTicket()).isEqualTo("ticket-1");
        assertThat(row.getAccessToken()).isEqualTo(token);
        assertThat(row.getAccessTokenExpireTime()).isAfter(new Date());
    }
}
