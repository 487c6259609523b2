/*
 * Posts product album add and delete requests as JSON to URLs taken from configuration, with the
 * access token formatted into each URL. Both methods build the same request on the shared
 * weworkRestTemplate bean. add logs its input and output and passes the reply body to
 * WeworkException.isSuccess, while del returns whatever body comes back without logging or
 * checking it.
 */
package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.entity.external.productAlbum.AddProductAlbumParams;
import cn.mirevo.wework.sdk.entity.external.productAlbum.AddProductAlbumResp;
import cn.mirevo.wework.sdk.entity.external.productAlbum.DeleteProductAlbumParams;
import cn.mirevo.wework.sdk.entity.external.productAlbum.DeleteProductAlbumResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;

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
public class ProductAlbumApi {

    /**
     * One RestTemplate bean, picked by qualifier, carries every request here, so its converters
     * decide how parameter objects become JSON and how replies are read back.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Used as a MessageFormat pattern: placeholder {0} receives the access token, and a single
     * quote in the value would start a quoted section, so literal quotes must be doubled.
     */
    @Value("${qyapi.externalcontact.add_product_album}")
    private String addProductAlbumUrl;

    /**
     * 商品图册添加
     *
     * @return AddProductAlbumResp
     * @throws WeworkException
     */
    public AddProductAlbumResp add(@NonNull String accessToken, @NonNull AddProductAlbumParams params)
            throws WeworkException {
        log.info("add product album params: {}", params);
        String url = MessageFormat.format(addProductAlbumUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AddProductAlbumParams> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<AddProductAlbumResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, AddProductAlbumResp.class);
        AddProductAlbumResp result = forEntity.getBody();
        log.info("add product album result: {}", result);
        // The check's return value is discarded, so any failure it finds can only reach the caller
        // as a thrown exception, and by then the result has already been logged.
        WeworkException.isSuccess(result);
        return result;
    }

    @Value("${qyapi.externalcontact.delete_product_album}")
    private String deleteProductAlbumUrl;

    /**
     * 商品图册删除,结果不做成功校验,直接返回
     *
     * @return DeleteProductAlbumResp
     * @throws WeworkException
     */
    public DeleteProductAlbumResp del(@NonNull String accessToken, @NonNull DeleteProductAlbumParams params)
            throws WeworkException {
        String url = MessageFormat.format(deleteProductAlbumUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<DeleteProductAlbumParams> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<DeleteProductAlbumResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, DeleteProductAlbumResp.class);
        return forEntity.getBody();
    }
}
