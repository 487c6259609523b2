/*
 * Spring bean that uploads media and downloads stored media. Uploads go through the shared
 * RestTemplate, and downloads go through an HttpsClient built on each call. Every method passes
 * the parsed result to WeixinException.isSuccess before returning it. Endpoint URLs come from
 * configuration properties. Most are filled with MessageFormat, so {0}, {1} take the arguments in
 * order. The two file uploads instead leave placeholder expansion to RestTemplate's URI variables.
 */
package cn.mirevo.scrm.weixin.sdk.api;

import cn.mirevo.scrm.weixin.sdk.entity.material.resp.UploadImgResp;
import cn.mirevo.scrm.weixin.sdk.entity.media.Attachment;
import cn.mirevo.scrm.weixin.sdk.entity.media.MediaResult;
import cn.mirevo.scrm.weixin.sdk.entity.message.resp.VideoMsg;
import cn.mirevo.scrm.weixin.sdk.enums.WxMediaType;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;
import cn.mirevo.scrm.weixin.sdk.utils.HttpsClient;

import com.google.common.base.Preconditions;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.MessageFormat;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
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

/**
 * 素材相关api
 */
@Slf4j
@Component
public class WxMediaAPI {

    /**
     * Shared client used by the three uploads; the two download methods do not use it.
     */
    @Autowired
    private RestTemplate restTemplate;

    //上传视频素材
    @Value("${wx.media.uploadvideo}")
    private String wxMediaUploadVideo;
    //上传图片
    @Value("${wx.media.uploadimg}")
    private String wxMediaUploadImg;
    //上传临时素材
    @Value("${wx.media.upload}")
    private String wxMediaUpload;
    //获取临时素材
    @Value("${wx.media.get}")
    private String wxMediaGet;
    //获取jssdk临时素材
    @Value("${wx.media.get.jssdk}")
    private String wxMediaGetJssdk;


    /**
     * 上传视频针对视频
     * 获取视频素材
     * @param accessToken
     * @param videoMsg
     * @return
     */
    public MediaResult uploadVideo(@NonNull String accessToken, @NonNull VideoMsg videoMsg) throws WeixinException {
        log.info("upload video to get mpvideo. videoMsg={}", videoMsg);

        // Each Guava check throws IllegalArgumentException with its message before any request is
        // built. isNoneBlank also rejects empty or whitespace-only text, so a title of "  " fails
        // here.
        Preconditions.checkArgument(videoMsg.getMediaId() != null, "素材ID为空");
        Preconditions.checkArgument(StringUtils.isNoneBlank(videoMsg.getTitle()), "视频标题为空");
        Preconditions.checkArgument(StringUtils.isNoneBlank(videoMsg.getDescription()), "视频描述为空");


        //拼请求头
        HttpHeaders headers = new HttpHeaders();
        // The JSON content type makes RestTemplate write VideoMsg with its JSON converter rather
        // than as form data.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<VideoMsg> request = new HttpEntity<>(videoMsg, headers);

        // MessageFormat replaces {0} in the configured URL with the access token, inserted as
        // given.
        String url = MessageFormat.format(wxMediaUploadVideo, accessToken);

        //发送请求
        ResponseEntity<MediaResult> response = this.restTemplate.postForEntity(url, request, MediaResult.class);

        //微信异常判断
        MediaResult result = response.getBody();
        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 上传图文消息内的图片
     * @param accessToken
     * @param file
     * @return
     */
    public UploadImgResp uploadImg(@NonNull String accessToken, @NonNull File file) {
        // The File is wrapped as a Resource and no content type is set. This lets Spring's form
        // converter send the map as multipart/form-data, with the file in part "media" and its
        // name as a plain "filename" field.
        FileSystemResource resource = new FileSystemResource(file);
        MultiValueMap<String, Object> param = new LinkedMultiValueMap<String, Object>();
        param.add("media", resource);
        param.add("filename", file.getName());

        HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>>(param);

        // Unlike the JSON calls, this URL is expanded by RestTemplate itself, and the access token
        // fills the first URI variable of the configured template.
        ResponseEntity<UploadImgResp> resp = restTemplate.exchange(wxMediaUploadImg, HttpMethod.POST, httpEntity, UploadImgResp.class, accessToken);

        UploadImgResp result = resp.getBody();

        WeixinException.isSuccess(result);

        return result;
    }


    /**
     * 上传素材
     *
     * @param accessToken 接口调用凭证
     * @param type 媒体文件类型
     * @param file 媒体文件
     * @return MediaResult
     */
    public MediaResult upload(@NonNull String accessToken, @NonNull WxMediaType type, @NonNull File file) {

        // Same multipart layout as uploadImg; only the target URL and the extra type variable
        // differ.
        FileSystemResource resource = new FileSystemResource(file);
        MultiValueMap<String, Object> param = new LinkedMultiValueMap<String, Object>();
        param.add("media", resource);
        param.add("filename", file.getName());

        HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<MultiValueMap<String, Object>>(param);

        // Two URI variables are expanded in order: the access token, then type.getValue(). The
        // configured URL therefore needs two placeholders in that order.
        ResponseEntity<MediaResult> resp = restTemplate.exchange(wxMediaUpload, HttpMethod.POST, httpEntity, MediaResult.class, accessToken, type.getValue());

        MediaResult result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 下载素材
     *
     * @param accessToken 接口调用凭证
     * @param mediaId 媒体文件ID
     * @return Attachment
     */
    public Attachment get(@NonNull String accessToken, @NonNull String mediaId) throws WeixinException, IOException, GeneralSecurityException {

        // {0} is the access token and {1} the media ID.
        String url = MessageFormat.format(
                wxMediaGet, accessToken, mediaId);

        // A new HttpsClient is built on every call and never stored in a field.
        final HttpsClient client = new HttpsClient();

        // An IOException or GeneralSecurityException is not caught here and reaches the caller, as
        // the signature declares.
        Attachment result = client.downloadHttps(url);
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * JSSDK下载素材
     *
     * @param accessToken 接口调用凭证
     * @param mediaId 媒体文件ID
     * @return Attachment
     */
    public Attachment getJssdk(@NonNull String accessToken, @NonNull String mediaId) throws WeixinException, IOException, GeneralSecurityException {

        // Same flow as get, only against the JSSDK download URL; the arguments fill {0} and {1} in
        // the same order.
        String url = MessageFormat.format(
                wxMediaGetJssdk, accessToken, mediaId);

        final HttpsClient client = new HttpsClient();

        Attachment result = client.downloadHttps(url);
        WeixinException.isSuccess(result);
        return result;
    }

}
