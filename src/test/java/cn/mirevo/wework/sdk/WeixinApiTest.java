/*
 * Exercises each WeChat official-account API bean directly against the API host, one area per
 * test. Each test first gets an access token for a random app id from `WxBasicAPI`, which keeps
 * the data of different tests apart. It then walks the bean through create, read, change and
 * delete steps. The checks cover both the values read back and the `WeixinException` error codes
 * raised for unknown or removed ids. Small static builders fill in request objects,
 * `assertWxError` checks a failure's code, and the inherited `seed` stores rows the API itself
 * cannot create, such as waiting fans and analytics figures, under the test's app id.
 */
package cn.mirevo.wework.sdk;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.tuple;

import cn.mirevo.scrm.weixin.sdk.api.WxBasicAPI;
import cn.mirevo.scrm.weixin.sdk.api.WxJsSdkAPI;
import cn.mirevo.scrm.weixin.sdk.api.WxMassMsgAPI;
import cn.mirevo.scrm.weixin.sdk.api.WxMediaAPI;
import cn.mirevo.scrm.weixin.sdk.api.WxTemplateMsgAPI;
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
import cn.mirevo.scrm.weixin.sdk.entity.analysis.article.ArticleTotalDetail;
import cn.mirevo.scrm.weixin.sdk.entity.analysis.article.UserReadHour;
import cn.mirevo.scrm.weixin.sdk.entity.basic.Ticket;
import cn.mirevo.scrm.weixin.sdk.entity.custom.Client;
import cn.mirevo.scrm.weixin.sdk.entity.custom.CustomAccount;
import cn.mirevo.scrm.weixin.sdk.entity.custom.OnlineCustomAccount;
import cn.mirevo.scrm.weixin.sdk.entity.custom.WaitCase;
import cn.mirevo.scrm.weixin.sdk.entity.jssdk.UrlSignature;
import cn.mirevo.scrm.weixin.sdk.entity.material.dto.ArticleDto;
import cn.mirevo.scrm.weixin.sdk.entity.material.dto.VideoMaterialDto;
import cn.mirevo.scrm.weixin.sdk.entity.material.req.AddNewsReq;
import cn.mirevo.scrm.weixin.sdk.entity.material.req.AddVideoReq;
import cn.mirevo.scrm.weixin.sdk.entity.material.req.ModifyNewsReq;
import cn.mirevo.scrm.weixin.sdk.entity.material.resp.GetMaterialCountResp;
import cn.mirevo.scrm.weixin.sdk.entity.material.resp.GetMaterialResp;
import cn.mirevo.scrm.weixin.sdk.entity.material.resp.MaterialResp;
import cn.mirevo.scrm.weixin.sdk.entity.menu.dto.MatchRule;
import cn.mirevo.scrm.weixin.sdk.entity.menu.dto.MenuButton;
import cn.mirevo.scrm.weixin.sdk.entity.menu.dto.MenuButtonConf;
import cn.mirevo.scrm.weixin.sdk.entity.menu.req.CreateCustomerMenuReq;
import cn.mirevo.scrm.weixin.sdk.entity.menu.req.CustomizedMenuTestReq;
import cn.mirevo.scrm.weixin.sdk.entity.menu.req.DeleteCustomerMenuReq;
import cn.mirevo.scrm.weixin.sdk.entity.menu.req.MenuCreateEntity;
import cn.mirevo.scrm.weixin.sdk.entity.menu.resp.AllMenuResp;
import cn.mirevo.scrm.weixin.sdk.entity.menu.resp.CustomizedMenuConfResp;
import cn.mirevo.scrm.weixin.sdk.entity.message.mass.req.DelMassMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.mass.resp.SendSpeed;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.TextMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.VideoMsg;
import cn.mirevo.scrm.weixin.sdk.entity.template.Industry;
import cn.mirevo.scrm.weixin.sdk.entity.template.IndustryInfo;
import cn.mirevo.scrm.weixin.sdk.entity.template.PrivateTemplate;
import cn.mirevo.scrm.weixin.sdk.entity.template.SetIndustry;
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

