/*
 * Uploads local files to the remote material endpoints and downloads media by id, all through one
 * shared RestTemplate. Each URL is built by filling a configured MessageFormat template with the
 * token and the other arguments. The three upload methods send the same multipart form and hand
 * the parsed JSON body to WeworkException.isSuccess. getMaterial and getVoiceMaterial share one
 * response flow: a text or JSON body is read as an error code and message, and an attachment body
 * is written under a caller-given directory through resolveMediaFile. getMaterialFile instead
 * saves any body to a temp file, takes the name from Content-Disposition, and labels the result
 * image or file with isImage.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.material.GetMaterialResp;
import cn.mirevo.wework.sdk.entity.material.MediaMateriaResp;
import cn.mirevo.wework.sdk.entity.material.UploadAttachmentResult;
import cn.mirevo.wework.sdk.entity.material.UploadImageMaterialResult;
import cn.mirevo.wework.sdk.entity.material.UploadMaterialResult;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.common.utils.JacksonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.Arrays;

import lombok.NonNull;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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

/** 素材管理 */
@Component
public class WwMaterialApi {
  private static final Logger log = LoggerFactory.getLogger(WwMaterialApi.class);
  /**
   * The bean named weworkRestTemplate is shared by every call in this class, so its converters
   * decide how multipart parts and JSON bodies are encoded and decoded.
   */
  @Autowired
  @Qualifier("weworkRestTemplate")
  private RestTemplate restTemplate;
  /**
   * Each URL field is a MessageFormat pattern; the calling method fills {0}, {1} and so on, in
   * order, with the token and its other arguments.
   */
  @Value("${qyapi.material.manager.upload}")
  private String materialUploadUrl;
  @Value("${qyapi.material.manager.uploadimage}")
  private String materialUploadImageUrl;
  @Value("${qyapi.material.manager.uploadAttachment}")
  private String uploadAttachmentUrl;
  @Value("${qyapi.material.manager.gettempmaterial}")
  private String getTempMaterialUrl;
  @Value("${qyapi.material.manager.getvoicematerial}")
  private String getVoiceMaterialUrl;

  /**
   * 上传临时素材
   *
   * @param accessToken 访问token
   * @param type 素材类型
   * @param file 文件本体
   * @return {@link cn.mirevo.wework.sdk.entity.material.UploadMaterialResult}
   * @throws IOException IO异常
   * @throws WeworkException 企业微信返回异常
   */
  public UploadMaterialResult uploadMaterial(@NonNull String accessToken, @NonNull String type,
      @NonNull File file) throws IOException, WeworkException {
    // {0} receives the access token and {1} the material type.
    String url = MessageFormat.format(materialUploadUrl, accessToken, type);
    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.MULTIPART_FORM_DATA);
    // contentLength on this resource can throw IOException for an unreadable file, which is why
    // the method declares it.
    FileSystemResource resource = new FileSystemResource(file);
    MultiValueMap<String, Object> param = new LinkedMultiValueMap<>();
    // The form carries three parts: the file body under "media", plus its name and byte length as
    // plain fields.
    param.add("media", resource);
    param.add("filename", file.getName());
    param.add("filelength", resource.contentLength());
    HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<>(param, headers);

