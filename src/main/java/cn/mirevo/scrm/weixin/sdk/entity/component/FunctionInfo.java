/*
 * Describes one authorized function: its scope category as an IdEntity and its confirmation
 * details. @JsonAlias lets Jackson read the snake_case keys, and it still accepts the camelCase
 * field names.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.io.Serializable;

@Data
public class FunctionInfo implements Serializable {

    private static final long serialVersionUID = -7428581838479971566L;
    /**
     * 公众号scope等级
     */
    @JsonAlias("funcscope_category")
    private IdEntity funcscopeCategory;

    /**
     * 公众号scope确认信息
     */
    @JsonAlias("confirm_info")
    private ConfirmInfo confirmInfo;
}
