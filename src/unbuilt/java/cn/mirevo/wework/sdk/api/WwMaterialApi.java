package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.annotation.GenIgnore;
import cn.mirevo.wework.sdk.entity.material.GetMaterialResp;
import cn.mirevo.wework.sdk.entity.material.UploadImageMaterialResult;
import cn.mirevo.wework.sdk.entity.material.UploadMaterialResult;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.common.utils.JacksonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Arrays;

import lombok.NonNull;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RequestCallback;
import org.springframework.web.client.RestTemplate;

/**
 * Uploads local files as multipart forms and downloads media into a caller-given directory.
 */
@GenIgnore
@Component
public class WwMaterialApi {

  @Autowired
  @Qualifier("weworkRestTemplate")
  private RestTemplate restTemplate;

  @Value("${qyapi.material.manager.upload}")
  private String materialUploadUrl;

  @Value("${qyapi.material.manager.uploadimage}")
  private String materialUploadImageUrl;

  @Value("${qyapi.material.manager.gettempmaterial}")
  private String getTempMaterialUrl;

  @Value("${qyapi.material.manager.getvoicematerial}")
  private String getVoiceMaterialUrl;

  /**
   * Joins a directory with a file name taken from the response. Names whose canonical path leaves
   * the directory, or equals it, are rejected. Example: "/data/media" plus "a.jpg" returns
   * "/data/media/a.jpg", while "../a.jpg" resolves to "/data/a.jpg" and throws IOException.
   */
  private static String resolveMediaPath(String filePath, String fileName) throws IOException {
    // The separator is added only when it is absent, so "dir" and "dir/" give the same path.
    String dir = filePath.endsWith(File.separator) ? filePath : filePath + File.separator;
    File base = new File(dir).getCanonicalFile();
    File target = new File(dir + fileName).getCanonicalFile();
    // Path.startsWith compares whole name elements, so a sibling such as "/data/media2" does not
    // count as inside "/data/media".
    if (!target.toPath().startsWith(base.toPath()) || target.equals(base)) {
      throw new IOException("Invalid file name: " + fileName);
    }
    return dir + fileName;
  }

  public UploadMaterialResult uploadMaterial(@NonNull String accessToken,
      @NonNull String type, @NonNull File file) throws IOException, WeworkException {
    // {0} is the access token and {1} is the media type.
    String url = MessageFormat.format(materialUploadUrl, accessToken,type);

    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.MULTIPART_FORM_DATA);

    FileSystemResource resource = new FileSystemResource(file);

    MultiValueMap<String, Object> param = new LinkedMultiValueMap<>();
    param.add("media", resource);
    param.add("filename", file.getName());
    // A missing file fails here with an IOException, before any request is sent.
    param.add("filelength", resource.contentLength());

    HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<>(param, headers);
    ResponseEntity<UploadMaterialResult> forEntity = restTemplate
        .postForEntity(url, httpEntity, UploadMaterialResult.class);
    UploadMaterialResult result = forEntity.getBody();

    WeworkException.isSuccess(result);

