/*
 * One approval template control: its property plus a raw config map. The map is left untyped, so
 * callers must cast its values themselves.
 */
package cn.mirevo.wework.sdk.entity.oa;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * 审批模板控件
 */
@Data
public class Control implements Serializable {
    private static final long serialVersionUID = 1L;

    private TemplateProperty property;

    /**
     * 控件配置，随控件类型不同而不同
     */
    private Map<String, Object> config;
}
