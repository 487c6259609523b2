/*
 * Two WeChat shop helper calls: uploading an image, either as a local file or by URL, and fetching
 * one level of the product category tree for a given category id. Both check their inputs, format
 * a configured URL pattern with the token, POST through the shared RestTemplate and pass the body
 * to WeixinException.isSuccess before returning it. The upload decides between a multipart file
 * body and a JSON URL body from which inputs are present.
 */
package cn.mirevo.scrm.weixin.sdk.api.shop;

import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.CategoryResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.UploadImgResp;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.io.File;
import java.text.MessageFormat;
import java.util.Map;
import java.util.Objects;

import lombok.NonNull;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Component
public class WxShopUtilAPI {

    private static final Logger log = LoggerFactory.getLogger(WxShopUtilAPI.class);

    @Autowired
    private RestTemplate restTemplate;

    //多媒体资源上传
    @Value("${wx.shop.base.upload}")
    private String uploadPost;
    //获取单层商品类目
    @Value("${wx.shop.base.category}")
    private String categoryPost;

    /**
     * 上传图片
     *
     * @param accessToken token
     * @param uploadType  上传何种资源类型, 取值为[0,1]
     * @param respType    返回类型, 取值为[0,1]
     * @param imgUrl      图片url
     * @param file        文件
     */
    public UploadImgResp uploadImg(@NonNull String accessToken, @NonNull Integer uploadType,
                                   @NonNull Integer respType, String imgUrl, File file) throws WeixinException {
        log.info("uploadImg with uploadType={},respType={},imgUrl={}", uploadType, respType, imgUrl);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        // Lombok has already rejected null, so unboxing is safe here; only 0 and 1 pass, e.g.
        // uploadType 2 throws IllegalArgumentException.
        Preconditions.checkArgument(uploadType >= 0 && uploadType <= 1, "uploadType不能为空,且取值为[0,1]");
        Preconditions.checkArgument(respType >= 0 && respType <= 1, "respType不能为空,且取值为[0,1]");
        // At least one of imgUrl and file must be non-null; an empty imgUrl still counts as
        // non-null and passes this check.
        Preconditions.checkArgument(ObjectUtils.anyNotNull(imgUrl, file), "imgUrl和file不能同时为空");
        ResponseEntity<UploadImgResp> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // The file is sent only when imgUrl is null or empty. With imgUrl "a.jpg" and a file, the
        // URL branch runs and the file is ignored; with imgUrl "" and no file, the URL branch
        // sends "img_url": "".
        if (!Objects.isNull(file) && StringUtils.isEmpty(imgUrl)) {
            FileSystemResource resource = new FileSystemResource(file);
            MultiValueMap<String, Object> param = new LinkedMultiValueMap<>();
            param.add("media", resource);
            // MessageFormat formats the Integer flags 0 and 1 as "0" and "1".
            String url = MessageFormat.format(uploadPost, accessToken, uploadType, respType);
            // This entity gets no headers, so RestTemplate's form converter picks
            // multipart/form-data because the "media" part is a Resource.
            HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<>(param);
            resp = restTemplate.exchange(url, HttpMethod.POST, httpEntity, UploadImgResp.class);
        } else {
            // JSON body is {"img_url": imgUrl}, sent with the JSON content type set above.
            Map<String, Object> params = Maps.newHashMap();
            params.put("img_url", imgUrl);
            HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
            String url = MessageFormat.format(uploadPost, accessToken, uploadType, respType);
            resp = restTemplate.postForEntity(url, httpEntity, UploadImgResp.class);
        }
        UploadImgResp result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取单层商品类目
     *
     * @param accessToken token
     * @param fCatId      类目ID
     */
    public CategoryResp getCategory(@NonNull String accessToken, @NonNull Long fCatId) {
        log.info("getCategory with fCatId={}", fCatId);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(fCatId), "fCatId不能为空");
        ResponseEntity<CategoryResp> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = Maps.newHashMap();
        // JSON body is {"f_cat_id": fCatId}; the Long is serialized as a JSON number.
        params.put("f_cat_id", fCatId);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        String url = MessageFormat.format(categoryPost, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, CategoryResp.class);
        CategoryResp result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }
}
