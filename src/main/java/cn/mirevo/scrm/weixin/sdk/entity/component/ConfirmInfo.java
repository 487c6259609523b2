/*
 * Holds developer declaration counts, pending, already taken and still available, read from
 * snake_case JSON keys.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.io.Serializable;

/**
 * 开发者声明信息
 */
@Data
public class ConfirmInfo implements Serializable {

    /**
     * All three counts are primitive ints, so any key absent from the reply leaves its count at 0
     * rather than null.
     */
    private static final long serialVersionUID = 5432039155478916736L;
    /**
     * 待开发者领取数
     */
    @JsonAlias("need_confirm")
    private int needConfirm;
    
    /**
     * 已领取数
     */
    @JsonAlias("already_confirm")
    private int alreadyConfirm;
    
    /**
     * 可收取数
     */
    @JsonAlias("can_confirm")
    private int canConfirm;
}
