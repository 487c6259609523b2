/*
 * Drives the mini-program, open-platform and shop client beans of the WeworkSdkApplication context
 * and checks that what one call sets comes back from the matching read. Wrong input must raise a
 * WeixinException with the expected error code. Each test gets a component access token for this
 * instance's random component app id. Tests that need an account authorise a fresh one through
 * apiQueryAuth with a random code. Records that no API here creates, such as categories, drafts,
 * audits, orders and after-sales, are passed to the inherited seed helper before the reads that
 * return them.
 */
package cn.mirevo.scrm.weixin.sdk;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import cn.mirevo.scrm.weixin.sdk.api.WxBasicAPI;
import cn.mirevo.scrm.weixin.sdk.api.applet.AppletAccountAPI;
import cn.mirevo.scrm.weixin.sdk.api.applet.AppletCategoryAPI;
import cn.mirevo.scrm.weixin.sdk.api.applet.AppletCodeManageAPI;
import cn.mirevo.scrm.weixin.sdk.api.applet.AppletPluginAPI;
import cn.mirevo.scrm.weixin.sdk.api.applet.AppletRegisterAPI;
import cn.mirevo.scrm.weixin.sdk.api.applet.AppletTemplateAPI;
import cn.mirevo.scrm.weixin.sdk.api.component.ComponentAuthAPI;
import cn.mirevo.scrm.weixin.sdk.api.shop.WxShopAPI;
import cn.mirevo.scrm.weixin.sdk.api.shop.WxShopAddressAPI;
import cn.mirevo.scrm.weixin.sdk.api.shop.WxShopAfterSaleAPI;
import cn.mirevo.scrm.weixin.sdk.api.shop.WxShopCouponAPI;
import cn.mirevo.scrm.weixin.sdk.api.shop.WxShopFundAPI;
import cn.mirevo.scrm.weixin.sdk.api.shop.WxShopOrderAPI;
import cn.mirevo.scrm.weixin.sdk.api.shop.WxShopRegisterAPI;
import cn.mirevo.scrm.weixin.sdk.api.shop.WxShopSkuAPI;
import cn.mirevo.scrm.weixin.sdk.api.shop.WxShopSpuAPI;
import cn.mirevo.scrm.weixin.sdk.api.shop.WxShopUtilAPI;
import cn.mirevo.scrm.weixin.sdk.emoji.WxEmojiUtils;
import cn.mirevo.scrm.weixin.sdk.entity.component.AuthorizationInfo;
import cn.mirevo.scrm.weixin.sdk.entity.component.AuthorizerInfo;
import cn.mirevo.scrm.weixin.sdk.entity.component.CategoryItem;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.DraftDto;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.PluginInfo;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.TemplateItemDto;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.category.AddCategoriesDto;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.category.CategoriesDto;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.category.GetCategoryDto;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.Add2TemplateReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.ApplyPluginReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.CommitCodeReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.FastCreateReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.SearchStatusReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.SubmitAuditReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.UnbindPluginReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.UpdatePluginReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account.CheckWxVerifyNicknameReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account.ModifyDomainReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account.ModifyHeadImageReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account.ModifySignatureReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account.SetNicknameReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account.SetWebViewDomainReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.category.AddCategoryReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.category.DeleteCategoryReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.LatestAuditStatusResp;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.account.GetBasicInfoResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.ChangeOrderInfoItem;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.CheckAuditStatusData;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.NameInfo;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.OrderDetailItem;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.OrderItem;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.PicFile;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SkuItem;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.SpuItemDto;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.address.AddressItemDto;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.aftersale.AfterSaleOrder;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon.CouponDto;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon.UserCouponItem;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.fund.AccountInfo;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.AddressGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.AfterSaleAcceptApplyReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.AfterSaleBatchGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.AfterSaleGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.AfterSaleRejectRefundReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.CouponCreateReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.CouponGetListReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.CouponGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.CouponGetUserListReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.CouponPushReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.CouponUpdateStatusReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.FundGetOrderFlowListReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.FundGetOrderFlowReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.FundGetScanWithdrawReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.FundGetWithdrawDetailReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.FundSetBankAccountReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.FundSubmitWithdrawReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.OrderChangeNoteReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.OrderDetailReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.OrderGetListReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.OrderPriceChangeReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.OrderSearchReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.RegisterShopReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuAddReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuBatchAddReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuGetListReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuGetStockReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuUpdatePriceReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuUpdateStockReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SpuAddReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SpuGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SpuListReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SpuProductIdReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SpuSearchReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SubmitBasicInfoReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SubmitMerchantInfoReq;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;
import cn.mirevo.wework.sdk.PipelineTestSupport;
import cn.mirevo.wework.sdk.WeworkSdkApplication;

import com.syrizo.common.errorcode.CommonErrorCode;
import com.syrizo.common.exception.BusinessException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.SerializationUtils;
import org.assertj.core.api.ThrowableAssert.ThrowingCallable;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.web.client.RestTemplate;

/**
 * Mini-program, open-platform and shop APIs against the API stand-in: what is set is read back.
 * The start class is named since it is not in a parent package of this one (the same context as the other tests).
 */
@SpringBootTest(classes = WeworkSdkApplication.class)
class WeixinAppletShopTest extends PipelineTestSupport {

