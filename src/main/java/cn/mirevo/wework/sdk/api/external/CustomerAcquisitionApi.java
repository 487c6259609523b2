/*
 * Wraps the customer-acquisition link endpoints as a Spring bean. It pages through links, reads,
 * creates, updates and deletes a link, pages through the customers a link brought in, and reads
 * the rule quota. Each call formats the access token into its configured URL pattern and sends
 * through the shared weworkRestTemplate. isSuccess runs on the decoded body before it is returned.
 * getQuota is the only GET; every other call POSTs a JSON body. The paged calls take a cursor
 * argument, and getLinkCustomer's documented next_cursor from one reply is what goes back in as
 * cursor for the next page.
 */
package cn.mirevo.wework.sdk.api.external;

import static cn.mirevo.wework.sdk.exception.WeworkException.isSuccess;

import cn.mirevo.wework.sdk.annotation.GenAsync;
import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionContactList;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkDetail;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkList;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkReq;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkResp;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionQuota;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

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
@Slf4j
public class CustomerAcquisitionApi {

    /**
     * Uses the same weworkRestTemplate bean as the other API classes, chosen by qualifier over any
     * other RestTemplate.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * The seven URL fields are filled from qyapi.externalcontact.customer_acquisition.* keys. Each
     * pattern receives the access token as MessageFormat argument 0. With Spring's default
     * placeholder handling, a missing key stops the bean from being created.
     */
    @Value("${qyapi.externalcontact.customer_acquisition.list_link}")
    private String listLinkUrl;

    @Value("${qyapi.externalcontact.customer_acquisition.get}")
    private String getLinkUrl;

    @Value("${qyapi.externalcontact.customer_acquisition.create_link}")
    private String createLinkUrl;

    @Value("${qyapi.externalcontact.customer_acquisition.update_link}")
    private String updateLinkUrl;

    @Value("${qyapi.externalcontact.customer_acquisition.delete_link}")
    private String deleteLinkUrl;

    @Value("${qyapi.externalcontact.customer_acquisition.customer}")
    private String getLinkCustomerUrl;

    @Value("${qyapi.externalcontact.customer_acquisition.quota}")
    private String getQuotaUrl;

