/*
 * Integration tests for the remaining WeCom clients, called by reflection through the base class's
 * call helper with explicit parameter-type arrays, plus direct tests of the provider and suite
 * token services and of three Api beans that take an agent access token. corpWithMembers creates
 * the members zhangsan and lisi through UserClient. providerSecret prepares a provider-token row,
 * and suiteWithTicket stores a suite secret and hands a ticket to the token service so that a
 * suite token can be fetched. body fails the test unless the message is null or "ok", and then
 * parses the response. Most tests create, set or seed data, read it back through the clients, and
 * check the error codes that repeated or unknown operations return.
 */
package cn.mirevo.wework.sdk;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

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
import cn.mirevo.wework.sdk.api.UserClient;
import cn.mirevo.wework.sdk.api.WeworkPayClient;
import cn.mirevo.wework.sdk.api.WwMaterialApi;
import cn.mirevo.wework.sdk.api.WwOauth2Client;
import cn.mirevo.wework.sdk.api.chat.ChatApiBuilder;
import cn.mirevo.wework.sdk.api.chat.ChatApiFactory;
import cn.mirevo.wework.sdk.api.external.MassMsgPushClient;
import cn.mirevo.wework.sdk.api.req.AddCalendarReq;
import cn.mirevo.wework.sdk.api.req.AddScheduleReq;
import cn.mirevo.wework.sdk.api.req.ApplyEventReq;
import cn.mirevo.wework.sdk.api.req.ApproveDetailReq;
import cn.mirevo.wework.sdk.api.req.CalendarDetailReq;
import cn.mirevo.wework.sdk.api.req.DelScheduleReq;
import cn.mirevo.wework.sdk.api.req.NodeApprover;
import cn.mirevo.wework.sdk.api.req.OaTemplateDetailReq;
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
import cn.mirevo.wework.sdk.entity.agent.AgentMsgBase;
import cn.mirevo.wework.sdk.entity.agent.SendMsgResult;
import cn.mirevo.wework.sdk.entity.agent.SetAgentParams;
import cn.mirevo.wework.sdk.entity.agent.msg.TextCardMsg;
import cn.mirevo.wework.sdk.entity.agent.userid.UserId;
import cn.mirevo.wework.sdk.entity.agent.userid.UserIds;
import cn.mirevo.wework.sdk.entity.calendar.CalendarAddResp;
import cn.mirevo.wework.sdk.entity.calendar.CalendarDetailResp;
import cn.mirevo.wework.sdk.entity.calendar.ScheduleAddResp;
import cn.mirevo.wework.sdk.entity.chat.MediaData;
import cn.mirevo.wework.sdk.entity.contact.user.UserInfo;
import cn.mirevo.wework.sdk.entity.corpcontext.CorpExternalUserId;
import cn.mirevo.wework.sdk.entity.corpcontext.CorpShareApp;
import cn.mirevo.wework.sdk.entity.custmized.CustomizedAuthUrl;
import cn.mirevo.wework.sdk.entity.custmized.OpenExternalUserId;
import cn.mirevo.wework.sdk.entity.custmized.OpenExternalUserIds;
import cn.mirevo.wework.sdk.entity.externalpay.BillListInfo;
import cn.mirevo.wework.sdk.entity.externalpay.BillListResp;
import cn.mirevo.wework.sdk.entity.miniprogram.Jscode2sessionResp;
import cn.mirevo.wework.sdk.entity.msg.TextCard;
import cn.mirevo.wework.sdk.entity.oa.ApplyEventResp;
import cn.mirevo.wework.sdk.entity.oa.ApproveDetailResp;
import cn.mirevo.wework.sdk.entity.oa.SpInfo;
import cn.mirevo.wework.sdk.entity.oa.TemplateDetailResp;
import cn.mirevo.wework.sdk.entity.oa.TextLang;
import cn.mirevo.wework.sdk.entity.oauth2.UserDetail;
import cn.mirevo.wework.sdk.entity.oauth2.Userdetail3rd;
import cn.mirevo.wework.sdk.entity.oauth2.Userinfo;
import cn.mirevo.wework.sdk.entity.oauth2.Userinfo3rd;
import cn.mirevo.wework.sdk.entity.upStreamOrDownstream.IdInfoDto;
import cn.mirevo.wework.sdk.response.ResponseBody;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;
import cn.mirevo.wework.sdk.token.service.ProviderTokenService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/**
 * The other WeCom clients, provider and suite tokens, the chat archive and the Api beans no client wraps.
 */
