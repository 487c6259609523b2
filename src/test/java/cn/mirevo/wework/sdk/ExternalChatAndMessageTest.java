/*
 * Exercises the external-contact clients end to end. Each test seeds group chats, contacts,
 * welcome codes or nothing on the corp from authorisedCorp, calls a client method by name and
 * parameter types, and reads the typed body. The chat and contact helpers shape the seeded maps.
 * Lookups of unknown ids are expected to return error code 46004.
 */
package cn.mirevo.wework.sdk;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.groups.Tuple.tuple;

import cn.mirevo.wework.sdk.api.external.ExternalChatClient;
import cn.mirevo.wework.sdk.api.external.ExternalStatisticClient;
import cn.mirevo.wework.sdk.api.external.JoinGroupMaterialClient;
import cn.mirevo.wework.sdk.api.external.MassMsgPushClient;
import cn.mirevo.wework.sdk.api.external.ProductAlbumClient;
import cn.mirevo.wework.sdk.entity.external.groupchat.ChatDetailInfo;
import cn.mirevo.wework.sdk.entity.external.groupchat.ChatSimpleInfo;
import cn.mirevo.wework.sdk.entity.external.groupchat.ExternalGroupChatListResp;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.AddMaterialParams;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.MaterialConfigResult;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.MaterialInfo;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.UpdateMaterialParams;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgInfo;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgListParams;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgListResp;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgParams;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgResp;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgSendInfo;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgTask;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgTaskResult;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgUserTask;
import cn.mirevo.wework.sdk.entity.external.msg.Text;
import cn.mirevo.wework.sdk.entity.external.productAlbum.AddProductAlbumParams;
import cn.mirevo.wework.sdk.entity.external.productAlbum.AddProductAlbumResp;
import cn.mirevo.wework.sdk.entity.external.productAlbum.DeleteProductAlbumParams;
import cn.mirevo.wework.sdk.entity.external.statistic.BehaviorData;
import cn.mirevo.wework.sdk.entity.external.statistic.GroupChatStatisticParam;
import cn.mirevo.wework.sdk.entity.external.statistic.GroupStatisticData;
import cn.mirevo.wework.sdk.entity.external.statistic.GroupStatisticResult;
import cn.mirevo.wework.sdk.entity.external.statistic.OwnerFilterParam;
import cn.mirevo.wework.sdk.entity.external.statistic.UserBehaviorParams;
import cn.mirevo.wework.sdk.entity.external.welcome.WelcomeMsg;
import cn.mirevo.wework.sdk.enums.ChatStatusFilter;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Customer group chats, their statistics, mass and welcome messages, join-group material and product albums through
 * the pipeline: what comes back follows from what was sent or seeded.
 */
class ExternalChatAndMessageTest extends PipelineTestSupport {

    /**
     * call needs the exact parameter types to find the client method. This array serves methods
     * taking a corp id and one string id.
     */
    private static final Class<?>[] CORP_STRING = {String.class, String.class};
    /**
     * Order of the list method's parameters: corp id, status filter, owner ids, cursor and page
     * size.
     */
    private static final Class<?>[] CHAT_LIST = {String.class, ChatStatusFilter.class, List.class, String.class, Integer.class};
    /** 2023-11-15 0:00 Beijing time, the start of a day as WeCom counts them */
    private static final long DAY = 1_699_977_600L;

    /**
     * A status of 1 is what the TRANSFER_WAIT filter matches in the listing test.
     */
    private void chat(String corpId, String chatId, String owner, int status, long created, List<?> members) {
        seed(corpId, "externalcontact/groupchat", chatId, Map.of("chat_id", chatId, "name", "群" + chatId, "owner", owner,
            "status", status, "create_time", created, "member_list", members));
    }

    /**
     * Each map becomes one follow_user entry, so a contact followed by two members lists both.
     */
    private void contact(String corpId, String contactId, Map<?, ?>... followUsers) {
        seed(corpId, "externalcontact", contactId, Map.of("external_contact", Map.of("external_userid", contactId),
            "follow_user", List.of(followUsers)));
    }

    private static Text text(String content) {
        Text text = new Text();
        text.setContent(content);
        return text;
    }

