/*
 * Manages permanent WeChat materials: adding news articles, uploading videos and other media, and
 * fetching, deleting, updating, counting and listing materials. Most methods go through the
 * injected RestTemplate and pass the access token as a URI template variable, with the media type
 * value as a second variable for uploads. They then run the decoded body through
 * WeixinException.isSuccess. getMaterial works differently: it fills its URL with MessageFormat,
 * posts through HttpsClient and sorts the reply by content type into a news article, a video whose
 * file is downloaded through HttpClient, or a raw file stream.
 */
package cn.mirevo.scrm.weixin.sdk.api.material;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.HttpResponse;
import cn.mirevo.scrm.weixin.sdk.entity.material.dto.NewsContent;
import cn.mirevo.scrm.weixin.sdk.entity.material.dto.VideoMaterialDto;
import cn.mirevo.scrm.weixin.sdk.entity.material.req.AddNewsReq;
import cn.mirevo.scrm.weixin.sdk.entity.material.req.AddVideoReq;
import cn.mirevo.scrm.weixin.sdk.entity.material.req.ModifyNewsReq;
import cn.mirevo.scrm.weixin.sdk.entity.material.resp.AddMaterialResp;
import cn.mirevo.scrm.weixin.sdk.entity.material.resp.AddNewsResp;
import cn.mirevo.scrm.weixin.sdk.entity.material.resp.GetMaterialCountResp;
import cn.mirevo.scrm.weixin.sdk.entity.material.resp.GetMaterialResp;
import cn.mirevo.scrm.weixin.sdk.entity.material.resp.MaterialResp;
import cn.mirevo.scrm.weixin.sdk.entity.media.Attachment;
import cn.mirevo.scrm.weixin.sdk.enums.WxMediaType;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;
import cn.mirevo.scrm.weixin.sdk.utils.HttpClient;
import cn.mirevo.scrm.weixin.sdk.utils.HttpsClient;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.MessageFormat;
import java.util.Map;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.io.IOUtils;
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

@Slf4j
@Component
public class MaterialApi {

    /**
     * Every method except getMaterial uses this template; getMaterial creates its own HttpsClient
     * and HttpClient instead.
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * Apart from getMaterialUrl, which is filled by MessageFormat, these are RestTemplate URI
     * templates whose variables are expanded by position. The token must therefore be the first
     * placeholder, and in addUrl the media type must be the second.
     */
    @Value("${wx.material.news.add}")
    private String addNewsUrl;

    @Value("${wx.material.add}")
    private String addUrl;

    @Value("${wx.material.get}")
    private String getMaterialUrl;

    @Value("${wx.material.del}")
    private String delMaterialUrl;

    @Value("${wx.material.update}")
    private String updateMaterialUrl;

    @Value("${wx.material.count}")
    private String countUrl;

    @Value("${wx.material.list}")
    private String listUrl;


