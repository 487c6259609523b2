/*
 * Integration tests drive each external-contact client method by name through the shared `call`
 * helper, which is given the client interface, the method name, the parameter types and the
 * arguments and yields a `ResponseBody`. `done` turns a successful body into the requested type.
 * Error cases use `call` alone and read `getErrorCode`. Fixture data is placed with `seed`, keyed
 * by corp, path and id, and the local mappers are then read to check what the pipeline saved
 * beside the remote answer. Random ids keep the data of each test apart.
 */
package cn.mirevo.wework.sdk;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import cn.mirevo.wework.sdk.api.external.ContactWayClient;
import cn.mirevo.wework.sdk.api.external.CustomerAcquisitionClient;
import cn.mirevo.wework.sdk.api.external.ExternalChatClient;
import cn.mirevo.wework.sdk.api.external.ExternalContactClient;
import cn.mirevo.wework.sdk.api.external.ExternalTagClient;
import cn.mirevo.wework.sdk.api.external.TransferClient;
import cn.mirevo.wework.sdk.common.components.LockWrapperSupport;
import cn.mirevo.wework.sdk.dao.entity.BusinessCustomer;
import cn.mirevo.wework.sdk.dao.entity.WeworkApiLog;
import cn.mirevo.wework.sdk.dao.entity.WeworkContactRelation;
import cn.mirevo.wework.sdk.dao.mapper.BusinessCustomerMapper;
import cn.mirevo.wework.sdk.dao.mapper.WeworkContactMobileMapper;
import cn.mirevo.wework.sdk.dao.mapper.WeworkContactRelationMapper;
import cn.mirevo.wework.sdk.dao.mapper.WeworkContactTagMapper;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactDetailList;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactRemark;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactResp;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalPendingIdDto;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalPendingIdResp;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalUserIdResp;
import cn.mirevo.wework.sdk.entity.external.contact.FollowUser;
import cn.mirevo.wework.sdk.entity.external.contactway.ConfigIdResp;
import cn.mirevo.wework.sdk.entity.external.contactway.ContactWay;
import cn.mirevo.wework.sdk.entity.external.croptag.AddCorpTagParams;
import cn.mirevo.wework.sdk.entity.external.croptag.AddCorpTagResp;
import cn.mirevo.wework.sdk.entity.external.croptag.CorpTagGroup;
import cn.mirevo.wework.sdk.entity.external.croptag.MarkTagParams;
import cn.mirevo.wework.sdk.entity.external.croptag.UpdateCorpTagParams;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionContact;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionContactList;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkDetail;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkList;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkReq;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkResp;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionQuota;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionRange;
import cn.mirevo.wework.sdk.entity.external.groupchat.ChatDetailInfo;
import cn.mirevo.wework.sdk.entity.external.transfer.TransferCustomerParams;
import cn.mirevo.wework.sdk.entity.external.transfer.TransferCustomerResp;
import cn.mirevo.wework.sdk.entity.external.transfer.TransferGroupChatFailMsg;
import cn.mirevo.wework.sdk.entity.external.transfer.TransferGroupChatResp;
import cn.mirevo.wework.sdk.entity.external.transfer.TransferResult;
import cn.mirevo.wework.sdk.entity.external.transfer.UnassignedCustomer;
import cn.mirevo.wework.sdk.entity.external.transfer.UnassignedListResp;
import cn.mirevo.wework.sdk.response.ResponseBody;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The external-contact clients through the pipeline, the barrier lock and the local save of remarks and tags.
 */
class ExternalContactClientsTest extends PipelineTestSupport {

    /**
     * Parameter type lists pick the overload `call` invokes; this one is a corp id plus one string
     * id.
     */
    private static final Class<?>[] CORP_STRING = {String.class, String.class};
    /**
     * Corp id, then two collections, in the order the comment at the delete call gives.
     */
    private static final Class<?>[] TAG_IDS = {String.class, Collection.class, Collection.class};
    /**
     * Corp id plus transfer parameters, shared by the resigned and on-job customer transfers.
     */
    private static final Class<?>[] TRANSFER = {String.class, TransferCustomerParams.class};

