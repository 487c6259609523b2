/*
 * Holds a table's child Control list and untyped statField entries.
 */
package cn.mirevo.wework.sdk.entity.oa.sp;

import cn.mirevo.wework.sdk.entity.oa.Control;
import lombok.Data;

import java.util.List;

@Data
public class Table {
    private List<Control> children;
    private List<Object> statField;
}
