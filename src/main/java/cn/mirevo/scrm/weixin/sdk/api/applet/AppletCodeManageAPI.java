/*
 * Wraps the mini-program code management HTTP calls: committing code, uploading media, submitting
 * for audit, reading the latest audit status, releasing, and fetching the trial QR code. Each
 * method checks its arguments and fills the token into a configured MessageFormat URL pattern. It
 * then sends the request through the shared injected RestTemplate and passes the decoded body to
 * WeixinException.isSuccess before returning it. getQrCode works differently: it returns raw bytes
 * and parses them as ErrorCode only when they look like JSON. The class keeps no state between
 * calls and enforces no call order.
 */
package cn.mirevo.scrm.weixin.sdk.api.applet;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.CommitCodeReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.SubmitAuditReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.LatestAuditStatusResp;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.SubmitAuditResp;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.UploadMediaResp;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.syrizo.common.errorcode.CommonErrorCode;
import com.syrizo.common.exception.BusinessException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lombok.NonNull;

import org.apache.commons.io.FilenameUtils;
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

/**
 * 小程序代码管理 API
 */
@Component
public class AppletCodeManageAPI {
    private static final Logger LOGGER = LoggerFactory.getLogger(AppletCodeManageAPI.class);

    /**
     * Every method sends its request through this one injected client, so the client's converters
     * decide how request objects become JSON and how replies are mapped back.
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * Each URL property is a MessageFormat pattern whose {0} receives the access token; a single
     * quote in a configured value is read as MessageFormat quoting syntax.
     */
    @Value("${wx.applet.code_management.commit_code}")
    private String commitCodeUrl;

    /**
     * Unlike the other patterns, this one also takes {1}, which receives the path passed to
     * getQrCode.
     */
    @Value("${wx.applet.code_management.getQrcode}")
    private String getQrCodeUrl;

    @Value("${wx.applet.code_management.submit_audit}")
    private String submitAuditUrl;

    @Value("${wx.applet.code_management.upload_media}")
    private String uploadMediaUrl;

    @Value("${wx.applet.code_management.get_latest_audit_status}")
    private String getLatestAuditStatusUrl;

    @Value("${wx.applet.code_management.release}")
    private String releaseUrl;

