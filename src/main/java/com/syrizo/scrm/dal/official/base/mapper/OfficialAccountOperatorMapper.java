package com.syrizo.scrm.dal.official.base.mapper;

/**
 * 公众号操作人（尚无调用的方法）
 */
public interface OfficialAccountOperatorMapper {
}