    /**
     * 新增永久图文素材
     */
    public AddNewsResp addNews(@NonNull String accessToken, @NonNull AddNewsReq req) throws WeixinException {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AddNewsReq> request = new HttpEntity<>(req, headers);

        // The trailing accessToken fills the first URI variable of addNewsUrl, while the request
        // object itself is written as the JSON body.
        ResponseEntity<AddNewsResp> resp = restTemplate.postForEntity(addNewsUrl, request,
                AddNewsResp.class, accessToken);
        AddNewsResp result = resp.getBody();
        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 上传永久视频素材
     */
    public AddMaterialResp addVideo(@NonNull String accessToken, @NonNull File file, @NonNull AddVideoReq req) throws WeixinException {
        // A FileSystemResource inside a MultiValueMap makes RestTemplate send a
        // multipart/form-data body, so no content type is set by hand. The file is read when the
        // request is written, not at this line.
        FileSystemResource resource = new FileSystemResource(file);
        MultiValueMap<String, Object> param = new LinkedMultiValueMap<>();
        param.add("media", resource);
        param.add("filename", file.getName());
        // The video request goes in as an extra part named description, which only video uploads
        // carry.
        param.add("description", req);

        HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<>(param);
        // The second URI variable is the video type's value, placed after the token in addUrl.
        ResponseEntity<AddMaterialResp> resp = restTemplate.exchange(addUrl, HttpMethod.POST,
                httpEntity, AddMaterialResp.class, accessToken, WxMediaType.Video.getValue());
        AddMaterialResp result = resp.getBody();
        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 新增其他类型永久素材
     */
    public AddMaterialResp addMaterial(@NonNull String accessToken, @NonNull WxMediaType type, @NonNull File file) throws WeixinException {
        FileSystemResource resource = new FileSystemResource(file);
        MultiValueMap<String, Object> param = new LinkedMultiValueMap<>();
        param.add("media", resource);
        param.add("filename", file.getName());

        HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<>(param);
        // This is the same multipart upload as addVideo without the description part, and the
        // caller's type value fills the second URI variable.
        ResponseEntity<AddMaterialResp> resp = restTemplate.exchange(addUrl, HttpMethod.POST,
                httpEntity, AddMaterialResp.class, accessToken, type.getValue());
        AddMaterialResp result = resp.getBody();
        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 获取永久素材
     */
    public GetMaterialResp getMaterial(@NonNull String accessToken, @NonNull String mediaId) throws GeneralSecurityException, IOException, WeixinException {
        log.info("get material with media_id={}", mediaId);
        // Here the token goes in by MessageFormat, so this pattern needs a {0} slot rather than a
        // named URI variable.
        String url = MessageFormat.format(getMaterialUrl, accessToken);
        Map<String, String> map = Maps.newHashMap();
        map.put("media_id", mediaId);

        ObjectMapper mapper = new ObjectMapper();
        // Jackson builds the body by hand as {"media_id":"<id>"} because HttpsClient takes a JSON
        // string rather than an object.
        String json = mapper.writeValueAsString(map);

        //返回的内容有可能是text或者流，所以用HttpsClient请求
        HttpsClient client = new HttpsClient();
        // The reply is kept as a raw stream with its headers, so the branch below can decide how
        // to read it.
        HttpResponse response = client.requestHttps(url, json);

        // A null reply is passed to isSuccess as code -1, and null is returned if that call comes
        // back normally.
        if (response == null) {
            WeixinException.isSuccess(-1);
            return null;
        }

        GetMaterialResp resp = new GetMaterialResp();
        //contentType如果是纯文本，证明返回的是文本或者json，那么就对文本进行解析，否则就作为流封装返回
        if (response.getContentType() != null
                && (response.getContentType().contains("text/plain") || response.getContentType().contains("application/json"))) {
            // Text and JSON replies are read fully into memory as UTF-8 before parsing.
            String textString = IOUtils.toString(response.getInputStream(), "UTF-8");
            try {
                JSONObject result = JSONObject.parseObject(textString);
                //判断是否返回了错误码
                if (result.containsKey("errcode") && result.getIntValue("errcode") != 0) {
                    resp.setErrMsg(result.getString("errmsg"));
                    resp.setErrCode(result.getInteger("errcode"));
                }

                //判断是否是图文消息
                if (result.containsKey("news_item")) {
                    resp.setType(1);
                    NewsContent content = JSONObject.parseObject(textString, NewsContent.class);
                    resp.setNews(content);
                } else if (result.containsKey("down_url")) {
                    //判断是否是视频消息
                    resp.setType(2);
                    VideoMaterialDto video = JSONObject.parseObject(textString, VideoMaterialDto.class);
                    // The down_url is fetched at once with a new HttpClient, so this call blocks
                    // until the video is downloaded and the result carries it as an Attachment.
                    HttpClient httpClient = new HttpClient();
                    //下载视频
                    Attachment attachment = httpClient.download(video.getDownUrl());
                    video.setAttachment(attachment);
                    resp.setVideo(video);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                log.error("解析微信永久素材返回的json失败", e);
                resp.setErrCode(-1);
                resp.setErrMsg("解析json失败:" + textString);
            }
        } else {
            //返回文件
            resp.setType(3);
            // Any other content type, including a missing one, is treated as a binary file.
            String contentDisposition = response.getContentDisposition();
            String fileName = "";
            if (contentDisposition.contains("attachment;")) {
                // Adding 10 skips the nine characters of filename= plus the opening quote, and
                // length()-1 drops the closing quote, so attachment; filename="a.jpg" yields
                // a.jpg. This relies on the header ending with the quoted name.
                fileName = contentDisposition.substring(contentDisposition.indexOf("filename=") + 10, contentDisposition.length() - 1);
            } else if (contentDisposition.contains("form-data;")) {
                // This search string already includes the quote, so adding 10 lands on the same
                // first character of the name; a header matching neither form leaves the name
                // empty.
                fileName = contentDisposition.substring(contentDisposition.indexOf("filename=\"") + 10, contentDisposition.length() - 1);
            }

            Attachment attachment = new Attachment();
            attachment.setContentLength(response.getContentLength());
            attachment.setContentType(response.getContentType());
            attachment.setFileName(fileName);
            // The stream is stored unread, so reading the file body is left to whoever receives
            // the result.
            attachment.setInputStream(response.getInputStream());
            resp.setAttachment(attachment);
        }

        // Every path except the null reply reaches this check, including parse failures recorded
        // as -1.
        WeixinException.isSuccess(resp);
        return resp;
    }

    /**
     * 删除永久素材
     */
    public void delMaterial(@NonNull String accessToken, @NonNull String mediaId) throws WeixinException {
        // The body has the same shape as in getMaterial, but here it is sent through RestTemplate
        // with the token as a URI variable.
        Map<String, String> map = Maps.newHashMap();
        map.put("media_id", mediaId);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<Map<String, String>> request = new HttpEntity<>(map, headers);

        ResponseEntity<ErrorCode> responseEntity = restTemplate.postForEntity(delMaterialUrl, request, ErrorCode.class, accessToken);
        ErrorCode result = responseEntity.getBody();
        WeixinException.isSuccess(result);
    }

    /**
     * 修改永久图文素材
     */
    public void modifyNews(@NonNull String accessToken, @NonNull ModifyNewsReq req) throws WeixinException {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<ModifyNewsReq> request = new HttpEntity<>(req, headers);

        // Only the error fields are decoded and the method returns nothing.
        ResponseEntity<ErrorCode> responseEntity = restTemplate.postForEntity(updateMaterialUrl, request, ErrorCode.class, accessToken);
        ErrorCode result = responseEntity.getBody();
        WeixinException.isSuccess(result);
    }

    /**
     * 获取永久素材数量
     */
    public GetMaterialCountResp getMaterialCount(@NonNull String accessToken) throws WeixinException {
        // This is a GET whose only URI variable is the token; the counts come back in the checked
        // result.
        ResponseEntity<GetMaterialCountResp> responseEntity = restTemplate.getForEntity(countUrl, GetMaterialCountResp.class, accessToken);
        GetMaterialCountResp result = responseEntity.getBody();
        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 素材列表
     */
    public MaterialResp materialList(@NonNull String accessToken, @NonNull WxMediaType type, @NonNull Integer offset, @NonNull Integer count) throws WeixinException {
        Map<String, Object> map = Maps.newHashMap();
        map.put("type", type.getValue());
        // A negative offset becomes 0 and a negative count becomes 20, while 0 is kept as it is;
        // for example, offset -5 and count -1 send offset 0 and count 20.
        map.put("offset", offset >= 0 ? offset : 0);
        map.put("count", count >= 0 ? count : 20);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(map, headers);

        // The map is sent as the JSON body with type, offset and count, and the token fills the
        // URI variable.
        ResponseEntity<MaterialResp> responseEntity = restTemplate.postForEntity(listUrl, request, MaterialResp.class, accessToken);
        MaterialResp result = responseEntity.getBody();
        WeixinException.isSuccess(result);

        return result;
    }
}
