/*
 * Wraps the user endpoints of a remote API around one shared RestTemplate bean. Each method fills
 * a URL template injected from configuration using MessageFormat, then makes one GET or one JSON
 * POST. The response body goes through WeworkException.isSuccess before the body, or its user
 * list, is returned. Reads put the token and query values in the URL; writes put only the token
 * there and send the payload as a UTF-8 JSON body.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.annotation.GenNullable;
import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.contact.user.UserInfo;
import cn.mirevo.wework.sdk.entity.contact.user.UserListResp;
import cn.mirevo.wework.sdk.entity.contact.user.UserSimpleInfo;
import cn.mirevo.wework.sdk.entity.contact.user.UserSimpleListResp;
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
public class UserApi {

  /**
   * Client bean chosen by name, so every call here goes through whatever converters and error
   * handling that bean carries.
   */
  @Autowired
  @Qualifier("weworkRestTemplate")
  private RestTemplate restTemplate;

  /**
   * MessageFormat fills the numbered placeholders of these templates in argument order; for
   * example, get passes the token as {0} and the user id as {1}.
   */
  @Value("${qyapi.user.get}")
  private String wwUserGet;

  @Value("${qyapi.user.update}")
  private String wwUserUpdate;

  @Value("${qyapi.user.simplelist}")
  private String wwUserSimpleList;

  @Value("${qyapi.user.list}")
  private String wwUserList;

  @Value("${qyapi.user.create}")
  private String wwUserCreate;

  public UserInfo get(@NonNull String accessToken, @NonNull String userId) throws WeworkException {
    String url = MessageFormat.format(wwUserGet, accessToken, userId);

    ResponseEntity<UserInfo> forEntity = restTemplate
        .getForEntity(url, UserInfo.class);
    UserInfo userInfo = forEntity.getBody();
    WeworkException.isSuccess(userInfo);

    return userInfo;
  }

  public List<UserSimpleInfo> simpleList(@NonNull String accessToken, @NonNull Integer departmentId,
      @GenNullable Integer fetchChild) throws WeworkException {
    // A missing fetchChild defaults to 0, so the URL never carries the text "null", which
    // MessageFormat would print for a null argument.
    if (fetchChild == null) {
      fetchChild = 0;
    }

    // departmentId is turned into a String first because MessageFormat formats an Integer with
    // locale grouping, so 12345 could become "12,345" in the URL.
    String url = MessageFormat.format(wwUserSimpleList, accessToken, String.valueOf(departmentId),
        fetchChild);

    ResponseEntity<UserSimpleListResp> forEntity = restTemplate
        .getForEntity(url, UserSimpleListResp.class);
    UserSimpleListResp result = forEntity.getBody();
    WeworkException.isSuccess(result);

    // Only the list is returned; the rest of the wrapper is dropped after the success check.
    return result.getUserList();
  }

  public List<UserInfo> list(@NonNull String accessToken, @NonNull Integer departmentId,
      @GenNullable Integer fetchChild) throws WeworkException {
    if (fetchChild == null) {
      fetchChild = 0;
    }

    String url = MessageFormat.format(wwUserList, accessToken, String.valueOf(departmentId),
        fetchChild);

    ResponseEntity<UserListResp> forEntity = restTemplate
        .getForEntity(url, UserListResp.class);
    UserListResp result = forEntity.getBody();
    WeworkException.isSuccess(result);

    return result.getUserList();
  }

  /**
   * Reuses the update endpoint with a body holding only userid and department, so just department
   * membership is sent instead of a full UserInfo.
   */
  public void updateDepartment(@NonNull String accessToken, @NonNull String userId,
      @NonNull List<Integer> department)
      throws WeworkException {
    String url = MessageFormat.format(wwUserUpdate, accessToken);

    Map<String, Object> map = new HashMap<>();
    map.put("userid", userId);
    map.put("department", department);

    HttpHeaders headers = new HttpHeaders();
    // An explicit JSON content type makes the converter write the map as a JSON object.
    headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
    HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(map, headers);
    ResponseEntity<ErrorCode> forEntity = restTemplate
        .postForEntity(url, httpEntity, ErrorCode.class);
    ErrorCode result = forEntity.getBody();

    WeworkException.isSuccess(result);
  }

  /**
   * Posts the whole UserInfo to the same endpoint as updateDepartment; which fields go out depends
   * on how UserInfo serializes.
   */
  public void update(@NonNull String accessToken, @NonNull UserInfo userInfo)
      throws WeworkException {
    String url = MessageFormat.format(wwUserUpdate, accessToken);

    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
    HttpEntity<UserInfo> httpEntity = new HttpEntity<>(userInfo, headers);
    ResponseEntity<ErrorCode> forEntity = restTemplate
        .postForEntity(url, httpEntity, ErrorCode.class);
    ErrorCode result = forEntity.getBody();

    WeworkException.isSuccess(result);
  }

  /**
   * Same JSON POST as update but to the create endpoint; only the error-code part of the reply is
   * read.
   */
  public void create(@NonNull String accessToken, @NonNull UserInfo userInfo)
      throws WeworkException {
    String url = MessageFormat.format(wwUserCreate, accessToken);

    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
    HttpEntity<UserInfo> httpEntity = new HttpEntity<>(userInfo, headers);
    ResponseEntity<ErrorCode> forEntity = restTemplate
        .postForEntity(url, httpEntity, ErrorCode.class);
    ErrorCode result = forEntity.getBody();

    WeworkException.isSuccess(result);
  }
}
