/*
 * Holds the list of controls that make up an approval template's form.
 */
package cn.mirevo.wework.sdk.entity.oa;

import lombok.Data;

import java.util.List;

/**
 * <p>
 * TemplateContent
 * </p>
 */
@Data
public class TemplateContent {
    private List<Control> controls;
}
