/*
 * Sends menu requests through one shared RestTemplate to URLs read from the wx.menu.* properties,
 * one HTTP call per method, with nothing kept between calls and no call order required. Each
 * method passes the access token as the single URI variable that RestTemplate expands into the URL
 * template. It then either posts a JSON body or issues a plain GET, and hands the decoded body to
 * WeixinException.isSuccess before returning that same body. The two create methods serialize
 * their request to UTF-8 JSON bytes with JacksonUtil, while the delete and test methods leave
 * serialization to RestTemplate's message converters.
 */
package cn.mirevo.scrm.weixin.sdk.api.menu;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.menu.req.CreateCustomerMenuReq;
import cn.mirevo.scrm.weixin.sdk.entity.menu.req.CustomizedMenuTestReq;
import cn.mirevo.scrm.weixin.sdk.entity.menu.req.DeleteCustomerMenuReq;
import cn.mirevo.scrm.weixin.sdk.entity.menu.req.MenuCreateEntity;
import cn.mirevo.scrm.weixin.sdk.entity.menu.resp.AllMenuResp;
import cn.mirevo.scrm.weixin.sdk.entity.menu.resp.CreateCustomizedResp;
import cn.mirevo.scrm.weixin.sdk.entity.menu.resp.CustomizedMenuConfResp;
import cn.mirevo.scrm.weixin.sdk.entity.menu.resp.CustomizedMenuTestResp;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.syrizo.common.utils.JacksonUtil;

import java.nio.charset.StandardCharsets;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
@Slf4j
public class MenuAPI {

    /**
     * Injected by Spring and used by every method; its message converters decide how the typed
     * bodies in delCustomizedMenu and testMatchResult are written and how every response is
     * decoded.
     */
    @Autowired
    RestTemplate restTemplate;

    /**
     * Each URL is a RestTemplate URI template resolved from properties when the bean is created.
     * The access token, passed as the only URI variable, fills the template's first placeholder,
     * and a property that cannot be resolved stops bean creation.
     */
    @Value("${wx.menu.create}")
    String createMenuUrl;

    @Value("${wx.menu.get}")
    String getAllMenuUrl;

    @Value("${wx.menu.delAll}")
    String delAllMenuUrl;

    @Value("${wx.menu.addCustomMenu}")
    String createCustomizedMenuUrl;

    @Value("${wx.menu.delCustomMenu}")
    String delCustomizedMenuUrl;

    @Value("${wx.menu.testMatchResult}")
    String testMatchResultUrl;

    @Value("${wx.menu.getCurrentCustomizedMenuInfo}")
    String currentCustomizedMenuInfoUrl;

    /**
     * 创建菜单
     *
     * @param accessToken accessToken
     * @param entity      创建菜单的请求实体对象
     * @return 执行结果
     */
    public ErrorCode createMenu(@NonNull String accessToken, @NonNull MenuCreateEntity entity) {
        log.info("create menu with params={}", entity);
        HttpHeaders headers = new HttpHeaders();
        // The content type is set by hand because the body built next is raw bytes, which
        // RestTemplate would otherwise send as application/octet-stream rather than JSON.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // Serializing to a string and encoding it as UTF-8 here makes the bytes match the charset
        // declared in the header, whatever the converter settings are.
        byte[] data = JacksonUtil.obj2Str(entity).getBytes(StandardCharsets.UTF_8);
        HttpEntity<?> request = new HttpEntity<>(data, headers);
        // The token travels only in the expanded URL, never in the body.
        ResponseEntity<ErrorCode> response = restTemplate.postForEntity(createMenuUrl, request, ErrorCode.class, accessToken);
        // The value returned by this check is not used; the body is read again and handed back
        // unchanged.
        WeixinException.isSuccess(response.getBody());
        return response.getBody();
    }

    /**
     * 查询所有菜单
     *
     * @param accessToken accessToken
     * @return 菜单对象集合
     */
    public AllMenuResp getAllMenu(@NonNull String accessToken) {
        log.info("get all menu.");
        ResponseEntity<AllMenuResp> response = restTemplate.getForEntity(getAllMenuUrl, AllMenuResp.class, accessToken);
        WeixinException.isSuccess(response.getBody());
        return response.getBody();
    }

    /**
     * 删除所有菜单
     *
     * @param accessToken accessToken
     * @return 执行结果
     */
    public ErrorCode deleteAllMenu(@NonNull String accessToken) {
        log.info("delete all menu.");
        // Deleting all menus is a GET with no body; only the token, expanded into the URL, is
        // sent.
        ResponseEntity<ErrorCode> response = restTemplate.getForEntity(delAllMenuUrl, ErrorCode.class, accessToken);
        WeixinException.isSuccess(response.getBody());
        return response.getBody();
    }

    /**
     * 创建个性化菜单
     *
     * @param accessToken accessToken
     * @param req         请求对象
     * @return 创建返回对象
     */
    public CreateCustomizedResp createCustomizedMenu(@NonNull String accessToken, @NonNull CreateCustomerMenuReq req) {
        log.info("crete customize menu with params={}", req);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // Uses the same byte-level UTF-8 serialization as createMenu, so the personalised menu
        // JSON is not re-encoded by a converter.
        byte[] data = JacksonUtil.obj2Str(req).getBytes(StandardCharsets.UTF_8);
        HttpEntity<?> request = new HttpEntity<>(data, headers);
        ResponseEntity<CreateCustomizedResp> response = restTemplate.postForEntity(createCustomizedMenuUrl, request, CreateCustomizedResp.class, accessToken);
        WeixinException.isSuccess(response.getBody());
        return response.getBody();
    }


    /**
     * 删除个性化菜单
     *
     * @param accessToken accessToken
     * @param req         请求对象
     * @return 删除响应对象
     */
    public ErrorCode delCustomizedMenu(@NonNull String accessToken, @NonNull DeleteCustomerMenuReq req) {
        log.info("delete customeized menu with params={}", req);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // Unlike the two create methods, the request object itself is the body here, so
        // RestTemplate's JSON converter serializes it under the declared content type.
        HttpEntity<DeleteCustomerMenuReq> request = new HttpEntity<>(req, headers);
        ResponseEntity<ErrorCode> responseEntity = restTemplate.postForEntity(delCustomizedMenuUrl, request, ErrorCode.class, accessToken);
        WeixinException.isSuccess(responseEntity.getBody());
        return responseEntity.getBody();
    }

    /**
     * 测试个性化菜单匹配结果
     */
    public CustomizedMenuTestResp testMatchResult(@NonNull String accessToken, @NonNull CustomizedMenuTestReq req) {
        log.info("test match result with params={}", req);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CustomizedMenuTestReq> request = new HttpEntity<>(req, headers);
        ResponseEntity<CustomizedMenuTestResp> responseEntity = restTemplate.postForEntity(testMatchResultUrl, request, CustomizedMenuTestResp.class, accessToken);
        WeixinException.isSuccess(responseEntity.getBody());
        return responseEntity.getBody();
    }

    /**
     * 查询当前个性化菜单配置
     */
    public CustomizedMenuConfResp queryCustomizedMenuConf(@NonNull String accessToken) {
        log.info("query customized menu conf.");
        // A GET with no body, like getAllMenu; only the fields of CustomizedMenuConfResp are
        // decoded from the reply.
        ResponseEntity<CustomizedMenuConfResp> responseEntity = restTemplate.getForEntity(currentCustomizedMenuInfoUrl, CustomizedMenuConfResp.class, accessToken);
        WeixinException.isSuccess(responseEntity.getBody());
        return responseEntity.getBody();
    }


}