    /**
     * 获取获客链接列表
     *
     * @param accessToken access_token
     * @param limit       分页拉取，每页大小
     * @param cursor      分页，翻页游标
     * @throws WeworkException
     */
    public CustomerAcquisitionLinkList listLink(@NonNull String accessToken, Integer limit,
                                                String cursor) throws WeworkException {
        String url = MessageFormat.format(listLinkUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        // The body starts empty. With both paging arguments null the server receives {}.
        Map<String, Object> params = new HashMap<>();
        // Null arguments are left out rather than sent as JSON null. For example, listLink(token,
        // 50, null) sends {"limit":50}, and listLink(token, null, "c1") sends {"cursor":"c1"}.
        if (limit != null) {
            params.put("limit", limit);
        }
        if (cursor != null) {
            params.put("cursor", cursor);
        }

        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        // The JSON reply is mapped straight into CustomerAcquisitionLinkList, which is returned
        // whole after the check so the caller also gets its paging fields.
        ResponseEntity<CustomerAcquisitionLinkList> forEntity = this.restTemplate.postForEntity(url,
                httpEntity, CustomerAcquisitionLinkList.class);
        CustomerAcquisitionLinkList result = forEntity.getBody();
        isSuccess(result);
        return result;
    }

    /**
     * 根据获客链接的id获取其配置
     *
     * @param accessToken access_token
     * @param linkId      获客链接id
     * @return link_id	获客链接id
     *          link_name	获客链接名称
     *          url	获客链接的URL，可打开设置获客规则
     *          skip_verify	是否跳过验证
     *          state	企业自定义的state参数，用于区分不同的获客链接，最多可128个字节, 可不填
     *          range	获客链接的使用规则，最多可设置200个成员或部门
     *          user_list	获客链接的配置成员列表
     *          department_list	获客链接的配置部门列表
     *          scene	获客链接E的场景值,1表示"从微信发起对话",2表示"从朋友圈",3表示"从公众号文章",4表示"从直播间",0表示其他
     * @throws WeworkException
     */
    public CustomerAcquisitionLinkDetail getLink(@NonNull String accessToken, @NonNull String linkId)
            throws WeworkException {
        String url = MessageFormat.format(getLinkUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = new HashMap<>();
        // link_id is the only key sent, selecting one link.
        params.put("link_id", linkId);

        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<CustomerAcquisitionLinkDetail> forEntity = this.restTemplate.postForEntity(url,
                httpEntity, CustomerAcquisitionLinkDetail.class);
        CustomerAcquisitionLinkDetail result = forEntity.getBody();
        isSuccess(result);
        // The detail object is returned as decoded, with no field unwrapped.
        return result;
    }

    /**
     * 创建获客链接
     *
     * @param linkReq    获客链接配置
     * @throws WeworkException
     */
    public CustomerAcquisitionLinkResp createLink(@NonNull String accessToken,
                                                  @NonNull CustomerAcquisitionLinkReq linkReq)
            throws WeworkException {
        String url = MessageFormat.format(createLinkUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        // Unlike listLink, no filtering happens here. linkReq is serialized as is, so how its null
        // properties appear in the JSON depends on the message converter's settings.
        HttpEntity<CustomerAcquisitionLinkReq> httpEntity = new HttpEntity<>(linkReq, headers);
        ResponseEntity<CustomerAcquisitionLinkResp> forEntity = this.restTemplate.postForEntity(url, httpEntity,
                CustomerAcquisitionLinkResp.class);
        CustomerAcquisitionLinkResp result = forEntity.getBody();
        isSuccess(result);

        // Returns the whole create response to the caller rather than a single field of it.
        return result;
    }

    /**
     * 更新获客链接
     *
     * @param linkReq
     * @throws WeworkException
     */
    @GenAsync
    public void updateLink(@NonNull String accessToken, @NonNull CustomerAcquisitionLinkReq linkReq)
            throws WeworkException {
        // Takes the same request type as createLink. With no separate id argument, the link to
        // change has to be identified by fields inside linkReq.
        String url = MessageFormat.format(updateLinkUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<CustomerAcquisitionLinkReq> httpEntity = new HttpEntity<>(linkReq, headers);
        // Only an ErrorCode is decoded, because the update returns nothing the method passes on.
        ResponseEntity<ErrorCode> forEntity = this.restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        isSuccess(result);
    }

    /**
     * 删除获客链接
     *
     * @param accessToken access_token
     * @param linkId      获客链接id
     * @throws WeworkException
     */
    @GenAsync
    public void deleteLink(@NonNull String accessToken, @NonNull String linkId)
            throws WeworkException {
        String url = MessageFormat.format(deleteLinkUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = new HashMap<>();
        // The link to delete is named only by link_id in the body.
        params.put("link_id", linkId);

        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        // As with updateLink, just the error code is decoded and nothing is returned.
        ResponseEntity<ErrorCode> forEntity = this.restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        isSuccess(result);
    }

    /**
     * 获取获客链接带来的客户
     *
     * @param accessToken access_token
     * @param linkId      获客链接id
     * @param limit       分页拉取，每页大小
     * @param cursor      分页，翻页游标
     * @return next_cursor	分页游标，空表示没有更多数据，在该值非空时下一次请求携带以获取更多数据
     *          customer_list	客户列表
     *          userid	跟进客户的成员的userid
     *          external_userid	外部联系人userid
     * @throws WeworkException
     */
    public CustomerAcquisitionContactList getLinkCustomer(@NonNull String accessToken, @NonNull String linkId,
                                                          Integer limit, String cursor)
            throws WeworkException {
        String url = MessageFormat.format(getLinkCustomerUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = new HashMap<>();
        // link_id is always sent, while limit and cursor are added only when non-null. For
        // example, (token, "L1", 100, null) sends {"link_id":"L1","limit":100}.
        params.put("link_id", linkId);
        if (limit != null) {
            params.put("limit", limit);
        }
        if (cursor != null) {
            params.put("cursor", cursor);
        }

        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<CustomerAcquisitionContactList> forEntity = this.restTemplate.postForEntity(url,
                httpEntity, CustomerAcquisitionContactList.class);
        // The whole contact list is returned, so the caller can read next_cursor alongside
        // customer_list.
        CustomerAcquisitionContactList result = forEntity.getBody();
        isSuccess(result);

        return result;
    }

    /**
     * 获取客户获取链接规则的使用额度
     *
     * @param accessToken access_token
     * @return user_quota	成员授权已使用的配置规则数量
     *          user_top_quota	成员授权配置规则总额度
     *          department_quota	部门已使用的配置规则数量
     *          department_top_quota	部门配置规则总额度
     * @throws WeworkException
     */
    public CustomerAcquisitionQuota getQuota(@NonNull String accessToken) throws WeworkException {
        String url = MessageFormat.format(getQuotaUrl, accessToken);

        // A GET with no body, since the quota takes no parameter besides the token in the URL.
        ResponseEntity<CustomerAcquisitionQuota> forEntity = this.restTemplate.getForEntity(url,
                CustomerAcquisitionQuota.class);
        CustomerAcquisitionQuota result = forEntity.getBody();
        isSuccess(result);

        return result;
    }

}