import org.assertj.core.api.ThrowableAssert.ThrowingCallable;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.FileSystemResource;

/**
 * The WeChat official-account APIs, called as beans of the started program against the stand-in.
 */
class WeixinApiTest extends PipelineTestSupport {

    @Autowired private WxBasicAPI wxBasicAPI;
    @Autowired private WxJsSdkAPI wxJsSdkAPI;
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

    /**
     * A new random app id per call, so each token belongs to an app no other test touches.
     */
    private String token() {
        return token("wx" + UUID.randomUUID());
    }

    private String token(String appId) {
        // The secret is fixed; only the app id distinguishes tokens, so tests that seed data must
        // pass the same app id here and to `seed`.
        return wxBasicAPI.getAccessToken(appId, "secret").getAccessToken();
    }

    private static String kf() {
        // The first eight characters of a random UUID keep account names unique within an app
        // while keeping the account@suffix shape.
        return "kf" + UUID.randomUUID().toString().substring(0, 8) + "@gh_test";
    }

    private static CustomAccount account(String kf, String nickname) {
        CustomAccount account = new CustomAccount();
        account.setAccount(kf);
        account.setNickname(nickname);
        return account;
    }

    private static SetIndustry industry(String primary, String secondary) {
        SetIndustry industry = new SetIndustry();
        industry.setIndustryId1(primary);
        industry.setIndustryId2(secondary);
        return industry;
    }

    private static DelMassMsg delMass(String msgId) {
        DelMassMsg del = new DelMassMsg();
        del.setMsgId(msgId);
        return del;
    }

    private static ArticleDto article(String title, String thumbMediaId) {
        ArticleDto article = new ArticleDto();
        article.setTitle(title);
        article.setThumbMediaId(thumbMediaId);
        // The content wraps the title in a paragraph, so each article also has a body.
        article.setContent("<p>" + title + "</p>");
        return article;
    }

    private static AnalysisReq range(String begin, String end) {
        AnalysisReq req = new AnalysisReq();
        // `Date.valueOf` accepts only the yyyy-[m]m-[d]d form and throws
        // `IllegalArgumentException` for anything else.
        req.setBeginDate(Date.valueOf(begin));
        req.setEndDate(Date.valueOf(end));
        return req;
    }

    private static void assertWxError(int code, ThrowingCallable call) {
        // Passes only if the call throws a `WeixinException` whose error code equals `code`.
        // Throwing nothing, or any other exception type, fails.
        assertThatThrownBy(call)
            .isInstanceOfSatisfying(WeixinException.class, e -> assertThat(e.getErrorCode()).isEqualTo(code));
    }

    /**
     * The message type is left unset here. The passive-reply test shows `TextMsg` still serialises
     * `MsgType` as text.
     */
    private static TextMsg text(String toUser, String content) {
        TextMsg msg = new TextMsg();
        msg.setToUserName(toUser);
        msg.setContent(content);
        return msg;
    }