    /**
     * Reads back the local relation row that the remark call updates.
     */
    @Autowired
    private WeworkContactRelationMapper relationMapper;
    /**
     * Reads back the remark mobiles saved locally after a remark.
     */
    @Autowired
    private WeworkContactMobileMapper mobileMapper;
    /**
     * Reads back the tag ids saved locally after `markTag`.
     */
    @Autowired
    private WeworkContactTagMapper tagMapper;
    /**
     * Supplies the business customer row inserted before tags are marked.
     */
    @Autowired
    private BusinessCustomerMapper businessCustomerMapper;
    /**
     * Used directly to test the barrier outside any client call.
     */
    @Autowired
    private LockWrapperSupport lockWrapperSupport;

    /**
     * Covers listing, follower lookup, cursor paging, the remark written both remotely and to
     * local tables, and the lock key recorded in the API log.
     */
    @Test
    void contactsAreListedReadAndTheirRemarkKeptThereAndLocallyUnderTheLockKey() {
        String corpId = authorisedCorp();
        // Unique contact ids stop rows seeded by other tests from entering the ordered list
        // assertions.
        String first = "wm" + UUID.randomUUID(), second = "wm" + UUID.randomUUID();
        // The first contact has two followers and only zhangsan has a remark; the second has
        // zhangsan alone, so listing for zhangsan yields both contacts.
        seedContact(corpId, first, Map.of("userid", "zhangsan", "remark", "老客户"), Map.of("userid", "lisi"));
        seedContact(corpId, second, Map.of("userid", "zhangsan"));
        assertThat(done(call(ExternalContactClient.class, "list", CORP_STRING, corpId, "zhangsan"), String[].class))
            .containsExactly(first, second);
        // The follower list gives zhangsan before lisi, the order they first appear across the
        // seeded contacts.
        assertThat(done(call(ContactWayClient.class, "getFollowUserList", new Class<?>[] {String.class}, corpId),
            String[].class)).containsExactly("zhangsan", "lisi");
        // `detailPage` asks for one item per page, so the first page holds only the first contact.
        ExternalContactDetailList page = detailPage(corpId, null);
        assertThat(page.getExternalContactList()).extracting(c -> c.getExternalContact().getExternalUserId())
            .containsExactly(first);
        // Although the first contact also has lisi as a follower, the page for zhangsan carries
        // only zhangsan's follow entry.
        assertThat(page.getExternalContactList().get(0).getFollowUserList()).extracting(FollowUser::getUserId)
            .containsExactly("zhangsan");
        // The cursor from the first page leads to the second contact, and an empty cursor marks
        // the last page.
        page = detailPage(corpId, page.getNextCursor());
        assertThat(page.getExternalContactList()).extracting(c -> c.getExternalContact().getExternalUserId())
            .containsExactly(second);
        assertThat(page.getNextCursor()).isEmpty();

        // A local relation row with the old remark exists before the call, so the assertions below
        // show it being overwritten rather than created.
        relationMapper.insert(WeworkContactRelation.builder().corpId(corpId).weworkUserId("zhangsan")
            .contactId(first).remark("老客户").build());
        ExternalContactRemark remark = new ExternalContactRemark();
        remark.setUserId("zhangsan");
        remark.setExternalUserId(first);
        remark.setRemark("大客户");
        remark.setDescription("采购负责人");
        remark.setRemarkMobiles(List.of("13800000000"));
        // The raw body is kept so its request id can locate the API log entry afterwards.
        ResponseBody remarked = call(ExternalContactClient.class, "remark",
            new Class<?>[] {String.class, ExternalContactRemark.class}, corpId, remark);
        done(remarked, Object.class);

        // Only zhangsan's entry takes the new remark and description; lisi's stays null, so a
        // remark is scoped to one follower.
        List<FollowUser> follows = detail(corpId, first).getFollowUserList();
        assertThat(follows).extracting(FollowUser::getUserId, FollowUser::getRemark, FollowUser::getDescription)
            .containsExactly(tuple("zhangsan", "大客户", "采购负责人"), tuple("lisi", null, null));
        assertThat(follows.get(0).getRemarkMobiles()).containsExactly("13800000000");
        WeworkContactRelation saved = relationMapper.get(corpId, "zhangsan", first);
        assertThat(saved.getRemark()).isEqualTo("大客户");
        assertThat(saved.getDescription()).isEqualTo("采购负责人");
        // The remark mobiles are stored locally per corp, follower and contact.
        assertThat(mobileMapper.queryRemarkMobiles(corpId, "zhangsan", first, 0)).containsExactly("13800000000");
        WeworkApiLog log = weworkApiLogMapper.queryByRequestId(remarked.getRequestId());
        // The log records the lock key, ending in client name, method and corp id, so remarks are
        // serialised per corp.
        assertThat(log.getLockKey()).endsWith("ExternalContactClient:remark:" + corpId);
        // A positive lock time shows the lock was actually held around the call.
        assertThat(log.getLockMs()).isPositive();
        // An unknown contact id returns this error code in the body, which is why `call` is used
        // instead of `done`.
        assertThat(call(ExternalContactClient.class, "getDetail", new Class<?>[] {String.class, String.class, String.class},
            corpId, "wm-unknown", null).getErrorCode()).isEqualTo(84061);
    }