    @Test
    void groupChatsAreListedByOwnerAndStatusPageByPageAndDetailed() {
        String corpId = authorisedCorp();
        chat(corpId, "wr1", "zhangsan", 0, DAY, List.of(Map.of("userid", "wm1", "type", 2)));
        chat(corpId, "wr2", "zhangsan", 1, DAY, List.of());
        chat(corpId, "wr3", "lisi", 0, DAY, List.of());
        // zhangsan owns wr1 and wr2, so wr3 is left out. With a page size of 1, the first page
        // holds wr1, its cursor leads to wr2, and the empty cursor after wr2 marks the last page.
        ExternalGroupChatListResp first = done(call(ExternalChatClient.class, "list", CHAT_LIST, corpId,
            ChatStatusFilter.ALL, List.of("zhangsan"), null, 1), ExternalGroupChatListResp.class);
        ExternalGroupChatListResp second = done(call(ExternalChatClient.class, "list", CHAT_LIST, corpId,
            ChatStatusFilter.ALL, List.of("zhangsan"), first.getNextCursor(), 1), ExternalGroupChatListResp.class);
        // No owner filter applies here, and of the three chats only wr2 has status 1.
        ExternalGroupChatListResp leaving = done(call(ExternalChatClient.class, "list", CHAT_LIST, corpId,
            ChatStatusFilter.TRANSFER_WAIT, null, null, 100), ExternalGroupChatListResp.class);
        assertThat(first.getGroupChatList()).extracting(ChatSimpleInfo::getChatId).containsExactly("wr1");
        assertThat(second.getGroupChatList()).extracting(ChatSimpleInfo::getChatId).containsExactly("wr2");
        assertThat(second.getNextCursor()).isEmpty();
        assertThat(leaving.getGroupChatList()).extracting(ChatSimpleInfo::getChatId, ChatSimpleInfo::getStatus)
            .containsExactly(tuple("wr2", 1));

        ChatDetailInfo detail = done(call(ExternalChatClient.class, "detail", CORP_STRING, corpId, "wr1"),
            ChatDetailInfo.class);
        assertThat(detail.getName()).isEqualTo("群wr1");
        assertThat(detail.getMemberList()).extracting(ChatDetailInfo.Member::getUserId).containsExactly("wm1");
        // An unknown chat id is expected to fail with 46004 rather than return an empty detail.
        assertThat(call(ExternalChatClient.class, "detail", CORP_STRING, corpId, "wr-unknown").getErrorCode())
            .isEqualTo(46004);
    }

    @Test
    void groupStatisticCountsEachOwnersChatsAndMembersOfTheDay() {
        String corpId = authorisedCorp();
        // zhangsan joins wr1 an hour before the day starts, so he counts toward members but not
        // toward new members.
        chat(corpId, "wr1", "zhangsan", 0, DAY + 3600, List.of(Map.of("userid", "wm1", "join_time", DAY + 3600),
            Map.of("userid", "zhangsan", "join_time", DAY - 3600)));
        chat(corpId, "wr2", "zhangsan", 0, DAY - 86_400, List.of(Map.of("userid", "wm2", "join_time", DAY - 86_400)));
        chat(corpId, "wr3", "lisi", 0, DAY + 60, List.of());
        chat(corpId, "wr4", "lisi", 0, DAY + 86_400, List.of()); // the next day: not yet there
        GroupChatStatisticParam param = new GroupChatStatisticParam();
        // Equal begin and end times ask for the single day that starts at DAY.
        param.setDayBeginTime(DAY);
        param.setDayEndTime(DAY);
        OwnerFilterParam owners = new OwnerFilterParam();
        owners.setUserIdList(List.of("lisi", "zhangsan"));
        param.setOwnerFilter(owners);
        // With this order, zhangsan comes first although the owner filter lists lisi first.
        // zhangsan leads in both chat and member totals.
        param.setOrderBy(2);
        GroupStatisticResult result = done(call(ExternalStatisticClient.class, "getGroupStatisticData",
            new Class<?>[] {String.class, GroupChatStatisticParam.class}, corpId, param), GroupStatisticResult.class);
        assertThat(result.getTotal()).isEqualTo(2);
        assertThat(result.getItems()).extracting(GroupStatisticResult.Item::getOwner).containsExactly("zhangsan", "lisi");
        GroupStatisticData zhangsan = result.getItems().get(0).getData(), lisi = result.getItems().get(1).getData();
        // For zhangsan, both chats exist by the day (2), only wr1 is created in it (1), there are
        // three members in all (wm1, zhangsan, wm2), and only wm1 joins that day (1).
        assertThat(List.of(zhangsan.getChatTotal(), zhangsan.getNewChatCnt(), zhangsan.getMemberTotal(),
            zhangsan.getNewMemberCnt())).containsExactly(2, 1, 3, 1);
        // For lisi, only wr3 falls in the day; wr4 is created a day later. wr3 is new and has no
        // members.
        assertThat(List.of(lisi.getChatTotal(), lisi.getNewChatCnt(), lisi.getMemberTotal())).containsExactly(1, 1, 0);
    }

