package cn.mirevo.scrm.weixin.token;

/**
 * <p>Description: 公众号相关token服务</p>
 */
public interface OfficialTokenService {

    /**
     * 获取公众号授权token
     *
     * @param appId 公众号appId
     * @return 公众号授权token
     */
    String getOfficialAccessToken(String appId);

}
