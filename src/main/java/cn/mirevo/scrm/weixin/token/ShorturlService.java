package cn.mirevo.scrm.weixin.token;

/**
 * <p>Description: 短链服务</p>
 */
public interface ShorturlService {

    /**
     * 转为短链接
     * @param appId appId
     * @param longUrl 长链接
     * @return 短链
     */
    public String shorturl(String appId, String longUrl);

}