    /**
     * A union id resolves to a pending id before the contact exists and to the contact id
     * afterwards, and that pending id stays linked to the contact.
     */
    @Test
    void unionIdGivesTheContactOrItsPendingId() {
        String corpId = authorisedCorp();
        String contactId = "wm" + UUID.randomUUID(), unionId = "un" + UUID.randomUUID();
        Class<?>[] types = {String.class, String.class, String.class};
        // With no matching contact yet, `unionIdConvert` still succeeds and returns a pending id,
        // which is kept for the last assertion.
        String pendingId = done(call(ExternalContactClient.class, "unionIdConvert", types, corpId, unionId, "o1"),
            ExternalUserIdResp.class).getPendingId();
        // The direct conversion has no pending fallback, so it fails with the unknown-contact
        // error code.
        assertThat(call(ExternalContactClient.class, "unionIdToExternalUserId", types, corpId, unionId, "o1")
            .getErrorCode()).isEqualTo(84061);

        // Seeding a contact whose `unionid` matches makes both conversions return the contact id.
        seed(corpId, "externalcontact", contactId, Map.of("external_contact", Map.of("external_userid", contactId,
            "unionid", unionId), "follow_user", List.of(Map.of("userid", "zhangsan"))));
        assertThat(done(call(ExternalContactClient.class, "unionIdToExternalUserId", types, corpId, unionId, "o1"),
            String.class)).isEqualTo(contactId);
        assertThat(done(call(ExternalContactClient.class, "unionIdConvert", types, corpId, unionId, "o1"),
            ExternalUserIdResp.class).getExternalUserId()).isEqualTo(contactId);
        // The contact maps back to the pending id issued before it existed; the unknown id
        // produces no entry, so the result holds one tuple.
        assertThat(done(call(ExternalContactClient.class, "userIdGetPendingId", new Class<?>[] {String.class, List.class},
            corpId, List.of(contactId, "wm-unknown")), ExternalPendingIdResp.class).getResult())
            .extracting(ExternalPendingIdDto::getExternalUserId, ExternalPendingIdDto::getPendingId)
            .containsExactly(tuple(contactId, pendingId));
    }

    /**
     * Builds the contact payload shape with an `external_contact` object and a `follow_user` list
     * kept in argument order; assertions on follower order depend on this.
     */
    private void seedContact(String corpId, String contactId, Map<?, ?>... follows) {
        seed(corpId, "externalcontact", contactId, Map.of("external_contact", Map.of("external_userid", contactId,
            "name", "客户"), "follow_user", List.of(follows)));
    }

    /**
     * Passes a null third argument, the same null the unknown-contact lookup passes.
     */
    private ExternalContactResp detail(String corpId, String contactId) {
        return done(call(ExternalContactClient.class, "getDetail",
            new Class<?>[] {String.class, String.class, String.class}, corpId, contactId, null), ExternalContactResp.class);
    }

