/*
 * MyBatis-Plus mapper for QyapiSuiteToken, adding two single-row lookups keyed only by suite id.
 */
package cn.mirevo.wework.sdk.dao.mapper;

import cn.mirevo.wework.sdk.dao.entity.QyapiSuiteToken;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;

public interface QyapiSuiteTokenMapper extends BaseMapper<QyapiSuiteToken> {

    /**
     * Returns null when no row matches, and several matching rows make MyBatis throw.
     */
    QyapiSuiteToken getAccessToken(@Param("suiteId") String suiteId);

    QyapiSuiteToken getCryptToken(@Param("suiteId") String suiteId);
}
