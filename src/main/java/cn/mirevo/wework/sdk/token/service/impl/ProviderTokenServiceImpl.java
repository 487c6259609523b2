/*
 * Supplies the provider token and suite access tokens. Each is cached in its own database table
 * and fetched again from the remote API once the stored value is blank, has no expiry or has
 * expired. Suite tokens are fetched with the suite ticket saved by setSuiteTicket, which creates
 * the suite row when none exists, together with the suite secret. The no-argument methods use the
 * corp id and suite id from configuration.
 */
package cn.mirevo.wework.sdk.token.service.impl;

import cn.mirevo.wework.sdk.api.ProviderApi;
import cn.mirevo.wework.sdk.api.SuiteApi;
import cn.mirevo.wework.sdk.callback.suite.auth.SuiteTicket;
import cn.mirevo.wework.sdk.dao.entity.QyapiProviderToken;
import cn.mirevo.wework.sdk.dao.entity.QyapiSuiteToken;
import cn.mirevo.wework.sdk.dao.mapper.QyapiProviderTokenMapper;
import cn.mirevo.wework.sdk.dao.mapper.QyapiSuiteTokenMapper;
import cn.mirevo.wework.sdk.entity.provider.ProviderToken;
import cn.mirevo.wework.sdk.entity.suite.SuiteToken;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.ProviderTokenService;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 获取服务商token、应用套件token
 */
@Service
public class ProviderTokenServiceImpl implements ProviderTokenService {
    private static final Logger log = LoggerFactory.getLogger(ProviderTokenServiceImpl.class);
    /**
     * 默认服务商 corp_id
     */
    @Value("${qyapi.corp.id}")
    private String corpId;

    /**
     * 套件id
     */
    @Value("${qyapi.suite.id}")
    private String suiteId;

    @Autowired
    private SuiteApi suiteApi;
    @Autowired
    private ProviderApi providerApi;
    @Autowired
    private QyapiProviderTokenMapper qyapiProviderTokenMapper;
    @Autowired
    private QyapiSuiteTokenMapper qyapiSuiteTokenMapper;


    @Override
    public String getProviderToken() {
        return getProviderToken(corpId);
    }

    @Override
    public String getProviderToken(String corpId) {
        // Provider rows are only read and updated here, so a corp without an existing row gets
        // null.
        QyapiProviderToken existRecord = qyapiProviderTokenMapper.getAccessToken(corpId);
        if (existRecord == null) {
            log.warn("qyapi_provider_token not found, corpId:{}", corpId);
            return null;
        }
        Date now = new Date();
        String token = existRecord.getAccessToken();
        Date expireTime = existRecord.getExpireTime();
        if (StringUtils.isNotBlank(token) && expireTime != null && expireTime.after(now)) {
            return token;
        }
        // 获取token
        String corpSecret = existRecord.getProviderSecret();
        // Unlike the suite path, failures here are not caught and reach the caller.
        ProviderToken providerToken = providerApi.getProviderToken(corpId, corpSecret);

        token = providerToken.getProviderAccessToken();
        Long expires = providerToken.getExpires();
        // Expiry is counted from now, read before the remote call, so the stored time is slightly
        // earlier than the real one; expires 7200 stores now plus two hours.
        expireTime = new Date(now.getTime() + expires * 1000);

        // A new entity carrying only the id and the changed fields is passed to updateById instead
        // of the loaded row.
        QyapiProviderToken qyapiProviderToken = new QyapiProviderToken();
        qyapiProviderToken.setId(existRecord.getId());
        qyapiProviderToken.setAccessToken(token);
        qyapiProviderToken.setExpireTime(expireTime);
        qyapiProviderToken.setUpdateTime(now);

        qyapiProviderTokenMapper.updateById(qyapiProviderToken);
        return token;
    }

    @Override
    public String getSuiteId() {
        return suiteId;
    }

    @Override
    public String getSuiteAccessToken() {
        return getSuiteAccessToken(suiteId);
    }

