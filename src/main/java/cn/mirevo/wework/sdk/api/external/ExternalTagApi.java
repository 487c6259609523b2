/*
 * Manages enterprise customer tags through remote HTTP endpoints: listing, adding, editing and
 * deleting tags and tag groups, and marking tags on a customer. Each method formats a URL template
 * from a qyapi.externalcontact property, with the access token as {0}, and posts a JSON body
 * through the shared weworkRestTemplate. It then passes the decoded response to
 * WeworkException.isSuccess, after which the void methods simply return. The add, update and
 * markTag methods send their parameter objects as they are, while list and delete build a small
 * map of id collections.
 */
package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.annotation.GenAsync;
import cn.mirevo.wework.sdk.annotation.GenLock;
import cn.mirevo.wework.sdk.annotation.GenNullable;
import cn.mirevo.wework.sdk.annotation.GenRetry;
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

    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    // 获取企业标签
    @Value("${qyapi.externalcontact.get_corp_tag_list}")
    private String corpTagListUrl;
    // 新增企业标签
    @Value("${qyapi.externalcontact.add_corp_tag}")
    private String addCorpTagUrl;
    // 编辑企业标签
    @Value("${qyapi.externalcontact.edit_corp_tag}")
    private String editCorpTagUrl;
    // 删除企业标签
    @Value("${qyapi.externalcontact.del_corp_tag}")
    private String delCorpTagUrl;
    // 编辑客户企业标签
    @Value("${qyapi.externalcontact.mark_tag}")
    private String markTagUrl;

    /**
     * 获取企业标签
     * @param accessToken 调用接口凭证
     * @param groupIds    标签组id列表
     * @param tagIds      标签id列表
     * @return 标签组列表
     * @throws WeworkException
     */
    public List<CorpTagGroup> list(@NonNull String accessToken, @GenNullable Collection<String> groupIds,
                                   @GenNullable Collection<String> tagIds) throws WeworkException {
        // Although list only reads, it is a POST whose filters travel in the JSON body rather than
        // in the query string.
        String url = MessageFormat.format(corpTagListUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = new HashMap<>();
        // Both keys are always put, even when a collection is null. Whether a null then reaches
        // the server as JSON null or is dropped depends on the template's object mapper. Nothing
        // here omits nulls the way getDetailList in ExternalContactApi does.
        params.put("group_id", groupIds);
        params.put("tag_id", tagIds);
        HttpEntity<Map<String, Object>> httpEntity =
                new HttpEntity<>(params, headers);
        ResponseEntity<CorpTagList> forEntity = restTemplate.postForEntity(url, httpEntity,
                CorpTagList.class);
        CorpTagList result = forEntity.getBody();
        WeworkException.isSuccess(result);
        // Only the tag group list is returned; the rest of the response is dropped once the check
        // has run.
        return result.getTagGroupList();
    }

    /**
     * 新增企业标签
     * @param accessToken 调用接口凭证
     * @param params        参数
     * @return 新增结果
     * @throws WeworkException
     */
    @GenAsync
    public AddCorpTagResp add(@NonNull String accessToken, @NonNull AddCorpTagParams params)
            throws WeworkException {
        String url = MessageFormat.format(addCorpTagUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // The params object is serialized unchanged, so its own fields and annotations define what
        // the server receives.
        HttpEntity<AddCorpTagParams> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<AddCorpTagResp> forEntity = restTemplate.postForEntity(url, httpEntity,
                AddCorpTagResp.class);
        AddCorpTagResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 编辑企业标签
     * @param accessToken 调用接口凭证
     * @param params      请求参数
     * @throws WeworkException
     */
    @GenAsync
    public void update(@NonNull String accessToken, @NonNull UpdateCorpTagParams params)
            throws WeworkException {
        String url = MessageFormat.format(editCorpTagUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<UpdateCorpTagParams> httpEntity = new HttpEntity<>(params, headers);
        // Only the error code fields are decoded from the reply, since nothing else from it is
        // used.
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity,
                ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }

    /**
     * 删除企业标签
     * @param accessToken 调用接口凭证
     * @param groupIds    要删除的标签组id列表
     * @param tagIds      要删除的标签id列表
     * @throws WeworkException
     */
    @GenAsync
    public void delete(@NonNull String accessToken, @GenNullable Collection<String> groupIds, @GenNullable Collection<String> tagIds)
            throws WeworkException {
        String url = MessageFormat.format(delCorpTagUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = new HashMap<>();
        // Null handling matches list: both keys are sent, possibly both null, and nothing here
        // checks that at least one id collection is given.
        params.put("group_id", groupIds);
        params.put("tag_id", tagIds);
        HttpEntity<Map<String, Object>> httpEntity =
                new HttpEntity<>(params, headers);
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity,
                ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }

    /**
     * 编辑客户企业标签
     * @param accessToken 调用接口凭证
     * @param params      请求参数
     * @throws WeworkException
     */
    @GenAsync
    @GenRetry
    @GenLock("\"ExternalTagClient:markTag:\" + corpId")
    public void markTag(@NonNull String accessToken, @NonNull MarkTagParams params)
            throws WeworkException {
        String url = MessageFormat.format(markTagUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // markTag has the same request shape as update, a parameter object posted and an ErrorCode
        // decoded; only the URL and the annotations above differ.
        HttpEntity<MarkTagParams> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url,
                httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }

}
