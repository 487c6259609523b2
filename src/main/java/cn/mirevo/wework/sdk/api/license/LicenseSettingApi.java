/*
 * Reads and sets the auto-activation status for licenses through two POST endpoints, following the
 * same steps as the order calls. Each method formats a configured URL pattern with the access
 * token, posts a JSON body through the shared RestTemplate, and hands the decoded response to
 * WeworkException.isSuccess.
 */
package cn.mirevo.wework.sdk.api.license;

import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.license.setting.GetAutoActiveStatusDto;
import cn.mirevo.wework.sdk.entity.license.setting.GetAutoActiveStatusResp;
import cn.mirevo.wework.sdk.entity.license.setting.SetAutoActiveStatusReq;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;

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
public class LicenseSettingApi {

    /**
     * The qualifier selects the RestTemplate bean named weworkRestTemplate.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Both URL patterns take the access token as {0} and nothing else.
     */
    @Value("${qyapi.license.set_auto_active_status}")
    private String licenseSetAutoActiveStatusUrl;
    @Value("${qyapi.license.get_auto_active_status}")
    private String licenseGetAutoActiveStatusUrl;

    public void setAutoActiveStatus(@NonNull String accessToken, @NonNull SetAutoActiveStatusReq req)
            throws WeworkException {
        String url = MessageFormat.format(licenseSetAutoActiveStatusUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SetAutoActiveStatusReq> httpEntity = new HttpEntity<>(req, headers);
        // Decoded as a bare ErrorCode, so a normal return means the check passed and nothing else
        // is reported.
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }

    public GetAutoActiveStatusResp getAutoActiveStatus(@NonNull String accessToken, @NonNull String activeCorpId)
            throws WeworkException {
        // The caller passes a corp ID as activeCorpId, and it is sent in the body as the corpId
        // field of GetAutoActiveStatusDto.
        GetAutoActiveStatusDto req = new GetAutoActiveStatusDto();
        req.setCorpId(activeCorpId);

        String url = MessageFormat.format(licenseGetAutoActiveStatusUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<GetAutoActiveStatusDto> httpEntity = new HttpEntity<>(req, headers);
        ResponseEntity<GetAutoActiveStatusResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, GetAutoActiveStatusResp.class);

        GetAutoActiveStatusResp result = forEntity.getBody();
        // The check runs before the response is returned, so the caller never receives a response
        // that failed it.
        WeworkException.isSuccess(result);

        return result;
    }

}
