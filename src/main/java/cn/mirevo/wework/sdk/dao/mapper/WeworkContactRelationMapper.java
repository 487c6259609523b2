/*
 * MyBatis-Plus mapper for WeworkContactRelation, adding one lookup on the corp, wework user and
 * contact id triple.
 */
package cn.mirevo.wework.sdk.dao.mapper;

import cn.mirevo.wework.sdk.dao.entity.WeworkContactRelation;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;

public interface WeworkContactRelationMapper extends BaseMapper<WeworkContactRelation> {
    /**
     * Returns null when no row matches.
     */
    WeworkContactRelation get(@Param("corpId") String corpId, @Param("weworkUserId") String weworkUserId, @Param("contactId") String contactId);
}
