package cn.mirevo.wework.sdk;

import static org.assertj.core.api.Assertions.assertThat;

import cn.mirevo.wework.sdk.api.external.ContactWayClient;
import cn.mirevo.wework.sdk.api.external.CustomerAcquisitionClient;
import cn.mirevo.wework.sdk.api.external.ExternalChatClient;
import cn.mirevo.wework.sdk.api.external.ExternalContactClient;
import cn.mirevo.wework.sdk.api.external.ExternalStatisticClient;
import cn.mirevo.wework.sdk.api.external.ExternalTagClient;
import cn.mirevo.wework.sdk.api.external.JoinGroupMaterialClient;
import cn.mirevo.wework.sdk.api.external.MassMsgPushClient;
import cn.mirevo.wework.sdk.api.external.ProductAlbumClient;
import cn.mirevo.wework.sdk.api.external.TransferClient;
import cn.mirevo.wework.sdk.common.components.LockWrapperSupport;
import cn.mirevo.wework.sdk.common.utils.JacksonUtil;
import cn.mirevo.wework.sdk.dao.entity.BusinessCustomer;
import cn.mirevo.wework.sdk.dao.entity.WeworkApiLog;
import cn.mirevo.wework.sdk.dao.entity.WeworkContactRelation;
import cn.mirevo.wework.sdk.dao.mapper.BusinessCustomerMapper;
import cn.mirevo.wework.sdk.dao.mapper.WeworkApiLogMapper;
import cn.mirevo.wework.sdk.dao.mapper.WeworkContactMobileMapper;
import cn.mirevo.wework.sdk.dao.mapper.WeworkContactRelationMapper;
import cn.mirevo.wework.sdk.dao.mapper.WeworkContactTagMapper;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactRemark;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactResp;
import cn.mirevo.wework.sdk.entity.external.contactway.ConfigIdResp;
import cn.mirevo.wework.sdk.entity.external.contactway.ContactWay;
import cn.mirevo.wework.sdk.entity.external.croptag.AddCorpTagParams;
import cn.mirevo.wework.sdk.entity.external.croptag.AddCorpTagResp;
import cn.mirevo.wework.sdk.entity.external.croptag.CorpTagGroup;
import cn.mirevo.wework.sdk.entity.external.croptag.MarkTagParams;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkDetail;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkReq;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkResp;
import cn.mirevo.wework.sdk.entity.external.groupchat.ChatDetailInfo;
import cn.mirevo.wework.sdk.entity.external.groupchat.ExternalGroupChatListResp;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.AddMaterialParams;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.MaterialConfigResult;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.MaterialInfo;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgParams;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgResp;
import cn.mirevo.wework.sdk.entity.external.msg.Text;
import cn.mirevo.wework.sdk.entity.external.productAlbum.AddProductAlbumParams;
import cn.mirevo.wework.sdk.entity.external.productAlbum.AddProductAlbumResp;
import cn.mirevo.wework.sdk.entity.external.productAlbum.DeleteProductAlbumParams;
import cn.mirevo.wework.sdk.entity.external.statistic.BehaviorData;
import cn.mirevo.wework.sdk.entity.external.statistic.UserBehaviorParams;
import cn.mirevo.wework.sdk.entity.external.transfer.UnassignedListResp;
import cn.mirevo.wework.sdk.entity.external.welcome.WelcomeMsg;
import cn.mirevo.wework.sdk.enums.ChatStatusFilter;
import cn.mirevo.wework.sdk.response.ResponseBody;

import java.util.Collection;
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
 * The external-contact clients through the pipeline, the barrier lock and the local save of remarks and tags (issue 5).
 */
class ExternalContactClientsTest extends PipelineTestSupport {

    private static final Class<?>[] CORP_STRING = {String.class, String.class};

    @Autowired
    private WeworkApiLogMapper weworkApiLogMapper;
    @Autowired
    private WeworkContactRelationMapper relationMapper;
    @Autowired
    private WeworkContactMobileMapper mobileMapper;
    @Autowired
    private WeworkContactTagMapper tagMapper;
    @Autowired
    private BusinessCustomerMapper businessCustomerMapper;
    @Autowired
    private LockWrapperSupport lockWrapperSupport;
    @Value("${qyapi.host}")
    private String qyapiHost;