    /**
     * Every client below is injected from the Spring context and called directly, so each
     * assertion covers the client's request building and its response mapping together.
     */
    @Autowired
    private ComponentAuthAPI componentAuthAPI;
    @Autowired
    private AppletAccountAPI accountAPI;
    @Autowired
    private AppletCategoryAPI categoryAPI;
    @Autowired
    private AppletCodeManageAPI codeManageAPI;
    @Autowired
    private AppletPluginAPI pluginAPI;
    @Autowired
    private AppletRegisterAPI registerAPI;
    @Autowired
    private AppletTemplateAPI templateAPI;
    @Autowired
    private WxBasicAPI basicAPI;
    @Autowired
    private WxShopAPI shopAPI;
    @Autowired
    private WxShopAddressAPI addressAPI;
    @Autowired
    private WxShopAfterSaleAPI afterSaleAPI;
    @Autowired
    private WxShopCouponAPI couponAPI;
    @Autowired
    private WxShopFundAPI fundAPI;
    @Autowired
    private WxShopOrderAPI orderAPI;
    @Autowired
    private WxShopRegisterAPI shopRegisterAPI;
    @Autowired
    private WxShopSkuAPI skuAPI;
    @Autowired
    private WxShopSpuAPI spuAPI;
    @Autowired
    private WxShopUtilAPI utilAPI;
    /**
     * Used once, to fetch the temporary image URL returned by an upload and compare its bytes with
     * the file sent.
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * The random eight-character suffix gives this instance its own component id. Tokens,
     * authorisations, drafts and templates made through componentToken and authorised all belong
     * to this one component.
     */
    private final String componentAppId = "wxcomponent" + UUID.randomUUID().toString().substring(0, 8);

    /**
     * Calls componentAccessToken on every use with fixed secret and ticket strings and returns the
     * token from its answer. Callers either keep the result in a local or call this again.
     */
    private String componentToken() {
        return componentAuthAPI.componentAccessToken(componentAppId, "secret", "ticket").getComponentAccessToken();
    }

    /** an account authorised to the component: its authorisation info with the token to call it */
    private AuthorizationInfo authorised() {
        // A random code per call means each call yields a different authorised account with its
        // own access and refresh tokens. The first test depends on this to tell two accounts
        // apart.
        return componentAuthAPI.apiQueryAuth(componentToken(), componentAppId, "code-" + UUID.randomUUID())
            .getAuthorizationInfo();
    }

    /**
     * Passes only when the call throws a WeixinException whose error code equals code. No
     * exception, or any other exception type, fails the test.
     */
    private static void assertError(int code, ThrowingCallable call) {
        assertThatThrownBy(call).isInstanceOfSatisfying(WeixinException.class, e -> assertThat(e.getErrorCode()).isEqualTo(code));
    }