    /**
     * Always lists for zhangsan with a page size of 1, so each page holds exactly one contact.
     */
    private ExternalContactDetailList detailPage(String corpId, String cursor) {
        return done(call(ExternalContactClient.class, "getDetailList",
            new Class<?>[] {String.class, String.class, String.class, Integer.class}, corpId, "zhangsan", cursor, 1),
            ExternalContactDetailList.class);
    }

    /**
     * The first crossing sets a 500 ms barrier on a fresh key. A second crossing with a 100 ms
     * bound returns false while the barrier is still up. The plain crossing that follows blocks
     * until it lapses. The elapsed-time checks confirm the waits, with a 50 ms margin below each
     * 500 ms step.
     */
    @Test
    void secondCallInsideTheBarrierWaitsOrTimesOut() throws InterruptedException {
        String key = "test:barrier:" + UUID.randomUUID();
        long start = System.currentTimeMillis();
        lockWrapperSupport.crossBarrier(key, 500);
        assertThat(lockWrapperSupport.crossBarrier(key, 100, 500)).isFalse();
        lockWrapperSupport.crossBarrier(key, 500);
        assertThat(System.currentTimeMillis() - start).isGreaterThanOrEqualTo(450);
        // A 2000 ms bound outlasts the 500 ms barrier left by the previous crossing, so this
        // returns true only after about 500 ms more, hence at least 900 ms in total.
        assertThat(lockWrapperSupport.crossBarrier(key, 2000, 100)).isTrue();
        assertThat(System.currentTimeMillis() - start).isGreaterThanOrEqualTo(900);
    }

    /**
     * Tags are created in two groups, one is renamed, tags are marked and unmarked on a contact,
     * and deletion by tag id is checked remotely, on the contact and in the local tag table.
     */
    @Test
    void corpTagsAreAddedEditedMarkedAndDeletedByTagId() {
        String corpId = authorisedCorp();
        CorpTagGroup intent = addTags(corpId, "意向", "高意向", "低意向");
        CorpTagGroup source = addTags(corpId, "来源", "展会");
        // Indices follow the order names were passed to `addTags`, so index 0 is the first name
        // given.
        String high = intent.getTag().get(0).getId(), low = intent.getTag().get(1).getId();
        String fair = source.getTag().get(0).getId();
        UpdateCorpTagParams edit = new UpdateCorpTagParams();
        edit.setId(high);
        edit.setName("强意向");
        done(call(ExternalTagClient.class, "update", new Class<?>[] {String.class, UpdateCorpTagParams.class}, corpId,
            edit), Object.class);

        businessCustomerMapper.insert(BusinessCustomer.builder().corpId(corpId).build());
        String contactId = "wm" + UUID.randomUUID();
        seedContact(corpId, contactId, Map.of("userid", "zhangsan"));
        // The first mark adds high and low. The second adds fair and removes low, leaving high and
        // fair locally in any order.
        markTag(corpId, contactId, List.of(high, low), null);
        markTag(corpId, contactId, List.of(fair), List.of(low));
        assertThat(tagMapper.queryWeworkTagIds(corpId, "zhangsan", contactId)).containsExactlyInAnyOrder(high, fair);
        // The contact's tags show the renamed high tag under its group, so the rename reaches tags
        // already marked on contacts.
        assertThat(detail(corpId, contactId).getFollowUserList().get(0).getTags())
            .extracting(FollowUser.Tag::getGroupName, FollowUser.Tag::getTagName)
            .containsExactly(tuple("意向", "强意向"), tuple("来源", "展会"));

        // the interface's order: tag ids, then group ids
        done(call(ExternalTagClient.class, "delete", TAG_IDS, corpId, List.of(high), null), Object.class);
        // With no filter, both groups remain after deleting high, and the intent group keeps only
        // low.
        CorpTagGroup[] left = done(call(ExternalTagClient.class, "list", TAG_IDS, corpId, null, null), CorpTagGroup[].class);
        assertThat(left).extracting(CorpTagGroup::getGroupName).containsExactly("意向", "来源");
        assertThat(left[0].getTag()).extracting(CorpTagGroup.Tag::getName).containsExactly("低意向");
        // Filtering by the fair tag id returns only the group that holds it.
        assertThat(done(call(ExternalTagClient.class, "list", TAG_IDS, corpId, List.of(fair), null), CorpTagGroup[].class))
            .extracting(CorpTagGroup::getGroupId).containsExactly(source.getGroupId());
        // Deleting a tag also drops it from the contact, leaving only fair.
        assertThat(detail(corpId, contactId).getFollowUserList().get(0).getTags()).extracting(FollowUser.Tag::getTagId)
            .containsExactly(fair);
        // Deleting an unknown tag id returns this error code.
        assertThat(call(ExternalTagClient.class, "delete", TAG_IDS, corpId, List.of("et-unknown"), null).getErrorCode())
            .isEqualTo(40068);
        // A null add list with a remove list removes fair locally as well.
        markTag(corpId, contactId, null, List.of(fair));
        assertThat(tagMapper.queryWeworkTagIds(corpId, "zhangsan", contactId)).doesNotContain(fair);
    }

