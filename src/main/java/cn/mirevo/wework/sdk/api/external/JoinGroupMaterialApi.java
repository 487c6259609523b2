/*
 * Manages welcome-message materials used when people join a group, over HTTP: creating, editing,
 * fetching and deleting a material by its template id. Each method formats a URL template from a
 * qyapi.material.manager property, with the access token as {0}, and posts a JSON body through the
 * shared weworkRestTemplate. The decoded response is handed to WeworkException.isSuccess, and then
 * returned where the method has a result. The get and delete methods build the same one-key body
 * and differ only in URL and response type, while add and update send their parameter objects
 * directly.
 */
package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.annotation.GenAsync;
import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.AddMaterialParams;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.MaterialConfigResult;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.MaterialInfo;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.UpdateMaterialParams;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class JoinGroupMaterialApi {

    /**
     * The client is injected by bean name, so it shares converters and settings with the other
     * endpoint classes that use weworkRestTemplate.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    // 新增入群欢迎语素材
    @Value("${qyapi.material.manager.add}")
    private String addMaterialUrl;
    // 修改入群欢迎语素材
    @Value("${qyapi.material.manager.edit}")
    private String editMaterialUrl;
    // 获取入群欢迎语素材
    @Value("${qyapi.material.manager.get}")
    private String getMaterialUrl;
    // 删除入群欢迎语素材
    @Value("${qyapi.material.manager.del}")
    private String delMaterialUrl;

    /**
     * 新增入群欢迎语素材
     * @param accessToken 调用接口凭证
     * @param params      请求参数
     * @return 入群欢迎语素材的配置结果
     * @throws WeworkException
     */
    @GenAsync
    public MaterialConfigResult add(@NonNull String accessToken, @NonNull AddMaterialParams params) throws WeworkException {
        String url = MessageFormat.format(addMaterialUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AddMaterialParams> httpEntity = new HttpEntity<>(params, headers);
        // The reply is decoded straight into MaterialConfigResult by the template's converters,
        // then checked before it is returned to the caller.
        ResponseEntity<MaterialConfigResult> forEntity = restTemplate.postForEntity(url,
                httpEntity, MaterialConfigResult.class);
        MaterialConfigResult result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 修改入群欢迎语素材
     * @param accessToken 调用接口凭证
     * @param params      请求参数
     * @throws WeworkException
     */
    @GenAsync
    public void update(@NonNull String accessToken, @NonNull UpdateMaterialParams params) throws WeworkException {
        String url = MessageFormat.format(editMaterialUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<UpdateMaterialParams> httpEntity = new HttpEntity<>(params, headers);
        // Only error code fields are decoded, because an edit returns nothing else that is used
        // here.
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url,
                httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }

    /**
     * 获取入群欢迎语素材
     * @param accessToken 调用接口凭证
     * @param templateId  入群欢迎语素材id
     * @return 素材信息
     * @throws WeworkException
     */
    public MaterialInfo get(@NonNull String accessToken, @NonNull String templateId) throws WeworkException {
        // Although this call only reads, it is a POST with the id in a JSON body, not a GET with a
        // query parameter.
        String url = MessageFormat.format(getMaterialUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = new HashMap<>();
        // template_id is the only key sent; the id is passed on exactly as given, with no check
        // beyond the non-null guard.
        params.put("template_id", templateId);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<MaterialInfo> forEntity = restTemplate.postForEntity(url,
                httpEntity, MaterialInfo.class);
        MaterialInfo result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 删除入群欢迎语素材
     * @param accessToken 调用接口凭证
     * @param templateId  入群欢迎语素材id
     * @throws WeworkException
     */
    @GenAsync
    public void delete(@NonNull String accessToken, @NonNull String templateId) throws WeworkException {
        String url = MessageFormat.format(delMaterialUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = new HashMap<>();
        // This is the same one-key body as in get, so a change to the key name must be made in
        // both methods.
        params.put("template_id", templateId);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url,
                httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }
}