    @Override
    public String getSuiteAccessToken(String suiteId) {
        // A suite with no row, for example one whose ticket was never saved, yields null.
        QyapiSuiteToken existRecord = qyapiSuiteTokenMapper.getAccessToken(suiteId);
        if (existRecord == null) {
            log.warn("Suite not found, suiteId:{}", suiteId);
            return null;
        }
        Date now = new Date();
        String token = existRecord.getAccessToken();
        Date expireTime = existRecord.getAccessTokenExpireTime();
        if (StringUtils.isNotBlank(token) && expireTime != null && expireTime.after(now)) {
            return token;
        }
        // 获取token
        String suiteTicket = existRecord.getSuiteTicket();
        String suiteSecret = existRecord.getSuiteSecret();
        SuiteToken suiteToken = null;
        // The fetch uses whatever ticket was last stored, and any failure is logged and returns
        // null, leaving the row untouched.
        try{
            suiteToken = suiteApi.getSuiteToken(suiteId, suiteSecret, suiteTicket);
        }catch (WeworkException e){
            log.error("get suiteToken with weworkException,corpId={}", corpId, e);
            return null;
        }catch (Exception e) {
            log.error("get CorpSuiteToken with error,corpId={}", corpId, e);
            return null;
        }

        token = suiteToken.getSuiteAccessToken();
        Long expires = suiteToken.getExpires();
        // Same expiry rule as the provider token: expires in seconds times 1000, added to the now
        // read before the call.
        expireTime = new Date(now.getTime() + expires * 1000);

        QyapiSuiteToken qyapiSuiteToken = new QyapiSuiteToken();
        qyapiSuiteToken.setId(existRecord.getId());
        qyapiSuiteToken.setAccessToken(token);
        qyapiSuiteToken.setAccessTokenExpireTime(expireTime);
        qyapiSuiteToken.setUpdateTime(now);

        qyapiSuiteTokenMapper.updateById(qyapiSuiteToken);
        return token;
    }

    @Override
    public void setSuiteTicket(SuiteTicket suiteTicket) {
        String ticketSuiteId = suiteTicket.getSuiteId();
        String ticket = suiteTicket.getSuiteTicket();
        Long timestamp = suiteTicket.getTimestamp();
        // The ticket timestamp is in seconds, so 1000 becomes 1,000,000 ms after the epoch; only
        // the insert branch stores it.
        Date suiteTicketUpdateTime = new Date(timestamp * 1000);

        // The suite id comes from the ticket, not from configuration, so a ticket for any suite is
        // stored.
        QyapiSuiteToken suiteToken = qyapiSuiteTokenMapper.getAccessToken(ticketSuiteId);
        if (suiteToken == null) {
            log.info("save suite_ticket, suiteId:{}, suiteTicket:{}", ticketSuiteId, ticket);
            // 数据库不存在，则新增
            QyapiSuiteToken qyapiSuiteToken = new QyapiSuiteToken();
            qyapiSuiteToken.setSuiteId(ticketSuiteId);
            qyapiSuiteToken.setSuiteTicket(ticket);
            qyapiSuiteToken.setSuiteTicketUpdateTime(suiteTicketUpdateTime);
            qyapiSuiteToken.setCreateTime(new Date());
            qyapiSuiteToken.setUpdateTime(new Date());
            qyapiSuiteTokenMapper.insert(qyapiSuiteToken);
        } else {
            log.info("update suite_ticket, suiteId:{}, suiteTicket:{}", ticketSuiteId, ticket);
            // 数据库存在，则更新
            QyapiSuiteToken qyapiSuiteToken = new QyapiSuiteToken();
            qyapiSuiteToken.setId(suiteToken.getId());
            qyapiSuiteToken.setSuiteTicket(ticket);
            // The update branch stamps the ticket time with the current clock rather than the
            // ticket's timestamp, and sends only the ticket fields and update time.
            qyapiSuiteToken.setSuiteTicketUpdateTime(new Date());
            qyapiSuiteToken.setUpdateTime(new Date());
            qyapiSuiteTokenMapper.updateById(qyapiSuiteToken);
        }

    }
}
