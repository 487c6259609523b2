package cn.mirevo.wework.sdk;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatCode;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import cn.mirevo.scrm.weixin.sdk.api.WxBasicAPI;
import cn.mirevo.scrm.weixin.sdk.api.WxJsSdkAPI;
import cn.mirevo.scrm.weixin.sdk.api.WxMassMsgAPI;
import cn.mirevo.scrm.weixin.sdk.api.WxMediaAPI;
import cn.mirevo.scrm.weixin.sdk.api.WxOAuth2API;
import cn.mirevo.scrm.weixin.sdk.api.WxTemplateMsgAPI;
import cn.mirevo.scrm.weixin.sdk.api.account.WxShorturlAPI;
import cn.mirevo.scrm.weixin.sdk.api.analysis.WxApiAnalysisAPI;
import cn.mirevo.scrm.weixin.sdk.api.analysis.WxArticleAnalysisAPI;
import cn.mirevo.scrm.weixin.sdk.api.analysis.WxMsgAnalysisAPI;
import cn.mirevo.scrm.weixin.sdk.api.analysis.WxUserAnalysisAPI;
import cn.mirevo.scrm.weixin.sdk.api.custom.WxCustomAccountAPI;
import cn.mirevo.scrm.weixin.sdk.api.custom.WxCustomMsgAPI;
import cn.mirevo.scrm.weixin.sdk.api.custom.WxCustomSessionAPI;
import cn.mirevo.scrm.weixin.sdk.api.material.MaterialApi;
import cn.mirevo.scrm.weixin.sdk.api.menu.MenuAPI;
import cn.mirevo.scrm.weixin.sdk.entity.analysis.AnalysisReq;
import cn.mirevo.scrm.weixin.sdk.entity.basic.Ticket;
import cn.mirevo.scrm.weixin.sdk.entity.custom.Client;
import cn.mirevo.scrm.weixin.sdk.entity.custom.CustomAccount;
import cn.mirevo.scrm.weixin.sdk.entity.jssdk.UrlSignature;
import cn.mirevo.scrm.weixin.sdk.entity.material.resp.AddMaterialResp;
import cn.mirevo.scrm.weixin.sdk.entity.material.resp.GetMaterialResp;
import cn.mirevo.scrm.weixin.sdk.entity.material.resp.MaterialResp;
import cn.mirevo.scrm.weixin.sdk.entity.menu.dto.MatchRule;
import cn.mirevo.scrm.weixin.sdk.entity.menu.dto.MenuButton;
import cn.mirevo.scrm.weixin.sdk.entity.menu.req.CreateCustomerMenuReq;
import cn.mirevo.scrm.weixin.sdk.entity.menu.req.CustomizedMenuTestReq;
import cn.mirevo.scrm.weixin.sdk.entity.menu.req.MenuCreateEntity;
import cn.mirevo.scrm.weixin.sdk.entity.menu.resp.AllMenuResp;
import cn.mirevo.scrm.weixin.sdk.entity.message.mass.req.DelMassMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.mass.resp.MsgId;
import cn.mirevo.scrm.weixin.sdk.entity.message.req.TextReqMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.TextMsg;
import cn.mirevo.scrm.weixin.sdk.entity.sns.SnsAccessToken;
import cn.mirevo.scrm.weixin.sdk.entity.template.PrivateTemplate;
import cn.mirevo.scrm.weixin.sdk.entity.template.TemplateMsg;
import cn.mirevo.scrm.weixin.sdk.enums.WxMediaType;
import cn.mirevo.scrm.weixin.sdk.enums.WxMsgStatus;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.sql.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The WeChat official-account APIs of 001_sdk, called as beans of the started program against the stand-in (issue 8).
 */
class WeixinApiTest extends PipelineTestSupport {

