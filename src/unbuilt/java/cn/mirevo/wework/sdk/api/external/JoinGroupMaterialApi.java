/*
 * Calls the welcome-message material endpoints to add, edit, fetch and delete a material template.
 * Each method formats the access token into its configured URL, posts JSON through the shared
 * weworkRestTemplate bean and runs the reply through WeworkException.isSuccess. add and update
 * send the caller's parameter object, while get and delete send a one-entry map holding
 * template_id. add and get return the checked body; update and delete decode only an ErrorCode and
 * return nothing.
 */
package cn.mirevo.wework.sdk.api.external;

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
     * Qualified client naming the same bean as the other API classes in this package, so all of
     * them share its converters and settings.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;
    
    /**
     * MessageFormat pattern; {0} takes the access token, so the value must contain that
     * placeholder for the token to appear in the request.
     */
    @Value("${qyapi.material.manager.add}")
    private String addMaterialUrl;
    
    /**
     * 入群欢迎语素材管理添加
     *
     * @return MaterialConfigResult 配置id
     * @throws WeworkException 异常
     */
    public MaterialConfigResult add(@NonNull String accessToken, @NonNull AddMaterialParams params)
            throws WeworkException {
        
        String url = MessageFormat.format(addMaterialUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AddMaterialParams> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<MaterialConfigResult> forEntity = restTemplate.postForEntity(url, httpEntity,
                MaterialConfigResult.class);
        MaterialConfigResult result = forEntity.getBody();
        // The whole body is returned rather than just the config id, so callers read the id from
        // it after the check has run.
        WeworkException.isSuccess(result);
        return result;
        
    }
    
    @Value("${qyapi.material.manager.edit}")
    private String editMaterialUrl;
    
    /**
     * 入群欢迎语素材管理编辑
     *
     * @throws WeworkException 异常
     */
    public void update(@NonNull String accessToken, @NonNull UpdateMaterialParams params)
            throws WeworkException {
        String url = MessageFormat.format(editMaterialUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<UpdateMaterialParams> httpEntity = new HttpEntity<>(params, headers);
        // An edit is decoded only as an error code, so success means a normal return with no
        // value.
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
        
    }
    
    @Value("${qyapi.material.manager.get}")
    private String getMaterialUrl;
    
    /**
     * 入群欢迎语素材管理获取
     *
     * @return MaterialInfo 素材详情
     * @throws WeworkException 异常
     */
    public MaterialInfo get(@NonNull String accessToken, @NonNull String templateId)
            throws WeworkException {
        String url = MessageFormat.format(getMaterialUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // The template id travels in the JSON body under template_id, not in the URL; a templateId
        // of t1 gives the body {template_id: t1}.
        Map<String, Object> params = new HashMap<>();
        params.put("template_id", templateId);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<MaterialInfo> forEntity = restTemplate.postForEntity(url, httpEntity, MaterialInfo.class);
        MaterialInfo result = forEntity.getBody();
        // The body is checked before it is returned, so if the check throws, no MaterialInfo
        // reaches the caller.
        WeworkException.isSuccess(result);
        return result;
    }
    
    @Value("${qyapi.material.manager.del}")
    private String delMaterialUrl;
    
    /**
     * 入群欢迎语素材管理删除
     *
     * @throws WeworkException 异常
     */
    public void delete(@NonNull String accessToken, @NonNull String templateId)
            throws WeworkException {
        String url = MessageFormat.format(delMaterialUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // Same one-key body as get; delete differs only in its URL and in reading back an
        // ErrorCode.
        Map<String, Object> params = new HashMap<>();
        params.put("template_id", templateId);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }
}
