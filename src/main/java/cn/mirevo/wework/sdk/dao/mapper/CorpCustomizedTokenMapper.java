/*
 * MyBatis-Plus mapper for CorpCustomizedToken, adding one lookup to the generic CRUD that
 * BaseMapper provides.
 */
package cn.mirevo.wework.sdk.dao.mapper;

import cn.mirevo.wework.sdk.dao.entity.CorpCustomizedToken;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;

public interface CorpCustomizedTokenMapper extends BaseMapper<CorpCustomizedToken> {

    CorpCustomizedToken getAccessToken(@Param("corpId") String corpId, @Param("suiteId") String suiteId);
}
