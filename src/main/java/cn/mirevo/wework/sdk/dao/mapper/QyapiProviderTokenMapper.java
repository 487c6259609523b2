/*
 * MyBatis-Plus mapper for QyapiProviderToken, adding two single-row lookups keyed only by corp id.
 */
package cn.mirevo.wework.sdk.dao.mapper;

import cn.mirevo.wework.sdk.dao.entity.QyapiProviderToken;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;

public interface QyapiProviderTokenMapper extends BaseMapper<QyapiProviderToken> {

    /**
     * Returns null when no row matches, and several matching rows make MyBatis throw.
     */
    QyapiProviderToken getAccessToken(@Param("corpId") String corpId);

    QyapiProviderToken getCryptToken(@Param("corpId") String corpId);
}
