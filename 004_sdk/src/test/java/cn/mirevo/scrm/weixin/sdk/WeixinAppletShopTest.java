package cn.mirevo.scrm.weixin.sdk;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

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
import cn.mirevo.scrm.weixin.sdk.entity.component.TicketMsg;
import cn.mirevo.scrm.weixin.sdk.entity.message.event.ProductOrderStatusEvent;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.ApplyPluginReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.CommitCodeReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.FastCreateReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account.ModifyDomainReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.AddressGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.AfterSaleGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.CouponCreateReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.CouponGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.OrderDetailReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuAddReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SkuGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SpuAddReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SpuGetReq;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;
import cn.mirevo.wework.sdk.PipelineTestSupport;
import cn.mirevo.wework.sdk.WeworkSdkApplication;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.syrizo.common.errorcode.CommonErrorCode;
import com.syrizo.common.exception.BusinessException;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

/**
 * Mini-program, open-platform and shop APIs against the API stand-in (issue 9).
 * The start class is named since it is not in a parent package of this one (the same context as the other tests).
 */
@SpringBootTest(classes = WeworkSdkApplication.class)
class WeixinAppletShopTest extends PipelineTestSupport {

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
    @Autowired
    private RestTemplate restTemplate;
    @Value("${wx.api.host}")
    private String wxApiHost;

    private final String componentAppId = "wxcomponent" + UUID.randomUUID().toString().substring(0, 8);

    private String componentToken() {
        return componentAuthAPI.componentAccessToken(componentAppId, "secret", "ticket").getComponentAccessToken();
    }

    /** an account authorised to the component: its authorisation info with the token to call it */
    private AuthorizationInfo authorised() {
        return componentAuthAPI.apiQueryAuth(componentToken(), componentAppId, "code-" + UUID.randomUUID())
            .getAuthorizationInfo();
    }

    @Test
    void componentAuthorisesAnAccountFromTheCallbackTicket() throws Exception {
        TicketMsg ticket = new XmlMapper().readValue("<xml><AppId><![CDATA[" + componentAppId + "]]></AppId>"
            + "<CreateTime>1413192605</CreateTime><InfoType><![CDATA[component_verify_ticket]]></InfoType>"
            + "<ComponentVerifyTicket><![CDATA[ticket@@@abc]]></ComponentVerifyTicket></xml>", TicketMsg.class);
        assertThat(ticket.getComponentVerifyTicket()).isEqualTo("ticket@@@abc");
        String token = componentAuthAPI.componentAccessToken(ticket.getAppId(), "secret",
            ticket.getComponentVerifyTicket()).getComponentAccessToken();
        assertThat(componentAuthAPI.preAuthCode(token, componentAppId).getPreAuthCode()).isNotBlank();

        AuthorizationInfo info = componentAuthAPI.apiQueryAuth(token, componentAppId, "code-1").getAuthorizationInfo();
        assertThat(info.getAuthorizerAppId()).isNotBlank();
        assertThat(info.getAuthorizerAccessToken()).isNotBlank();
        assertThat(componentAuthAPI.refreshAuthorizerToken(token, componentAppId, info.getAuthorizerAppId(),
            info.getAuthorizerRefreshToken()).getAuthorizerAccessToken()).isEqualTo(info.getAuthorizerAccessToken());
        assertThat(componentAuthAPI.apiGetAuthorizerInfo(token, componentAppId, info.getAuthorizerAppId())
            .getAuthorizationInfo().getAuthorizerAppId()).isEqualTo(info.getAuthorizerAppId());

        componentAuthAPI.setAuthorizerOption(token, componentAppId, info.getAuthorizerAppId(), "voice_recognize", "1");
        assertThat(componentAuthAPI.getAuthorizerOption(token, componentAppId, info.getAuthorizerAppId(),
            "voice_recognize").getOptionValue()).isEqualTo("1");
    }

    @Test
    void componentCallWithAnUnknownTokenRaisesTheWeixinError() {
        assertThatThrownBy(() -> componentAuthAPI.preAuthCode("never-issued", componentAppId))
            .isInstanceOfSatisfying(WeixinException.class, e -> assertThat(e.getErrorCode()).isEqualTo(40014));
    }

    @Test
    void appletAccountCategoryPluginAndTemplateCallsPassTheAuthorisedToken() {
        String token = authorised().getAuthorizerAccessToken();
        ModifyDomainReq domains = new ModifyDomainReq();
        domains.setAction("get");
        assertThat(accountAPI.modifyDomain(token, domains).getErrCode()).isZero();
        assertThat(accountAPI.getBasicInfo(token).getErrCode()).isZero();
        assertThat(categoryAPI.getAllCategories(token).getErrCode()).isZero();
        ApplyPluginReq plugin = new ApplyPluginReq();
        plugin.setPluginAppId("wxplugin");
        assertThat(pluginAPI.applyPlugin(token, plugin).getErrCode()).isZero();
        assertThat(templateAPI.getDraftList(componentToken()).getErrCode()).isZero();
        FastCreateReq create = new FastCreateReq();
        create.setName("企业名");
        assertThat(registerAPI.fastCreate(componentToken(), create).getErrCode()).isZero();
    }