    @Test
    void userBehaviorDataCountsTheMembersNewContactsPerDay() {
        String corpId = authorisedCorp();
        // oper_userid is the member here, but the contact itself for wm2, and only the latter
        // counts as a new apply.
        contact(corpId, "wm1", Map.of("userid", "zhangsan", "createtime", DAY + 3600, "oper_userid", "zhangsan"));
        contact(corpId, "wm2", Map.of("userid", "zhangsan", "createtime", DAY + 7200, "oper_userid", "wm2"),
            Map.of("userid", "lisi", "createtime", DAY + 60));
        contact(corpId, "wm3", Map.of("userid", "zhangsan", "createtime", DAY + 86_400 + 60));
        UserBehaviorParams params = new UserBehaviorParams();
        params.setUserId(List.of("zhangsan"));
        // Both ends sit 100 s into their days, yet the stats start at DAY and DAY + 86 400, so
        // each bound is taken down to its day's start.
        params.setStartTime(DAY + 100);
        params.setEndTime(DAY + 86_400 + 100);
        BehaviorData[] days = done(call(ExternalStatisticClient.class, "getUserBehaviorData",
            new Class<?>[] {String.class, UserBehaviorParams.class}, corpId, params), BehaviorData[].class);
        assertThat(days).extracting(BehaviorData::getStatTime).containsExactly(DAY, DAY + 86_400);
        // Day one counts wm1 and wm2 (2) and day two counts wm3 (1). Only wm2 was added on the
        // contact's side, so new applies are 1 and 0.
        assertThat(days).extracting(BehaviorData::getNewContactCnt).containsExactly(2, 1);
        assertThat(days).extracting(BehaviorData::getNewApplyCnt).containsExactly(1, 0);
    }

    @Test
    void massMessageIsKeptAndListedWithItsTasksAndSendResults() {
        String corpId = authorisedCorp();
        contact(corpId, "wm1", Map.of("userid", "zhangsan"));
        contact(corpId, "wm2", Map.of("userid", "zhangsan"), Map.of("userid", "lisi"));
        // wm9 was never seeded, so it alone lands in the fail list.
        MassMsgResp sent = done(call(MassMsgPushClient.class, "massMsgSend",
            new Class<?>[] {String.class, MassMsgParams.class}, corpId, massMsg("zhangsan", "新品上架", "wm1", "wm2", "wm9")),
            MassMsgResp.class);
        // No sender is given, so the task goes to every member following wm2, here zhangsan and
        // lisi.
        MassMsgResp toAll = done(call(MassMsgPushClient.class, "massMsgSend",
            new Class<?>[] {String.class, MassMsgParams.class}, corpId, massMsg(null, "会员日", "wm2")), MassMsgResp.class);
        assertThat(sent.getFailList()).containsExactly("wm9");

        MassMsgListParams filter = new MassMsgListParams();
        filter.setChatType("single");
        // The filter takes seconds, hence the division of the millisecond clock. The window spans
        // ten minutes either side of now.
        filter.setStartTime(System.currentTimeMillis() / 1000 - 600);
        filter.setEndTime(System.currentTimeMillis() / 1000 + 600);
        // Only the first send names zhangsan as sender, so the creator filter leaves out the send
        // to all.
        filter.setCreator("zhangsan");
        filter.setLimit(50);
        MassMsgListResp list = done(call(MassMsgPushClient.class, "getMassMsgList",
            new Class<?>[] {String.class, MassMsgListParams.class}, corpId, filter), MassMsgListResp.class);
        assertThat(list.getGroupMsgList()).extracting(MassMsgInfo::getMsgId).containsExactly(sent.getMsgId());
        assertThat(list.getGroupMsgList().get(0).getText().getContent()).isEqualTo("新品上架");

        Class<?>[] taskTypes = {String.class, String.class, Integer.class, String.class};
        MassMsgUserTask tasks = done(call(MassMsgPushClient.class, "getMassMsgUserTask", taskTypes, corpId,
            toAll.getMsgId(), null, null), MassMsgUserTask.class);
        assertThat(tasks.getTaskList()).extracting(MassMsgTask::getUserId).containsExactly("zhangsan", "lisi");
        MassMsgTaskResult results = done(call(MassMsgPushClient.class, "getMassMsgTaskResult",
            new Class<?>[] {String.class, String.class, String.class, Integer.class, String.class}, corpId,
            sent.getMsgId(), "zhangsan", null, null), MassMsgTaskResult.class);
        // Results are read for the first send and zhangsan. wm9 failed at send time, so only wm1
        // and wm2 appear, each with status 0.
        assertThat(results.getSendList()).extracting(MassMsgSendInfo::getExternalUserId, MassMsgSendInfo::getStatus)
            .containsExactly(tuple("wm1", 0), tuple("wm2", 0));
        assertThat(call(MassMsgPushClient.class, "getMassMsgUserTask", taskTypes, corpId, "msg-unknown", null, null)
            .getErrorCode()).isEqualTo(46004);
    }