    @Autowired private WxBasicAPI wxBasicAPI;
    @Autowired private WxJsSdkAPI wxJsSdkAPI;
    @Autowired private WxOAuth2API wxOAuth2API;
    @Autowired private WxShorturlAPI wxShorturlAPI;
    @Autowired private WxTemplateMsgAPI wxTemplateMsgAPI;
    @Autowired private WxMassMsgAPI wxMassMsgAPI;
    @Autowired private WxCustomAccountAPI wxCustomAccountAPI;
    @Autowired private WxCustomMsgAPI wxCustomMsgAPI;
    @Autowired private WxCustomSessionAPI wxCustomSessionAPI;
    @Autowired private WxMediaAPI wxMediaAPI;
    @Autowired private MaterialApi materialApi;
    @Autowired private MenuAPI menuAPI;
    @Autowired private WxApiAnalysisAPI wxApiAnalysisAPI;
    @Autowired private WxArticleAnalysisAPI wxArticleAnalysisAPI;
    @Autowired private WxMsgAnalysisAPI wxMsgAnalysisAPI;
    @Autowired private WxUserAnalysisAPI wxUserAnalysisAPI;

    private String token() {
        return wxBasicAPI.getAccessToken("wx" + UUID.randomUUID(), "secret").getAccessToken();
    }

    private static TextMsg text(String toUser, String content) {
        TextMsg msg = new TextMsg();
        msg.setToUserName(toUser);
        msg.setContent(content);
        return msg;
    }