    @Test
    void codeIsCommittedAndItsTrialQrCodeRead() {
        String token = authorised().getAuthorizerAccessToken();
        CommitCodeReq commit = new CommitCodeReq();
        commit.setTemplateId("1");
        commit.setUserVersion("v1.0");
        assertThat(codeManageAPI.commitCode(token, commit).getErrCode()).isZero();
        byte[] qrCode = codeManageAPI.getQrCode(token, "page/index?action=1");
        assertThat(new String(qrCode, StandardCharsets.UTF_8)).contains("page/index?action=1");
    }

    @Test
    void qrCodeErrorAnswerRaisesBusinessException() {
        assertThatThrownBy(() -> codeManageAPI.getQrCode("never-issued", "page/index"))
            .isInstanceOfSatisfying(BusinessException.class,
                e -> assertThat(e.getErrorCode()).isEqualTo(CommonErrorCode.BUSINESS_ERROR));
    }

    @Test
    void productAddedWithSkuAndCouponIsReadBack() {
        String token = authorised().getAuthorizerAccessToken();
        SpuAddReq spu = new SpuAddReq();
        spu.setTitle("茶杯");
        Long productId = spuAPI.spuAdd(token, spu).getData().getProductId();
        SpuGetReq getSpu = new SpuGetReq();
        getSpu.setProductId(productId);
        assertThat(spuAPI.spuGet(token, getSpu).getData().getSpu().getTitle()).isEqualTo("茶杯");

        SkuAddReq sku = new SkuAddReq();
        sku.setProductId(productId);
        sku.setSalePrice(1990L);
        Long skuId = skuAPI.skuAdd(token, sku).getData().getSkuId();
        SkuGetReq getSku = new SkuGetReq();
        getSku.setSkuId(skuId);
        assertThat(skuAPI.skuGet(token, getSku).getData().getSalePrice()).isEqualTo(1990L);

        CouponCreateReq coupon = new CouponCreateReq();
        coupon.setType(1);
        coupon.setName("满减券");
        Long couponId = couponAPI.createCoupon(token, coupon).getData().getCouponId();
        CouponGetReq getCoupon = new CouponGetReq();
        getCoupon.setCouponId(couponId);
        assertThat(couponAPI.getCoupon(token, getCoupon).getCoupon().getType()).isEqualTo(1);
    }

    @Test
    void shopOrderIsReadAndItsStatusEventParsed() throws Exception {
        AuthorizationInfo app = authorised();
        String token = app.getAuthorizerAccessToken();
        long orderId = System.nanoTime();
        HttpHeaders json = new HttpHeaders();
        json.setContentType(MediaType.APPLICATION_JSON);
        restTemplate.postForObject(wxApiHost + "/__test/put/product/order?owner=" + app.getAuthorizerAppId() + "&id=" + orderId,
            new HttpEntity<>(Map.of("order_id", orderId, "openid", "o-fan"), json), String.class);
        OrderDetailReq get = new OrderDetailReq();
        get.setOrderId(orderId);
        assertThat(orderAPI.orderGetDetail(token, get).getOrder().getOpenid()).isEqualTo("o-fan");

        ProductOrderStatusEvent event = new XmlMapper().readValue("<xml><Event>open_product_order_pay</Event>"
            + "<ProductOrderStatusUpdate><OrderId>" + orderId + "</OrderId><OrderStatus>20</OrderStatus>"
            + "</ProductOrderStatusUpdate></xml>", ProductOrderStatusEvent.class);
        assertThat(event.getProductOrderStatusUpdate().getOrderId()).isEqualTo(String.valueOf(orderId));
    }

    @Test
    void shopInfoAddressAfterSaleFundRegisterAndCategoryCallsSucceed() {
        String token = authorised().getAuthorizerAccessToken();
        assertThat(shopAPI.getShopInfo(token).getErrCode()).isZero();
        AddressGetReq address = new AddressGetReq();
        address.setLimit(10);
        assertThat(addressAPI.getAddress(token, address).getErrCode()).isZero();
        assertThat(afterSaleAPI.getAfterSaleOrder(token, new AfterSaleGetReq()).getErrCode()).isZero();
        assertThat(fundAPI.getBalance(token).getErrCode()).isZero();
        assertThat(shopRegisterAPI.checkAuditStatus(token, "店铺").getErrCode()).isZero();
        assertThat(utilAPI.getCategory(token, 0L).getErrCode()).isZero();
    }

    @Test
    void emojiIsEncodedToSoftbankCodesAndBack() {
        String text = "你好\uD83D\uDE04";
        String encoded = WxEmojiUtils.encode(text);
        assertThat(WxEmojiUtils.containsSoftbankEmoji(encoded)).isTrue();
        assertThat(WxEmojiUtils.decode(encoded)).isEqualTo(text);
    }
}
