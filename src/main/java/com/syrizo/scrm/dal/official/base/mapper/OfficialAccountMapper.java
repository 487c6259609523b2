/*
 * MyBatis-Plus mapper for official_account rows. BaseMapper supplies generic CRUD, and two extra
 * statements look a row up by appId and update a row by its key.
 */
package com.syrizo.scrm.dal.official.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrizo.scrm.dal.official.base.entity.OfficialAccount;

import org.apache.ibatis.annotations.Param;

public interface OfficialAccountMapper extends BaseMapper<OfficialAccount> {

    OfficialAccount getByAppId(@Param("appId") String appId);

    /**
     * Like other MyBatis update statements, it returns the number of rows affected.
     */
    int updateByPrimaryKeySelective(OfficialAccount record);
}
