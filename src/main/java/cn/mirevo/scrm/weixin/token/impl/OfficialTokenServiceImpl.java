/*
 * Returns the access token of an authorized official account, stored on the account's database
 * row. Unknown and deauthorized accounts are rejected. The stored token is reused when it stays
 * valid for more than 15 minutes from now. Otherwise it is refreshed through the component API
 * with the component token and the stored refresh token, and the new token, refresh token and
 * expiry are written back to the row.
 */
package cn.mirevo.scrm.weixin.token.impl;

import cn.mirevo.scrm.weixin.sdk.api.component.ComponentAuthAPI;
import cn.mirevo.scrm.weixin.sdk.entity.component.AuthorizerToken;
import cn.mirevo.scrm.weixin.token.ComponentTokenService;
import cn.mirevo.scrm.weixin.token.OfficialTokenService;

import com.google.common.base.Preconditions;
import com.syrizo.common.errorcode.CommonErrorCode;
import com.syrizo.common.exception.BusinessException;
import com.syrizo.scrm.dal.official.base.entity.OfficialAccount;
import com.syrizo.scrm.dal.official.base.mapper.OfficialAccountMapper;
import com.syrizo.scrm.dal.official.base.mapper.OfficialAccountOperatorMapper;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>Description: 公众号token实现类</p>
 */
@Service
public class OfficialTokenServiceImpl implements OfficialTokenService {

    private static final Logger log = LoggerFactory.getLogger(OfficialTokenServiceImpl.class);

    @Autowired
    private ComponentAuthAPI componentAuthAPI;
    @Autowired
    private ComponentTokenService componentTokenService;
    @Autowired
    private OfficialAccountMapper officialAccountMapper;
    @Autowired
    private OfficialAccountOperatorMapper officialAccountOperatorMapper;
    @Value("${wx.component.appid}")
    private String componentAppId;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public String getOfficialAccessToken(String appId) {
        log.info("get official access token, appId={}", appId);
        Preconditions.checkArgument(StringUtils.isNotBlank(appId), "appId is null!");

        OfficialAccount record = officialAccountMapper.getByAppId(appId);
        if (record == null) {
            log.error("公众号未授权，appId={}", appId);
            throw new BusinessException(CommonErrorCode.BUSINESS_ERROR, "公众号未授权");
        }
        // Only status 0 is treated as revoked; any other value proceeds.
        if (record.getAuthStatus() == 0) {
            log.error("公众号已经取消授权，appId={}", appId);
            throw new BusinessException(CommonErrorCode.BUSINESS_ERROR, "公众号已经取消授权");
        }
        // The stored expiry is compared with now plus 15 minutes, e.g. a token expiring in 10
        // minutes is refreshed and one expiring in 20 minutes is reused.
        Date expireTime = DateUtils.addMinutes(new Date(), 15);
        if (StringUtils.isNotBlank(record.getAccessToken()) && expireTime.before(record.getTokenExpireTime())) {
            return record.getAccessToken();
        }

        return refreshAccessToken(record);
    }

    private String refreshAccessToken(OfficialAccount account) {
        log.info("refresh official access_token with params={}", account);
        String appId = account.getAppId();
        String refreshToken = account.getRefreshToken();

        // Fetching the component token may itself request and store a new one on the platform row.
        String componentAccessToken = componentTokenService.getComponentAccessToken();

        // Nothing is caught here, so any exception from the API propagates and the transactional
        // caller rolls back.
        AuthorizerToken authInfo = componentAuthAPI.refreshAuthorizerToken(componentAccessToken, componentAppId,
                appId, refreshToken);
        Date now = new Date();
        account.setAccessToken(authInfo.getAuthorizerAccessToken());
        // The stored refresh token is replaced by the returned one, so the next refresh uses the
        // new value.
        account.setRefreshToken(authInfo.getAuthorizerRefreshToken());
        // e.g. a lifetime of 7200 seconds stores an expiry of now plus two hours, which the
        // 15-minute check later compares against.
        account.setTokenExpireTime(DateUtils.addSeconds(now, authInfo.getExpires()));
        account.setUpdateTime(now);
        officialAccountMapper.updateByPrimaryKeySelective(account);
        return account.getAccessToken();
    }

}
