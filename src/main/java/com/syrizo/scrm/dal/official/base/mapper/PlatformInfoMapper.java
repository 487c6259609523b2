/*
 * MyBatis-Plus mapper for platform_info rows. It adds a lookup by appId and an update by key to
 * BaseMapper's CRUD.
 */
package com.syrizo.scrm.dal.official.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrizo.scrm.dal.official.base.entity.PlatformInfo;

import org.apache.ibatis.annotations.Param;

public interface PlatformInfoMapper extends BaseMapper<PlatformInfo> {

    /**
     * The argument is bound under the name appId for the statement's SQL.
     */
    PlatformInfo getByAppId(@Param("appId") String appId);

    int updateByPrimaryKeySelective(PlatformInfo record);
}