    ResponseEntity<UploadMaterialResult> forEntity =
        restTemplate.postForEntity(url, httpEntity, UploadMaterialResult.class);
    UploadMaterialResult result = forEntity.getBody();
    WeworkException.isSuccess(result);
    return result;
  }

  /**
   * 上传附件资源
   *
   * @param accessToken 访问token
   * @param mediaType 媒体文件类型
   * @param attachmentType 附件类型
   * @param file 文件本体
   * @return {@link cn.mirevo.wework.sdk.entity.material.UploadAttachmentResult}
   * @throws IOException IO异常
   * @throws WeworkException 企业微信返回异常
   */
  public UploadAttachmentResult uploadAttachment(@NonNull String accessToken,
      @NonNull String mediaType, @NonNull Integer attachmentType, @NonNull File file)
      throws IOException, WeworkException {
    // Three placeholders are filled here: token, media type, and the Integer attachment type,
    // which MessageFormat formats as a number.
    String url =
        MessageFormat.format(uploadAttachmentUrl, accessToken, mediaType, attachmentType);
    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.MULTIPART_FORM_DATA);
    FileSystemResource resource = new FileSystemResource(file);
    MultiValueMap<String, Object> param = new LinkedMultiValueMap<>();
    param.add("media", resource);
    param.add("filename", file.getName());
    param.add("filelength", resource.contentLength());
    HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<>(param, headers);

    ResponseEntity<UploadAttachmentResult> forEntity =
        restTemplate.postForEntity(url, httpEntity, UploadAttachmentResult.class);
    UploadAttachmentResult result = forEntity.getBody();
    WeworkException.isSuccess(result);
    return result;
  }

  /**
   * 上传图片素材
   *
   * @param accessToken 访问token
   * @param file 文件本体
   * @return {@link cn.mirevo.wework.sdk.entity.material.UploadImageMaterialResult}
   * @throws IOException IO异常
   * @throws WeworkException 企业微信返回异常
   */
  public UploadImageMaterialResult uploadImageMaterial(@NonNull String accessToken,
      @NonNull File file) throws IOException, WeworkException {
    // Only the token is substituted; no type argument is sent for images.
    String url = MessageFormat.format(materialUploadImageUrl, accessToken);
    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.MULTIPART_FORM_DATA);
    FileSystemResource resource = new FileSystemResource(file);
    MultiValueMap<String, Object> param = new LinkedMultiValueMap<>();
    param.add("media", resource);
    param.add("filename", file.getName());
    param.add("filelength", resource.contentLength());
    HttpEntity<MultiValueMap<String, Object>> httpEntity = new HttpEntity<>(param, headers);

    ResponseEntity<UploadImageMaterialResult> forEntity =
        restTemplate.postForEntity(url, httpEntity, UploadImageMaterialResult.class);
    UploadImageMaterialResult result = forEntity.getBody();
    WeworkException.isSuccess(result);
    return result;
  }

  /**
   * 获取媒体文件
   *
   * @param accessToken 访问token
   * @param mediaId 媒体id
   * @param filePath 文件保存的路径
   * @return {@link cn.mirevo.wework.sdk.entity.material.GetMaterialResp}
   * @throws WeworkException 企业微信返回异常
   */
  public GetMaterialResp getMaterial(@NonNull String accessToken,
      @NonNull String mediaId, @NonNull String filePath) {
    String url = MessageFormat.format(getTempMaterialUrl, accessToken, mediaId);
    RequestCallback requestCallback = request -> request.getHeaders()
        .setAccept(Arrays.asList(MediaType.APPLICATION_OCTET_STREAM, MediaType.ALL));
    // The result is filled inside the callback below through this captured reference; execute's
    // own return value is discarded.
    GetMaterialResp result = new GetMaterialResp();
    restTemplate.execute(url, HttpMethod.GET, requestCallback, clientHttpResponse -> {
      HttpHeaders headers = clientHttpResponse.getHeaders();
      InputStream body = clientHttpResponse.getBody();
      MediaType contentType = headers.getContentType();
      if (contentType != null && (contentType.getType()
          .equals(MediaType.TEXT_PLAIN.getType()) || contentType
          .isCompatibleWith(MediaType.APPLICATION_JSON))) {
        String textString = IOUtils.toString(body, "UTF-8");
        GetMaterialResp resp = JacksonUtil.readValue(textString, GetMaterialResp.class);
        result.setErrCode(resp.getErrCode());
        result.setErrMsg(resp.getErrMsg());
      } else if (contentType != null) {
        ContentDisposition contentDisposition = headers.getContentDisposition();
        if (contentDisposition != null && "attachment".equals(contentDisposition.getType())) {
          String fileName = contentDisposition.getFilename();
          // The server-supplied file name is checked so that the saved file stays inside filePath.
          File mediaFile = resolveMediaFile(filePath, fileName);
          FileOutputStream fileOutputStream = new FileOutputStream(mediaFile);
          IOUtils.copy(body, fileOutputStream);
          // getType already returns the primary type, for example "image" for image/jpeg, so the
          // split leaves it unchanged.
          String type = contentType.getType().split("/")[0];
          result.setFileOutputStream(fileOutputStream);
          result.setType(type);
          // Setting code 0 marks the download as successful before the result is checked below.
          result.setErrCode(0);
        }
      }
      return null;
    });
    WeworkException.isSuccess(result);
    return result;
  }

  /**
   * 获取高清语音素材
   *
   * @param accessToken 访问token
   * @param mediaId 媒体id
   * @param filePath 文件保存的路径
   * @return {@link cn.mirevo.wework.sdk.entity.material.GetMaterialResp}
   * @throws WeworkException 企业微信返回异常
   */
  public GetMaterialResp getVoiceMaterial(@NonNull String accessToken,
      @NonNull String mediaId, @NonNull String filePath) {
    // The flow is the same as getMaterial; only the URL template differs.
    String url = MessageFormat.format(getVoiceMaterialUrl, accessToken, mediaId);
    RequestCallback requestCallback = request -> request.getHeaders()
        .setAccept(Arrays.asList(MediaType.APPLICATION_OCTET_STREAM, MediaType.ALL));
    GetMaterialResp result = new GetMaterialResp();
    restTemplate.execute(url, HttpMethod.GET, requestCallback, clientHttpResponse -> {
      HttpHeaders headers = clientHttpResponse.getHeaders();
      InputStream body = clientHttpResponse.getBody();
      MediaType contentType = headers.getContentType();
      if (contentType != null && (contentType.getType()
          .equals(MediaType.TEXT_PLAIN.getType()) || contentType
          .isCompatibleWith(MediaType.APPLICATION_JSON))) {
        String textString = IOUtils.toString(body, "UTF-8");
        GetMaterialResp resp = JacksonUtil.readValue(textString, GetMaterialResp.class);
        result.setErrCode(resp.getErrCode());
        result.setErrMsg(resp.getErrMsg());
      } else if (contentType != null) {
        ContentDisposition contentDisposition = headers.getContentDisposition();
        if (contentDisposition != null && "attachment".equals(contentDisposition.getType())) {
          String fileName = contentDisposition.getFilename();
          File mediaFile = resolveMediaFile(filePath, fileName);
          FileOutputStream fileOutputStream = new FileOutputStream(mediaFile);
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

  /**
   * 下载媒体文件到临时文件，并判断是否为图片
   *
   * @param accessToken 访问token
   * @param mediaId 媒体id
   * @return {@link cn.mirevo.wework.sdk.entity.material.MediaMateriaResp}
   */
  public MediaMateriaResp getMaterialFile(@NonNull String accessToken, @NonNull String mediaId) {
    // Unlike the two methods above, this one saves the body whatever its content type, and it
    // never passes the result to WeworkException.isSuccess.
    String url = MessageFormat.format(this.getTempMaterialUrl, accessToken, mediaId);
    RequestCallback requestCallback = (request) -> {
      request.getHeaders().setAccept(Arrays.asList(MediaType.APPLICATION_OCTET_STREAM, MediaType.ALL));
    };
    MediaMateriaResp mediaMateriaResp = new MediaMateriaResp();
    return this.restTemplate.execute(url, HttpMethod.GET, requestCallback, (clientHttpResponse) -> {
      HttpHeaders headers = clientHttpResponse.getHeaders();
      headers.getContentType();
      InputStream body = clientHttpResponse.getBody();
      String disposition = clientHttpResponse.getHeaders().getFirst("Content-Disposition");
      // The name parsed by hand from the raw header is the fallback; it becomes "downloaded_file"
      // when the header has no filename= part.
      String fileName = this.extractFileName(disposition);

      try {
        // Spring's parsed filename replaces the fallback only for an attachment disposition; a
        // parse failure is logged, and the fallback name is then kept.
        ContentDisposition contentDisposition = headers.getContentDisposition();
        if (contentDisposition != null && "attachment".equals(contentDisposition.getType())) {
          fileName = contentDisposition.getFilename();
        }
      } catch (Exception e) {
        log.error("getContentDisposition error", e);
      }

      // The name is placed in the suffix, so a reply named a.png lands in a temp file named like
      // approval-<random>-a.png.
      File tempFile = File.createTempFile("approval-", "-" + fileName);
      FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
      // primaryError records a failure in the copy, so that a later failure in close is added to
      // it as suppressed instead of replacing it.
      Throwable primaryError = null;

      try {
        IOUtils.copy(body, fileOutputStream);
      } catch (Throwable copyError) {
        primaryError = copyError;
        throw copyError;
      } finally {
        if (fileOutputStream != null) {
          if (primaryError != null) {
            try {
              fileOutputStream.close();
            } catch (Throwable closeError) {
              primaryError.addSuppressed(closeError);
            }
          } else {
            fileOutputStream.close();
          }
        }

      }

      // the response body has already been consumed, so inspect the saved copy
      byte[] fileBytes = Files.readAllBytes(tempFile.toPath());
      // The first bytes are read from the saved file because the response stream can only be read
      // once.
      boolean isImage = isImage(fileName, fileBytes);
      if (isImage) {
        mediaMateriaResp.setType("image");
      } else {
        mediaMateriaResp.setType("file");
      }

      mediaMateriaResp.setFileName(fileName);
      mediaMateriaResp.setFile(tempFile);
      return mediaMateriaResp;
    });
  }

  /**
   * A separator is appended first so that the base and the joined path agree; both are then made
   * absolute and normalized. For example, with filePath "/data/media", the name "a.png" resolves
   * to /data/media/a.png, while "../x" normalizes to /data/x, which lies outside the base and is
   * rejected. An empty name resolves to the base itself and is rejected as well.
   */
  private static File resolveMediaFile(String filePath, String fileName) throws IOException {
    String dir = filePath.endsWith(File.separator) ? filePath : filePath + File.separator;
    Path base = Paths.get(dir).toAbsolutePath().normalize();
    Path target = Paths.get(dir + fileName).toAbsolutePath().normalize();
    if (!target.startsWith(base) || target.equals(base)) {
      throw new IOException("Invalid media file name: " + fileName);
    }
    return target.toFile();
  }

  /**
   * The header is split on ';', and the first trimmed part that starts with "filename=" is used.
   * substring(9) drops those nine characters and every double quote is removed, so `attachment;
   * filename="a.png"` gives a.png. A filename*= part does not match this prefix.
   */
  private String extractFileName(String contentDisposition) {
    if (contentDisposition != null && contentDisposition.contains("filename=")) {
      String[] parts = contentDisposition.split(";");

      for (String part : parts) {
        if (part.trim().startsWith("filename=")) {
          String encodedFileName = part.trim().substring(9).replace("\"", "");
          return decodeFilename(encodedFileName);
        }
      }
    }

    return "downloaded_file";
  }

  /**
   * Treats each header character as a raw ISO-8859-1 byte and decodes those bytes as UTF-8, which
   * recovers UTF-8 names that arrived byte by byte; ASCII names come back unchanged. Both charsets
   * are always present on the Java platform, so the catch is only a formal fallback.
   */
  private String decodeFilename(String filename) {
    try {
      return new String(filename.getBytes("ISO-8859-1"), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return filename;
    }
  }

  /** 按文件后缀或文件头（JPEG、PNG、GIF）判断是否为图片 */
  private static boolean isImage(String fileName, byte[] fileBytes) {
    // A matching suffix, compared after lowercasing, is enough on its own; .bmp and .webp are
    // recognized only by name, never by content.
    String[] imageSuffixes = new String[]{".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    for (String suffix : imageSuffixes) {
      if (fileName.toLowerCase().endsWith(suffix)) {
        return true;
      }
    }

    // Files shorter than four bytes skip every header test and return false. The three patterns
    // compare two, four and three leading bytes respectively, after each byte is masked to the
    // range 0 to 255.
    if (fileBytes.length >= 4) {
      int b1 = fileBytes[0] & 255;
      int b2 = fileBytes[1] & 255;
      int b3 = fileBytes[2] & 255;
      int b4 = fileBytes[3] & 255;
      if (b1 == 255 && b2 == 216) {
        return true;
      }

      if (b1 == 137 && b2 == 80 && b3 == 78 && b4 == 71) {
        return true;
      }

      if (b1 == 71 && b2 == 73 && b3 == 70) {
        return true;
      }
    }

    return false;
  }
}
