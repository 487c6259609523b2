/*
 * Sends two statistics queries to a remote HTTP API and returns the decoded JSON replies. Each
 * method formats a configured URL template with the access token and posts the caller's parameter
 * object as a UTF-8 JSON body through the shared weworkRestTemplate. It then passes the decoded
 * body to WeworkException.isSuccess before returning the body or part of it. The methods share
 * only the injected template and URLs, so they can be called in any order.
 */
package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.entity.external.statistic.BehaviorData;
import cn.mirevo.wework.sdk.entity.external.statistic.GroupChatStatisticParam;
import cn.mirevo.wework.sdk.entity.external.statistic.GroupStatisticResult;
import cn.mirevo.wework.sdk.entity.external.statistic.UserBehaviorData;
import cn.mirevo.wework.sdk.entity.external.statistic.UserBehaviorParams;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;
import java.util.List;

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

/**
 * 获取成员联系客户的行为数据统计。
 */
@Component
public class ExternalStatisticApi {

    /**
     * The "weworkRestTemplate" qualifier picks that specific RestTemplate bean. Its message
     * converters turn parameter objects into JSON and replies back into the entity classes.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Resolved from configuration when the bean is created. MessageFormat treats this as a
     * pattern, so {0} receives the access token and any single quotes in it act as quoting.
     */
    @Value("${qyapi.statistic.get_user_behavior_data}")
    private String getUserBehaviorDataUrl;

    public List<BehaviorData> getUserBehaviorData(@NonNull String accessToken,
                                                  @NonNull UserBehaviorParams userBehaviorParams) throws WeworkException {
        String url = MessageFormat.format(getUserBehaviorDataUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<UserBehaviorParams> httpEntity = new HttpEntity<UserBehaviorParams>(userBehaviorParams, headers);

        ResponseEntity<UserBehaviorData> forEntity =
                restTemplate.postForEntity(url, httpEntity, UserBehaviorData.class);

        // The body is checked before getBehaviorDatas is read, so the list is taken only from a
        // reply that has gone through WeworkException.isSuccess.
        UserBehaviorData result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result.getBehaviorDatas();
    }

    /**
     * Declared between the methods but injected with the other fields at bean creation, so its
     * position in the class has no effect.
     */
    @Value("${qyapi.statistic.groupchat_statistic}")
    private String groupChatStatisticUrl;

    /**
     * 获取群聊数据统计（按群主聚合）
     */
    public GroupStatisticResult getGroupStatisticData(@NonNull String accessToken,
                                                      @NonNull GroupChatStatisticParam param) throws WeworkException {
        String url = MessageFormat.format(groupChatStatisticUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<GroupChatStatisticParam> httpEntity = new HttpEntity<>(param, headers);

        ResponseEntity<GroupStatisticResult> forEntity =
                restTemplate.postForEntity(url, httpEntity, GroupStatisticResult.class);

        // Unlike getUserBehaviorData, the whole reply object is returned, so callers read its
        // statistic fields themselves.
        GroupStatisticResult result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

}
