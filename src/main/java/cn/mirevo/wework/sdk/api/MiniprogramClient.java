package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.miniprogram.Jscode2sessionResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

/**
 * 小程序
 */
public interface MiniprogramClient {
    /**
     * 小程序根据Code获取企业员工信息
     * @param jsCode 登录时获取的 code
     * @param corpId 企业ID
     * @return 返回
     * @throws WeworkException
     */
    Jscode2sessionResp jscode2session(String corpId, String jsCode) throws WeworkException;
}
