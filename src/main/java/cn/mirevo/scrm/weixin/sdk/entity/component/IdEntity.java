/*
 * Holder for a lone id; for example, the JSON {"id": 2} binds id to 2.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import java.io.Serializable;

import lombok.Data;

/**
 * 只含 id 的对象，如 {"id": 2}
 */
@Data
public class IdEntity implements Serializable {
    private static final long serialVersionUID = -3349366186318542452L;

    private Integer id;
}