    private static File file(String name, byte[] bytes) throws Exception {
        // Each file gets its own new temporary directory, so names can repeat across calls and an
        // upload carries exactly the given file name.
        File file = Files.createTempDirectory("wx").resolve(name).toFile();
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    void jsApiTicketOfTheAccessTokenSignsAUrlWithSha1() throws Exception {
        String token = token();
        Ticket ticket = wxJsSdkAPI.getJsApiTicket(token);
        // The JS-SDK ticket must equal the one the generic ticket call returns for type jsapi with
        // the same token.
        assertThat(ticket.getTicket()).isEqualTo(wxBasicAPI.getTicket(token, "jsapi").getTicket());

        UrlSignature sign = wxJsSdkAPI.signature("https://m.example.com/page?a=1", ticket.getTicket(), "wx123");
        // Rebuilds the signed string with its keys in the order `jsapi_ticket`, `noncestr`,
        // `timestamp`, `url`. The url is used as given, query included. The expected signature is
        // its SHA-1 in lowercase hex, which is `HexFormat.of()`'s default.
        String plain = "jsapi_ticket=" + ticket.getTicket() + "&noncestr=" + sign.getNonceStr() + "&timestamp="
            + sign.getTimestamp() + "&url=https://m.example.com/page?a=1";
        assertThat(sign.getSignature()).isEqualTo(HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1")
            .digest(plain.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    void industrySetIsReadBackByNameAndAnUnknownIdIsRefused() {
        String token = token();
        wxTemplateMsgAPI.setIndustry(token, industry("2", "1"));
        // The second call's ids are what `getIndustry` reports. Id 1 reads back as IT科技 / 互联网|电子商务
        // and id 41 has the second class 其它.
        wxTemplateMsgAPI.setIndustry(token, industry("1", "41"));
        IndustryInfo info = wxTemplateMsgAPI.getIndustry(token);
        assertThat(info.getPrimaryIndustry()).extracting(Industry::getFirstClass, Industry::getSecondClass)
            .containsExactly("IT科技", "互联网|电子商务");
        assertThat(info.getSecondaryIndustry().getSecondClass()).isEqualTo("其它");
        // An industry id the API does not know is refused with 40102.
        assertWxError(40102, () -> wxTemplateMsgAPI.setIndustry(token, industry("1", "99")));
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
        // Sending succeeds while the template exists; the same message fails with 40037 once the
        // template is deleted.
        wxTemplateMsgAPI.sendTemplateMsg(token, msg);

        wxTemplateMsgAPI.deletePrivateTemplate(token, templateId);
        assertThat(wxTemplateMsgAPI.getAllPrivateTemplate(token)).extracting(PrivateTemplate::getTemplateId)
            .doesNotContain(templateId);
        assertWxError(40037, () -> wxTemplateMsgAPI.sendTemplateMsg(token, msg));
    }

    @Test
    void massMessageStatusIsKeptPerMessageAndADeleteShowsThere() {
        String token = token();
        // A null recipient is passed because mass sends are addressed by the open-id list or to
        // everyone, not by the message's ToUserName.
        String first = wxMassMsgAPI.sendByOpenId(token, text(null, "群发"), List.of("o-1", "o-2")).getMsgId();
        String second = wxMassMsgAPI.sendToAll(token, text(null, "全部")).getMsgId();
        // Only the first message is deleted. The second still reads `SEND_SUCCESS`, which shows
        // status is kept per message id.
        wxMassMsgAPI.deleteMsg(token, delMass(first));
        assertThat(wxMassMsgAPI.getMsgStatus(token, first)).isEqualTo(WxMsgStatus.DELETE);
        assertThat(wxMassMsgAPI.getMsgStatus(token, second)).isEqualTo(WxMsgStatus.SEND_SUCCESS);
        assertWxError(40035, () -> wxMassMsgAPI.getMsgStatus(token, "404"));
        // An unknown message id fails with 40035 for both the status call and the delete.
        assertWxError(40035, () -> wxMassMsgAPI.deleteMsg(token, delMass("404")));

        wxMassMsgAPI.setSpeed(token, 3);
        // Speed level 3 reads back with a real speed of 30.
        assertThat(wxMassMsgAPI.getSpeed(token)).extracting(SendSpeed::getSpeed, SendSpeed::getRealSpeed)
            .containsExactly(3, 30);
    }

    @Test
    void customAccountsAreAddedUpdatedInvitedGivenAHeadImageAndDeleted() throws Exception {
        // Two fresh accounts. Only kf2 is renamed, and only kf1 is invited and given a head image.
        String token = token(), kf1 = kf(), kf2 = kf();
        wxCustomAccountAPI.add(token, account(kf1, "客服一"));
        wxCustomAccountAPI.add(token, account(kf2, "客服二"));
        wxCustomAccountAPI.update(token, account(kf2, "客服二号"));
        wxCustomAccountAPI.inviteWorker(token, kf1, "worker-wx");
        wxCustomAccountAPI.uploadHeadImg(token, kf1, new FileSystemResource(file("head.jpg", new byte[]{1, 2})));
        // `containsExactly` also checks order, so accounts come back in the order they were added.
        // The third field is true only for the account that got a head image.
        assertThat(wxCustomAccountAPI.getAll(token))
            .extracting(CustomAccount::getAccount, CustomAccount::getNickname, a -> a.getHeadImgUrl() != null)
            .containsExactly(tuple(kf1, "客服一", true), tuple(kf2, "客服二号", false));

        wxCustomAccountAPI.delete(token, kf1);
        assertThat(wxCustomAccountAPI.getAll(token)).extracting(CustomAccount::getAccount).containsExactly(kf2);
        // Once kf1 is deleted it is unknown, so both invite and a second delete fail with 65401.
        assertWxError(65401, () -> wxCustomAccountAPI.inviteWorker(token, kf1, "worker-wx"));
        assertWxError(65401, () -> wxCustomAccountAPI.delete(token, kf1));
    }

    @Test
    void customMessageNeedsAKeptAccountAndAMassType() {
        String token = token(), kf = kf();
        wxCustomAccountAPI.add(token, account(kf, "客服一"));
        wxCustomMsgAPI.sendCustomMsg(token, text("o-user", "您好"), kf);
        // Sending through a kf account that was never added fails with 65401.
        assertWxError(65401, () -> wxCustomMsgAPI.sendCustomMsg(token, text("o-user", "您好"), kf()));
        TextMsg notText = text("o-user", "x");
        notText.setMsgType("mpvideo");
        // A `TextMsg` whose type is changed to mpvideo is refused with `IllegalArgumentException`,
        // not with a `WeixinException` error code.
        assertThatThrownBy(() -> wxCustomMsgAPI.sendCustomMsg(token, notText, null))
            .isInstanceOf(IllegalArgumentException.class);
    }

    @Test
    void waitingFansAreTakenIntoSessionsThatShowInTheListsAndAreClosed() {
        // The app id is kept because `seed` files rows under it, and the token must belong to that
        // same app.
        String appId = "wx" + UUID.randomUUID(), token = token(appId), kf1 = kf(), kf2 = kf();
        wxCustomAccountAPI.add(token, account(kf1, "客服一"));
        wxCustomAccountAPI.add(token, account(kf2, "客服二"));
        // Waiting fans cannot be created through the API, so they are seeded with their
        // `latest_time` in seconds, ten minutes apart.
        seed(appId, "customservice/kfsession", "o-wait-1", Map.of("openid", "o-wait-1", "latest_time", 1700000000));
        seed(appId, "customservice/kfsession", "o-wait-2", Map.of("openid", "o-wait-2", "latest_time", 1700000100));
        assertThat(wxCustomSessionAPI.getWaitCase(token)).extracting(WaitCase::getOpenId, WaitCase::getLatestTime)
            .containsExactly(tuple("o-wait-1", 1700000000L), tuple("o-wait-2", 1700000100L));

        wxCustomSessionAPI.create(token, kf1, "o-wait-1");
        // Taking o-wait-1 removes it from the waiting list. o-new was never waiting, yet it still
        // gets a session with kf1.
        wxCustomSessionAPI.create(token, kf1, "o-new");
        assertThat(wxCustomSessionAPI.getWaitCase(token)).extracting(WaitCase::getOpenId).containsExactly("o-wait-2");
        assertThat(wxCustomSessionAPI.getSession(token, "o-new").getKfAccount()).isEqualTo(kf1);
        assertThat(wxCustomSessionAPI.getSessionList(token, kf1)).extracting(Client::getOpenId)
            .containsExactly("o-wait-1", "o-new");
        assertThat(wxCustomSessionAPI.getSessionList(token, kf2)).isEmpty();
        // Accepted-case counts follow the sessions: two for kf1, none for kf2.
        assertThat(wxCustomAccountAPI.getOnlineList(token))
            .extracting(OnlineCustomAccount::getAccount, OnlineCustomAccount::getAcceptedCase)
            .containsExactly(tuple(kf1, 2), tuple(kf2, 0));

        wxCustomSessionAPI.close(token, kf1, "o-new");
        assertThat(wxCustomSessionAPI.getSessionList(token, kf1)).extracting(Client::getOpenId)
            .containsExactly("o-wait-1");
        // After its session is closed, o-new has no session, so asking for it fails with 65413.
        assertWxError(65413, () -> wxCustomSessionAPI.getSession(token, "o-new"));
        // Creating a session for a kf account that was never added fails with 65401.
        assertWxError(65401, () -> wxCustomSessionAPI.create(token, kf(), "o-wait-2"));
    }

    @Test
    void mediaUploadedIsDownloadedAsTheSameBytesAndAVideoIsMadeReadyForMass() throws Exception {
        String token = token();
        byte[] bytes = "voice-bytes".getBytes(StandardCharsets.UTF_8);
        String mediaId = wxMediaAPI.upload(token, WxMediaType.Voice, file("a.amr", bytes)).getMediaId();
        assertThat(wxMediaAPI.get(token, mediaId).getInputStream().readAllBytes()).isEqualTo(bytes);
        // Both the plain download and the JS-SDK download return exactly the uploaded bytes.
        assertThat(wxMediaAPI.getJssdk(token, mediaId).getInputStream().readAllBytes()).isEqualTo(bytes);
        // Only success is required here; the result of `uploadImg` is not checked.
        wxMediaAPI.uploadImg(token, file("b.jpg", bytes));

        VideoMsg video = new VideoMsg();
        video.setMediaId(wxMediaAPI.upload(token, WxMediaType.Video, file("v.mp4", bytes)).getMediaId());
        video.setTitle("视频");
        video.setDescription("说明");
        String mpVideo = wxMassMsgAPI.convertToMpVideo(token, video).getMediaId();
        // The media id from the conversion downloads the same bytes as the uploaded video.
        assertThat(wxMediaAPI.get(token, mpVideo).getInputStream().readAllBytes()).isEqualTo(bytes);
        video.setMediaId("media-never-uploaded");
        // A media id never uploaded fails with 40007 for both conversion and download.
        assertWxError(40007, () -> wxMassMsgAPI.convertToMpVideo(token, video));
        assertWxError(40007, () -> wxMediaAPI.get(token, "media-never-uploaded"));
    }

    @Test
    void permanentMaterialIsCountedAndListedByTypeAndPage() throws Exception {
        String token = token();
        String png = materialApi.addMaterial(token, WxMediaType.Image, file("c.png", new byte[]{1})).getMediaId();
        String jpg = materialApi.addMaterial(token, WxMediaType.Image, file("d.jpg", new byte[]{2})).getMediaId();
        materialApi.addMaterial(token, WxMediaType.Voice, file("e.mp3", new byte[]{3}));
        // Two images and one voice give counts 2, 1 and 0 for image, voice and video.
        assertThat(materialApi.getMaterialCount(token)).extracting(GetMaterialCountResp::getImageCount,
            GetMaterialCountResp::getVoiceCount, GetMaterialCountResp::getVideoCount).containsExactly(2, 1, 0);
        // Offset 1 with count 1 returns one item, the second image (jpg), while `TotalCount` still
        // reports both. The offset-0 list below confirms images are listed in the order added.
        MaterialResp page = materialApi.materialList(token, WxMediaType.Image, 1, 1);
        assertThat(page).extracting(MaterialResp::getTotalCount, MaterialResp::getItemCount).containsExactly(2, 1);
        assertThat(page.getItem()).extracting(MaterialResp.Item::getMediaId, MaterialResp.Item::getName)
            .containsExactly(tuple(jpg, "d.jpg"));
        assertThat(materialApi.materialList(token, WxMediaType.Image, 0, 20).getItem())
            .extracting(MaterialResp.Item::getMediaId).containsExactly(png, jpg);
    }

    @Test
    void permanentMaterialIsDownloadedWithItsNameUntilDeleted() throws Exception {
        String token = token();
        String mediaId = materialApi.addMaterial(token, WxMediaType.Image, file("c.png", new byte[]{1, 2}))
            .getMediaId();
        GetMaterialResp got = materialApi.getMaterial(token, mediaId);
        // The response reports type 3 for an image, 1 for news and 2 for video, as the later tests
        // assert.
        assertThat(got.getType()).isEqualTo(3);
        assertThat(got.getAttachment().getFileName()).isEqualTo("c.png");
        assertThat(got.getAttachment().getInputStream().readAllBytes()).containsExactly(1, 2);

        materialApi.delMaterial(token, mediaId);
        // After deletion the image count drops to zero, and both get and a second delete fail with
        // 40007.
        assertThat(materialApi.getMaterialCount(token).getImageCount()).isZero();
        assertWxError(40007, () -> materialApi.getMaterial(token, mediaId));
        assertWxError(40007, () -> materialApi.delMaterial(token, mediaId));
    }

    @Test
    void newsAndVideoMaterialAreReadBackAsSent() throws Exception {
        String token = token();
        // Articles refer to a thumb media id, so a Thumb material is added first.
        String thumb = materialApi.addMaterial(token, WxMediaType.Thumb, file("t.jpg", new byte[]{1})).getMediaId();
        AddNewsReq news = new AddNewsReq();
        news.setArticles(List.of(article("第一篇", thumb), article("第二篇", thumb)));
        String newsId = materialApi.addNews(token, news).getMediaId();
        ModifyNewsReq modify = new ModifyNewsReq();
        modify.setMediaId(newsId);
        // Index 1 picks the second article, counting from zero, so only that title changes, as the
        // read-back shows.
        modify.setIndex(1);
        modify.setArticles(article("改过的第二篇", thumb));
        materialApi.modifyNews(token, modify);
        GetMaterialResp got = materialApi.getMaterial(token, newsId);
        assertThat(got.getType()).isEqualTo(1);
        assertThat(got.getNews().getNewsItem()).extracting(ArticleDto::getTitle).containsExactly("第一篇", "改过的第二篇");
        assertThat(materialApi.materialList(token, WxMediaType.News, 0, 20).getItem())
            .extracting(i -> i.getContent().getNewsItem().size()).containsExactly(2);
        // The same request is reused with a cover id never added, which `addNews` refuses with
        // 40007.
        news.setArticles(List.of(article("无封面", "media-never-added")));
        assertWxError(40007, () -> materialApi.addNews(token, news));

        AddVideoReq about = new AddVideoReq();
        about.setTitle("视频标题");
        about.setIntroduction("视频简介");
        // The video's title and introduction go in `AddVideoReq`; the introduction reads back as
        // the description.
        String videoId = materialApi.addVideo(token, file("v.mp4", new byte[]{7, 8}), about).getMediaId();
        GetMaterialResp video = materialApi.getMaterial(token, videoId);
        assertThat(video.getType()).isEqualTo(2);
        assertThat(video.getVideo()).extracting(VideoMaterialDto::getTitle, VideoMaterialDto::getDescription)
            .containsExactly("视频标题", "视频简介");
        assertThat(video.getVideo().getAttachment().getInputStream().readAllBytes()).containsExactly(7, 8);
    }

    @Test
    void menuCreatedIsReadShownMatchedAndDeleted() {
        String token = token();
        MenuButton button = new MenuButton();
        button.setType("click");
        button.setName("今日歌曲");
        button.setKey("V1001_TODAY_MUSIC");
        // The parent has no type or key, only sub buttons, so its key reads back as null in the
        // shown config and in the match test.
        MenuButton parent = new MenuButton();
        parent.setName("菜单");
        parent.setSubButton(List.of(button));
        MenuCreateEntity menu = new MenuCreateEntity();
        menu.setButton(List.of(button, parent));
        menuAPI.createMenu(token, menu);

        CreateCustomerMenuReq conditional = new CreateCustomerMenuReq();
        conditional.setButton(List.of(button));
        MatchRule rule = new MatchRule();
        rule.setTagId("2");
        conditional.setMatchrule(rule);
        String menuId = menuAPI.createCustomizedMenu(token, conditional).getMenuId();
        // The same conditional request sent twice yields two distinct menu ids, listed in creation
        // order.
        String other = menuAPI.createCustomizedMenu(token, conditional).getMenuId();

        AllMenuResp all = menuAPI.getAllMenu(token);
        assertThat(all.getMenu().getButton()).extracting(MenuButton::getName).containsExactly("今日歌曲", "菜单");
        // Menu ids are compared through `String.valueOf`, which makes them comparable with the
        // string ids returned on creation.
        assertThat(all.getConditionalMenu()).extracting(c -> String.valueOf(c.getMenuId()))
            .containsExactly(menuId, other);
        CustomizedMenuConfResp shown = menuAPI.queryCustomizedMenuConf(token);
        // A created menu is reported as open (1), and the shown config nests the parent's sub
        // buttons under `getSubButton().getList()`.
        assertThat(shown.getIsMenuOpen()).isEqualTo(1);
        assertThat(shown.getSelfmenu_info().getButton()).extracting(MenuButtonConf::getName, MenuButtonConf::getKey)
            .containsExactly(tuple("今日歌曲", "V1001_TODAY_MUSIC"), tuple("菜单", null));
        assertThat(shown.getSelfmenu_info().getButton().get(1).getSubButton().getList())
            .extracting(MenuButtonConf::getKey).containsExactly("V1001_TODAY_MUSIC");
        CustomizedMenuTestReq tryMatch = new CustomizedMenuTestReq();
        tryMatch.setUserId("o-user");
        // The keys returned for o-user are those of the default menu, button then parent, not the
        // single-button conditional menu.
        assertThat(menuAPI.testMatchResult(token, tryMatch).getButton()).extracting(MenuButton::getKey)
            .containsExactly("V1001_TODAY_MUSIC", null);

        DeleteCustomerMenuReq del = new DeleteCustomerMenuReq();
        del.setMenuId(menuId);
        menuAPI.delCustomizedMenu(token, del);
        assertThat(menuAPI.getAllMenu(token).getConditionalMenu()).extracting(c -> String.valueOf(c.getMenuId()))
            .containsExactly(other);
        // Deleting the same conditional menu again raises `WeixinException`; its error code is not
        // checked.
        assertThatThrownBy(() -> menuAPI.delCustomizedMenu(token, del)).isInstanceOf(WeixinException.class);
        menuAPI.deleteAllMenu(token);
        // After `deleteAllMenu`, reading menus raises `WeixinException` and the shown config
        // reports the menu closed (0).
        assertThatThrownBy(() -> menuAPI.getAllMenu(token)).isInstanceOf(WeixinException.class);
        assertThat(menuAPI.queryCustomizedMenuConf(token).getIsMenuOpen()).isZero();
    }

    @Test
    void analysisAnswersTheKeptRowsOfTheRangeWithTheFiguresEachEntityReads() {
        String appId = "wx" + UUID.randomUUID(), token = token(appId);
        // `day` is a one-day range and `week` a seven-day range starting on the same day. The
        // second user-summary row lies one day after `week` ends, so `week` sees only the first
        // row.
        AnalysisReq day = range("2024-03-01", "2024-03-01"), week = range("2024-03-01", "2024-03-07");
        // Analytics rows cannot be created through the API, so each one is seeded under the app id
        // with the snake_case keys the responses carry.
        seed(appId, "datacube/getusersummary", 1, Map.of("ref_date", "2024-03-01", "new_user", 12, "cancel_user", 3));
        seed(appId, "datacube/getusersummary", 2, Map.of("ref_date", "2024-03-08", "new_user", 5, "cancel_user", 1));
        seed(appId, "datacube/getusercumulate", 1, Map.of("ref_date", "2024-03-07", "cumulate_user", 1500));
        seed(appId, "datacube/getarticletotal", 1, Map.of("ref_date", "2024-03-01", "msgid", "2247_1", "title", "春季上新",
            "details", List.of(Map.of("stat_date", "2024-03-01", "target_user", 800, "int_page_read_user", 120,
                "int_page_from_hist_msg_read_user", 14, "int_page_from_hist_msg_read_count", 17,
                "int_page_from_souyisou_read_count", 21))));
        seed(appId, "datacube/getuserreadhour", 1, Map.of("ref_date", "2024-03-01", "ref_hour", 2300, "add_to_fav_user", 4));
        seed(appId, "datacube/getupstreammsg", 1, Map.of("ref_date", "2024-03-02", "msg_type", 1, "msg_user", 6, "msg_count", 9));
        seed(appId, "datacube/getinterfacesummaryhour", 1, Map.of("ref_date", "2024-03-01", "ref_hour", 900,
            "callback_count", 33, "max_time_cost", 250));

        // `singleElement` also proves that the user-summary row outside the range is left out.
        assertThat(wxUserAnalysisAPI.getUserSummary(token, week).getList()).singleElement()
            .satisfies(r -> assertThat(List.of(r.getNewUser(), r.getCancelUser())).containsExactly(12, 3));
        assertThat(wxUserAnalysisAPI.getUserCumulate(token, week).getList()).singleElement()
            .extracting(r -> r.getCumulateUser()).isEqualTo(1500);
        assertThat(wxArticleAnalysisAPI.getArticleTotal(token, day).getList()).singleElement().satisfies(r -> {
            assertThat(r.getMsgId()).isEqualTo("2247_1");
            ArticleTotalDetail d = r.getDetails().get(0);
            // Each seeded detail must come back through its getter; for example
            // `int_page_from_souyisou_read_count` 21 is read by
            // `getIntPageFromSouyisouMsgReadCount`.
            assertThat(List.of(d.getTargetUser(), d.getIntPageReadUser(), d.getIntPageFromHistMsgReadUser(),
                d.getIntPageFromHistMsgReadCount(), d.getIntPageFromSouyisouMsgReadCount())).containsExactly(800, 120, 14, 17, 21);
        });
        assertThat(wxArticleAnalysisAPI.getUserReadHour(token, day).getList()).singleElement()
            .satisfies(r -> assertThat(List.of(r.getRefHour(), r.getAddToFavUser())).containsExactly(2300, 4));
        assertThat(wxMsgAnalysisAPI.getUpstreamMsg(token, week).getList()).singleElement()
            .satisfies(r -> assertThat(List.of(r.getMsgUser(), r.getMsgCount())).containsExactly(6, 9));
        // `ref_hour` 900, `callback_count` 33 and `max_time_cost` 250 come back as seeded for the
        // one-day range.
        assertThat(wxApiAnalysisAPI.getApiSummaryHour(token, day).getList()).singleElement()
            .satisfies(r -> assertThat(List.of(r.getRefHour(), r.getCallbackCount(), r.getMaxTimeCost())).containsExactly(900, 33, 250));
        // A one-day range on the excluded day returns the other row, with `new_user` 5.
        assertThat(wxUserAnalysisAPI.getUserSummary(token, range("2024-03-08", "2024-03-08")).getList()).singleElement()
            .extracting(r -> r.getNewUser()).isEqualTo(5);
    }

    @Test
    void passiveTextReplyIsItsXml() throws Exception {
        // The content contains ]]>, which would end a CDATA section early, so the parsed reply
        // must still return the text unchanged.
        TextMsg reply = text("o-user", "收到：你好 ]]>");
        reply.setFromUserName("gh_abc");
        // The reply is parsed with Jackson's `XmlMapper`, so the checks are on element values
        // rather than on exact markup.
        JsonNode replied = new XmlMapper().readTree(reply.toXml());
        assertThat(replied.get("ToUserName").asText()).isEqualTo("o-user");
        assertThat(replied.get("FromUserName").asText()).isEqualTo("gh_abc");
        assertThat(replied.get("MsgType").asText()).isEqualTo("text");
        assertThat(replied.get("Content").asText()).isEqualTo("收到：你好 ]]>");
    }
}