    return result;
  }

  public UploadImageMaterialResult uploadImageMaterial(@NonNull String accessToken,
      @NonNull File file) throws IOException, WeworkException {
    String url = MessageFormat.format(materialUploadImageUrl, accessToken);

    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.MULTIPART_FORM_DATA);

    FileSystemResource resource = new FileSystemResource(file);

    MultiValueMap<String, Object> param = new LinkedMultiValueMap<>();
    param.add("media", resource);
    param.add("filename", file.getName());
    param.add("filelength", resource.contentLength());

    HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<>(param, headers);
    ResponseEntity<UploadImageMaterialResult> forEntity = restTemplate
        .postForEntity(url, httpEntity, UploadImageMaterialResult.class);
    UploadImageMaterialResult result = forEntity.getBody();

    WeworkException.isSuccess(result);

    return result;
  }

  public GetMaterialResp getMaterial(@NonNull String accessToken,
      @NonNull String mediaId, @NonNull String filePath) throws WeworkException {

    String url = MessageFormat.format(getTempMaterialUrl, accessToken, mediaId);

    RequestCallback requestCallback = request -> request.getHeaders()
        .setAccept(Arrays.asList(MediaType.APPLICATION_OCTET_STREAM, MediaType.ALL));
    // The response is recorded in this object from inside the callback, because the extractor
    // returns null.
    GetMaterialResp result = new GetMaterialResp();
    restTemplate.execute(url, HttpMethod.GET, requestCallback, clientHttpResponse -> {
      HttpHeaders headers = clientHttpResponse.getHeaders();
      InputStream body = clientHttpResponse.getBody();
      MediaType contentType = headers.getContentType();
      if (contentType != null && (contentType.getType()
          .equals(MediaType.TEXT_PLAIN.getType()) || MediaType.APPLICATION_JSON
          .isCompatibleWith(contentType))) {
        String textString = IOUtils.toString(body, StandardCharsets.UTF_8);
        GetMaterialResp resp = JacksonUtil.readValue(textString, GetMaterialResp.class);
        result.setErrCode(resp.getErrCode());
        result.setErrMsg(resp.getErrMsg());
      } else if (contentType != null) {
        ContentDisposition contentDisposition = headers.getContentDisposition();
        // A binary response that is not an attachment leaves result as constructed, and isSuccess
        // then decides the outcome.
        if ("attachment".equals(contentDisposition.getType())) {
          String fileName = contentDisposition.getFilename();
          String mediaPath = resolveMediaPath(filePath, fileName);
          FileOutputStream fileOutputStream = new FileOutputStream(mediaPath);
          IOUtils.copy(body, fileOutputStream);
          // This keeps the major type only, e.g. "image" for image/jpeg.
          String type = contentType.getType().split("/")[0];

          result.setFileOutputStream(fileOutputStream);
          result.setType(type);
          result.setErrCode(0);
        }
      }
      return null;
    });

    // Checked after execute returns, so the result of either branch is judged in one place.
    WeworkException.isSuccess(result);

    return result;
  }

  /**
   * Same flow as getMaterial, but against the voice material URL.
   */
  public GetMaterialResp getVoiceMaterial(@NonNull String accessToken,
      @NonNull String mediaId, @NonNull String filePath) throws WeworkException {

    String url = MessageFormat.format(getVoiceMaterialUrl, accessToken, mediaId);

    RequestCallback requestCallback = request -> request.getHeaders()
        .setAccept(Arrays.asList(MediaType.APPLICATION_OCTET_STREAM, MediaType.ALL));
    GetMaterialResp result = new GetMaterialResp();
    restTemplate.execute(url, HttpMethod.GET, requestCallback, clientHttpResponse -> {
      HttpHeaders headers = clientHttpResponse.getHeaders();
      InputStream body = clientHttpResponse.getBody();
      MediaType contentType = headers.getContentType();
      if (contentType != null && (contentType.getType()
          .equals(MediaType.TEXT_PLAIN.getType()) || MediaType.APPLICATION_JSON
          .isCompatibleWith(contentType))) {
        String textString = IOUtils.toString(body, StandardCharsets.UTF_8);
        GetMaterialResp resp = JacksonUtil.readValue(textString, GetMaterialResp.class);
        result.setErrCode(resp.getErrCode());
        result.setErrMsg(resp.getErrMsg());
      } else if (contentType != null) {
        ContentDisposition contentDisposition = headers.getContentDisposition();
        if ("attachment".equals(contentDisposition.getType())) {
          String fileName = contentDisposition.getFilename();
          String mediaPath = resolveMediaPath(filePath, fileName);
          FileOutputStream fileOutputStream = new FileOutputStream(mediaPath);
          IOUtils.copy(body, fileOutputStream);
          String type = contentType.getType().split("/")[0];

          result.setFileOutputStream(fileOutputStream);
          result.setType(type);
          result.setErrCode(0);
        }
      }
      return null;
    });

    WeworkException.isSuccess(result);

    return result;
  }
}
