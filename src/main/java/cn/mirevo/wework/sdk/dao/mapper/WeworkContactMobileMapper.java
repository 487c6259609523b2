/*
 * MyBatis-Plus mapper for WeworkContactMobile rows, scoped by corp, wework user and contact ids.
 * It adds a set-valued read, a batch insert from a list and a delete over a collection of mobiles.
 */
package cn.mirevo.wework.sdk.dao.mapper;

import cn.mirevo.wework.sdk.dao.entity.WeworkContactMobile;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

public interface WeworkContactMobileMapper extends BaseMapper<WeworkContactMobile> {

    /**
     * Mapping into a Set drops any duplicate values the query returns.
     */
    Set<String> queryRemarkMobiles(@Param("corpId") String corpId, @Param("weworkUserId") String weworkUserId,
                                   @Param("contactId") String contactId, @Param("isDeleted") Integer isDeleted);

    int batchInsert(@Param("list") List<WeworkContactMobile> remarkMobiles);

    /**
     * The int return is MyBatis's affected-row count.
     */
    int delByMobiles(@Param("corpId") String corpId, @Param("weworkUserId") String weworkUserId,
                  @Param("contactId") String contactId, @Param("mobiles") Collection<String> mobiles);
}