    /** the call finished (status 2) and its answer read as type */
    private <T> T done(ResponseBody response, Class<T> type) {
        assertThat(weworkApiLogMapper.queryByRequestId(response.getRequestId()).getStatus())
            .as(response.getBody()).isEqualTo(2);
        return JacksonUtil.str2Obj(response.getBody(), type);
    }

    /** seeds an item the API cannot create into the stand-in */
    private void seed(String corpId, String resource, String id, Map<String, Object> item) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        new RestTemplate().postForObject(qyapiHost + "/__test/put/" + resource + "?owner=" + corpId + "&id=" + id,
            new HttpEntity<>(item, headers), String.class);
    }

    @Test
    void contactIsReadAndItsRemarkSavedLocallyUnderTheLockKey() {
        String corpId = authorisedCorp();
        String contactId = "wm" + UUID.randomUUID();
        seed(corpId, "externalcontact", contactId, Map.of("external_contact", Map.of("external_userid", contactId, "name", "李四"),
            "follow_user", List.of(Map.of("userid", "zhangsan", "remark", "老客户"))));
        ExternalContactResp detail = done(call(ExternalContactClient.class, "getDetail",
            new Class<?>[] {String.class, String.class, String.class}, corpId, contactId, null), ExternalContactResp.class);
        assertThat(detail.getExternalContact().getName()).isEqualTo("李四");

        relationMapper.insert(WeworkContactRelation.builder().corpId(corpId).weworkUserId("zhangsan")
            .contactId(contactId).remark("老客户").build());
        ExternalContactRemark remark = new ExternalContactRemark();
        remark.setUserId("zhangsan");
        remark.setExternalUserId(contactId);
        remark.setRemark("大客户");
        remark.setDescription("采购负责人");
        remark.setRemarkMobiles(List.of("13800000000"));
        ResponseBody remarked = call(ExternalContactClient.class, "remark",
            new Class<?>[] {String.class, ExternalContactRemark.class}, corpId, remark);
        done(remarked, Object.class);

        WeworkContactRelation saved = relationMapper.get(corpId, "zhangsan", contactId);
        assertThat(saved.getRemark()).isEqualTo("大客户");
        assertThat(saved.getDescription()).isEqualTo("采购负责人");
        assertThat(mobileMapper.queryRemarkMobiles(corpId, "zhangsan", contactId, 0)).containsExactly("13800000000");
        WeworkApiLog log = weworkApiLogMapper.queryByRequestId(remarked.getRequestId());
        assertThat(log.getLockKey()).endsWith("ExternalContactClient:remark:" + corpId);
        assertThat(log.getLockMs()).isPositive();
    }

    @Test
    void secondCallInsideTheBarrierWaitsOrTimesOut() throws InterruptedException {
        String key = "test:barrier:" + UUID.randomUUID();
        long start = System.currentTimeMillis();
        lockWrapperSupport.crossBarrier(key, 500);
        assertThat(lockWrapperSupport.crossBarrier(key, 100, 500)).isFalse();
        lockWrapperSupport.crossBarrier(key, 500);
        assertThat(System.currentTimeMillis() - start).isGreaterThanOrEqualTo(450);
        assertThat(lockWrapperSupport.crossBarrier(key, 2000, 100)).isTrue();
        assertThat(System.currentTimeMillis() - start).isGreaterThanOrEqualTo(900);
    }

    @Test
    void corpTagGroupIsAddedListedAndMarkedTagsSavedLocally() {
        String corpId = authorisedCorp();
        AddCorpTagParams.Tag tag = new AddCorpTagParams.Tag();
        tag.setName("高意向");
        AddCorpTagParams group = new AddCorpTagParams();
        group.setGroupName("意向");
        group.setTag(List.of(tag));
        AddCorpTagResp added = done(call(ExternalTagClient.class, "add",
            new Class<?>[] {String.class, AddCorpTagParams.class}, corpId, group), AddCorpTagResp.class);
        String groupId = added.getTagGroup().getGroupId();
        CorpTagGroup[] groups = done(call(ExternalTagClient.class, "list",
            new Class<?>[] {String.class, Collection.class, Collection.class}, corpId, null, null), CorpTagGroup[].class);
        assertThat(groups).anyMatch(g -> groupId.equals(g.getGroupId()) && "意向".equals(g.getGroupName()));

        businessCustomerMapper.insert(BusinessCustomer.builder().corpId(corpId).build());
        String contactId = "wm" + UUID.randomUUID();
        markTag(corpId, contactId, List.of("et1", "et2"), null);
        markTag(corpId, contactId, List.of("et3"), List.of("et1"));
        assertThat(tagMapper.queryWeworkTagIds(corpId, "zhangsan", contactId)).containsExactlyInAnyOrder("et2", "et3");
    }

    private void markTag(String corpId, String contactId, List<String> add, List<String> remove) {
        MarkTagParams params = new MarkTagParams();
        params.setUserId("zhangsan");
        params.setExternalUserId(contactId);
        params.setAddTagIds(add);
        params.setRemoveTagIds(remove);
        done(call(ExternalTagClient.class, "markTag", new Class<?>[] {String.class, MarkTagParams.class}, corpId,
            params), Object.class);
    }

    @Test
    void contactWayIsCreatedAndReadBack() {
        String corpId = authorisedCorp();
        ContactWay way = new ContactWay();
        way.setType(1);
        way.setScene(2);
        way.setState("campaign-1");
        way.setUser(List.of("zhangsan"));
        ConfigIdResp created = done(call(ContactWayClient.class, "create",
            new Class<?>[] {String.class, ContactWay.class}, corpId, way), ConfigIdResp.class);
        ContactWay read = done(call(ContactWayClient.class, "get", CORP_STRING, corpId, created.getConfigId()),
            ContactWay.class);
        assertThat(read.getState()).isEqualTo("campaign-1");
        assertThat(read.getUser()).containsExactly("zhangsan");
    }

    @Test
    void groupChatIsListedAndDetailed() {
        String corpId = authorisedCorp();
        String chatId = "wr" + UUID.randomUUID();
        seed(corpId, "externalcontact/groupchat", chatId, Map.of("chat_id", chatId, "name", "客户群", "owner", "zhangsan",
            "member_list", List.of(Map.of("userid", "wm1", "type", 2))));
        ExternalGroupChatListResp list = done(call(ExternalChatClient.class, "list",
            new Class<?>[] {String.class, ChatStatusFilter.class, List.class, String.class, Integer.class},
            corpId, ChatStatusFilter.ALL, List.of("zhangsan"), null, 100), ExternalGroupChatListResp.class);
        assertThat(list.getGroupChatList()).anyMatch(c -> chatId.equals(c.getChatId()));
        ChatDetailInfo detail = done(call(ExternalChatClient.class, "detail", CORP_STRING, corpId, chatId),
            ChatDetailInfo.class);
        assertThat(detail.getName()).isEqualTo("客户群");
        assertThat(detail.getMemberList()).extracting(ChatDetailInfo.Member::getUserId).containsExactly("wm1");
    }

    @Test
    void userBehaviorDataIsReadPerDay() {
        UserBehaviorParams params = new UserBehaviorParams();
        params.setUserId(List.of("zhangsan"));
        params.setStartTime(1_700_000_000L);
        params.setEndTime(1_700_000_000L + 86_400);
        BehaviorData[] days = done(call(ExternalStatisticClient.class, "getUserBehaviorData",
            new Class<?>[] {String.class, UserBehaviorParams.class}, authorisedCorp(), params), BehaviorData[].class);
        assertThat(days).extracting(BehaviorData::getStatTime).containsExactly(1_700_000_000L, 1_700_086_400L);
    }

    @Test
    void joinGroupMaterialIsAddedReadAndDeleted() {
        String corpId = authorisedCorp();
        Text text = new Text();
        text.setContent("欢迎入群");
        AddMaterialParams material = new AddMaterialParams();
        material.setText(text);
        MaterialConfigResult added = done(call(JoinGroupMaterialClient.class, "add",
            new Class<?>[] {String.class, AddMaterialParams.class}, corpId, material), MaterialConfigResult.class);
        MaterialInfo read = done(call(JoinGroupMaterialClient.class, "get", CORP_STRING, corpId,
            added.getTemplateId()), MaterialInfo.class);
        assertThat(read.getText().getContent()).isEqualTo("欢迎入群");
        done(call(JoinGroupMaterialClient.class, "delete", CORP_STRING, corpId, added.getTemplateId()), Object.class);
        assertThat(call(JoinGroupMaterialClient.class, "get", CORP_STRING, corpId, added.getTemplateId())
            .getErrorCode()).isPositive();
    }

    @Test
    void massMessageAndWelcomeMessageAreSent() {
        String corpId = authorisedCorp();
        Text text = new Text();
        text.setContent("新品上架");
        MassMsgParams msg = new MassMsgParams();
        msg.setExternalUserId(List.of("wm1"));
        msg.setSender("zhangsan");
        msg.setText(text);
        MassMsgResp sent = done(call(MassMsgPushClient.class, "massMsgSend",
            new Class<?>[] {String.class, MassMsgParams.class}, corpId, msg), MassMsgResp.class);
        assertThat(sent.getMsgId()).isNotBlank();

        WelcomeMsg welcome = new WelcomeMsg();
        welcome.setWelcomeCode("code-1");
        welcome.setText(text);
        done(call(MassMsgPushClient.class, "sendWelcomeMsg", new Class<?>[] {String.class, WelcomeMsg.class}, corpId,
            welcome), Object.class);
    }

    @Test
    void unassignedCustomersOfLeaversAreListed() {
        String corpId = authorisedCorp();
        String contactId = "wm" + UUID.randomUUID();
        seed(corpId, "externalcontact/unassigned", contactId,
            Map.of("handover_userid", "lisi", "external_userid", contactId, "dimission_time", 1_700_000_000L));
        UnassignedListResp unassigned = done(call(TransferClient.class, "getUnassignedList",
            new Class<?>[] {String.class, Integer.class, Integer.class, String.class}, corpId, 0, 100, null),
            UnassignedListResp.class);
        assertThat(unassigned.getInfo()).anyMatch(c -> contactId.equals(c.getExternalUserId())
            && "lisi".equals(c.getHandoverUserId()));
    }

    @Test
    void customerAcquisitionLinkIsCreatedAndRead() {
        String corpId = authorisedCorp();
        CustomerAcquisitionLinkReq req = new CustomerAcquisitionLinkReq();
        req.setLinkName("春季活动");
        CustomerAcquisitionLinkResp created = done(call(CustomerAcquisitionClient.class, "createLink",
            new Class<?>[] {String.class, CustomerAcquisitionLinkReq.class}, corpId, req),
            CustomerAcquisitionLinkResp.class);
        CustomerAcquisitionLinkDetail read = done(call(CustomerAcquisitionClient.class, "getLink", CORP_STRING, corpId,
            created.getLink().getLinkId()), CustomerAcquisitionLinkDetail.class);
        assertThat(read.getLink().getLinkName()).isEqualTo("春季活动");
    }

    @Test
    void productAlbumIsAddedAndDeleted() {
        String corpId = authorisedCorp();
        AddProductAlbumParams product = new AddProductAlbumParams();
        product.setDescription("保温杯");
        product.setPrice(9900L);
        AddProductAlbumResp added = done(call(ProductAlbumClient.class, "add",
            new Class<?>[] {String.class, AddProductAlbumParams.class}, corpId, product), AddProductAlbumResp.class);
        assertThat(added.getProductId()).isNotBlank();
        DeleteProductAlbumParams del = new DeleteProductAlbumParams();
        del.setProductId(added.getProductId());
        done(call(ProductAlbumClient.class, "del", new Class<?>[] {String.class, DeleteProductAlbumParams.class},
            corpId, del), Object.class);
        assertThat(call(ProductAlbumClient.class, "del", new Class<?>[] {String.class, DeleteProductAlbumParams.class},
            corpId, del).getErrorCode()).isPositive();
    }
}
