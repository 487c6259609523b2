/*
 * Issues and caches the component access token and the JS-API ticket for the configured component
 * appId, both kept on that appId's PlatformInfo database row. Each getter loads the row and
 * refuses to work until a verify ticket is stored. While the stored value is unexpired it is
 * returned. Otherwise the getter calls the WeChat API, writes the new value and its expiry back to
 * the same row, and returns it. The ticket getter calls the token getter first, so fetching a
 * ticket can also refresh the token.
 */
package cn.mirevo.scrm.weixin.token.impl;

import cn.mirevo.scrm.weixin.sdk.api.WxJsSdkAPI;
import cn.mirevo.scrm.weixin.sdk.api.component.ComponentAuthAPI;
import cn.mirevo.scrm.weixin.sdk.entity.basic.Ticket;
import cn.mirevo.scrm.weixin.sdk.entity.component.AccessToken;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;
import cn.mirevo.scrm.weixin.token.ComponentTokenService;

import com.syrizo.common.errorcode.CommonErrorCode;
import com.syrizo.common.exception.BusinessException;
import com.syrizo.scrm.dal.official.base.entity.PlatformInfo;
import com.syrizo.scrm.dal.official.base.mapper.PlatformInfoMapper;

import java.util.Date;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>Description: 平台凭证相关接口</p>
 */
@Service
public class ComponentTokenServiceImpl implements ComponentTokenService {

    private static final Logger log = LoggerFactory.getLogger(ComponentTokenServiceImpl.class);

    @Autowired
    private PlatformInfoMapper platformInfoMapper;

    @Autowired
    private ComponentAuthAPI componentAuthAPI;

    @Resource
    private WxJsSdkAPI wxJsSdkAPI;

    /**
     * Used both as the lookup key for the PlatformInfo row and as the credential sent to the token
     * API; getWechatAppId returns it unchanged.
     */
    @Value("${wx.component.appid}")
    private String appId;

    @Value("${wx.component.appSecret}")
    private String appSecret;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public String getComponentAccessToken() {
        PlatformInfo record = platformInfoMapper.getByAppId(appId);
        // A row without a verify ticket cannot be used to request a token, so it fails the same
        // way as a missing row.
        if (record == null || StringUtils.isBlank(record.getVerifyTicket())) {
            throw new BusinessException(CommonErrorCode.BUSINESS_ERROR, "开放平台尚未初始化，请稍后再试。");
        }
        Date now = new Date();
        // The stored token is reused only while the current time is strictly before its stored
        // expiry; unlike the official-account service, no early-refresh margin is applied.
        if (StringUtils.isNotBlank(record.getAccessToken()) && now.before(record.getTokenExpireTime())) {
            return record.getAccessToken();
        }
        AccessToken token;
        try {
            token = componentAuthAPI.componentAccessToken(appId, appSecret, record.getVerifyTicket());
        } catch (WeixinException e) {
            log.error("请求 component_access_token 失败", e);
            throw new BusinessException(CommonErrorCode.BUSINESS_ERROR, e.getErrorMsg());
        }
        log.info("refresh component_access_token");
        record.setAccessToken(token.getComponentAccessToken());
        // Expiry is counted from the time taken before the remote call and the long lifetime is
        // narrowed to int, e.g. 7200 seconds gives now plus two hours.
        record.setTokenExpireTime(DateUtils.addSeconds(now, (int) token.getExpires()));
        record.setUpdateTime(now);
        // Persists the token on the shared row so later calls reuse it instead of requesting a new
        // one.
        platformInfoMapper.updateByPrimaryKeySelective(record);
        return token.getComponentAccessToken();
    }

    @Override
    public String getComponentJsapiTicket() {
        PlatformInfo record = platformInfoMapper.getByAppId(appId);
        if (record == null || StringUtils.isBlank(record.getVerifyTicket())) {
            throw new BusinessException(CommonErrorCode.BUSINESS_ERROR, "开放平台尚未初始化，请稍后再试。");
        }
        Date now = new Date();
        if (StringUtils.isNotBlank(record.getJsapiTicket()) && now.before(record.getJsapiTicketExpireTime())) {
            return record.getJsapiTicket();
        }
        // The ticket API needs a component token, and this call may itself request and store a new
        // one.
        String accessToken = getComponentAccessToken();

        Ticket ticket;
        try {
            ticket = wxJsSdkAPI.getJsApiTicket(accessToken);
        } catch (WeixinException e) {
            log.error("请求获取Ticket失败", e);
            throw new BusinessException(CommonErrorCode.BUSINESS_ERROR, e.getErrorMsg());
        }
        record.setJsapiTicket(ticket.getTicket());
        // Same expiry rule as the token, e.g. a ticket lifetime of 7200 seconds gives now plus
        // 7200 seconds.
        record.setJsapiTicketExpireTime(DateUtils.addSeconds(now, ticket.getExpires()));
        record.setUpdateTime(now);
        platformInfoMapper.updateByPrimaryKeySelective(record);
        return ticket.getTicket();
    }


    @Override
    public String getWechatAppId() {
        return appId;
    }
}
