/*
 * MyBatis-Plus mapper giving BusinessCustomer only the generic CRUD methods inherited from
 * BaseMapper.
 */
package cn.mirevo.wework.sdk.dao.mapper;

import cn.mirevo.wework.sdk.dao.entity.BusinessCustomer;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface BusinessCustomerMapper extends BaseMapper<BusinessCustomer> {

}
