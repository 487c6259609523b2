/*
 * Lists the external customer group chats and fetches the detail of a single chat, as a Spring
 * bean. Both calls format the access token into a configured URL pattern and POST a JSON map
 * through the shared weworkRestTemplate. Each runs isSuccess on the decoded response before using
 * it. list returns the whole page response, while detail unwraps the chat object from its
 * response.
 */
package cn.mirevo.wework.sdk.api.external;

import static cn.mirevo.wework.sdk.exception.WeworkException.isSuccess;

import cn.mirevo.wework.sdk.annotation.GenNullable;
import cn.mirevo.wework.sdk.entity.external.groupchat.ChatDetailInfo;
import cn.mirevo.wework.sdk.entity.external.groupchat.ExternalGroupChatDetailResp;
import cn.mirevo.wework.sdk.entity.external.groupchat.ExternalGroupChatListResp;
import cn.mirevo.wework.sdk.enums.ChatStatusFilter;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;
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
public class ExternalChatApi {
    /**
     * Selected by qualifier, so this class shares the weworkRestTemplate bean with the other API
     * classes.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    @Value("${qyapi.externalcontact.groupchat_list}")
    private String groupChatListUrl;

    @Value("${qyapi.externalcontact.groupchat_get}")
    private String groupChatDetailUrl;

    /**
     * Builds the filter body from whichever optional arguments are present. limit is required by
     * the null check and is always sent. For example, statusFilter null, userIds ["u1"], cursor
     * null and limit 100 give {"owner_filter":{"userid_list":["u1"]},"limit":100}.
     */
    public ExternalGroupChatListResp list(@NonNull String accessToken,
                                          @GenNullable ChatStatusFilter statusFilter,
                                          @GenNullable List<String> userIds,
                                          @GenNullable String cursor,
                                          @NonNull Integer limit) throws WeworkException {
        String url = MessageFormat.format(groupChatListUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = new HashMap<>();
        if (statusFilter != null) {
            // The value from the enum's getValue() is sent, not the constant's name.
            params.put("status_filter", statusFilter.getValue());
        }
        // An empty list is treated like null, so no owner_filter is sent instead of an empty
        // userid_list.
        if (userIds != null && !userIds.isEmpty()) {
            Map<String, Object> ownerFilter = new HashMap<>();
            ownerFilter.put("userid_list", userIds);
            // The user ids go one level down, as userid_list inside the owner_filter object.
            params.put("owner_filter", ownerFilter);
        }
        if (cursor != null) {
            params.put("cursor", cursor);
        }
        params.put("limit", limit);

        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<ExternalGroupChatListResp> forEntity = this.restTemplate.postForEntity(url,
                httpEntity, ExternalGroupChatListResp.class);
        ExternalGroupChatListResp result = forEntity.getBody();
        isSuccess(result);

        return result;
    }


    public ChatDetailInfo detail(@NonNull String accessToken, @NonNull String chatId) throws WeworkException {
        String url = MessageFormat.format(groupChatDetailUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = new HashMap<>();
        params.put("chat_id", chatId);
        // need_name is fixed at 1, and callers have no argument to change it.
        params.put("need_name", 1);

        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<ExternalGroupChatDetailResp> forEntity = this.restTemplate.postForEntity(url,
                httpEntity, ExternalGroupChatDetailResp.class);
        ExternalGroupChatDetailResp result = forEntity.getBody();
        isSuccess(result);

        // Returns only the nested group chat taken from the wrapper response, which is then
        // discarded.
        return result.getGroupChat();
    }

}
