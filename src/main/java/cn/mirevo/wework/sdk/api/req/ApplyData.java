/*
 * Holds approval form contents as a list of untyped maps, so control keys and value shapes pass to
 * JSON with no checking here.
 */
package cn.mirevo.wework.sdk.api.req;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 审批申请数据，contents 为各控件的 {control, id, title, value}
 */
@Data
public class ApplyData implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Map<String, Object>> contents;
}