    /**
     * Wraps each name in its own tag entry in the given order and returns the group from the add
     * response, whose tag list callers index by that order.
     */
    private CorpTagGroup addTags(String corpId, String groupName, String... names) {
        AddCorpTagParams group = new AddCorpTagParams();
        group.setGroupName(groupName);
        group.setTag(Stream.of(names).map(name -> {
            AddCorpTagParams.Tag tag = new AddCorpTagParams.Tag();
            tag.setName(name);
            return tag;
        }).collect(Collectors.toList()));
        return done(call(ExternalTagClient.class, "add", new Class<?>[] {String.class, AddCorpTagParams.class}, corpId,
            group), AddCorpTagResp.class).getTagGroup();
    }

    /**
     * The follower is always zhangsan; either list may be null, as the tests pass null for the
     * side they do not change.
     */
    private void markTag(String corpId, String contactId, List<String> add, List<String> remove) {
        MarkTagParams params = new MarkTagParams();
        params.setUserId("zhangsan");
        params.setExternalUserId(contactId);
        params.setAddTagIds(add);
        params.setRemoveTagIds(remove);
        done(call(ExternalTagClient.class, "markTag", new Class<?>[] {String.class, MarkTagParams.class}, corpId,
            params), Object.class);
    }

    /**
     * The update sends only the config id and a new state. The read-back shows users and QR code
     * unchanged, so fields left unset are not cleared. After deletion, reading the config returns
     * error code 46004.
     */
    @Test
    void contactWayIsCreatedUpdatedAndDeleted() {
        String corpId = authorisedCorp();
        ContactWay way = new ContactWay();
        way.setType(1);
        way.setScene(2);
        way.setState("campaign-1");
        way.setUser(List.of("zhangsan"));
        ConfigIdResp created = done(call(ContactWayClient.class, "create",
            new Class<?>[] {String.class, ContactWay.class}, corpId, way), ConfigIdResp.class);
        ContactWay change = new ContactWay();
        change.setConfigId(created.getConfigId());
        change.setState("campaign-2");
        done(call(ContactWayClient.class, "update", new Class<?>[] {String.class, ContactWay.class}, corpId, change),
            Object.class);
        ContactWay read = done(call(ContactWayClient.class, "get", CORP_STRING, corpId, created.getConfigId()),
            ContactWay.class);
        assertThat(read.getState()).isEqualTo("campaign-2");
        assertThat(read.getUser()).containsExactly("zhangsan");
        assertThat(read.getQrCode()).isEqualTo(created.getQrCode());
        done(call(ContactWayClient.class, "delete", CORP_STRING, corpId, created.getConfigId()), Object.class);
        assertThat(call(ContactWayClient.class, "get", CORP_STRING, corpId, created.getConfigId()).getErrorCode())
            .isEqualTo(46004);
    }