    /**
     * Writes a temp file ending in .png whose bytes are the text "png " plus a random UUID, so two
     * calls give different content. The upload test compares these exact bytes.
     */
    private static File png() throws Exception {
        File file = File.createTempFile("img", ".png");
        Files.write(file.toPath(), ("png " + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    void componentAuthorisesAnAccountWhoseTokenOnlyItsOwnRefreshTokenRenews() {
        String token = componentToken();
        // Only has to succeed with the token just issued; its answer is not checked.
        componentAuthAPI.preAuthCode(token, componentAppId);

        AuthorizationInfo info = authorised(), other = authorised();
        // Refreshing with the account's own refresh token returns the very access token it already
        // holds.
        assertThat(componentAuthAPI.refreshAuthorizerToken(token, componentAppId, info.getAuthorizerAppId(),
            info.getAuthorizerRefreshToken()).getAuthorizerAccessToken()).isEqualTo(info.getAuthorizerAccessToken());
        // The second account's refresh token, sent for the first account's app id, must fail with
        // 61023. This shows a refresh token is bound to the account it came with.
        assertError(61023, () -> componentAuthAPI.refreshAuthorizerToken(token, componentAppId, info.getAuthorizerAppId(),
            other.getAuthorizerRefreshToken()));
        // An app id never authorised to this component gives 61003, even though the refresh token
        // is a real one.
        assertError(61003, () -> componentAuthAPI.refreshAuthorizerToken(token, componentAppId, "wx-never-authorised",
            info.getAuthorizerRefreshToken()));

        // The option value written here must be read back unchanged for the same account and key.
        componentAuthAPI.setAuthorizerOption(token, componentAppId, info.getAuthorizerAppId(), "voice_recognize", "1");
        assertThat(componentAuthAPI.getAuthorizerOption(token, componentAppId, info.getAuthorizerAppId(),
            "voice_recognize").getOptionValue()).isEqualTo("1");
    }

    @Test
    void componentCallWithAnUnknownTokenRaisesTheWeixinError() {
        // A token that componentAccessToken never issued is refused with 40014.
        assertError(40014, () -> componentAuthAPI.preAuthCode("never-issued", componentAppId));
    }

    @Test
    void nameSignatureAndHeadImageSetShowInTheBasicInfoAndTheNameIsTakenForOthers() throws Exception {
        // The second account exists only to check the first account's nickname from outside.
        String token = authorised().getAuthorizerAccessToken(), other = authorised().getAuthorizerAccessToken();
        // The UUID makes the name unique, so only this account can hold it when the other account
        // checks it.
        String name = "茶馆" + UUID.randomUUID();
        SetNicknameReq nickname = new SetNicknameReq();
        nickname.setNickname(name);
        accountAPI.setNickname(nickname, token);
        ModifySignatureReq signature = new ModifySignatureReq();
        signature.setSignature("好茶");
        accountAPI.modifySignature(token, signature);
        ModifyHeadImageReq head = new ModifyHeadImageReq();
        // The head image is set from the media id returned by uploadMedia, and the basic info
        // later shows a URL ending in that id.
        head.setHeadImgMediaId(codeManageAPI.uploadMedia(token, "head.png", png()).getMediaId());
        // The crop corners from (0,0) to (1,1) are sent as strings, as the request type takes
        // them.
        head.setX1("0");
        head.setY1("0");
        head.setX2("1");
        head.setY2("1");
        accountAPI.modifyHeadImage(token, head);

        GetBasicInfoResp basic = accountAPI.getBasicInfo(token);
        assertThat(basic.getNicknameInfoDto().getNickname()).isEqualTo(name);
        assertThat(basic.getSignatureInfoDto().getSignature()).isEqualTo("好茶");
        assertThat(basic.getHeadImageInfoDto().getHeadImageUrl()).endsWith(head.getHeadImgMediaId());
        CheckWxVerifyNicknameReq check = new CheckWxVerifyNicknameReq();
        check.setNickname(name);
        // A name held by this account counts as a hit when another account checks it. When the
        // owner checks its own name, it does not.
        assertThat(accountAPI.checkWxVerifyNickname(other, check).getHitCondition()).isTrue();
        assertThat(accountAPI.checkWxVerifyNickname(token, check).getHitCondition()).isFalse();
        // The same request, now with a media id that was never uploaded, must fail with 40007.
        head.setHeadImgMediaId("media-never-uploaded");
        assertError(40007, () -> accountAPI.modifyHeadImage(token, head));
    }

    /**
     * Builds a request that applies one action to all six domain lists. A null domain leaves every
     * list null, which the get call uses because only its action matters.
     */
    private static ModifyDomainReq domains(String action, String domain) {
        ModifyDomainReq req = new ModifyDomainReq();
        req.setAction(action);
        // One list instance is handed to all six setters, so every kind of domain gets the same
        // value.
        List<String> list = domain == null ? null : List.of(domain);
        req.setRequestDomain(list);
        req.setWsRequestDomain(list);
        req.setUploadDomain(list);
        req.setDownloadDomain(list);
        req.setUdpDomain(list);
        req.setTcpDomain(list);
        return req;
    }

    @Test
    void domainsAndCategoriesSetAreReadBackAndShownInTheAuthorizerInfo() {
        AuthorizationInfo app = authorised();
        String token = app.getAuthorizerAccessToken();
        // Adds accumulate and delete removes only the named domain. After adding a and b and
        // deleting a, get returns just b.
        accountAPI.modifyDomain(token, domains("add", "https://a.cn"));
        accountAPI.modifyDomain(token, domains("add", "https://b.cn"));
        accountAPI.modifyDomain(token, domains("delete", "https://a.cn"));
        assertThat(accountAPI.modifyDomain(token, domains("get", null)).getRequestDomain()).containsExactly("https://b.cn");
        SetWebViewDomainReq webView = new SetWebViewDomainReq();
        webView.setAction("set");
        webView.setWebViewDomain(List.of("https://h5.cn"));
        // The web-view domain set here reappears later as the authorizer info's biz domain.
        accountAPI.setWebViewDomain(webView, token);

        // Seeds a parent category with id 1 listing child 2, and a child with id 2 whose father is
        // 1. getAllCategories must return both names in that order.
        seed(app.getAuthorizerAppId(), "wxopen/allcategory", 1, Map.of("id", 1, "name", "生活服务", "level", 1, "children", List.of(2)));
        seed(app.getAuthorizerAppId(), "wxopen/allcategory", 2, Map.of("id", 2, "name", "丽人", "level", 2, "father", 1));
        assertThat(categoryAPI.getAllCategories(token).getCategoriesList().getCategoriesDto()).extracting(CategoriesDto::getName)
            .containsExactly("生活服务", "丽人");
        // A category is added by its first- and second-level ids, which match the seeded ids 1 and
        // 2.
        AddCategoriesDto beauty = new AddCategoriesDto();
        beauty.setFirst(1);
        beauty.setSecond(2);
        AddCategoryReq add = new AddCategoryReq();
        add.setCategories(List.of(beauty));
        categoryAPI.addCategory(token, add);
        // Adding the same id pair a second time must fail with 53304.
        assertError(53304, () -> categoryAPI.addCategory(token, add));
        GetCategoryDto kept = categoryAPI.getCategory(token).getCategories().get(0);
        // The stored category comes back with its ids resolved to the seeded names and an audit
        // status of 3.
        assertThat(List.of(kept.getFirstName(), kept.getSecondName(), kept.getAuditStatus())).containsExactly("生活服务", "丽人", 3);

        // The authorizer info is read with a fresh component token. It must show the domains and
        // the category set through the account API above.
        AuthorizerInfo info = componentAuthAPI.apiGetAuthorizerInfo(componentToken(), componentAppId, app.getAuthorizerAppId())
            .getAuthorizerInfo();
        assertThat(info.getMiniProgramInfo().getNetwork().getRequestDomain()).containsExactly("https://b.cn");
        assertThat(info.getMiniProgramInfo().getNetwork().getBizDomain()).containsExactly("https://h5.cn");
        assertThat(info.getMiniProgramInfo().getCategories()).extracting(CategoryItem::getSecond).containsExactly("丽人");
        // SerializationUtils.clone round-trips through Java serialization. Every nested type,
        // CategoryItem included, must therefore be Serializable, and equality after the copy needs
        // equals that compares values.
        assertThat(SerializationUtils.clone(info)).isEqualTo(info);
        // Asking for the info of an app id never authorised to this component gives 61003.
        assertError(61003, () -> componentAuthAPI.apiGetAuthorizerInfo(componentToken(), componentAppId, "wx-never-authorised"));

        DeleteCategoryReq delete = new DeleteCategoryReq();
        delete.setFirst(1);
        delete.setSecond(2);
        // Deleting by the same id pair empties the list. A second delete of the now-absent pair
        // must fail with 53303.
        categoryAPI.deleteCategory(token, delete);
        assertThat(categoryAPI.getCategory(token).getCategories()).isEmpty();
        assertError(53303, () -> categoryAPI.deleteCategory(token, delete));
    }

    @Test
    void pluginsAppliedAreListedUntilUnbound() {
        String token = authorised().getAuthorizerAccessToken();
        // Applies both plugins in this order, and the list keeps that order.
        for (String plugin : List.of("wxplugin-a", "wxplugin-b")) {
            ApplyPluginReq apply = new ApplyPluginReq();
            apply.setPluginAppId(plugin);
            pluginAPI.applyPlugin(token, apply);
        }
        assertThat(pluginAPI.getPluginList(token).getPluginList()).extracting(PluginInfo::getAppId).containsExactly("wxplugin-a", "wxplugin-b");
        UnbindPluginReq unbind = new UnbindPluginReq();
        unbind.setPluginAppId("wxplugin-a");
        // Unbinding removes only the named plugin and leaves the other listed.
        pluginAPI.unbindPlugin(token, unbind);
        assertThat(pluginAPI.getPluginList(token).getPluginList()).extracting(PluginInfo::getAppId).containsExactly("wxplugin-b");
        UpdatePluginReq update = new UpdatePluginReq();
        update.setPluginAppId("wxplugin-a");
        update.setUserVersion("1.0.1");
        // Updating the plugin just unbound must fail with 89244.
        assertError(89244, () -> pluginAPI.updatePlugin(token, update));
    }

    /** adds the component's draft of this version to its template library as this type */
    private void template(String component, long draftId, String version, int type) {
        // Seeds a draft under the component app id, keyed by draftId. The fixed create time of 1
        // keeps the record deterministic.
        seed(componentAppId, "wxa/draft", draftId, Map.of("draft_id", draftId, "user_version", version, "create_time", 1));
        Add2TemplateReq add = new Add2TemplateReq();
        // The request carries the draft id as a string, while the seed keys it by the long value.
        add.setDraftId(String.valueOf(draftId));
        add.setTemplateType(type);
        templateAPI.add2Template(component, add);
    }

    @Test
    void draftsBecomeTemplatesListedByTypeUntilDeleted() {
        String component = componentToken();
        // Drafts 7 and 8 become templates of types 0 and 1. The draft list returns them in seeding
        // order.
        template(component, 7, "v1.0", 0);
        template(component, 8, "v2.0", 1);
        assertThat(templateAPI.getDraftList(component).getDraftList()).extracting(DraftDto::getDraftId).containsExactly(7L, 8L);
        // A null type lists every template, here 2. Type 1 narrows the list to the template from
        // draft 8, version v2.0.
        assertThat(templateAPI.getTemplate(component, null).getTemplateList()).hasSize(2);
        List<TemplateItemDto> typed = templateAPI.getTemplate(component, 1).getTemplateList();
        assertThat(typed).extracting(TemplateItemDto::getUserVersion).containsExactly("v2.0");

        // delTemplate takes an Integer, so the string template id is parsed with Integer.valueOf.
        // This requires a decimal id within int range.
        templateAPI.delTemplate(component, Integer.valueOf(typed.get(0).getTemplateId()));
        assertThat(templateAPI.getTemplate(component, 1).getTemplateList()).isEmpty();
        // Deleting the same template again fails with 85064. Adding a draft id that was never
        // seeded fails with the same code.
        assertError(85064, () -> templateAPI.delTemplate(component, Integer.valueOf(typed.get(0).getTemplateId())));
        Add2TemplateReq unknownDraft = new Add2TemplateReq();
        unknownDraft.setDraftId("404");
        assertError(85064, () -> templateAPI.add2Template(component, unknownDraft));
    }

    @Test
    void codeCommittedFromATemplateIsAuditedAndReleasedOnceTheAuditPasses() {
        AuthorizationInfo app = authorised();
        String token = app.getAuthorizerAccessToken();
        template(componentToken(), 9, "v3.0", 0);
        // Before any audit is submitted, the latest-status query fails with 85012. Submitting
        // before any code is committed fails with 85086.
        assertError(85012, () -> codeManageAPI.getLatestAuditStatus(token));
        assertError(85086, () -> codeManageAPI.submitAudit(token, new SubmitAuditReq()));
        CommitCodeReq commit = new CommitCodeReq();
        commit.setTemplateId("404");
        commit.setUserVersion("v3.0");
        // Committing with a template id that does not exist fails with 85014.
        assertError(85014, () -> codeManageAPI.commitCode(token, commit));
        // The commit then uses the first type 0 template, which was made from draft 9 just above.
        commit.setTemplateId(templateAPI.getTemplate(componentToken(), 0).getTemplateList().get(0).getTemplateId());
        codeManageAPI.commitCode(token, commit);
        // The QR code bytes, read as UTF-8 text, must hold both the page path and the committed
        // version v3.0. This ties the code to the last commit.
        assertThat(new String(codeManageAPI.getQrCode(token, "page/index?action=1"), StandardCharsets.UTF_8))
            .contains("page/index?action=1", "v3.0");

        // The latest audit status must carry the id just returned by submitAudit and a status of
        // 2.
        String auditId = codeManageAPI.submitAudit(token, new SubmitAuditReq()).getAuditId();
        LatestAuditStatusResp latest = codeManageAPI.getLatestAuditStatus(token);
        assertThat(List.of(latest.getAuditId(), latest.getStatus())).containsExactly(auditId, 2);
        // Release is refused with 85020 while the audit has not passed.
        assertError(85020, () -> codeManageAPI.release(token));
        // Seeding the audit record under its id with status 0 is what lets the following release
        // go through.
        seed(app.getAuthorizerAppId(), "wxa/audit", auditId, Map.of("auditid", auditId, "status", 0)); // WeChat passes it
        codeManageAPI.release(token);
        // A second release of the same audit must fail with 85052.
        assertError(85052, () -> codeManageAPI.release(token));
    }

    @Test
    void qrCodeErrorAnswerRaisesBusinessException() {
        // Unlike the other calls, an error answer to getQrCode surfaces as a BusinessException
        // with CommonErrorCode.BUSINESS_ERROR, not as a WeixinException.
        assertThatThrownBy(() -> codeManageAPI.getQrCode("never-issued", "page/index"))
            .isInstanceOfSatisfying(BusinessException.class,
                e -> assertThat(e.getErrorCode()).isEqualTo(CommonErrorCode.BUSINESS_ERROR));
    }

    @Test
    void fastRegisterTaskIsCreatedOnceAndFoundBySearch() {
        String component = componentToken();
        FastCreateReq create = new FastCreateReq();
        // The UUID in the company name keeps earlier runs from colliding with the duplicate check
        // below.
        create.setName("企业" + UUID.randomUUID());
        create.setLegalPersonaWechat("wx-person");
        create.setLegalPersonaName("张三");
        registerAPI.fastCreate(component, create);
        // Sending the identical request again must fail with 89249.
        assertError(89249, () -> registerAPI.fastCreate(component, create));
        SearchStatusReq search = new SearchStatusReq();
        search.setName(create.getName());
        search.setLegalPersonaWechat("wx-person");
        search.setLegalPersonaName("张三");
        // A search matching the created task's name, WeChat id and legal person returns errcode 0.
        // Changing only the name to one never created fails with 89250.
        assertThat(registerAPI.searchStatus(component, search).getErrCode()).isZero();
        search.setName("企业-never-created");
        assertError(89250, () -> registerAPI.searchStatus(component, search));
    }

    /**
     * Builds a SKU request with only the product id and sale price set.
     */
    private static SkuAddReq sku(Long productId, long price) {
        SkuAddReq sku = new SkuAddReq();
        sku.setProductId(productId);
        sku.setSalePrice(price);
        return sku;
    }

    @Test
    void productsAndTheirSkusAreListedByStatusKeywordAndProductWithPricesAndStockUpdated() {
        String token = authorised().getAuthorizerAccessToken();
        SpuAddReq cup = new SpuAddReq();
        cup.setTitle("茶杯");
        SkuItem cupSku = new SkuItem();
        cupSku.setSalePrice(1990L);
        cup.setSkus(List.of(cupSku));
        // The product id comes from spuAdd's answer. The cup is created with one SKU priced 1990
        // inside the SPU request.
        Long cupId = spuAPI.spuAdd(token, cup).getData().getProductId();
        SpuAddReq pot = new SpuAddReq();
        pot.setTitle("茶壶");
        // The pot is created without SKUs, which are added next.
        Long potId = spuAPI.spuAdd(token, pot).getData().getProductId();
        // Two SKUs are added in one batch and a third singly. The pot's SKU list must return all
        // three ids in that order.
        List<SkuItem> potSkus = skuAPI.skuBatchAdd(token, new SkuBatchAddReq(List.of(sku(potId, 5000), sku(potId, 8000)))).getData();
        Long skuId = skuAPI.skuAdd(token, sku(potId, 9000)).getData().getSkuId();
        // The cup's list holds only the SKU sent with the SPU, at price 1990.
        assertThat(skuAPI.skuGetBatch(token, new SkuGetListReq(cupId, 0, 0)).getSkus()).extracting(SkuItem::getSalePrice).containsExactly(1990L);
        assertThat(skuAPI.skuGetBatch(token, new SkuGetListReq(potId, 0, 0)).getSkus()).extracting(SkuItem::getSkuId)
            .containsExactly(potSkus.get(0).getSkuId(), potSkus.get(1).getSkuId(), skuId);
        // Adding a SKU to product 404, which was never created, fails with 46004.
        assertError(46004, () -> skuAPI.skuAdd(token, sku(404L, 1)));

        // The two constructor values come back as the SKU's sale price (4500) and market price
        // (6000).
        SkuUpdatePriceReq price = new SkuUpdatePriceReq(4500L, 6000L);
        price.setSkuId(skuId);
        skuAPI.skuUpdatePrice(token, price);
        SkuUpdateStockReq stock = new SkuUpdateStockReq();
        stock.setSkuId(skuId);
        // Type 3 with 10, then type 2 with 4, leaves a stock of 6. The second call took 4 from the
        // 10 the first left.
        stock.setType(3);
        stock.setStockNum(10L);
        skuAPI.skuUpdateStock(token, stock);
        stock.setType(2);
        stock.setStockNum(4L);
        skuAPI.skuUpdateStock(token, stock);
        SkuItem kept = skuAPI.skuGet(token, new SkuGetReq(null, skuId, 0, 0)).getData();
        assertThat(List.of(kept.getSalePrice(), kept.getMarketPrice(), kept.getStockNum())).containsExactly(4500L, 6000L, 6L);
        SkuGetStockReq getStock = new SkuGetStockReq();
        getStock.setProductId(potId);
        getStock.setSkuId(skuId);
        // The stock query by product and SKU agrees with the 6 read from the SKU itself.
        assertThat(skuAPI.skuGetStock(token, getStock).getData().getStockNum()).isEqualTo(6);

        // Only the pot is listed, so a status 5 query returns the pot's title alone.
        spuAPI.spuListing(token, new SpuProductIdReq(potId, null));
        SpuListReq listed = new SpuListReq();
        listed.setStatus(5);
        listed.setPage(1);
        listed.setPageSize(10);
        assertThat(spuAPI.spuList(token, listed).getSpus()).extracting(SpuItemDto::getTitle).containsExactly("茶壶");
        SpuSearchReq search = new SpuSearchReq();
        // The keyword 杯 is in 茶杯 but not in 茶壶, so the search returns only the cup's id.
        search.setKeyword("杯");
        assertThat(spuAPI.spuSearch(token, search).getSpus()).extracting(SpuItemDto::getProductId).containsExactly(cupId);
        // After the cup is deleted, spuGet fails with 46004 and the cup's SKUs are gone too.
        spuAPI.spuDel(token, new SpuProductIdReq(cupId, null));
        SpuGetReq getCup = new SpuGetReq();
        getCup.setProductId(cupId);
        assertError(46004, () -> spuAPI.spuGet(token, getCup));
        assertThat(skuAPI.skuGetBatch(token, new SkuGetListReq(cupId, 0, 0)).getSkus()).isEmpty();
    }

    @Test
    void couponStatusIsKeptAndPushedCouponsAreListedPerUser() {
        String token = authorised().getAuthorizerAccessToken();
        CouponCreateReq create = new CouponCreateReq();
        // Both coupons are made from the same request object, changing only the name between the
        // two calls.
        create.setType(1);
        create.setName("满减券");
        Long first = couponAPI.createCoupon(token, create).getData().getCouponId();
        create.setName("折扣券");
        Long second = couponAPI.createCoupon(token, create).getData().getCouponId();
        CouponUpdateStatusReq status = new CouponUpdateStatusReq();
        status.setCouponId(first);
        // Only the first coupon is moved to status 2. The status-2 list therefore returns the
        // first coupon alone.
        status.setStatus(2);
        couponAPI.updateCouponStatus(token, status);
        CouponGetReq get = new CouponGetReq();
        get.setCouponId(first);
        CouponDto coupon = couponAPI.getCoupon(token, get).getCoupon();
        assertThat(List.of(coupon.getCouponInfo().getName(), coupon.getStatus())).containsExactly("满减券", 2);
        CouponGetListReq valid = new CouponGetListReq();
        valid.setStatus(2);
        assertThat(couponAPI.getCouponList(token, valid).getCoupons()).extracting(CouponDto::getCouponId).containsExactly(first);

        // Each row pairs an openid with a coupon id. The first coupon goes to o-fan, the second to
        // o-other.
        for (Object[] push : new Object[][]{{"o-fan", first}, {"o-other", second}}) {
            CouponPushReq req = new CouponPushReq();
            req.setOpenid((String) push[0]);
            req.setCouponId((Long) push[1]);
            couponAPI.pushCoupon(token, req);
        }
        CouponGetUserListReq user = new CouponGetUserListReq();
        user.setOpenid("o-fan");
        // o-fan's list holds only the coupon pushed to it.
        assertThat(couponAPI.getCouponUserList(token, user).getUserCouponList()).extracting(UserCouponItem::getCouponId).containsExactly(first);
        get.setCouponId(404L);
        // The same get request, now with coupon 404, fails with 46004.
        assertError(46004, () -> couponAPI.getCoupon(token, get));
    }

    /** a user's order of one line (count 2) of this product title, unit price and status */
    private Map<String, Object> order(long id, String title, long price, int status) {
        // The order price is the unit price times the line count of 2, with no freight. For
        // example, a price of 1000 gives an order_price of 2000. out_order_id is "out-" plus the
        // id.
        return Map.of("order_id", id, "out_order_id", "out-" + id, "status", status, "openid", "o-fan", "create_time", "2024-05-01 10:00:00",
            "order_detail", Map.of("product_infos", List.of(Map.of("product_id", 1, "sku_id", 2, "title", title, "sale_price", price, "sku_cnt", 2)),
                "price_info", Map.of("order_price", price * 2, "freight", 0)));
    }

    @Test
    void ordersAreListedByStatusAndSearchedByTitleAndTheirPriceAndNotesChanged() {
        AuthorizationInfo app = authorised();
        String token = app.getAuthorizerAccessToken();
        // nanoTime keeps the ids apart from earlier runs, and the paid id is the unpaid id plus 1.
        long unpaid = System.nanoTime(), paid = unpaid + 1;
        seed(app.getAuthorizerAppId(), "product/order", unpaid, order(unpaid, "茶杯", 1000, 10));
        seed(app.getAuthorizerAppId(), "product/order", paid, order(paid, "茶壶", 3000, 20));
        OrderGetListReq byStatus = new OrderGetListReq();
        byStatus.setStatus(20);
        // Of the orders with statuses 10 and 20, the status filter 20 returns only the paid one.
        // The title search for 杯 returns only the unpaid cup order.
        assertThat(orderAPI.orderGetList(token, byStatus).getOrders()).extracting(OrderItem::getOrderId).containsExactly(paid);
        OrderSearchReq search = new OrderSearchReq();
        search.setTitle("杯");
        assertThat(orderAPI.orderSearch(token, search).getOrders()).extracting(OrderItem::getOrderId).containsExactly(unpaid);

        ChangeOrderInfoItem line = new ChangeOrderInfoItem();
        line.setProductId(1L);
        line.setSkuId(2L);
        // The product and SKU ids match the single line built by order, with product 1 and SKU 2.
        line.setChangePrice(800L);
        OrderPriceChangeReq price = new OrderPriceChangeReq();
        price.setOrderId(unpaid);
        price.setChangeExpress(true);
        price.setExpressFee(500L);
        price.setChangeOrderInfos(List.of(line));
        orderAPI.modOrderPrice(token, price);
        OrderChangeNoteReq note = new OrderChangeNoteReq();
        note.setOrderId(unpaid);
        note.setMerchantNotes("尽快发货");
        orderAPI.modOrderNote(token, note);
        OrderDetailReq get = new OrderDetailReq();
        get.setOrderId(unpaid);
        OrderDetailItem order = orderAPI.orderGetDetail(token, get).getOrder();
        // The changed unit price is multiplied by the line count and the new express fee is added:
        // 800 × 2 + 500 = 2100.
        assertThat(order.getOrderDetail().getPriceInfo().getOrderPrice()).isEqualTo(800 * 2 + 500);
        // The note is stored while out_order_id and status keep their seeded values.
        assertThat(List.of(order.getExtInfo().getMerchantNotes(), order.getOutOrderId(), order.getStatus()))
            .containsExactly("尽快发货", "out-" + unpaid, 10);
        get.setOrderId(404L);
        assertError(46004, () -> orderAPI.orderGetDetail(token, get));
    }

    @Test
    void afterSalesAreGotByTheirIdsAndAcceptedOrRejected() {
        AuthorizationInfo app = authorised();
        String token = app.getAuthorizerAccessToken(), appId = app.getAuthorizerAppId();
        // Address 1 must exist for the accept below. Accepting with address 404 fails.
        seed(appId, "product/address", 1, Map.of("address_id", 1, "name", "仓库"));
        // Three after-sales start at status 2: one RETURN and two REFUND.
        seed(appId, "product/after_sale", 11, Map.of("after_sale_order_id", 11, "type", "RETURN", "status", 2));
        seed(appId, "product/after_sale", 12, Map.of("after_sale_order_id", 12, "type", "REFUND", "status", 2));
        seed(appId, "product/after_sale", 13, Map.of("after_sale_order_id", 13, "type", "REFUND", "status", 2));
        AfterSaleBatchGetReq batch = new AfterSaleBatchGetReq();
        batch.setAfterSaleOrderIdList(List.of(11L, 12L));
        // A batch get returns just the requested ids, in the order asked.
        assertThat(afterSaleAPI.batchGetAfterSaleOrder(token, batch).getAfterSaleOrderList()).extracting(AfterSaleOrder::getAfterSaleOrderId)
            .containsExactly(11L, 12L);

        AfterSaleAcceptApplyReq accept = new AfterSaleAcceptApplyReq();
        accept.setAfterSaleOrderId(11L);
        accept.setAddressId(1L);
        afterSaleAPI.acceptApply(token, accept);
        AfterSaleRejectRefundReq reject = new AfterSaleRejectRefundReq();
        reject.setAfterSaleOrderId(12L);
        reject.setRejectReason("已发货");
        afterSaleAPI.rejectRefund(token, reject);
        AfterSaleGetReq get = new AfterSaleGetReq();
        get.setAfterSaleOrderId(11L);
        // Accepting 11 with a known address leaves it at status 5. Rejecting 12 leaves status 3
        // with the reason in the merchant upload info.
        assertThat(afterSaleAPI.getAfterSaleOrder(token, get).getAfterSaleOrder().getStatus()).isEqualTo(5);
        get.setAfterSaleOrderId(12L);
        AfterSaleOrder rejected = afterSaleAPI.getAfterSaleOrder(token, get).getAfterSaleOrder();
        assertThat(List.of(rejected.getStatus(), rejected.getMerchantUploadInfo().getRejectReason())).containsExactly(3, "已发货");
        accept.setAfterSaleOrderId(13L);
        accept.setAddressId(404L);
        // Accepting 13 with an unknown address id fails with 46004.
        assertError(46004, () -> afterSaleAPI.acceptApply(token, accept));
        get.setAfterSaleOrderId(404L);
        assertError(46004, () -> afterSaleAPI.getAfterSaleOrder(token, get));
    }

    @Test
    void balanceFollowsCompletedOrdersAndWithdrawalsToTheBankAccountSet() {
        AuthorizationInfo app = authorised();
        String token = app.getAuthorizerAccessToken();
        // Each seeded order's total is twice its unit price. Order 1 at status 100 totals 5000,
        // order 2 at status 20 totals 3000, and order 3 at status 10 totals 1000.
        seed(app.getAuthorizerAppId(), "product/order", 1, order(1, "茶杯", 2500, 100));
        seed(app.getAuthorizerAppId(), "product/order", 2, order(2, "茶壶", 1500, 20));
        seed(app.getAuthorizerAppId(), "product/order", 3, order(3, "茶盘", 500, 10));
        // Available is 5000, which is order 1. Pending is 3000, which is order 2. Order 3 counts
        // in neither.
        assertThat(List.of(fundAPI.getBalance(token).getAvailableAmount(), fundAPI.getBalance(token).getPendingAmount())).containsExactly(5000L, 3000L);
        FundGetOrderFlowReq flow = new FundGetOrderFlowReq();
        flow.setOrderId(1L);
        assertThat(fundAPI.getOrderFlow(token, flow).getOrderFlow().getOrderPrice()).isEqualTo(5000L);
        flow.setOrderId(3L);
        // Order 3 has no flow and fails with 46004.
        assertError(46004, () -> fundAPI.getOrderFlow(token, flow));
        FundGetOrderFlowListReq flows = new FundGetOrderFlowListReq();
        flows.setPage(1);
        flows.setPageSize(1);
        // With a page size of 1, the two flows for orders 1 and 2 give a total of 2 and 2 pages.
        assertThat(List.of(fundAPI.getOrderFlowList(token, flows).getTotalNum(), fundAPI.getOrderFlowList(token, flows).getTotalPage())).containsExactly(2L, 2L);

        FundSubmitWithdrawReq withdraw = new FundSubmitWithdrawReq();
        withdraw.setAmount(2000L);
        // Withdrawing before a bank account is set fails with 40097.
        assertError(40097, () -> fundAPI.submitWithdraw(token, withdraw));
        AccountInfo account = new AccountInfo();
        account.setBankAccountType("ACCOUNT_TYPE_BUSINESS");
        account.setAccountBank("招商银行");
        account.setBankAddressCode("110000");
        account.setAccountNumber("6214000000000001");
        FundSetBankAccountReq bank = new FundSetBankAccountReq();
        bank.setAccountInfo(account);
        fundAPI.setBankAccount(token, bank);
        fundAPI.submitWithdraw(token, withdraw);
        // After the 2000 withdrawal, the available amount falls from 5000 to 3000.
        assertThat(fundAPI.getBalance(token).getAvailableAmount()).isEqualTo(3000L);
        FundGetWithdrawDetailReq detail = new FundGetWithdrawDetailReq();
        // The first entry of the scanned withdrawal list is used as the out request number for the
        // detail query.
        detail.setOutRequestNo(fundAPI.scanWithdrawList(token, new FundGetScanWithdrawReq()).getWithdrawList().get(0));
        // The detail echoes the withdrawn amount and the account number set above.
        assertThat(List.of(fundAPI.getWithdrawDetail(token, detail).getAmount(), fundAPI.getWithdrawDetail(token, detail).getBankNum()))
            .containsExactly(2000L, "6214000000000001");
        detail.setOutRequestNo("withdraw-404");
        assertError(46004, () -> fundAPI.getWithdrawDetail(token, detail));
    }

    @Test
    void registeredShopShowsTheMerchantAndBasicInfoSubmitted() {
        String component = componentToken(), wxName = "tea" + UUID.randomUUID();
        // wxName is unique per run, so the audit status lookup by name finds only this
        // registration.
        shopRegisterAPI.registerShop(component, new RegisterShopReq(wxName, "张三", "110101199001011234", null, 1, null));
        CheckAuditStatusData data = shopRegisterAPI.checkAuditStatus(component, wxName).getData();
        // Right after registration the merchant info status is 2. After the merchant and basic
        // info are both submitted, each status reads 3.
        assertThat(data.getMerchantInfoStatus()).isEqualTo(2);
        SubmitMerchantInfoReq merchant = new SubmitMerchantInfoReq();
        merchant.setAppId(data.getRegisterAppId());
        merchant.setSubjectType("4");
        shopRegisterAPI.submitMerchantInfo(component, merchant);
        shopRegisterAPI.submitBasicinfo(component, new SubmitBasicInfoReq(data.getRegisterAppId(), new NameInfo("茶铺", null, null, null), null));
        data = shopRegisterAPI.checkAuditStatus(component, wxName).getData();
        assertThat(List.of(data.getMerchantInfoStatus(), data.getBasicInfoStatus())).containsExactly(3, 3);

        // The registered shop's own token comes from getAccessToken with the register app id. The
        // shop info must show the submitted nickname, subject type and wxName as username.
        String shopToken = basicAPI.getAccessToken(data.getRegisterAppId(), "secret").getAccessToken();
        assertThat(shopAPI.getShopInfo(shopToken).getData()).extracting("nickname", "subjectType", "username").containsExactly("茶铺", "4", wxName);
        assertError(46004, () -> shopRegisterAPI.checkAuditStatus(component, "tea-never-registered"));
        // A plainly authorised account that was never registered as a shop gets 46004 from
        // getShopInfo.
        assertError(46004, () -> shopAPI.getShopInfo(authorised().getAuthorizerAccessToken()));
    }

    @Test
    void imagesAreUploadedAndShopCategoriesAndAddressesReadByParentAndPage() throws Exception {
        AuthorizationInfo app = authorised();
        String token = app.getAuthorizerAccessToken();
        File png = png();
        PicFile temp = utilAPI.uploadImg(token, 0, 1, null, png).getPicFile();
        // Fetching the returned temporary URL must give back exactly the bytes of the uploaded
        // file.
        assertThat(restTemplate.getForObject(temp.getTempImgUrl(), byte[].class)).isEqualTo(Files.readAllBytes(png.toPath()));

        // Category 2 has parent 1, so asking for the children of 1 returns only 茶.
        seed(app.getAuthorizerAppId(), "product/category", 1, Map.of("cat_id", 1, "f_cat_id", 0, "name", "食品"));
        seed(app.getAuthorizerAppId(), "product/category", 2, Map.of("cat_id", 2, "f_cat_id", 1, "name", "茶"));
        assertThat(utilAPI.getCategory(token, 1L).getCatList()).extracting("name").containsExactly("茶");
        seed(app.getAuthorizerAppId(), "product/address", 1, Map.of("address_id", 1, "name", "仓库"));
        seed(app.getAuthorizerAppId(), "product/address", 2, Map.of("address_id", 2, "name", "门店"));
        AddressGetReq page = new AddressGetReq();
        // With offset 1 and limit 1, the first address is skipped and only the second, 门店, is
        // returned.
        page.setOffset(1);
        page.setLimit(1);
        assertThat(addressAPI.getAddress(token, page).getAddressList()).extracting(AddressItemDto::getName).containsExactly("门店");
    }

    @Test
    void emojiIsEncodedToSoftbankCodesAndBack() {
        // The text ends in a surrogate pair outside the Basic Multilingual Plane. Encoding must
        // turn it into a Softbank code, and decoding must restore the original string.
        String text = "你好\uD83D\uDE04";
        String encoded = WxEmojiUtils.encode(text);
        assertThat(WxEmojiUtils.containsSoftbankEmoji(encoded)).isTrue();
        assertThat(WxEmojiUtils.decode(encoded)).isEqualTo(text);
    }
}
