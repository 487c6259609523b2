/*
 * Produces the signed values a web page needs to configure the JS SDK. getJsApiTicket delegates to
 * WxBasicAPI.getTicket with the fixed type "jsapi". signature takes a ticket string, such as the
 * one getJsApiTicket returns, together with the page URL and app id. It creates a random nonce and
 * the current time in seconds, joins the four values in key order and hashes them with SHA1. It
 * then returns the hash together with every value that went into it.
 */
package cn.mirevo.scrm.weixin.sdk.api;

import cn.mirevo.scrm.weixin.sdk.entity.basic.Ticket;
import cn.mirevo.scrm.weixin.sdk.entity.jssdk.UrlSignature;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;
import cn.mirevo.wework.sdk.crypt.AesException;
import cn.mirevo.wework.sdk.crypt.SHA1;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * js sdk相关接口
 */
@Component
public class WxJsSdkAPI {

    private static final Logger log = LoggerFactory.getLogger(WxJsSdkAPI.class);

    @Autowired
    private WxBasicAPI wxBasicApi;

    /**
     * 获取js api ticket
     * @param accessToken 公众号调用各接口时使用的凭据
     */
    public Ticket getJsApiTicket(@NonNull String accessToken) throws WeixinException {
        return wxBasicApi.getTicket(accessToken, "jsapi");
    }

    /**
     * 获取wx.config接口注入权限验证配置
     * @param url 被签名的url
     * @param jsApiTicket js api ticket
     * @param appId 公众号的唯一标识
     */
    public UrlSignature signature(@NonNull String url, @NonNull String jsApiTicket, @NonNull String appId) {
        log.info("signature for url={}", url);
        String nonceStr = UUID.randomUUID().toString(); // 随机数
        // Integer division of milliseconds by 1000 gives whole seconds, e.g. 1234567 ms becomes
        // "1234".
        String timestamp = String.valueOf(System.currentTimeMillis()/1000); // 时间戳
        // A TreeMap orders its keys alphabetically, so the signed string is always built as
        // jsapi_ticket, noncestr, timestamp, url, whatever the insertion order.
        Map<String, String> paramMap = new TreeMap<>();
        paramMap.put("jsapi_ticket", jsApiTicket);
        paramMap.put("noncestr", nonceStr);
        paramMap.put("timestamp", timestamp);
        paramMap.put("url", url);
        // SHA1加密
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Map entries print as key=value, so ticket T, nonce N, timestamp 1234 and url U give
            // the signed string jsapi_ticket=T&noncestr=N&timestamp=1234&url=U; values are
            // appended without URL encoding.
            sb.append(entry.toString());
        }
        String signature = null;
        try {
            signature = SHA1.sha1(sb.toString());
        } catch (AesException e) {
            e.printStackTrace();
        }

        // The same nonce and timestamp strings that were hashed are returned, because the page
        // must present exactly the signed values for the signature to match.
        UrlSignature sign = new UrlSignature();
        sign.setAppId(appId);
        sign.setNonceStr(nonceStr);
        sign.setTimestamp(timestamp);
        sign.setSignature(signature);
        sign.setUrl(url);
        return sign;
    }

}