    /**
     * A contact of the resigned lisi and a contact of zhangsan both pass to wangwu; a group chat
     * is then moved to wangwu in the same way.
     */
    @Test
    void customersAndGroupChatsPassToTheirNewOwner() {
        String corpId = authorisedCorp();
        String left = "wm" + UUID.randomUUID(), kept = "wm" + UUID.randomUUID(), chatId = "wr" + UUID.randomUUID();
        seedContact(corpId, left, Map.of("userid", "lisi", "remark", "老客户"));
        seedContact(corpId, kept, Map.of("userid", "zhangsan"));
        // Marks the first contact as unassigned under lisi, so the unassigned list shows it until
        // it is transferred.
        seed(corpId, "externalcontact/unassigned", left,
            Map.of("handover_userid", "lisi", "external_userid", left, "dimission_time", 1_700_000_000L));
        Class<?>[] pageTypes = {String.class, Integer.class, Integer.class, String.class};
        assertThat(done(call(TransferClient.class, "getUnassignedList", pageTypes, corpId, 0, 100, null),
            UnassignedListResp.class).getInfo()).extracting(UnassignedCustomer::getExternalUserId).containsExactly(left);

        TransferCustomerResp resigned = done(call(TransferClient.class, "dimissionTransferCustomer", TRANSFER, corpId,
            transfer("lisi", left)), TransferCustomerResp.class);
        // The transfer result has one entry per contact id sent, each with its own error code.
        assertThat(resigned.getCustomer()).extracting(TransferCustomerResp.Customer::getErrCode).containsExactly(0);
        TransferCustomerResp onJob = done(call(TransferClient.class, "transferCustomer", TRANSFER, corpId,
            transfer("zhangsan", kept, "wm-unknown")), TransferCustomerResp.class);
        // Entries follow the input order: the known contact succeeds with 0 and the unknown id
        // gets 84061, without failing the whole call.
        assertThat(onJob.getCustomer()).extracting(TransferCustomerResp.Customer::getErrCode).containsExactly(0, 84061);

        Class<?>[] resultTypes = {String.class, String.class, String.class, String.class};
        // The resigned-transfer result lists the moved contact with status 1.
        assertThat(done(call(TransferClient.class, "getTransferResultOfDimission", resultTypes, corpId, "lisi", "wangwu", null),
            TransferResult.class).getCustomer()).extracting(TransferResult.Customer::getExternalUserId,
            TransferResult.Customer::getStatus).containsExactly(tuple(left, 1));
        assertThat(done(call(TransferClient.class, "getTransferResult", resultTypes, corpId, "zhangsan", "wangwu", null),
            TransferResult.class).getCustomer()).extracting(TransferResult.Customer::getExternalUserId).containsExactly(kept);
        // After transfer the follower is wangwu alone, and the remark lisi had set is kept.
        assertThat(detail(corpId, left).getFollowUserList()).extracting(FollowUser::getUserId, FollowUser::getRemark)
            .containsExactly(tuple("wangwu", "老客户"));
        assertThat(detail(corpId, kept).getFollowUserList()).extracting(FollowUser::getUserId).containsExactly("wangwu");
        // A transferred contact no longer appears in the unassigned list.
        assertThat(done(call(TransferClient.class, "getUnassignedList", pageTypes, corpId, 0, 100, null),
            UnassignedListResp.class).getInfo()).isEmpty();

        seed(corpId, "externalcontact/groupchat", chatId, Map.of("chat_id", chatId, "name", "客户群", "owner", "lisi"));
        // Of the two chat ids, only the unknown one appears in the failed list; the known chat's
        // owner changes to wangwu.
        TransferGroupChatResp chats = done(call(TransferClient.class, "transferGroupChat",
            new Class<?>[] {String.class, Set.class, String.class}, corpId, Set.of(chatId, "wr-unknown"), "wangwu"),
            TransferGroupChatResp.class);
        assertThat(chats.getFailedChatList()).extracting(TransferGroupChatFailMsg::getChatId).containsExactly("wr-unknown");
        assertThat(done(call(ExternalChatClient.class, "detail", CORP_STRING, corpId, chatId), ChatDetailInfo.class)
            .getOwner()).isEqualTo("wangwu");
    }

    /**
     * The takeover user is always wangwu, the user the transfer assertions expect.
     */
    private static TransferCustomerParams transfer(String handover, String... contactIds) {
        TransferCustomerParams params = new TransferCustomerParams();
        params.setHandoverUserId(handover);
        params.setTakeoverUserId("wangwu");
        params.setExternalUserIdList(List.of(contactIds));
        return params;
    }