    /**
     * A null sender is passed through as it is, which the send to all relies on.
     */
    private static MassMsgParams massMsg(String sender, String content, String... contactIds) {
        MassMsgParams msg = new MassMsgParams();
        msg.setChatType("single");
        msg.setExternalUserId(List.of(contactIds));
        msg.setSender(sender);
        msg.setText(text(content));
        return msg;
    }

    @Test
    void welcomeMessageIsSentOncePerWelcomeCode() {
        String corpId = authorisedCorp();
        // The welcome code must be seeded before a welcome message can use it.
        seed(corpId, "externalcontact/welcome_code", "code-1", Map.of());
        WelcomeMsg welcome = new WelcomeMsg();
        welcome.setWelcomeCode("code-1");
        welcome.setText(text("欢迎"));
        Class<?>[] types = {String.class, WelcomeMsg.class};
        done(call(MassMsgPushClient.class, "sendWelcomeMsg", types, corpId, welcome), Object.class);
        // The same code used again is expected to fail with 41051.
        assertThat(call(MassMsgPushClient.class, "sendWelcomeMsg", types, corpId, welcome).getErrorCode())
            .isEqualTo(41051);
    }

    @Test
    void joinGroupMaterialIsAddedEditedReadAndDeleted() {
        String corpId = authorisedCorp();
        // Adding two materials lets the test check that editing one leaves the other unchanged.
        String first = addMaterial(corpId, "欢迎入群"), second = addMaterial(corpId, "群公告");
        UpdateMaterialParams edit = new UpdateMaterialParams();
        edit.setTemplateId(first);
        edit.setText(text("欢迎新朋友"));
        done(call(JoinGroupMaterialClient.class, "update", new Class<?>[] {String.class, UpdateMaterialParams.class},
            corpId, edit), Object.class);
        assertThat(material(corpId, first).getText().getContent()).isEqualTo("欢迎新朋友");
        assertThat(material(corpId, second).getText().getContent()).isEqualTo("群公告");
        done(call(JoinGroupMaterialClient.class, "delete", CORP_STRING, corpId, first), Object.class);
        // Once deleted, the template can no longer be read and fails with 46004.
        assertThat(call(JoinGroupMaterialClient.class, "get", CORP_STRING, corpId, first).getErrorCode()).isEqualTo(46004);
    }

    /**
     * Returns the template id assigned by the add call, which update, get and delete then use.
     */
    private String addMaterial(String corpId, String content) {
        AddMaterialParams material = new AddMaterialParams();
        material.setText(text(content));
        return done(call(JoinGroupMaterialClient.class, "add", new Class<?>[] {String.class, AddMaterialParams.class},
            corpId, material), MaterialConfigResult.class).getTemplateId();
    }

    private MaterialInfo material(String corpId, String templateId) {
        return done(call(JoinGroupMaterialClient.class, "get", CORP_STRING, corpId, templateId), MaterialInfo.class);
    }

    @Test
    void productAlbumIsAddedAndDeletedOnce() {
        String corpId = authorisedCorp();
        AddProductAlbumParams product = new AddProductAlbumParams();
        product.setDescription("保温杯");
        product.setPrice(9900L);
        Class<?>[] addTypes = {String.class, AddProductAlbumParams.class};
        DeleteProductAlbumParams del = new DeleteProductAlbumParams();
        // The delete parameters carry the product id returned by add.
        del.setProductId(done(call(ProductAlbumClient.class, "add", addTypes, corpId, product), AddProductAlbumResp.class)
            .getProductId());
        Class<?>[] delTypes = {String.class, DeleteProductAlbumParams.class};
        assertThat(call(ProductAlbumClient.class, "del", delTypes, corpId, del).getErrorCode()).isZero();
        // A second delete of the same product fails with 46004.
        assertThat(call(ProductAlbumClient.class, "del", delTypes, corpId, del).getErrorCode()).isEqualTo(46004);
    }
}
