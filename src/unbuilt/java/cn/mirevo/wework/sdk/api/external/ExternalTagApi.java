/*
 * Wraps the corporate customer tag endpoints: listing tag groups, creating, editing and deleting
 * tags, and marking tags on a customer. Every method formats the access token into a configured
 * URL, posts a JSON body through the shared weworkRestTemplate bean, and passes the decoded body
 * to WeworkException.isSuccess before returning. list and delete build their body as a map of
 * group and tag id collections, while the others post the caller's parameter object as is. update,
 * delete and markTag read only an ErrorCode body and return nothing.
 */
package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.external.croptag.AddCorpTagParams;
import cn.mirevo.wework.sdk.entity.external.croptag.AddCorpTagResp;
import cn.mirevo.wework.sdk.entity.external.croptag.CorpTagGroup;
import cn.mirevo.wework.sdk.entity.external.croptag.CorpTagList;
import cn.mirevo.wework.sdk.entity.external.croptag.MarkTagParams;
import cn.mirevo.wework.sdk.entity.external.croptag.UpdateCorpTagParams;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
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
public class ExternalTagApi {
    
    /**
     * Shared qualified client; all five calls depend on its JSON converters for both the request
     * and the reply.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;
    
    /**
     * MessageFormat pattern whose {0} is replaced by the access token; the other URL fields below
     * follow the same rule.
     */
    @Value("${qyapi.externalcontact.get_corp_tag_list}")
    private String corpTagListUrl;
    
    /**
     * 企业客户标签获取
     *
     * @param accessToken   访问凭证
     * @param groupIds      要查询的标签组id,返回其对应的标签详情
     * @param tagIds        要查询的标签id,返回其对于的标签详情
     * @return CorpTagGroup 标签信息
     * @throws WeworkException 获取标签失败
     */
    public List<CorpTagGroup> list(@NonNull String accessToken, Collection<String> groupIds, Collection<String> tagIds)
            throws WeworkException {
        String url = MessageFormat.format(corpTagListUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // Both keys are put even when a collection is null, since @NonNull checks only
        // accessToken; how a null value is written depends on the client's JSON converter. For
        // example, groupIds [g1] with tagIds null sends group_id [g1] and leaves tag_id to the
        // converter.
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", groupIds);
        params.put("tag_id", tagIds);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<CorpTagList> forEntity = restTemplate.postForEntity(url, httpEntity, CorpTagList.class);
        CorpTagList result = forEntity.getBody();
        WeworkException.isSuccess(result);
        // Only the group list is returned; the rest of the CorpTagList body is dropped once the
        // check has passed.
        return result.getTagGroupList();
    }
    
    @Value("${qyapi.externalcontact.add_corp_tag}")
    private String addCorpTagUrl;
    
    /**
     * 企业客户标签创建
     *
     * @return AddCorpTagResp 添加标签详情
     * @throws WeworkException 创建标签失败
     */
    public AddCorpTagResp add(@NonNull String accessToken, @NonNull AddCorpTagParams params)
            throws WeworkException {
        String url = MessageFormat.format(addCorpTagUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AddCorpTagParams> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<AddCorpTagResp> forEntity = restTemplate.postForEntity(url, httpEntity, AddCorpTagResp.class);
        AddCorpTagResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }
    
    @Value("${qyapi.externalcontact.edit_corp_tag}")
    private String editCorpTagUrl;
    
    /**
     * 编辑企业客户标签
     *
     * @throws WeworkException 编辑失败报错
     */
    public void update(@NonNull String accessToken, @NonNull UpdateCorpTagParams params)
            throws WeworkException {
        String url = MessageFormat.format(editCorpTagUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<UpdateCorpTagParams> httpEntity = new HttpEntity<>(params, headers);
        // The edit endpoint's reply is decoded only as an error code, so success yields no value
        // and a failure has to surface as an exception from the check.
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }
    
    @Value("${qyapi.externalcontact.del_corp_tag}")
    private String delCorpTagUrl;
    
    /**
     * 删除企业客户标签
     *
     * @throws WeworkException 删除失败报错
     */
    public void delete(@NonNull String accessToken, Collection<String> groupIds, Collection<String> tagIds) {
        String url = MessageFormat.format(delCorpTagUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // Same map shape as list, so the same group_id and tag_id keys and the same null handling
        // apply.
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", groupIds);
        params.put("tag_id", tagIds);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }
    
    @Value("${qyapi.externalcontact.mark_tag}")
    private String markTagUrl;
    
    /**
     * 编辑客户企业标签
     *
     * @throws WeworkException 编辑失败报错
     */
    public void markTag(@NonNull String accessToken, @NonNull MarkTagParams params)
            throws WeworkException {
        String url = MessageFormat.format(markTagUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<MarkTagParams> httpEntity = new HttpEntity<>(params, headers);
        // Like update, only the error code is read back, and the method completes silently when
        // the check passes.
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }
}
