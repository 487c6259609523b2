/*
 * Mapper for fans' web tokens. Besides BaseMapper's CRUD it offers a lookup by app and fan, a
 * lookup by an expiry window, and a selective insert and update.
 */
package com.syrizo.scrm.dal.official.fans.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.syrizo.scrm.dal.official.fans.entity.OfficialAccountFansToken;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OfficialAccountFansTokenMapper extends BaseMapper<OfficialAccountFansToken> {

    /**
     * The return type is a single row, so MyBatis throws TooManyResultsException if the app and
     * openId pair matches more than one row.
     */
    OfficialAccountFansToken selectByAppIdAndOpenId(@Param("appId") String appId, @Param("openId") String openId);

    /**
     * fromTime and toTime bound the window searched on expiry. The statement's SQL decides whether
     * the two ends are inclusive.
     */
    List<OfficialAccountFansToken> selectByTokenExipireTimeRange(@Param("fromTime") Date fromTime,
                                                                 @Param("toTime") Date toTime);

    /**
     * Returns the number of rows inserted.
     */
    int insertSelective(OfficialAccountFansToken record);

    int updateByPrimaryKeySelective(OfficialAccountFansToken record);
}