    private static File file(String name, byte[] bytes) throws Exception {
        File file = Files.createTempDirectory("wx").resolve(name).toFile();
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    void jsApiTicketOfTheAccessTokenSignsAUrlWithSha1() throws Exception {
        String token = token();
        Ticket ticket = wxJsSdkAPI.getJsApiTicket(token);
        assertThat(ticket.getTicket()).isNotBlank().isEqualTo(wxBasicAPI.getTicket(token, "jsapi").getTicket());

        UrlSignature sign = wxJsSdkAPI.signature("https://m.example.com/page?a=1", ticket.getTicket(), "wx123");
        String plain = "jsapi_ticket=" + ticket.getTicket() + "&noncestr=" + sign.getNonceStr() + "&timestamp="
            + sign.getTimestamp() + "&url=https://m.example.com/page?a=1";
        assertThat(sign.getSignature()).isEqualTo(HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1")
            .digest(plain.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    void unknownTokenIsAWeixinException() {
        assertThatThrownBy(() -> wxTemplateMsgAPI.getAllPrivateTemplate("never-issued"))
            .isInstanceOfSatisfying(WeixinException.class, e -> {
                assertThat(e.getErrorCode()).isEqualTo(40014);
                assertThat(e.getErrorMsg()).isEqualTo("不合法的access_token");
            });
    }

    @Test
    void oauthCodeGivesATokenThatRefreshesAndReadsTheUser() {
        String appId = "wx" + UUID.randomUUID();
        SnsAccessToken token = wxOAuth2API.accessToken(appId, "secret", "code-1");
        assertThat(token.getOpenId()).isNotBlank();
        SnsAccessToken refreshed = wxOAuth2API.refressToken(appId, token.getRefreshToken());
        assertThat(refreshed.getOpenId()).isEqualTo(token.getOpenId());
        assertThat(wxOAuth2API.auth(refreshed.getAccessToken(), token.getOpenId())).isTrue();
        assertThat(wxOAuth2API.getUserinfo(refreshed.getAccessToken(), token.getOpenId(), "zh_CN").getOpenId())
            .isEqualTo(token.getOpenId());
        assertThat(wxOAuth2API.getOauthPageUrl(appId, "https://m.example.com", "snsapi_userinfo", "s1"))
            .contains("appid=" + appId, "scope=snsapi_userinfo", "state=s1");
    }

    @Test
    void longUrlGetsAShortUrl() {
        assertThat(wxShorturlAPI.shorturl(token(), "https://m.example.com/a/very/long/path").getShortUrl())
            .isNotBlank();
    }

    @Test
    void templateAddedIsListedUsedAndDeleted() {
        String token = token();
        String templateId = wxTemplateMsgAPI.addPrivateTemplate(token, "TM00015");
        assertThat(wxTemplateMsgAPI.getAllPrivateTemplate(token)).extracting(PrivateTemplate::getTemplateId)
            .contains(templateId);

        TemplateMsg msg = new TemplateMsg();
        msg.setToUserName("o-user");
        msg.setTemplateId(templateId);
        TemplateMsg.Item item = new TemplateMsg.Item();
        item.setValue("您好");
        msg.setData(Map.of("first", item));
        assertThat(wxTemplateMsgAPI.sendTemplateMsg(token, msg).getMsgId()).isNotBlank();

        wxTemplateMsgAPI.deletePrivateTemplate(token, templateId);
        assertThat(wxTemplateMsgAPI.getAllPrivateTemplate(token)).extracting(PrivateTemplate::getTemplateId)
            .doesNotContain(templateId);
    }

    @Test
    void massMessageIsSentPreviewedQueriedAndDeletedAtTheSetSpeed() {
        String token = token();
        MsgId msgId = wxMassMsgAPI.sendByOpenId(token, text(null, "群发"), List.of("o-1", "o-2"));
        assertThat(msgId.getMsgId()).isNotBlank();
        assertThat(wxMassMsgAPI.getMsgStatus(token, msgId.getMsgId())).isEqualTo(WxMsgStatus.SEND_SUCCESS);
        assertThat(wxMassMsgAPI.sendToAll(token, text(null, "全部")).getMsgId()).isNotEqualTo(msgId.getMsgId());
        assertThatCode(() -> wxMassMsgAPI.previewWithOpenId(token, text(null, "预览"), "o-1", null))
            .doesNotThrowAnyException();
        DelMassMsg del = new DelMassMsg();
        del.setMsgId(msgId.getMsgId());
        assertThatCode(() -> wxMassMsgAPI.deleteMsg(token, del)).doesNotThrowAnyException();

        wxMassMsgAPI.setSpeed(token, 3);
        assertThat(wxMassMsgAPI.getSpeed(token).getSpeed()).isEqualTo(3);
    }

    @Test
    void customAccountAddedIsListedAndDeleted() {
        String token = token();
        String kf = "kf" + UUID.randomUUID().toString().substring(0, 8) + "@gh_test";
        CustomAccount account = new CustomAccount();
        account.setAccount(kf);
        account.setNickname("客服一");
        wxCustomAccountAPI.add(token, account);
        assertThat(wxCustomAccountAPI.getAll(token)).filteredOn(a -> kf.equals(a.getAccount()))
            .extracting(CustomAccount::getNickname).containsExactly("客服一");
        wxCustomAccountAPI.delete(token, kf);
        assertThat(wxCustomAccountAPI.getAll(token)).extracting(CustomAccount::getAccount).doesNotContain(kf);
    }

    @Test
    void customMessageIsSentAndAWrongTypeIsRefused() {
        String token = token();
        assertThatCode(() -> wxCustomMsgAPI.sendCustomMsg(token, text("o-user", "您好"), "kf1@gh_test"))
            .doesNotThrowAnyException();
        TextMsg notText = text("o-user", "x");
        notText.setMsgType("mpvideo");
        assertThatThrownBy(() -> wxCustomMsgAPI.sendCustomMsg(token, notText, null))
            .isInstanceOf(IllegalArgumentException.class);
    }

    @Test
    void customSessionCreatedIsFoundAndClosed() {
        String token = token();
        String kf = "kf" + UUID.randomUUID().toString().substring(0, 8) + "@gh_test", openId = "o" + UUID.randomUUID();
        wxCustomSessionAPI.create(token, kf, openId);
        assertThat(wxCustomSessionAPI.getSession(token, openId).getKfAccount()).isEqualTo(kf);
        assertThat(wxCustomSessionAPI.getSessionList(token, kf)).extracting(Client::getOpenId).containsExactly(openId);
        wxCustomSessionAPI.close(token, kf, openId);
        assertThat(wxCustomSessionAPI.getSessionList(token, kf)).isEmpty();
    }

    @Test
    void mediaUploadedIsDownloadedAsTheSameBytes() throws Exception {
        String token = token();
        byte[] bytes = "voice-bytes".getBytes(StandardCharsets.UTF_8);
        String mediaId = wxMediaAPI.upload(token, WxMediaType.Voice, file("a.amr", bytes)).getMediaId();
        assertThat(wxMediaAPI.get(token, mediaId).getInputStream().readAllBytes()).isEqualTo(bytes);
        assertThat(wxMediaAPI.getJssdk(token, mediaId).getInputStream().readAllBytes()).isEqualTo(bytes);
        assertThat(wxMediaAPI.uploadImg(token, file("b.jpg", bytes)).getUrl()).isNotBlank();
    }

    @Test
    void permanentMaterialIsAddedReadListedAndDeleted() throws Exception {
        String token = token();
        byte[] bytes = "png-bytes".getBytes(StandardCharsets.UTF_8);
        AddMaterialResp added = materialApi.addMaterial(token, WxMediaType.Image, file("c.png", bytes));
        GetMaterialResp got = materialApi.getMaterial(token, added.getMediaId());
        assertThat(got.getType()).isEqualTo(3);
        assertThat(got.getAttachment().getInputStream().readAllBytes()).isEqualTo(bytes);
        MaterialResp list = materialApi.materialList(token, WxMediaType.Image, 0, 20);
        assertThat(list.getItem()).extracting(MaterialResp.Item::getMediaId).contains(added.getMediaId());
        materialApi.delMaterial(token, added.getMediaId());
        assertThat(materialApi.materialList(token, WxMediaType.Image, 0, 20).getItem())
            .extracting(MaterialResp.Item::getMediaId).doesNotContain(added.getMediaId());
    }

    @Test
    void menuCreatedIsReadMatchedAndDeleted() {
        String token = token();
        MenuButton button = new MenuButton();
        button.setType("click");
        button.setName("今日歌曲");
        button.setKey("V1001_TODAY_MUSIC");
        MenuCreateEntity menu = new MenuCreateEntity();
        menu.setButton(List.of(button));
        menuAPI.createMenu(token, menu);

        CreateCustomerMenuReq conditional = new CreateCustomerMenuReq();
        conditional.setButton(List.of(button));
        MatchRule rule = new MatchRule();
        rule.setTagId("2");
        conditional.setMatchrule(rule);
        String menuId = menuAPI.createCustomizedMenu(token, conditional).getMenuId();

        AllMenuResp all = menuAPI.getAllMenu(token);
        assertThat(all.getMenu().getButton()).extracting(MenuButton::getName).containsExactly("今日歌曲");
        assertThat(all.getConditionalMenu()).extracting(c -> String.valueOf(c.getMenuId())).contains(menuId);
        CustomizedMenuTestReq tryMatch = new CustomizedMenuTestReq();
        tryMatch.setUserId("o-user");
        assertThat(menuAPI.testMatchResult(token, tryMatch).getButton()).extracting(MenuButton::getKey)
            .containsExactly("V1001_TODAY_MUSIC");

        menuAPI.deleteAllMenu(token);
        assertThatThrownBy(() -> menuAPI.getAllMenu(token)).isInstanceOf(WeixinException.class);
    }

    @Test
    void analysisApisAnswerOneRowPerDayOfTheRange() {
        String token = token();
        AnalysisReq req = new AnalysisReq();
        req.setBeginDate(Date.valueOf("2024-03-01"));
        req.setEndDate(Date.valueOf("2024-03-03"));
        assertThat(wxUserAnalysisAPI.getUserSummary(token, req).getList()).hasSize(3);
        assertThat(wxArticleAnalysisAPI.getArticleSummary(token, req).getList()).hasSize(3);
        assertThat(wxMsgAnalysisAPI.getUpstreamMsg(token, req).getList()).hasSize(3);
        assertThat(wxApiAnalysisAPI.getApiSummary(token, req).getList()).hasSize(3);
    }

    @Test
    void receivedTextMessageGetsAPassiveTextReply() throws Exception {
        String posted = "<xml><ToUserName><![CDATA[gh_abc]]></ToUserName><FromUserName><![CDATA[o-user]]></FromUserName>"
            + "<CreateTime>1700000000</CreateTime><MsgType><![CDATA[text]]></MsgType>"
            + "<Content><![CDATA[你好]]></Content><MsgId>1234567890123456</MsgId></xml>";
        XmlMapper xml = new XmlMapper();
        TextReqMsg received = xml.readValue(posted, TextReqMsg.class);
        assertThat(received.getFromUserName()).isEqualTo("o-user");
        assertThat(received.getContent()).isEqualTo("你好");
        assertThat(received.getMsgId()).isEqualTo(1234567890123456L);

        TextMsg reply = text(received.getFromUserName(), "收到：" + received.getContent() + " ]]>");
        reply.setFromUserName(received.getToUserName());
        JsonNode replied = xml.readTree(reply.toXml());
        assertThat(replied.get("ToUserName").asText()).isEqualTo("o-user");
        assertThat(replied.get("FromUserName").asText()).isEqualTo("gh_abc");
        assertThat(replied.get("MsgType").asText()).isEqualTo("text");
        assertThat(replied.get("Content").asText()).isEqualTo("收到：你好 ]]>");
    }
}
