package cn.mirevo.scrm.weixin.sdk.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

/**
 * 微信接口urls
 **/
@Configuration
@PropertySource("classpath:WeixinUrl.properties")
public class WeixinUrlConfig {
}
