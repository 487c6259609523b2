/*
 * MyBatis-Plus mapper for WeworkContactTag rows keyed by corp, wework user and contact ids. It
 * adds a removal by tag ids, a batch insert from a list and a read of tag ids.
 */
package cn.mirevo.wework.sdk.dao.mapper;

import cn.mirevo.wework.sdk.dao.entity.WeworkContactTag;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WeworkContactTagMapper extends BaseMapper<WeworkContactTag> {

    /**
     * The caller's delWeworkTags collection binds under the name tagIds, and updateBy is passed
     * alongside it.
     */
    void delTags(@Param("corpId") String corpId, @Param("weworkUserId") String weworkUserId,
                 @Param("contactId") String contactId, @Param("tagIds") Collection<String> delWeworkTags, @Param("updateBy") Long updateBy);

    int batchInsert(@Param("list") List<WeworkContactTag> addTags);

    List<String> queryWeworkTagIds(@Param("corpId") String corpId, @Param("weworkUserId") String weworkUserId,
                                    @Param("contactId") String contactId);
}
