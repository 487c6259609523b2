package cn.mirevo.scrm.weixin.token.constant;

/**
 * <p>Description: 缓存相关配置</p>
 */
public class CacheConf {

    /**
     * 公众号授权token
     */
    public static final String OFFICIAL_TOKEN_CACHE = "offical_token_cache";

    /**
     * 公众号粉丝授权token
     */
    public static final String OFFICIAL_FANS_TOKEN_CACHE = "fans_token";
}