class OtherClientsTest extends PipelineTestSupport {

    /**
     * Parameter-type arrays for call. They must match the client method's declared types exactly:
     * CORP_AGENT needs a boxed Integer agent id, and CORP_LIST a java.util.List.
     */
    private static final Class<?>[] CORP = {String.class};
    private static final Class<?>[] CORP_STRING = {String.class, String.class};
    private static final Class<?>[] CORP_LIST = {String.class, List.class};
    private static final Class<?>[] CORP_AGENT = {String.class, Integer.class};

    @Autowired
    private ProviderTokenService providerTokenService;
    /**
     * Supplies agent access tokens for the Api beans, which take a token instead of a corp id.
     */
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
    @Value("${qyapi.corp.id}")
    private String providerCorpId;

    /**
     * Any message other than null or "ok" fails the test before the body is parsed into type.
     */
    private static <T> T body(ResponseBody response, Class<T> type) {
        assertThat(response.getErrorMsg()).isIn(null, "ok");
        return JacksonUtil.str2Obj(response.getBody(), type);
    }

    /** a corp with the members zhangsan and lisi, created through UserClient */
    private String corpWithMembers() {
        // Both members are created in department 1, and each create must return a null message;
        // later tests address them by these ids.
        String corpId = authorisedCorp();
        for (String userId : List.of("zhangsan", "lisi")) {
            UserInfo user = new UserInfo();
            user.setUserId(userId);
            user.setName(userId);
            user.setDepartment(List.of(1));
            assertThat(call(UserClient.class, "create", new Class<?>[] {String.class, UserInfo.class}, corpId, user)
                .getErrorMsg()).isNull();
        }
        return corpId;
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

    /** a suite whose secret is kept and whose ticket WeCom has pushed */
    private String suiteWithTicket() {
        // A random suite id gives each test its own suite row, created with a secret but no token.
        String suiteId = "suite-" + UUID.randomUUID();
        suiteTokenMapper.insert(QyapiSuiteToken.builder().suiteId(suiteId).suiteSecret("suite-secret")
            .createTime(new Date()).build());
        SuiteTicket ticket = new SuiteTicket();
        ticket.setSuiteId(suiteId);
        ticket.setSuiteTicket("ticket-1");
        // The ticket timestamp is in seconds, the current milliseconds divided by 1000.
        ticket.setTimestamp(System.currentTimeMillis() / 1000);
        // suiteTokenIsFetchedWithTheStoredTicketAndSaved checks that this ticket ends up in the
        // suite row.
        providerTokenService.setSuiteTicket(ticket);
        return suiteId;
    }

    /**
     * A text-card message from agent 1000002, the agent id the tests seed; toUser separates
     * recipients with "|".
     */
    private static AgentMsgBase textCard(String toUser) {
        TextCard card = new TextCard();
        card.setTitle("审批提醒");
        card.setUrl("https://example.com");
        TextCardMsg msg = new TextCardMsg();
        msg.setMsgType("textcard");
        msg.setAgentId(1000002);
        msg.setToUser(toUser);
        msg.setTextCard(card);
        return msg;
    }

    /**
     * Two agents are seeded. setAgent sends only a name and a home URL, so the seeded description
     * must survive, and the list shows both agents in seed order with the new name.
     */
    @Test
    void agentSetUpdatesOnlyTheFieldsSentAndTheListShowsIt() {
        String corpId = authorisedCorp();
        seed(corpId, "agent", "1000002", Map.of("agentid", 1000002, "name", "客户管家", "description", "客户联系"));
        seed(corpId, "agent", "1000003", Map.of("agentid", 1000003, "name", "审批"));
        SetAgentParams params = new SetAgentParams();
        params.setAgentId(1000002);
        params.setName("新客户管家");
        params.setHomeUrl("https://example.com/home");
        // The result of setAgent is not checked; the reads that follow show its effect.
        call(AgentClient.class, "setAgent", new Class<?>[] {String.class, SetAgentParams.class}, corpId, params);

        Agent agent = body(call(AgentClient.class, "getAgent", CORP_AGENT, corpId, 1000002), Agent.class);
        assertThat(agent).extracting(Agent::getName, Agent::getDescription, Agent::getHomeUrl)
            .containsExactly("新客户管家", "客户联系", "https://example.com/home");
        assertThat(body(call(AgentClient.class, "getAgentList", CORP, corpId), AgentList.class).getAgentList())
            .extracting(AgentInfo::getAgentId, AgentInfo::getName)
            .containsExactly(tuple(1000002, "新客户管家"), tuple(1000003, "审批"));
    }

    /**
     * A message to zhangsan, lisi and nobody reports only "nobody" as invalid. Recalling it works
     * once, and a second recall gives 46004. A message whose only recipient is unknown is refused
     * with 81013.
     */
    @Test
    void appMessageNamesTheUnknownMembersAndIsRecalledOnce() {
        String corpId = corpWithMembers();
        seed(corpId, "agent", "1000002", Map.of("agentid", 1000002));
        Class<?>[] types = {String.class, AgentMsgBase.class};
        SendMsgResult sent = body(call(AgentClient.class, "sendMsg", types, corpId, textCard("zhangsan|lisi|nobody")),
            SendMsgResult.class);
        assertThat(sent.getInvalidUser()).isEqualTo("nobody");

        // Parsing into Object only checks that the first recall succeeded.
        body(call(MassMsgPushClient.class, "recallMsg", CORP_STRING, corpId, sent.getMsgId()), Object.class);
        assertThat(call(MassMsgPushClient.class, "recallMsg", CORP_STRING, corpId, sent.getMsgId()).getErrorCode())
            .isEqualTo(46004);
        assertThat(call(AgentClient.class, "sendMsg", types, corpId, textCard("nobody")).getErrorCode()).isEqualTo(81013);
    }

    /**
     * Member ids map to the provider's open ids and back, and unknown ids drop out or are listed
     * as invalid. Seeded external contacts get new ids, a group-chat lookup returns only the
     * contacts in that chat, and a new id converts back to the original.
     */
    @Test
    void memberAndContactIdsConvertToTheProvidersIdsAndBack() {
        String corpId = corpWithMembers();
        Map<String, String> openUserIds = body(call(CustomizedClient.class, "getOpenUserIdMap", CORP_LIST, corpId,
            List.of("zhangsan", "lisi", "nobody")), Map.class);
        // "nobody" is not a member, so it is missing from the map rather than mapped to a null
        // value.
        assertThat(openUserIds).containsOnlyKeys("zhangsan", "lisi");
        UserIds userIds = body(call(AgentClient.class, "convertOpenUserId",
            new Class<?>[] {String.class, List.class, Integer.class}, corpId,
            List.of(openUserIds.get("zhangsan"), openUserIds.get("lisi"), "wnever"), 1000002), UserIds.class);
        assertThat(userIds.getUserIdList()).extracting(UserId::getUserId).containsExactly("zhangsan", "lisi");
        assertThat(userIds.getInvalidOpenUserIdList()).containsExactly("wnever");

        for (String contactId : List.of("wm-a", "wm-b")) {
            // Contacts wm-a and wm-b are seeded, and the chat wr-1 holds only wm-b, which is why
            // the chat lookup returns just wm-b.
            seed(corpId, "externalcontact", contactId, Map.of("external_contact", Map.of("external_userid", contactId)));
        }
        seed(corpId, "externalcontact/groupchat", "wr-1", Map.of("chat_id", "wr-1", "member_list",
            List.of(Map.of("userid", "wm-b", "type", 2))));
        OpenExternalUserIds newIds = body(call(CustomizedClient.class, "getNewExternalUserId", CORP_LIST, corpId,
            List.of("wm-a", "wm-b", "wm-nobody")), OpenExternalUserIds.class);
        assertThat(newIds.getItems()).extracting(OpenExternalUserId::getExternalUserId).containsExactly("wm-a", "wm-b");
        assertThat(body(call(CustomizedClient.class, "getNewChatExternalUserId",
            new Class<?>[] {String.class, String.class, List.class}, corpId, "wr-1", List.of("wm-a", "wm-b")),
            OpenExternalUserIds.class).getItems()).extracting(OpenExternalUserId::getExternalUserId).containsExactly("wm-b");
        // wm-a's new id is converted back through AgentClient, with agent 1000002, to the original
        // id.
        String serviceId = newIds.getItems().get(0).getNewExternalUserId();
        assertThat(body(call(AgentClient.class, "convertOpenExternalUserId",
            new Class<?>[] {String.class, String.class, Integer.class}, corpId, serviceId, 1000002), String.class))
            .isEqualTo("wm-a");
    }

    /**
     * getCustomizedAuthUrl has no corp parameter, so the provider corp's row is prepared first,
     * and the QR-code URL must carry the template id and the state. For an authorised corp,
     * getOpenCorpId works while an unknown corp gets 40013. Migration finishes for the list [1,
     * 2], and [3] gives 40058.
     */
    @Test
    void customizedAppCallsUseTheProviderTokenForAnAuthorisedCorp() {
        providerSecret(providerCorpId);
        CustomizedAuthUrl url = body(call(CustomizedClient.class, "getCustomizedAuthUrl",
            new Class<?>[] {List.class, String.class}, List.of("tpl-1"), "state-1"), CustomizedAuthUrl.class);
        assertThat(url.getQrcodeUrl()).contains("tpl-1").contains("state-1");

        String corpId = authorisedCorp();
        // The agent token is fetched and its value discarded before any CustomizedClient call for
        // this corp.
        customizedTokenService.getAgentAccessToken(corpId);
        seed(corpId, "agent", "1000002", Map.of("agentid", 1000002));
        body(call(CustomizedClient.class, "getOpenCorpId", CORP, corpId), String.class);
        assertThat(call(CustomizedClient.class, "getOpenCorpId", CORP, "corp-never").getErrorCode()).isEqualTo(40013);
        Class<?>[] types = {String.class, Integer.class, List.class};
        assertThat(call(CustomizedClient.class, "finishOpenidMigration", types, corpId, 1000002, List.of(1, 2))
            .getErrorMsg()).isNull();
        assertThat(call(CustomizedClient.class, "finishOpenidMigration", types, corpId, 1000002, List.of(3))
            .getErrorCode()).isEqualTo(40058);
    }

    /**
     * A code gives a member and a user ticket, and the ticket gives the detail of that same
     * member. The third-party pair does the same through a suite that has a ticket, and matches
     * both corp and user.
     */
    @Test
    void oauth2CodeGivesTheMemberAndItsTicketHisDetail() {
        String corpId = authorisedCorp();
        Userinfo info = body(call(WwOauth2Client.class, "getUserinfo", CORP_STRING, corpId, "code-1"), Userinfo.class);
        UserDetail detail = body(call(WwOauth2Client.class, "getUserdetail", CORP_STRING, corpId, info.getUserTicket()),
            UserDetail.class);
        assertThat(detail.getUserId()).isEqualTo(info.getUserId());

        String suiteId = suiteWithTicket();
        Userinfo3rd info3rd = body(call(WwOauth2Client.class, "getUserinfo3rd", CORP_STRING, suiteId, "code-2"),
            Userinfo3rd.class);
        Userdetail3rd detail3rd = body(call(WwOauth2Client.class, "getUserdetail3rd", CORP_STRING, suiteId,
            info3rd.getUserTicket()), Userdetail3rd.class);
        assertThat(detail3rd).extracting(Userdetail3rd::getCorpId, Userdetail3rd::getUserId)
            .containsExactly(info3rd.getCorpId(), info3rd.getUserId());
    }

    /**
     * getAgentTicket must equal the ticket fetched by type "agent_config" and differ from the
     * jsapi ticket.
     */
    @Test
    void agentTicketIsTheAgentConfigTypeAndNotTheJsapiTicket() {
        String corpId = authorisedCorp();
        Ticket agent = body(call(JsSdkClient.class, "getAgentTicket", CORP, corpId), Ticket.class);
        Ticket jsapi = body(call(JsSdkClient.class, "getJsapiTicket", CORP, corpId), Ticket.class);
        assertThat(body(call(JsSdkClient.class, "getTicketByType", CORP_STRING, corpId, "agent_config"), Ticket.class)
            .getTicket()).isEqualTo(agent.getTicket()).isNotEqualTo(jsapi.getTicket());
    }

    @Test
    void miniprogramSessionIsForTheCallingCorp() {
        String corpId = authorisedCorp();
        // The session is expected to carry the corp the call was made for.
        Jscode2sessionResp session = body(call(MiniprogramClient.class, "jscode2session", CORP_STRING, corpId, "js-1"),
            Jscode2sessionResp.class);
        assertThat(session.getCorpId()).isEqualTo(corpId);
    }

    /**
     * A template named "请假" is seeded and read back. An application by zhangsan, with lisi as
     * approver and as notifyer, comes back with its number, the template's name as its sp name,
     * and both roles filled by lisi.
     */
    @Test
    void approvalAppliedOnAKeptTemplateIsReadBackWithItsApproverAndNotifyer() {
        String corpId = corpWithMembers();
        seed(corpId, "oa/template", "tpl-leave", Map.of("template_names", List.of(Map.of("text", "请假", "lang", "zh_CN")),
            "template_content", Map.of("controls", List.of())));
        OaTemplateDetailReq template = new OaTemplateDetailReq();
        template.setTemplateId("tpl-leave");
        assertThat(body(call(OaClient.class, "templateDetail", new Class<?>[] {String.class, OaTemplateDetailReq.class},
            corpId, template), TemplateDetailResp.class).getTemplateNames()).extracting(TextLang::getText)
            .containsExactly("请假");

        NodeApprover approver = new NodeApprover();
        approver.setAttr(1);
        approver.setUserId(List.of("lisi"));
        ApplyEventReq apply = new ApplyEventReq();
        apply.setCreatorUserId("zhangsan");
        apply.setTemplateId("tpl-leave");
        apply.setNodeApprover(List.of(approver));
        apply.setNotifyer(List.of("lisi"));
        String spNo = body(call(OaClient.class, "applyEvent", new Class<?>[] {String.class, ApplyEventReq.class},
            corpId, apply), ApplyEventResp.class).getSpNo();
        ApproveDetailReq get = new ApproveDetailReq();
        get.setSpNo(spNo);
        SpInfo info = body(call(OaClient.class, "approveDetail", new Class<?>[] {String.class, ApproveDetailReq.class},
            corpId, get), ApproveDetailResp.class).getInfo();
        assertThat(info).extracting(SpInfo::getSpNo, SpInfo::getSpName, i -> i.getApplyer().getUserId())
            .containsExactly(spNo, "请假", "zhangsan");
        assertThat(info.getSpRecords().get(0).getDetails().get(0).getApprover().getUserId()).isEqualTo("lisi");
        assertThat(info.getNotifyer().get(0).getUserId()).isEqualTo("lisi");
    }

    /**
     * Two calendars are added, and their ids are collected in creation order into the detail
     * request, which returns them in that same order with their summaries.
     */
    @Test
    void calendarsAddedAreReadBackByTheirIds() {
        String corpId = corpWithMembers();
        CalendarDetailReq get = new CalendarDetailReq();
        // A mutable list is needed because each new calendar id is appended to it in the loop.
        get.setCalIdList(new java.util.ArrayList<>());
        for (String summary : List.of("周会", "月会")) {
            QyCalendar calendar = new QyCalendar();
            calendar.setOrganizer("zhangsan");
            calendar.setSummary(summary);
            AddCalendarReq add = new AddCalendarReq();
            add.setCalendar(calendar);
            get.getCalIdList().add(body(call(CalendarClient.class, "addCalendar",
                new Class<?>[] {String.class, AddCalendarReq.class}, corpId, add), CalendarAddResp.class).getCalId());
        }
        CalendarDetailResp detail = body(call(CalendarClient.class, "getCalendarDetail",
            new Class<?>[] {String.class, CalendarDetailReq.class}, corpId, get), CalendarDetailResp.class);
        assertThat(detail.getCalendarList()).extracting(QyCalendar::getCalId, QyCalendar::getSummary)
            .containsExactly(tuple(get.getCalIdList().get(0), "周会"), tuple(get.getCalIdList().get(1), "月会"));
    }

    /**
     * One schedule object is added, given its returned id, updated and deleted. After that, both a
     * second delete and an update give 46004.
     */
    @Test
    void scheduleIsAddedUpdatedAndDeletedOnceAndThenUnknown() {
        String corpId = authorisedCorp();
        AddScheduleReq.Schedule schedule = new AddScheduleReq.Schedule();
        schedule.setStartTime(1700000000L);
        schedule.setEndTime(1700003600L);
        schedule.setSummary("拜访客户");
        AddScheduleReq add = new AddScheduleReq();
        add.setSchedule(schedule);
        String id = body(call(ScheduleClient.class, "addSchedule", new Class<?>[] {String.class, AddScheduleReq.class},
            corpId, add), ScheduleAddResp.class).getScheduleId();

        // The add request's schedule object is reused, so the update carries the same times and
        // summary plus the new id.
        schedule.setScheduleId(id);
        UpdateScheduleReq update = new UpdateScheduleReq();
        update.setSchedule(schedule);
        Class<?>[] updateTypes = {String.class, UpdateScheduleReq.class};
        assertThat(call(ScheduleClient.class, "updateSchedule", updateTypes, corpId, update).getErrorMsg()).isNull();
        DelScheduleReq del = new DelScheduleReq();
        del.setScheduleId(id);
        Class<?>[] types = {String.class, DelScheduleReq.class};
        assertThat(call(ScheduleClient.class, "delSchedule", types, corpId, del).getErrorMsg()).isNull();

        assertThat(call(ScheduleClient.class, "delSchedule", types, corpId, del).getErrorCode()).isEqualTo(46004);
        assertThat(call(ScheduleClient.class, "updateSchedule", updateTypes, corpId, update).getErrorCode())
            .isEqualTo(46004);
    }

    @Test
    void billListGivesTheBillsPaidInTheRangeAPageAtATime() {
        String corpId = authorisedCorp();
        // Three bills with refunds are seeded. tx-late has a later pay time, and only tx-1 and
        // tx-2 are expected across the two pages.
        for (String tx : List.of("tx-1", "tx-2", "tx-late")) {
            seed(corpId, "externalpay/bill", tx, Map.of("transaction_id", tx, "trade_state", 2,
                "pay_time", tx.equals("tx-late") ? "2023-11-16T07:13:20+08:00" : "2023-11-15T06:13:20+08:00",
                "refund_list", List.of(Map.of("out_refund_no", "r-" + tx, "refund_reqtime", "2023-11-15T09:00:00+08:00"))));
        }
        // Begin and end are Long, the cursor is String and the limit is Integer. The window
        // 1700086400 - 1700000000 = 86400 seconds is one day.
        Class<?>[] types = {String.class, Long.class, Long.class, String.class, Integer.class};
        BillListResp first = body(call(WeworkPayClient.class, "getBillList", types, corpId,
            1700000000L, 1700086400L, null, 1), BillListResp.class);
        assertThat(first.getBillList()).singleElement().satisfies(b -> {
            assertThat(b.getTransactionId()).isEqualTo("tx-1");
            // The offset +08:00 is taken off: 06:13:20 at +08:00 is 22:13:20 UTC on the previous
            // day.
            assertThat(b.getPayTime().toInstant()).isEqualTo(Instant.parse("2023-11-14T22:13:20Z"));
            // The same eight-hour shift applies inside the refund list: 09:00:00 at +08:00 is
            // 01:00:00 UTC.
            assertThat(b.getRefundList().get(0).getRefundReqtime().toInstant()).isEqualTo(Instant.parse("2023-11-15T01:00:00Z"));
        });
        BillListResp second = body(call(WeworkPayClient.class, "getBillList", types, corpId,
            1700000000L, 1700086400L, first.getNextCursor(), 1), BillListResp.class);
        assertThat(second.getBillList()).extracting(BillListInfo::getTransactionId).containsExactly("tx-2");
        // An empty next cursor after tx-2 marks the last page.
        assertThat(second.getNextCursor()).isEmpty();
    }

    /** CorpContextApi and UpstreamOrDownstreamApi (no client wraps them): the downstream corps a test shares the app with */
    @Test
    void downstreamCorpsSharingTheAppGiveTokensAndTheirContactsOfAUnionid() {
        // Two share entries are seeded for agent 1000002. A null corp returns both, and naming the
        // downstream corp returns only it.
        String corpId = authorisedCorp();
        String token = customizedTokenService.getAgentAccessToken(corpId);
        String downstream = "corp-" + UUID.randomUUID();
        for (String corp : List.of(downstream, "corp-" + UUID.randomUUID())) {
            seed(corpId, "corpgroup/app_share", corp, Map.of("corpid", corp, "corp_name", "下游", "agentid", 1000002));
        }
        assertThat(corpContextApi.getShareAppInfo(token, null, 1000002)).hasSize(2);
        assertThat(corpContextApi.getShareAppInfo(token, downstream, 1000002)).extracting(CorpShareApp::getCorpId)
            .containsExactly(downstream);

        // The downstream token is fetched and discarded; the contact is then seeded in the
        // downstream corp with a unionid.
        corpContextApi.getDownstreamAccessToken(token, downstream, 1000002);
        seed(downstream, "externalcontact", "wm-union", Map.of("external_contact",
            Map.of("external_userid", "wm-union", "unionid", "union-1")));
        // A lookup by unionid through the upstream token finds the contact in the downstream corp,
        // and UpstreamOrDownstreamApi returns the same id for that corp.
        assertThat(corpContextApi.getDownstreamExternalUserId(token, "openid", "union-1", null))
            .extracting(CorpExternalUserId::getCorpId, CorpExternalUserId::getExternalUserId)
            .containsExactly(tuple(downstream, "wm-union"));
        assertThat(upstreamOrDownstreamApi.getExternalUserInfo(token, "openid", "union-1", downstream)
            .getExternalUserInfos()).extracting(IdInfoDto::getExternalUserId).containsExactly("wm-union");
    }

    /**
     * A file uploaded with WwMaterialApi (no client wraps it) is downloaded, and read back as chat-archive media.
     */
    @Test
    void uploadedFileIsReadBackAsChatArchiveMedia() throws Exception {
        String corpId = authorisedCorp();
        String token = customizedTokenService.getAgentAccessToken(corpId);
        // A temp file holding the UTF-8 bytes of "语音" is uploaded as voice material under the
        // agent token.
        Path file = Files.createTempFile("voice", ".amr");
        Files.write(file, "语音".getBytes(StandardCharsets.UTF_8));
        String mediaId = wwMaterialApi.uploadMaterial(token, "voice", file.toFile()).getMediaId();
        Path saved = Files.createTempDirectory("media");
        // The material is saved into a fresh temp directory, and the stream is closed before the
        // file is read, so that its bytes are written out.
        wwMaterialApi.getMaterial(token, mediaId, saved.toString()).getFileOutputStream().close();
        // The download is expected under the uploaded file's own name.
        assertThat(Files.readString(saved.resolve(file.getFileName()))).isEqualTo("语音");
        // A chat API built for this corp with a secret is registered before getMediaData is called
        // for that corp; the third argument, passed as null, is the only other input.
        ChatApiFactory.put(new ChatApiBuilder().corpId(corpId).secret("msgaudit-secret").build());
        MediaData media = body(call(FinanceClient.class, "getMediaData", new Class<?>[] {String.class, String.class,
            String.class}, corpId, mediaId, null), MediaData.class);
        assertThat(new String(media.getData(), StandardCharsets.UTF_8)).isEqualTo("语音");
    }

    /**
     * A corp with no row gets a null token. After a secret is stored it gets a token, and a second
     * call returns the same one. A token whose expiry is one second in the past is replaced, and
     * the new token is written back to the row.
     */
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
        // Setting a known token value and a past expiry makes the refresh visible as a different
        // value.
        row.setExpireTime(new Date(System.currentTimeMillis() - 1000));
        providerTokenMapper.updateById(row);
        String refreshed = providerTokenService.getProviderToken(corpId);
        assertThat(refreshed).isNotEqualTo("expired-token");
        assertThat(providerTokenMapper.getAccessToken(corpId).getAccessToken()).isEqualTo(refreshed);
    }

    @Test
    void suiteTokenIsFetchedWithTheStoredTicketAndSaved() {
        // An unknown suite has no row, so no token is returned.
        assertThat(providerTokenService.getSuiteAccessToken("suite-" + UUID.randomUUID())).isNull();
        String suiteId = suiteWithTicket();
        String token = providerTokenService.getSuiteAccessToken(suiteId);
        assertThat(token).isNotBlank();
        QyapiSuiteToken row = suiteTokenMapper.getAccessToken(suiteId);
        assertThat(row.getSuiteTicket()).isEqualTo("ticket-1");
        assertThat(row.getAccessToken()).isEqualTo(token);
        // The saved row holds the pushed ticket, the fetched token, and an expiry later than the
        // current time.
        assertThat(row.getAccessTokenExpireTime()).isAfter(new Date());
    }
}