    /**
     * 上传代码
     * @param accessToken 授权方的 accessToken 令牌
     */
    public ErrorCode commitCode(@NonNull String accessToken, @NonNull CommitCodeReq req) {
        LOGGER.info("commitCode with req={}", req);
        // Lombok's @NonNull already throws NullPointerException on a null argument; this check
        // also rejects an empty or whitespace-only token, with IllegalArgumentException.
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CommitCodeReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(commitCodeUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        // The body is handed to WeixinException.isSuccess before it is returned, so callers
        // receive the result only after that check has run.
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * Extensions are stored in lower case only, and the lookups in uploadMedia are case-sensitive.
     */
    private static final Set<String> IMAGES = Sets.newHashSet("png", "jpg", "jpeg", "gif");

    private static final Set<String> VIDEOS = Sets.newHashSet("mp4");

    /**
     * 上传素材
     */
    public UploadMediaResp uploadMedia(@NonNull String accessToken, String fileName, File file) {
        LOGGER.info("uploadMedia with fileName={}", fileName);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(StringUtils.isNotBlank(fileName), "fileName不能为空");
        Preconditions.checkArgument(Objects.nonNull(file) && file.exists(), "file不能为空");
        // The media type is decided from the caller's fileName, not from the file on disk; the
        // extension is the text after the last dot.
        String extension = FilenameUtils.getExtension(fileName);

        if ( IMAGES.contains(extension)) {
            // 2 * 1024 * 1024L is 2,097,152 bytes, so a PNG of exactly that size passes and one
            // byte more throws IllegalArgumentException.
            Preconditions.checkArgument(file.length() <= 2 * 1024 * 1024L, "图片文件最大2M");
        } else if (VIDEOS.contains(extension)) {
            // 10 * 1024 * 1024L is 10,485,760 bytes, the limit for MP4 files.
            Preconditions.checkArgument(file.length() <= 10 * 1024 * 1024L, "视频文件最大10M");
        } else {
            // This branch runs only when the extension is in neither set, so the condition is
            // always false and the call always throws IllegalArgumentException with the
            // supported-format message; for example, 'a.webp' or 'a.PNG' ends here.
            Preconditions.checkArgument(IMAGES.contains(extension) || VIDEOS.contains(extension),
                    "图片支持PNG,JPEG,JPG,GIF格式,视频支持MP4格式");
        }

        ResponseEntity<UploadMediaResp> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // The file goes out as the multipart part named media, and the caller's fileName is sent
        // as a separate filename form field.
        FileSystemResource resource = new FileSystemResource(file);
        MultiValueMap<String, Object> param = new LinkedMultiValueMap<>();
        param.add("media", resource);
        param.add("filename", fileName);

        HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity(param, headers);
        String url = MessageFormat.format(uploadMediaUrl, accessToken);
        // The MULTIPART_FORM_DATA header makes RestTemplate's form converter write each map entry
        // as its own part.
        resp = restTemplate.exchange(url, HttpMethod.POST, httpEntity, UploadMediaResp.class);
        UploadMediaResp result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取最新一次提交的审核状态
     */
    public LatestAuditStatusResp getLatestAuditStatus(@NonNull String accessToken) {
        LOGGER.info("getLatestAuditStatus");
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        ResponseEntity<LatestAuditStatusResp> resp = null;
        String url = MessageFormat.format(getLatestAuditStatusUrl, accessToken);
        resp = restTemplate.getForEntity(url, LatestAuditStatusResp.class);
        LatestAuditStatusResp result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 发布已通过审核的小程序
     */
    public ErrorCode release(@NonNull String accessToken) {
        LOGGER.info("release");
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // The body is an empty JSON object, {}, so the token in the URL is the only input to the
        // release call.
        HttpEntity<Map<String, Objects>> httpEntity = new HttpEntity<>(Maps.newHashMap(), headers);
        String url = MessageFormat.format(releaseUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取体验版二维码
     */
    public byte[] getQrCode(@NonNull String accessToken, @NonNull String path) {
        LOGGER.info("getQrCode with path={}", path);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        // A blank path is inserted unencoded. A non-blank path is percent-encoded so it fits in
        // one query value; for example, 'pages/index?id=1' becomes 'pages%2Findex%3Fid%3D1'.
        if (StringUtils.isNotBlank(path)) {
            try {
                path = URLEncoder.encode(path, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform supports UTF-8, so this branch is not expected to run; if it
                // does, the checked exception is turned into a BusinessException with PARAM_ERROR.
                LOGGER.error("path encode failed: {}", path, e);
                throw new BusinessException(CommonErrorCode.PARAM_ERROR, "path编码异常");
            }
        }

        String url = MessageFormat.format(getQrCodeUrl, accessToken, path);
        // Passing a URI instead of a String makes RestTemplate use the URL as given rather than
        // expand and encode it again, so the already encoded path is not encoded twice; URI.create
        // throws IllegalArgumentException if the formatted URL contains characters that are
        // illegal in a URI.
        ResponseEntity<byte[]> resp = restTemplate.getForEntity(URI.create(url), byte[].class);
        byte[] body = resp.getBody();
        if (body == null) {
            throw new BusinessException(CommonErrorCode.BUSINESS_ERROR, "微信返回结果为空");
        }
        try {
            // The code reads a body that starts with '{' as a JSON ErrorCode and treats anything
            // else as image data; an empty array skips the check and is returned as it is.
            if (body.length > 0 && body[0] == '{') {
                ErrorCode errorCode = new ObjectMapper().readValue(body, ErrorCode.class);
                WeixinException.isSuccess(errorCode);
            }
        } catch (Exception e) {
            LOGGER.error("获取体验版二维码 byte[] 转 ErrorCode 判断是否成功异常", e);
            throw new BusinessException(CommonErrorCode.BUSINESS_ERROR);
        }
        return body;
    }

    /**
     * 提交审核
     */
    public SubmitAuditResp submitAudit(@NonNull String accessToken, @NonNull SubmitAuditReq req) {
        LOGGER.info("submitAudit with req={}", req);
        // There is no explicit null check on req here; a null req is stopped only by Lombok's
        // @NonNull, with NullPointerException.
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        ResponseEntity<SubmitAuditResp> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SubmitAuditReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(submitAuditUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, SubmitAuditResp.class);
        SubmitAuditResp result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }
}