    /**
     * Two links are created, one renamed, both paged one at a time, customers and quota counted
     * for one, and the other deleted.
     */
    @Test
    void customerAcquisitionLinksAreKeptPagedAndCountTheirCustomers() {
        String corpId = authorisedCorp();
        CustomerAcquisitionRange range = new CustomerAcquisitionRange();
        range.setUserList(List.of("zhangsan"));
        // Only the spring link gets a range; the rename below sends no range, and the range is
        // still present on read-back.
        String spring = createLink(corpId, "春季活动", range), autumn = createLink(corpId, "秋季活动", null);
        CustomerAcquisitionLinkReq rename = new CustomerAcquisitionLinkReq();
        rename.setLinkId(spring);
        rename.setLinkName("春季大促");
        done(call(CustomerAcquisitionClient.class, "updateLink",
            new Class<?>[] {String.class, CustomerAcquisitionLinkReq.class}, corpId, rename), Object.class);
        CustomerAcquisitionLinkDetail read = done(call(CustomerAcquisitionClient.class, "getLink", CORP_STRING, corpId,
            spring), CustomerAcquisitionLinkDetail.class);
        assertThat(read.getLink().getLinkName()).isEqualTo("春季大促");
        assertThat(read.getRange().getUserList()).containsExactly("zhangsan");

        Class<?>[] pageTypes = {String.class, Integer.class, String.class};
        // The first page uses an empty cursor with a page size of 1; its next cursor leads to the
        // second link.
        CustomerAcquisitionLinkList first = done(call(CustomerAcquisitionClient.class, "listLink", pageTypes, corpId, 1, ""),
            CustomerAcquisitionLinkList.class);
        assertThat(first.getLinkIdList()).containsExactly(spring);
        assertThat(done(call(CustomerAcquisitionClient.class, "listLink", pageTypes, corpId, 1, first.getNextCursor()),
            CustomerAcquisitionLinkList.class).getLinkIdList()).containsExactly(autumn);

        String contactId = "wm" + UUID.randomUUID();
        // The contact's follow entry carries the link id and a state, which the link's customer
        // list reports back.
        seedContact(corpId, contactId, Map.of("userid", "zhangsan", "link_id", spring, "state", "poster"));
        seed(corpId, "externalcontact/customer_acquisition_quota", "bought", Map.of("total", 10));
        assertThat(done(call(CustomerAcquisitionClient.class, "getLinkCustomer",
            new Class<?>[] {String.class, String.class, Integer.class, String.class}, corpId, spring, 100, null),
            CustomerAcquisitionContactList.class).getCustomerList())
            .extracting(CustomerAcquisitionContact::getExternalUserId, CustomerAcquisitionContact::getState)
            .containsExactly(tuple(contactId, "poster"));
        // The expected balance of 9 is one below the seeded total of 10, with one contact added
        // through the spring link.
        CustomerAcquisitionQuota quota = done(call(CustomerAcquisitionClient.class, "getQuota",
            new Class<?>[] {String.class}, corpId), CustomerAcquisitionQuota.class);
        assertThat(quota.getTotal()).isEqualTo(10);
        assertThat(quota.getBalance()).isEqualTo(9);

        // Reading a deleted link returns error code 46004, the same code a deleted contact way
        // gives.
        done(call(CustomerAcquisitionClient.class, "deleteLink", CORP_STRING, corpId, autumn), Object.class);
        assertThat(call(CustomerAcquisitionClient.class, "getLink", CORP_STRING, corpId, autumn).getErrorCode())
            .isEqualTo(46004);
    }

    /**
     * A null range is passed through as is, and the new link id is taken from the response's link.
     */
    private String createLink(String corpId, String name, CustomerAcquisitionRange range) {
        CustomerAcquisitionLinkReq req = new CustomerAcquisitionLinkReq();
        req.setLinkName(name);
        req.setRange(range);
        return done(call(CustomerAcquisitionClient.class, "createLink",
            new Class<?>[] {String.class, CustomerAcquisitionLinkReq.class}, corpId, req),
            CustomerAcquisitionLinkResp.class).getLink().getLinkId();
    }
}
