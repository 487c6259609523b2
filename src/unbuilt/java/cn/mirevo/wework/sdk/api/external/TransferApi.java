/*
 * Wraps six external-contact transfer endpoints as a Spring bean. Each method fills a URL template
 * from configuration with the caller's access token, POSTs a JSON body through the shared
 * weworkRestTemplate, and passes the parsed body to WeworkException.isSuccess before returning it.
 * Customer transfer and its result lookup come in two parallel pairs, one using the plain transfer
 * URLs and one using the resigned URLs, with identical request shapes. Request bodies are either a
 * caller-built params object or a HashMap keyed by snake_case names. The bean holds only the
 * injected template and URLs, and the class itself enforces no order between calls.
 */
package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.entity.external.transfer.TransferCustomerParams;
import cn.mirevo.wework.sdk.entity.external.transfer.TransferCustomerResp;
import cn.mirevo.wework.sdk.entity.external.transfer.TransferGroupChatResp;
import cn.mirevo.wework.sdk.entity.external.transfer.TransferResult;
import cn.mirevo.wework.sdk.entity.external.transfer.UnassignedListResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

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
public class TransferApi {

    /**
     * The named qualifier picks the weworkRestTemplate bean, so its converters and settings govern
     * every request made here.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Each URL property is a MessageFormat pattern in which the token replaces {0}. A pattern
     * without {0} sends no token, and a single quote in it is treated as quoting.
     */
    @Value("${qyapi.externalcontact.transfer_customer}")
    private String transferCustomerUrl;

    @Value("${qyapi.externalcontact.transfer_result}")
    private String transferResultUrl;
    
    @Value("${qyapi.externalcontact.get_unassigned_list}")
    private String unassignedListUrl;

    @Value("${qyapi.externalcontact.resigned.transfer_customer}")
    private String transferCustomerOfDimissionUrl;

    @Value("${qyapi.externalcontact.resigned.transfer_result}")
    private String transferResultOfDimissionUrl;

    @Value("${qyapi.externalcontact.groupchat.transfer}")
    private String transferGroupChatUrl;


    public TransferCustomerResp transferCustomer(@NonNull String accessToken, @NonNull TransferCustomerParams params) {
        
        // For token abc, a pattern ending in access_token={0} yields access_token=abc.
        String url = MessageFormat.format(transferCustomerUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        // The JSON UTF-8 content type makes the converter write the body as JSON; every method
        // sets the same header.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<TransferCustomerParams> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<TransferCustomerResp> forEntity = restTemplate.postForEntity(url, httpEntity, TransferCustomerResp.class);
        TransferCustomerResp result = forEntity.getBody();
        // The result is returned only if this check returns normally; the same step ends every
        // method.
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * The body holds handover_userid, takeover_userid and cursor. The cursor is unannotated, may
     * be null, and is put into the map either way.
     */
    public TransferResult getTransferResult(@NonNull String accessToken, @NonNull String handoverUserId, @NonNull String takeoverUserId,
            String cursor) throws WeworkException {
        
        String url = MessageFormat.format(transferResultUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = new HashMap<>();
        params.put("handover_userid", handoverUserId);
        params.put("takeover_userid", takeoverUserId);
        params.put("cursor", cursor);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<TransferResult> forEntity = restTemplate.postForEntity(url, httpEntity, TransferResult.class);
        TransferResult result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * All three paging arguments may be null; they go into the body as given, under page_id,
     * page_size and cursor.
     */
    public UnassignedListResp getUnassignedList(@NonNull String accessToken, Integer pageId, Integer pageSize, String cursor) throws WeworkException {

        String url = MessageFormat.format(unassignedListUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = new HashMap<>();
        params.put("page_id", pageId);
        params.put("page_size", pageSize);
        params.put("cursor", cursor);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<UnassignedListResp> forEntity = restTemplate.postForEntity(url, httpEntity, UnassignedListResp.class);
        UnassignedListResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * Uses the same request and response types as transferCustomer but posts to the resigned
     * transfer URL.
     */
    public TransferCustomerResp dimissionTransferCustomer(@NonNull String accessToken, @NonNull TransferCustomerParams params) throws WeworkException {

        String url = MessageFormat.format(transferCustomerOfDimissionUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<TransferCustomerParams> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<TransferCustomerResp> forEntity = restTemplate.postForEntity(url, httpEntity, TransferCustomerResp.class);
        TransferCustomerResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * Builds the same body as getTransferResult; only the resigned result URL differs.
     */
    public TransferResult getTransferResultOfDimission(@NonNull String accessToken, @NonNull String handoverUserId, @NonNull String takeoverUserId,
            String cursor) throws WeworkException {

        String url = MessageFormat.format(transferResultOfDimissionUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = new HashMap<>();
        params.put("handover_userid", handoverUserId);
        params.put("takeover_userid", takeoverUserId);
        params.put("cursor", cursor);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<TransferResult> forEntity = restTemplate.postForEntity(url, httpEntity, TransferResult.class);
        TransferResult result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * Sends the set of chat ids as the chat_id_list array and the new owner id as new_owner. An
     * empty set still passes the null check and is sent.
     */
    public TransferGroupChatResp transferGroupChat(@NonNull String accessToken, @NonNull Set<String> chatIds, @NonNull String newOwner) {

        String url = MessageFormat.format(transferGroupChatUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = new HashMap<>();
        params.put("chat_id_list", chatIds);
        params.put("new_owner", newOwner);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<TransferGroupChatResp> forEntity = restTemplate.postForEntity(url, httpEntity, TransferGroupChatResp.class);
        TransferGroupChatResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }
}
